/*
 * A stateless forwarding layer: each method calls exactly one other routine and adds nothing of
 * its own, so changes in behaviour belong in the delegates.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * View lookup, permission and job helpers under the name the video picker's files use; each hands
 * on to androidx.viewbinding.ViewBindings, app.util.ViewBindings or kotlinx.coroutines.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Same lookup as AndroidUtils.findChildViewById; both call the androidx helper.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    public static boolean hasMediaPermission(Context context) {
        return app.util.ViewBindings.hasMediaPermission(context);
    }

    public static void requestMediaPermission(Activity activity) {
        app.util.ViewBindings.requestMediaPermission(activity);
    }

    public static boolean hasVideoPermission(Context context) {
        return app.util.ViewBindings.hasVideoPermission(context);
    }

    public static void cancel(kotlinx.coroutines.Job job) {
        // Kotlin's cancel with a default cause is reached from Java through JobKt; passing null
        // cancels the job without a specific exception.
        kotlinx.coroutines.JobKt.cancel(job, null);
    }
}
