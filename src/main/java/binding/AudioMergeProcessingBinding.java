/*
 * Holds the views of the audio job progress screen so the activity can fill them in. The
 * constructor takes every view and stores it in a final field, and getRoot reports the outer
 * layout. toolbarBinding is the nested binding of the included toolbar, so the toolbar's own views
 * are reached through it. Nothing here looks views up or checks them for null, so whoever builds
 * the binding must pass every view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of activity_audio_merge_processing, the progress screen of every audio job.
 */
public final class AudioMergeProcessingBinding implements ViewBinding {
    /**
     * Outermost layout of the screen, returned by getRoot.
     */
    public final LinearLayout root;
    public final ImageView ivConvertingIcon;
    public final ImageView ivFileIcon;
    public final LinearProgressIndicator progressLinear;
    /**
     * The nested binding, not a single view.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView tvEta;
    public final TextView tvFileNameProgress;
    public final TextView tvMergeCount;
    public final TextView tvMergeCountHint;
    public final TextView tvMergeDetail;
    public final TextView tvMergeParamHint;
    public final TextView tvMergeParamLabel;
    public final TextView tvPct;
    public final TextView tvProcessingSubtitle;
    public final TextView tvProcessingTitle;
    public final TextView tvQueueCount;

    /**
     * Arguments follow the field order exactly. Two TextViews passed in swapped positions still
     * compile but put the text in the wrong places.
     */
    public AudioMergeProcessingBinding(LinearLayout root, ImageView ivConvertingIcon, ImageView ivFileIcon,
            LinearProgressIndicator progressLinear, ToolbarBinding toolbarBinding, TextView tvEta,
            TextView tvFileNameProgress, TextView tvMergeCount, TextView tvMergeCountHint, TextView tvMergeDetail,
            TextView tvMergeParamHint, TextView tvMergeParamLabel, TextView tvPct, TextView tvProcessingSubtitle,
            TextView tvProcessingTitle, TextView tvQueueCount) {
        this.root = root;
        this.ivConvertingIcon = ivConvertingIcon;
        this.ivFileIcon = ivFileIcon;
        this.progressLinear = progressLinear;
        this.toolbarBinding = toolbarBinding;
        this.tvEta = tvEta;
        this.tvFileNameProgress = tvFileNameProgress;
        this.tvMergeCount = tvMergeCount;
        this.tvMergeCountHint = tvMergeCountHint;
        this.tvMergeDetail = tvMergeDetail;
        this.tvMergeParamHint = tvMergeParamHint;
        this.tvMergeParamLabel = tvMergeParamLabel;
        this.tvPct = tvPct;
        this.tvProcessingSubtitle = tvProcessingSubtitle;
        this.tvProcessingTitle = tvProcessingTitle;
        this.tvQueueCount = tvQueueCount;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
