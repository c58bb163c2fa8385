/*
 * Stores the views of the GIF progress screen, passed once in field order, and returns the
 * LinearLayout root from getRoot; it sets no text or progress itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of activity_gif_convert_progress, the GIF tools' progress screen.
 */
public final class ActivityGifConvertProgressBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Both format "buttons" are LinearLayouts, so a click listener goes on the whole row rather
     * than on a button widget.
     */
    public final LinearLayout btnOutputFormat;
    public final LinearLayout btnSourceFormat;
    public final ImageView ivProgressIcon;
    /**
     * Progress is set by the activity; nothing here sets a value or range.
     */
    public final LinearProgressIndicator progressBar;
    /**
     * A nested binding, not a view; the toolbar's own views are reached through its fields.
     */
    public final ToolbarBinding toolbar;
    /**
     * Seven TextViews whose text the activity fills in; the binding only holds them.
     */
    public final TextView tvEstimatedTime;
    public final TextView tvFileName;
    public final TextView tvOutputFormat;
    public final TextView tvPercent;
    public final TextView tvProgressSubtitle;
    public final TextView tvProgressTitle;
    public final TextView tvSourceFormat;

    /**
     * Every argument is stored as given, with no null checks; several have the same TextView type,
     * so the argument order decides which view each field refers to.
     */
    public ActivityGifConvertProgressBinding(LinearLayout rootView, LinearLayout btnOutputFormat, LinearLayout btnSourceFormat,
            ImageView ivProgressIcon, LinearProgressIndicator progressBar, ToolbarBinding toolbar, TextView tvEstimatedTime,
            TextView tvFileName, TextView tvOutputFormat, TextView tvPercent, TextView tvProgressSubtitle,
            TextView tvProgressTitle, TextView tvSourceFormat) {
        this.rootView = rootView;
        this.btnOutputFormat = btnOutputFormat;
        this.btnSourceFormat = btnSourceFormat;
        this.ivProgressIcon = ivProgressIcon;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvFileName = tvFileName;
        this.tvOutputFormat = tvOutputFormat;
        this.tvPercent = tvPercent;
        this.tvProgressSubtitle = tvProgressSubtitle;
        this.tvProgressTitle = tvProgressTitle;
        this.tvSourceFormat = tvSourceFormat;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
