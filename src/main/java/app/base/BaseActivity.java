/*
 * Provides a view-binding activity base: onCreate builds the binding, shows its root, then runs
 * view, data and listener setup in that order, with helpers for short toasts and a stored privacy
 * flag.
 */
package app.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for screens built on a ViewBinding; subclasses supply the binding and the view setup.
 */
public abstract class BaseActivity<T extends androidx.viewbinding.ViewBinding> extends AppCompatActivity {

    public T binding;

    public abstract T createBinding();

    public abstract void setupViews();

    public void setupData() {}

    public void setupListeners() {}

    /**
     * Throws Kotlin's uninitialized-property exception if called before onCreate assigns the
     * binding.
     */
    public final T getBinding() {
        T local = this.binding;
        if (local == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return local;
    }

    public final boolean isPrivacyAgreed() {
        // Mode 0 is a private preferences file; with no stored value, consent counts as not given.
        return getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false);
    }

    public final void showToastRes(int msgResId) {
        // Duration 0 is the short toast length.
        Toast.makeText(this, msgResId, 0).show();
    }

    public final void showToast(String msg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        Toast.makeText(this, msg, 0).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null binding fails this check, and setupViews runs only after setContentView so views
        // are reachable through getBinding.
        T loc = createBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loc, "<set-?>");
        this.binding = loc;
        setContentView(getBinding().getRoot());
        setupViews();
        setupData();
        setupListeners();
    }
}
