/*
 * Holds the views of one progress screen in public final fields set once by the constructor. These
 * are a LinearProgressIndicator, texts for percent, title, tip, estimated time, file name and the
 * two formats, and a nested toolbar binding. getRoot returns the LinearLayout passed first, typed
 * as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of the video processing screen (activity_video_processing), built by
 * VideoProcessingActivity.createBinding.
 */
public final class ProcessingBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearProgressIndicator progressLinear;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvEstimatedTime;
    public final TextView tvFileName;
    public final TextView tvOriginalFormat;
    public final TextView tvOutputFormat;
    public final TextView tvProgressPercent;
    public final TextView tvProgressTip;
    public final TextView tvProgressTitle;

    /**
     * The seven TextView parameters follow in alphabetical order: estimated time, file name,
     * original format, output format, percent, tip, title. Swapping any two still compiles and
     * puts a text in the wrong view.
     */
    public ProcessingBinding(LinearLayout root, LinearProgressIndicator progressLinear, ToolbarBinding toolbarBinding, TextView tvEstimatedTime, TextView tvFileName,
            TextView tvOriginalFormat, TextView tvOutputFormat, TextView tvProgressPercent, TextView tvProgressTip, TextView tvProgressTitle) {
        this.root = root;
        this.progressLinear = progressLinear;
        this.toolbarBinding = toolbarBinding;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvFileName = tvFileName;
        this.tvOriginalFormat = tvOriginalFormat;
        this.tvOutputFormat = tvOutputFormat;
        this.tvProgressPercent = tvProgressPercent;
        this.tvProgressTip = tvProgressTip;
        this.tvProgressTitle = tvProgressTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
