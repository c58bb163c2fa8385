/*
 * Keeps at most one OnBackInvokedCallback registered with a view's dispatcher. register wraps the
 * BackCallback and stores it, and unregister removes that stored callback and clears the field so
 * a later register can succeed. Both return quietly when the view has no dispatcher.
 */
package backprogress;

import app.player.BackCallbackWrapper;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistry {

    public OnBackInvokedCallback unregisterCallback;

    public OnBackInvokedCallback createCallback(BackCallback callback) {
        Objects.requireNonNull(callback);
        return new BackCallbackWrapper(callback, 2);
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        dispatcher.unregisterOnBackInvokedCallback(this.unregisterCallback);
        this.unregisterCallback = null;
    }

    public void register(BackCallback callback, View view, boolean registerForSystemAnimations) {
        // A second register call is ignored until unregister has cleared the stored callback.
        if (this.unregisterCallback != null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        this.unregisterCallback = createCallback(callback);
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY and 0 is PRIORITY_DEFAULT.
        dispatcher.registerOnBackInvokedCallback(registerForSystemAnimations ? 1000000 : 0, this.unregisterCallback);
    }
}
