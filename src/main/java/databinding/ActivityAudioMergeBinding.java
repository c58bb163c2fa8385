/*
 * Holds every view of the audio merge screen, so the activity reads them as fields and does not
 * look them up. The constructor only stores the views it is given, and getRoot returns the
 * LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Views of activity_audio_merge.
 */
public final class ActivityAudioMergeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnAddMore;
    public final MaterialButton btnStartMerge;
    public final CardView cardSummary;
    /**
     * Six settings are held as ChipGroups, not single chips, so the current choice has to be read
     * through the group's checked chip.
     */
    public final ChipGroup cgBitrate;
    public final ChipGroup cgChannels;
    public final ChipGroup cgFadeIn;
    public final ChipGroup cgFormat;
    public final ChipGroup cgGap;
    public final ChipGroup cgSampleRate;
    /**
     * The only text-entry view; this class never reads its text or checks it.
     */
    public final EditText etOutputFilename;
    public final ImageView ivExpandIcon;
    public final LinearLayout layoutAdvancedHeader;
    public final LinearLayout layoutCustomParams;
    public final LinearLayout layoutEmpty;
    /**
     * No layout manager or adapter is set here; the activity must supply both before the list
     * shows anything.
     */
    public final RecyclerView rvFiles;
    public final MaterialSwitch switchNormalizeVolume;
    /**
     * toolbar is a nested binding, not a view, so the toolbar's own views are reached through its
     * fields.
     */
    public final ToolbarBinding toolbar;
    /**
     * Ten TextViews follow; the binding never sets their text, so they show the layout's defaults
     * until the activity fills them.
     */
    public final TextView tvBitrateHint;
    public final TextView tvBottomCount;
    public final TextView tvBottomHint;
    public final TextView tvFileCount;
    public final TextView tvFileCountInline;
    public final TextView tvFormatMismatchHint;
    public final TextView tvResetParams;
    public final TextView tvSummaryDuration;
    public final TextView tvSummaryOutput;
    public final TextView tvSummarySize;

    /**
     * Each argument is stored exactly as passed, in the declared field order, with no null checks;
     * a wrong argument order would silently swap views of the same type.
     */
    public ActivityAudioMergeBinding(LinearLayout rootView, MaterialButton btnAddMore, MaterialButton btnStartMerge, CardView cardSummary, ChipGroup cgBitrate, ChipGroup cgChannels, ChipGroup cgFadeIn, ChipGroup cgFormat, ChipGroup cgGap, ChipGroup cgSampleRate, EditText etOutputFilename, ImageView ivExpandIcon, LinearLayout layoutAdvancedHeader, LinearLayout layoutCustomParams, LinearLayout layoutEmpty, RecyclerView rvFiles, MaterialSwitch switchNormalizeVolume, ToolbarBinding toolbar, TextView tvBitrateHint, TextView tvBottomCount, TextView tvBottomHint, TextView tvFileCount, TextView tvFileCountInline, TextView tvFormatMismatchHint, TextView tvResetParams, TextView tvSummaryDuration, TextView tvSummaryOutput, TextView tvSummarySize) {
        this.rootView = rootView;
        this.btnAddMore = btnAddMore;
        this.btnStartMerge = btnStartMerge;
        this.cardSummary = cardSummary;
        this.cgBitrate = cgBitrate;
        this.cgChannels = cgChannels;
        this.cgFadeIn = cgFadeIn;
        this.cgFormat = cgFormat;
        this.cgGap = cgGap;
        this.cgSampleRate = cgSampleRate;
        this.etOutputFilename = etOutputFilename;
        this.ivExpandIcon = ivExpandIcon;
        this.layoutAdvancedHeader = layoutAdvancedHeader;
        this.layoutCustomParams = layoutCustomParams;
        this.layoutEmpty = layoutEmpty;
        this.rvFiles = rvFiles;
        this.switchNormalizeVolume = switchNormalizeVolume;
        this.toolbar = toolbar;
        this.tvBitrateHint = tvBitrateHint;
        this.tvBottomCount = tvBottomCount;
        this.tvBottomHint = tvBottomHint;
        this.tvFileCount = tvFileCount;
        this.tvFileCountInline = tvFileCountInline;
        this.tvFormatMismatchHint = tvFormatMismatchHint;
        this.tvResetParams = tvResetParams;
        this.tvSummaryDuration = tvSummaryDuration;
        this.tvSummaryOutput = tvSummaryOutput;
        this.tvSummarySize = tvSummarySize;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout passed first, which is the view the screen's content comes
        // from.
        return rootView;
    }
}
