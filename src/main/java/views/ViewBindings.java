/*
 * Static forwarders to androidx ViewBindings.findChildViewById and to Job.cancel, kept so callers
 * can use these names. The class holds no state and has a private constructor, so it is never
 * instantiated.
 */
package views;

import android.view.View;

import kotlinx.coroutines.Job;

/**
 * View-binding lookup and job helpers that the PDF screens call under this name.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The view with this id under root, or null; createBinding turns a null into its
     * "Missing required view" error.
     */
    public static View findChildView(View root, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    /** The same lookup under the name the GIF picker's file browser calls. */
    public static <T extends View> T findChildViewById(View root, int id) {
        // T is inferred from the caller's target type, so a view of another class fails with a
        // ClassCastException where the result is assigned.
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    /**
     * Cancels a running job, as the screens do when they close.
     */
    public static void cancelTask(Job job) {
        job.cancel(null);
    }

    /**
     * Does the same as cancelTask; passing null cancels the job without a cause of its own.
     */
    public static void cancel(Job job) {
        job.cancel(null);
    }
}
