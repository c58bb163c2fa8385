/*
 * Holds the widgets of the audio trim screen: time entry fields, a waveform card with its loading
 * state, preset and preview controls, fade and output option chip groups, source details, an
 * estimate area and a file list. The single constructor copies forty-one arguments into public
 * final fields in declaration order, without checks. Afterwards callers read and wire each widget
 * through the fields; the class keeps no state of its own. getRoot returns the outer LinearLayout
 * that stands for the whole screen.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisabex.offline.audio.ui.widget.WaveformView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of activity_audio_trim.
 */
public final class AudioTrimBinding implements ViewBinding {
    /**
     * The same reference getRoot returns.
     */
    public final LinearLayout rootView;
    public final MaterialButton btnAddMore;
    /**
     * The loop, preset and reset controls are plain TextViews rather than buttons. Selected or
     * active looks must be applied by calling code, since a TextView keeps no checked state.
     */
    public final TextView btnLoopPreview;
    public final TextView btnPresetFirst30s;
    public final TextView btnPresetFirst60s;
    public final TextView btnPresetLast30s;
    public final TextView btnPresetLast60s;
    public final MaterialButton btnPreviewClip;
    public final TextView btnResetRange;
    public final MaterialButton btnStartTrim;
    /**
     * Three androidx CardViews group sections of the screen. Hiding one of them hides everything
     * inside it.
     */
    public final CardView cardFade;
    public final CardView cardSourceInfo;
    public final CardView cardWaveform;
    /**
     * Six ChipGroups. The fade-in and fade-out groups are separate, so a fade setting is chosen
     * independently in each, and any current choice is read from the group itself.
     */
    public final ChipGroup cgBitrate;
    public final ChipGroup cgChannels;
    public final ChipGroup cgFadeIn;
    public final ChipGroup cgFadeOut;
    public final ChipGroup cgFormat;
    public final ChipGroup cgSampleRate;
    /**
     * etEndTime comes before etStartTime in both the fields and the constructor parameters. Both
     * are EditTexts, so a call that passes them start-first compiles and swaps the two fields.
     */
    public final EditText etEndTime;
    public final EditText etStartTime;
    public final ImageView ivExpandIcon;
    public final LinearLayout layoutAdvancedContent;
    public final LinearLayout layoutAdvancedHeader;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutEstimate;
    /**
     * layoutWaveformContent and layoutWaveformLoading are separate LinearLayouts. Their visibility
     * must be switched by the caller; this class sets none.
     */
    public final LinearLayout layoutWaveformContent;
    public final LinearLayout layoutWaveformLoading;
    public final RecyclerView rvFiles;
    /**
     * A nested ToolbarBinding, so toolbar widgets are one field deeper.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvBottomCount;
    public final TextView tvClipDuration;
    public final TextView tvEstimatedSize;
    public final TextView tvFileCount;
    public final TextView tvResetParams;
    public final TextView tvSourceBitrate;
    public final TextView tvSourceDuration;
    public final TextView tvSourceFormat;
    public final TextView tvSourceSize;
    public final TextView tvTrimRatio;
    /**
     * Typed as the app's WaveformView, so its own methods are callable without a cast.
     */
    public final WaveformView waveformView;

    /**
     * Forty-one positional arguments, including eleven TextViews at the end and six consecutive
     * ChipGroups. A misplaced argument of the same type is not detected by the compiler.
     */
    public AudioTrimBinding(LinearLayout rootView, MaterialButton btnAddMore, TextView btnLoopPreview, TextView btnPresetFirst30s, TextView btnPresetFirst60s, TextView btnPresetLast30s, TextView btnPresetLast60s, MaterialButton btnPreviewClip, TextView btnResetRange, MaterialButton btnStartTrim, CardView cardFade, CardView cardSourceInfo, CardView cardWaveform, ChipGroup cgBitrate, ChipGroup cgChannels, ChipGroup cgFadeIn, ChipGroup cgFadeOut, ChipGroup cgFormat, ChipGroup cgSampleRate, EditText etEndTime, EditText etStartTime, ImageView ivExpandIcon, LinearLayout layoutAdvancedContent, LinearLayout layoutAdvancedHeader, LinearLayout layoutEmpty, LinearLayout layoutEstimate, LinearLayout layoutWaveformContent, LinearLayout layoutWaveformLoading, RecyclerView rvFiles, ToolbarBinding toolbar, TextView tvBottomCount, TextView tvClipDuration, TextView tvEstimatedSize, TextView tvFileCount, TextView tvResetParams, TextView tvSourceBitrate, TextView tvSourceDuration, TextView tvSourceFormat, TextView tvSourceSize, TextView tvTrimRatio, WaveformView waveformView) {
        this.rootView = rootView;
        this.btnAddMore = btnAddMore;
        this.btnLoopPreview = btnLoopPreview;
        this.btnPresetFirst30s = btnPresetFirst30s;
        this.btnPresetFirst60s = btnPresetFirst60s;
        this.btnPresetLast30s = btnPresetLast30s;
        this.btnPresetLast60s = btnPresetLast60s;
        this.btnPreviewClip = btnPreviewClip;
        this.btnResetRange = btnResetRange;
        this.btnStartTrim = btnStartTrim;
        this.cardFade = cardFade;
        this.cardSourceInfo = cardSourceInfo;
        this.cardWaveform = cardWaveform;
        this.cgBitrate = cgBitrate;
        this.cgChannels = cgChannels;
        this.cgFadeIn = cgFadeIn;
        this.cgFadeOut = cgFadeOut;
        this.cgFormat = cgFormat;
        this.cgSampleRate = cgSampleRate;
        this.etEndTime = etEndTime;
        this.etStartTime = etStartTime;
        this.ivExpandIcon = ivExpandIcon;
        this.layoutAdvancedContent = layoutAdvancedContent;
        this.layoutAdvancedHeader = layoutAdvancedHeader;
        this.layoutEmpty = layoutEmpty;
        this.layoutEstimate = layoutEstimate;
        this.layoutWaveformContent = layoutWaveformContent;
        this.layoutWaveformLoading = layoutWaveformLoading;
        this.rvFiles = rvFiles;
        this.toolbar = toolbar;
        this.tvBottomCount = tvBottomCount;
        this.tvClipDuration = tvClipDuration;
        this.tvEstimatedSize = tvEstimatedSize;
        this.tvFileCount = tvFileCount;
        this.tvResetParams = tvResetParams;
        this.tvSourceBitrate = tvSourceBitrate;
        this.tvSourceDuration = tvSourceDuration;
        this.tvSourceFormat = tvSourceFormat;
        this.tvSourceSize = tvSourceSize;
        this.tvTrimRatio = tvTrimRatio;
        this.waveformView = waveformView;
    }

    /**
     * Returns rootView unchanged; a null root argument yields null.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
