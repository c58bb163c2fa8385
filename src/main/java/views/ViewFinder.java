/*
 * One static forwarder to androidx findChildViewById that returns a plain View, so callers cast it
 * themselves.
 */
package views;

import android.view.View;

/**
 * The view-binding lookup under the name the PDF to TXT screen calls: the view with this id under
 * root, or null.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View find(View root, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }
}
