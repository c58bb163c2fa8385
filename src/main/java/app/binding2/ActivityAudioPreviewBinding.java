/*
 * Keeps direct, typed references to every widget of the audio preview screen, so calling code can
 * reach each one through a field instead of looking it up by id. All fields are public and final.
 * Each is set exactly once, by the single constructor, in the same order as its parameters.
 * Nothing is checked on the way in, so whatever the caller passes, null included, is what later
 * code reads. getRoot returns the top ConstraintLayout as the view that stands for the whole
 * screen.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.brisabex.offline.audio.ui.widget.WaveformView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of activity_audio_preview.
 */
public final class ActivityAudioPreviewBinding implements ViewBinding {
    /**
     * getRoot returns this exact reference unchanged, so it is the one view that represents the
     * whole binding.
     */
    public final ConstraintLayout rootView;
    public final ImageButton btnPlayPause;
    public final MaterialButton btnRetry;
    public final LinearLayout btnSkipBackward;
    public final LinearLayout btnSkipForward;
    /**
     * Despite the btn prefix, the skip and sleep controls are LinearLayouts and btnSpeed is a
     * TextView. Only View-level APIs such as click listeners apply to them, not button-specific
     * ones.
     */
    public final LinearLayout btnSleepTimer;
    public final TextView btnSpeed;
    public final MaterialCardView cardAudioInfo;
    public final MaterialCardView discImage;
    public final ImageView volumeIconView;
    public final LinearLayout errorLayout;
    public final LinearLayout layoutSpeedSleep;
    public final LinearLayout layoutVolume;
    public final SeekBar seekbarProgress;
    public final SeekBar volumeSeekBar;
    /**
     * This is a nested ToolbarBinding rather than a view. The toolbar's own widgets are reached
     * one level down, through its fields.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView currentTimeText;
    public final TextView fileNameText;
    public final TextView formatBadgeText;
    public final TextView bitrateText;
    public final TextView channelsText;
    public final TextView durationText;
    public final TextView sampleRateText;
    public final TextView sizeText;
    public final TextView skipBackwardLabel;
    public final TextView skipForwardLabel;
    public final TextView tvSleepRemaining;
    public final TextView totalTimeText;
    public final TextView waveformLoadingText;
    /**
     * Typed as the app's own WaveformView rather than a platform widget, so callers can use its
     * methods without a cast.
     */
    public final WaveformView waveformView;

    /**
     * Takes thirty arguments in a fixed positional order that mirrors the field list. Fourteen are
     * TextViews and six are LinearLayouts, so swapping two of the same type still compiles and
     * silently binds the wrong widget to a field.
     */
    public ActivityAudioPreviewBinding(ConstraintLayout rootView, ImageButton btnPlayPause, MaterialButton btnRetry, LinearLayout btnSkipBackward, LinearLayout btnSkipForward, LinearLayout btnSleepTimer, TextView btnSpeed, MaterialCardView cardAudioInfo, MaterialCardView discImage, ImageView volumeIconView, LinearLayout errorLayout, LinearLayout layoutSpeedSleep, LinearLayout layoutVolume, SeekBar seekbarProgress, SeekBar volumeSeekBar, ToolbarBinding toolbarBinding, TextView currentTimeText, TextView fileNameText, TextView formatBadgeText, TextView bitrateText, TextView channelsText, TextView durationText, TextView sampleRateText, TextView sizeText, TextView skipBackwardLabel, TextView skipForwardLabel, TextView tvSleepRemaining, TextView totalTimeText, TextView waveformLoadingText, WaveformView waveformView) {
        this.rootView = rootView;
        this.btnPlayPause = btnPlayPause;
        this.btnRetry = btnRetry;
        this.btnSkipBackward = btnSkipBackward;
        this.btnSkipForward = btnSkipForward;
        this.btnSleepTimer = btnSleepTimer;
        this.btnSpeed = btnSpeed;
        this.cardAudioInfo = cardAudioInfo;
        this.discImage = discImage;
        this.volumeIconView = volumeIconView;
        this.errorLayout = errorLayout;
        this.layoutSpeedSleep = layoutSpeedSleep;
        this.layoutVolume = layoutVolume;
        this.seekbarProgress = seekbarProgress;
        this.volumeSeekBar = volumeSeekBar;
        this.toolbarBinding = toolbarBinding;
        this.currentTimeText = currentTimeText;
        this.fileNameText = fileNameText;
        this.formatBadgeText = formatBadgeText;
        this.bitrateText = bitrateText;
        this.channelsText = channelsText;
        this.durationText = durationText;
        this.sampleRateText = sampleRateText;
        this.sizeText = sizeText;
        this.skipBackwardLabel = skipBackwardLabel;
        this.skipForwardLabel = skipForwardLabel;
        this.tvSleepRemaining = tvSleepRemaining;
        this.totalTimeText = totalTimeText;
        this.waveformLoadingText = waveformLoadingText;
        this.waveformView = waveformView;
    }

    /**
     * Fulfils the ViewBinding contract with no fallback: if the constructor received a null root,
     * null comes back here.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
