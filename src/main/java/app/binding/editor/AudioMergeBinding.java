/*
 * Stores, in public final fields fixed at construction, the views a screen uses to set a start and
 * an end time. These include a RangeSlider, a decrement and an increment button for each end, time
 * and step texts, and the startTimeClick and endTimeClick layouts. Output rows for format, file
 * name and the two codecs each pair with a value TextView. An export button, a nested preview
 * binding and a toolbar binding complete the set. getRoot returns root as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.VideoPreviewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

/** Views of the video trim screen (activity_video_trim), as VideoTrimActivity.createBinding looks them up. */
public final class AudioMergeBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The constructor takes the four ImageButtons in the order btnEndDec, btnEndInc, btnStartDec,
     * btnStartInc, so the end buttons come first. Swapping any two still compiles and wires a
     * button to the wrong end.
     */
    public final ImageButton btnEndDec;
    public final ImageButton btnEndInc;
    public final MaterialButton btnExport;
    public final ImageButton btnStartDec;
    public final ImageButton btnStartInc;
    public final View dividerOutput;
    public final LinearLayout endTimeClick;
    public final LinearLayout outputSettings;
    public final LinearLayout startTimeClick;
    public final LinearLayout stepControl;
    public final LinearLayout stepHint;
    public final LinearLayout timeDisplay;
    public final LinearLayout trimMode;
    /**
     * Typed as app.binding.VideoPreviewBinding through the import, not the app.binding.editor
     * class of the same simple name.
     */
    public final VideoPreviewBinding videoPreview;
    public final RangeSlider rangeSlider;
    /**
     * Each output row has a matching value field below it: rowAudioCodec with audioCodecValue,
     * rowFileName with fileNameValue, rowFormat with formatValue, and rowVideoCodec with
     * videoCodecValue.
     */
    public final LinearLayout rowAudioCodec;
    public final LinearLayout rowFileName;
    public final LinearLayout rowFormat;
    public final LinearLayout rowVideoCodec;
    public final ToolbarBinding toolbarBinding;
    public final TextView audioCodecValue;
    public final TextView endTime;
    public final TextView fileNameValue;
    public final TextView formatValue;
    public final TextView selectedCount;
    public final TextView selectedDuration;
    public final TextView startTime;
    public final TextView stepEnd;
    public final TextView stepHintEnd;
    public final TextView stepHintStart;
    public final TextView stepStart;
    public final TextView modeLabel;
    /**
     * A TextView, not a switch widget, so it has no checked state of its own.
     */
    public final TextView trimModeSwitch;
    public final TextView videoCodecValue;

    /**
     * Takes 35 arguments and stores each in the field of the same name, with no aliases and no
     * null checks. The last 14 are all TextView, and their order puts stepEnd and stepHintEnd
     * before stepHintStart and stepStart. A reordered call compiles and silently swaps texts.
     */
    public AudioMergeBinding(LinearLayout root, ImageButton btnEndDec, ImageButton btnEndInc, MaterialButton btnExport, ImageButton btnStartDec, ImageButton btnStartInc, View dividerOutput, LinearLayout endTimeClick, LinearLayout outputSettings, LinearLayout startTimeClick, LinearLayout stepControl, LinearLayout stepHint, LinearLayout timeDisplay, LinearLayout trimMode, VideoPreviewBinding videoPreview, RangeSlider rangeSlider, LinearLayout rowAudioCodec, LinearLayout rowFileName, LinearLayout rowFormat, LinearLayout rowVideoCodec, ToolbarBinding toolbarBinding, TextView audioCodecValue, TextView endTime, TextView fileNameValue, TextView formatValue, TextView selectedCount, TextView selectedDuration, TextView startTime, TextView stepEnd, TextView stepHintEnd, TextView stepHintStart, TextView stepStart, TextView modeLabel, TextView trimModeSwitch, TextView videoCodecValue) {
        this.root = root;
        this.btnEndDec = btnEndDec;
        this.btnEndInc = btnEndInc;
        this.btnExport = btnExport;
        this.btnStartDec = btnStartDec;
        this.btnStartInc = btnStartInc;
        this.dividerOutput = dividerOutput;
        this.endTimeClick = endTimeClick;
        this.outputSettings = outputSettings;
        this.startTimeClick = startTimeClick;
        this.stepControl = stepControl;
        this.stepHint = stepHint;
        this.timeDisplay = timeDisplay;
        this.trimMode = trimMode;
        this.videoPreview = videoPreview;
        this.rangeSlider = rangeSlider;
        this.rowAudioCodec = rowAudioCodec;
        this.rowFileName = rowFileName;
        this.rowFormat = rowFormat;
        this.rowVideoCodec = rowVideoCodec;
        this.toolbarBinding = toolbarBinding;
        this.audioCodecValue = audioCodecValue;
        this.endTime = endTime;
        this.fileNameValue = fileNameValue;
        this.formatValue = formatValue;
        this.selectedCount = selectedCount;
        this.selectedDuration = selectedDuration;
        this.startTime = startTime;
        this.stepEnd = stepEnd;
        this.stepHintEnd = stepHintEnd;
        this.stepHintStart = stepHintStart;
        this.stepStart = stepStart;
        this.modeLabel = modeLabel;
        this.trimModeSwitch = trimModeSwitch;
        this.videoCodecValue = videoCodecValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
