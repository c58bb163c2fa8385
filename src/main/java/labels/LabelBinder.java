/*
 * Sets a label from a string resource and returns the screen's binding so calls can chain.
 */
package labels;

import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import app.base.BaseActivity;

/**
 * Fills a text view of a screen with one of its strings and hands back the screen's binding, so
 * a screen can set a run of row labels one after another.
 */
public final class LabelBinder {
    private LabelBinder() {
    }

    /**
     * resId must name a string resource, else getString throws Resources.NotFoundException; a null
     * view throws on setText.
     */
    public static ViewBinding setLabel(BaseActivity activity, int resId, TextView view) {
        view.setText(activity.getString(resId));
        return activity.getBinding();
    }
}
