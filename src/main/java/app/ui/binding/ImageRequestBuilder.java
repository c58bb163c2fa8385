/*
 * Holds the views of the image processing screen. They are passed in by the caller and stored once
 * in final fields, with no second names. The screen writes progress, file name, formats and
 * estimated time into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of the image processing screen (activity_image_processing), under the name its activity
 * gives the binding.
 */
public final class ImageRequestBuilder implements ViewBinding {
    /**
     * Root ConstraintLayout, returned by getRoot.
     */
    public final ConstraintLayout root;
    public final LinearProgressIndicator progressBar;
    /**
     * The toolbar binding is exposed only as toolbarContainer. This binding has no toolbar or
     * toolbarBinding field.
     */
    public final ToolbarBinding toolbarContainer;
    public final TextView tvEstimatedTime;
    public final TextView tvFileName;
    public final TextView tvOriginalFormat;
    public final TextView tvOutputFormat;
    public final TextView tvProgressPercent;

    /**
     * Three of the five TextViews are adjacent in the argument list, and a swap there compiles but
     * sends the texts to the wrong views.
     */
    public ImageRequestBuilder(ConstraintLayout root, LinearProgressIndicator progressBar, ToolbarBinding toolbarContainer,
            TextView tvEstimatedTime, TextView tvFileName, TextView tvOriginalFormat, TextView tvOutputFormat,
            TextView tvProgressPercent) {
        this.root = root;
        this.progressBar = progressBar;
        this.toolbarContainer = toolbarContainer;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvFileName = tvFileName;
        this.tvOriginalFormat = tvOriginalFormat;
        this.tvOutputFormat = tvOutputFormat;
        this.tvProgressPercent = tvProgressPercent;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
