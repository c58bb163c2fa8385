/*
 * Focus listener shared by two screens, with the branch chosen by the type given at construction.
 * With type 0 on an AudioListFragment, focus on the input is refused until "privacy_agreed" is set
 * in "app_config". In that case it clears focus, hides the keyboard and, if the fragment is added,
 * shows a short toast. With type 1 on an ImageDpiActivity, gaining focus clears the preset DPI
 * choice and refreshes the chips. Any other type does nothing.
 */
package app.audio.picker;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.binding2.AudioListBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;


public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The target is cast to the class matching type, so the constructor must pair each type
        // with the right kind of object.
        switch (this.type) {
            case 0:
                AudioListFragment fragment = (AudioListFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    Context context = fragment.getActivity();
                    // With no activity there are no preferences, and the check below then counts
                    // the agreement as missing.
                    SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("app_config", 0) : null;
                    // Input stays blocked until the privacy agreement has been accepted
                    if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("privacy_agreed", false)) {
                        AudioListBinding binding = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        ((TextInputEditText) binding.inputField).clearFocus();
                        // The keyboard is hidden through the input's window token, because
                        // clearing focus alone may leave it shown.
                        Object systemService = fragment.requireContext().getSystemService("input_method");
                        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                        if (inputMethodManager != null) {
                            AudioListBinding currentBinding = fragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
                            inputMethodManager.hideSoftInputFromWindow(((TextInputEditText) currentBinding.inputField).getWindowToken(), 0);
                        }
                        // The toast is shown only while the fragment is added, so that
                        // requireContext and getString have a context.
                        if (fragment.isAdded()) {
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.audio_picker_list_privacy_required), 0).show();
                        }
                    }
                }
                return;
            case 1:
                ImageDpiActivity activity = (ImageDpiActivity) this.target;
                int dpiState = ImageDpiActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (hasFocus) {
                    // Setting -1 marks that no preset DPI is selected, and updateChipSelection
                    // redraws the chips to match.
                    activity.selectedDpi = -1;
                    activity.updateChipSelection();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
