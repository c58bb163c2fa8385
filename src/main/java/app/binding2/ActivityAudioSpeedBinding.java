/*
 * Bundles the widgets of the audio speed screen into one object: sliders, step buttons, chip
 * groups, a file list and a small preview player. The constructor copies its thirty-three
 * arguments into public final fields one for one and validates nothing. After construction the set
 * of views cannot change, and callers read and configure the widgets straight from the fields.
 * getRoot exposes the outer LinearLayout, the one view that represents the whole binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

/**
 * Views of activity_audio_speed.
 */
public final class ActivityAudioSpeedBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. Every other field is expected to be reached through this
     * binding, not by searching from this view.
     */
    public final LinearLayout root;
    public final MaterialButton btnAddMore;
    public final LinearLayout btnAdvancedToggle;
    /**
     * The pitch and speed step controls and the preview play control are plain ImageViews. Click
     * handling is all they offer, and any enabled or pressed look has to be set on them directly.
     */
    public final ImageView btnPitchDecrease;
    public final ImageView btnPitchIncrease;
    public final ImageView btnPreviewPlay;
    public final ImageView btnSpeedDecrease;
    public final ImageView btnSpeedIncrease;
    public final MaterialButton btnStartSpeed;
    /**
     * Six ChipGroups hold the selectable options. Reading a choice means asking the group which
     * chip is checked, since no selected value is stored in this class.
     */
    public final ChipGroup cgBitrate;
    public final ChipGroup cgChannels;
    public final ChipGroup cgFormat;
    public final ChipGroup cgMode;
    public final ChipGroup cgSampleRate;
    public final ChipGroup cgSpeedPresets;
    public final ImageView ivAdvancedArrow;
    public final LinearLayout layoutAdvancedContent;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutPreview;
    public final RecyclerView rvFiles;
    /**
     * The preview position uses a platform SeekBar with integer progress. Pitch and speed below
     * use Material Sliders, which report float values, so code moving between them must convert.
     */
    public final SeekBar sbPreviewProgress;
    public final Slider sliderPitch;
    public final Slider sliderSpeed;
    /**
     * A nested ToolbarBinding, so the toolbar's widgets are one field away instead of being held
     * here directly.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvBottomCount;
    public final TextView tvEstimateDuration;
    public final TextView tvFileCount;
    /**
     * speedModeHint lacks the tv prefix its neighbouring TextViews share. Search by its exact name
     * when tracing uses.
     */
    public final TextView speedModeHint;
    public final TextView tvPitchDisabledHint;
    public final TextView tvPitchLabel;
    public final TextView tvPitchValue;
    public final TextView tvPreviewTime;
    public final TextView tvSpeedValue;

    /**
     * The argument order must match the declaration order above. With nine TextViews, six
     * ChipGroups and six ImageViews passed by position, a swap between two of the same type
     * compiles and binds the wrong view.
     */
    public ActivityAudioSpeedBinding(LinearLayout root, MaterialButton btnAddMore, LinearLayout btnAdvancedToggle, ImageView btnPitchDecrease, ImageView btnPitchIncrease, ImageView btnPreviewPlay, ImageView btnSpeedDecrease, ImageView btnSpeedIncrease, MaterialButton btnStartSpeed, ChipGroup cgBitrate, ChipGroup cgChannels, ChipGroup cgFormat, ChipGroup cgMode, ChipGroup cgSampleRate, ChipGroup cgSpeedPresets, ImageView ivAdvancedArrow, LinearLayout layoutAdvancedContent, LinearLayout layoutEmpty, LinearLayout layoutPreview, RecyclerView rvFiles, SeekBar sbPreviewProgress, Slider sliderPitch, Slider sliderSpeed, ToolbarBinding toolbar, TextView tvBottomCount, TextView tvEstimateDuration, TextView tvFileCount, TextView speedModeHint, TextView tvPitchDisabledHint, TextView tvPitchLabel, TextView tvPitchValue, TextView tvPreviewTime, TextView tvSpeedValue) {
        this.root = root;
        this.btnAddMore = btnAddMore;
        this.btnAdvancedToggle = btnAdvancedToggle;
        this.btnPitchDecrease = btnPitchDecrease;
        this.btnPitchIncrease = btnPitchIncrease;
        this.btnPreviewPlay = btnPreviewPlay;
        this.btnSpeedDecrease = btnSpeedDecrease;
        this.btnSpeedIncrease = btnSpeedIncrease;
        this.btnStartSpeed = btnStartSpeed;
        this.cgBitrate = cgBitrate;
        this.cgChannels = cgChannels;
        this.cgFormat = cgFormat;
        this.cgMode = cgMode;
        this.cgSampleRate = cgSampleRate;
        this.cgSpeedPresets = cgSpeedPresets;
        this.ivAdvancedArrow = ivAdvancedArrow;
        this.layoutAdvancedContent = layoutAdvancedContent;
        this.layoutEmpty = layoutEmpty;
        this.layoutPreview = layoutPreview;
        this.rvFiles = rvFiles;
        this.sbPreviewProgress = sbPreviewProgress;
        this.sliderPitch = sliderPitch;
        this.sliderSpeed = sliderSpeed;
        this.toolbar = toolbar;
        this.tvBottomCount = tvBottomCount;
        this.tvEstimateDuration = tvEstimateDuration;
        this.tvFileCount = tvFileCount;
        this.speedModeHint = speedModeHint;
        this.tvPitchDisabledHint = tvPitchDisabledHint;
        this.tvPitchLabel = tvPitchLabel;
        this.tvPitchValue = tvPitchValue;
        this.tvPreviewTime = tvPreviewTime;
        this.tvSpeedValue = tvSpeedValue;
    }

    /**
     * Returns root as is. A null passed to the constructor is returned as null.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
