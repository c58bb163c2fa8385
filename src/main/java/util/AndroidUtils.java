/*
 * Static, stateless helpers; the private constructor keeps the class from being instantiated.
 */
package util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * View lookups for the ID photo screens' bindings and the permission check they share.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * Delegates to the androidx helper, which returns null when no view under rootView has the id,
     * and casts the result to the caller's T.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    /** True when the permission is granted to the app. */
    public static boolean hasPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED; a denied permission gives -1 and so false.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
