/*
 * Runs a video-trim screen: a clip is loaded into a preview player, and the user sets a start and
 * end point before choosing an output container, codecs and file name for export. The trim window
 * lives in the shared fields durationMs, startMs and endMs, plus the step size stepMs. The range
 * slider, the plus and minus step buttons and the bottom-sheet time picker all read and write
 * these fields, and each change is pushed back to the labels, the slider and the player. Listener
 * objects built with this activity reach the same public fields and helpers, so their names and
 * meaning must stay stable. Export stays disabled until loadVideo has run for a path.
 */
package com.brisabex.offline.video.ui.video;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.activity.callback.CallbackDispatcher;
import app.ads.BannerAdHelper;
import app.audio.ViewActionCallback;
import app.base.BaseActivity;
import app.binding.VideoPreviewBinding;
import app.binding.editor.AudioMergeBinding;
import app.binding2.ToolbarBinding;
import app.files.FileUtils;
import app.pdf.task.SliderChangeListener;
import app.ui.LambdaAdapter;
import app.video.listeners.ChoiceDialogListener;
import app.video.listeners.DialogDismissListener;
import app.video.listeners.TimeConfirmListener;
import app.video.listeners.TimeEditClickListener;
import app.video.listeners.TimeUnitFormatter;
import app.video.listeners.TrimViewFactory;
import app.video.listeners.VideoTrimClickListener;
import app.videopreview.VideoPreviewController;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.ralvonia.decompressionking.R;



import kotlin.Pair;
import app.lazy.LazyValue;

import androidx.appcompat.app.AlertDialog;

import callbacks.ProgressCallback;
import kotlin.text.StringsKt;


import java.io.File;
import java.util.List;
import java.util.Locale;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;



import androidx.viewbinding.ViewBindings;

public final class VideoTrimActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Built lazily by LazyValue, so the banner helper is created on its first getValue call: in
     * setupViews, onResume or onDestroy, whichever runs first.
     */
    public final LazyValue adBanner = new LazyValue(new TrimViewFactory(this, 0));
    /**
     * Built lazily like adBanner and reached only through getPlayer, which casts the value to
     * VideoPreviewController.
     */
    public final LazyValue player = new LazyValue(new TrimViewFactory(this, 2));
    /**
     * Assigned in the constructor because AndroidX only allows registerForActivityResult before
     * the activity is started; results go to a CallbackDispatcher bound to this activity.
     */
    public final ActivityResultLauncher pickVideoLauncher;
    /**
     * Stays empty until loadVideo stores the resolved path, which may be a cached copy rather than
     * the path that was passed in.
     */
    public String videoPath = "";
    /**
     * Zero means the length is not known yet; updateRangeSlider does nothing then, and the time
     * picker's minute wheel falls back to a maximum of 1.
     */
    public long durationMs;
    /**
     * Trim start in milliseconds; adjustStart keeps it between 0 and 100 ms before endMs.
     */
    public long startMs;
    /**
     * Trim end in milliseconds; adjustEnd keeps it between startMs + 100 and durationMs.
     */
    public long endMs;
    /**
     * Amount each plus or minus press moves a trim point; 300 is also one of the choices offered
     * by showStepPicker, and updateStepHint shows it with an "ms" suffix.
     */
    public long stepMs = 300L;
    public boolean isStartMode = true;
    /**
     * Container key, matched against the lowercase keys in videoCodecOptions and
     * audioCodecOptions; loadVideo shows it upper-cased.
     */
    public String outputFormat = "mp4";
    /**
     * Holds a display label, not an encoder key; loadVideo shows it as it is unless it is empty.
     */
    public String videoCodec = "MPEG-4";
    public String audioCodec = "AAC (Advanced Audio Coding)";
    public String fileName = "";

    /**
     * The three format arrays are parallel: one index gives the extension, label and key of the
     * same container, so any entry must be added or removed in all three at once.
     */
    public final String[] formatExtensions = {".MP4", ".AVI", ".MKV", ".MOV", ".WEBM"};
    public final String[] formatLabels = {"MP4视频", "AVI视频", "MKV视频", "MOV视频", "WEBM视频"};
    public final String[] formatKeys = {"mp4", "avi", "mkv", "mov", "webm"};
    /**
     * Codec labels and keys are paired by index, the same way the Pairs from videoCodecOptions and
     * audioCodecOptions are.
     */
    public final String[] videoCodecLabels = {"MPEG-4", "VP9"};
    public final String[] videoCodecKeys = {"mpeg4", "libvpx-vp9"};
    public final String[] audioCodecLabels = {"AAC (Advanced Audio Coding)", "MP3", "Opus", "Ogg (Vorbis)"};
    public final String[] audioCodecKeys = {"aac", "libmp3lame", "libopus", "libvorbis"};

    public VideoTrimActivity() {
        pickVideoLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(this, 24));
    }

    /**
     * Casts the base class's stored binding; it is valid only after the object built by
     * createBinding has been installed, and every other method reaches views through it.
     */
    public static final AudioMergeBinding bindingOf(VideoTrimActivity trimActivity) {
        return (AudioMergeBinding) trimActivity.getBinding();
    }

    /**
     * Splits milliseconds into minutes, seconds and milliseconds; for example 125432 ms gives 125
     * s, so 2 min, 5 s and 432 ms, printed as "02:05.432". Minutes are not capped at 59, so long
     * clips show values such as 75.
     */
    public static String formatTime(long ms) {
        long totalSeconds = ms / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        long millis = ms % 1000;
        return app.util.StringUtils.format(new Object[] { minutes, seconds, millis }, 3, "%02d:%02d.%03d", "format(format, *args)");
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent (null, false), so the root is a standalone view; it is later
        // cast to LinearLayout to serve as the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_video_trim, null, false);
        int id;
        // Every required child is looked up in turn; the first missing one is reported by its id.
        missingId:
        {
            id = R.id.btn_end_dec;
            ImageButton btnEndDec = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnEndDec == null) break missingId;
            id = R.id.btn_end_inc;
            ImageButton btnEndInc = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnEndInc == null) break missingId;
            id = R.id.btn_export;
            MaterialButton btnExport = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnExport == null) break missingId;
            id = R.id.btn_start_dec;
            ImageButton btnStartDec = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnStartDec == null) break missingId;
            id = R.id.btn_start_inc;
            ImageButton btnStartInc = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnStartInc == null) break missingId;
            id = R.id.divider_output;
            View dividerOutput = ViewBindings.findChildViewById(view, id);
            if (dividerOutput == null) break missingId;
            id = R.id.layout_ad_banner;
            View adBannerView = ViewBindings.findChildViewById(view, id);
            if (adBannerView == null) break missingId;
            // The banner container is required in the layout but not kept in the binding.
            FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
            id = R.id.layout_end_time_click;
            LinearLayout endTimeClick = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (endTimeClick == null) break missingId;
            id = R.id.layout_output_settings;
            LinearLayout outputSettings = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (outputSettings == null) break missingId;
            id = R.id.layout_start_time_click;
            LinearLayout startTimeClick = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (startTimeClick == null) break missingId;
            id = R.id.layout_step_control;
            LinearLayout stepControl = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (stepControl == null) break missingId;
            id = R.id.layout_step_hint;
            LinearLayout stepHint = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (stepHint == null) break missingId;
            id = R.id.layout_time_display;
            LinearLayout timeDisplay = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (timeDisplay == null) break missingId;
            id = R.id.layout_trim_mode;
            LinearLayout trimMode = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (trimMode == null) break missingId;
            id = R.id.layout_video_container;
            View videoContainer = ViewBindings.findChildViewById(view, id);
            if (videoContainer == null) break missingId;
            // The preview area is an included layout with its own binding, so its child views are
            // reached as videoPreview.container, videoPreview.reselectButton and so on.
            VideoPreviewBinding videoPreview = VideoPreviewBinding.bind(videoContainer);
            id = R.id.range_slider;
            RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(view, id);
            if (rangeSlider == null) break missingId;
            id = R.id.row_audio_codec;
            LinearLayout rowAudioCodec = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowAudioCodec == null) break missingId;
            id = R.id.row_file_name;
            LinearLayout rowFileName = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowFileName == null) break missingId;
            id = R.id.row_format;
            LinearLayout rowFormat = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowFormat == null) break missingId;
            id = R.id.row_video_codec;
            LinearLayout rowVideoCodec = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowVideoCodec == null) break missingId;
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) break missingId;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
            id = R.id.tv_audio_codec_value;
            TextView tvAudioCodecValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvAudioCodecValue == null) break missingId;
            id = R.id.tv_end_time;
            TextView tvEndTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEndTime == null) break missingId;
            id = R.id.tv_file_name_value;
            TextView tvFileNameValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvFileNameValue == null) break missingId;
            id = R.id.tv_format_value;
            TextView tvFormatValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvFormatValue == null) break missingId;
            id = R.id.tv_selected_count;
            TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSelectedCount == null) break missingId;
            id = R.id.tv_selected_duration;
            TextView tvSelectedDuration = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSelectedDuration == null) break missingId;
            id = R.id.tv_start_time;
            TextView tvStartTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStartTime == null) break missingId;
            id = R.id.tv_step_end;
            TextView tvStepEnd = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStepEnd == null) break missingId;
            id = R.id.tv_step_hint_end;
            TextView tvStepHintEnd = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStepHintEnd == null) break missingId;
            id = R.id.tv_step_hint_start;
            TextView tvStepHintStart = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStepHintStart == null) break missingId;
            id = R.id.tv_step_start;
            TextView tvStepStart = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStepStart == null) break missingId;
            id = R.id.tv_trim_mode_label;
            TextView tvTrimModeLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTrimModeLabel == null) break missingId;
            id = R.id.tv_trim_mode_switch;
            TextView tvTrimModeSwitch = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTrimModeSwitch == null) break missingId;
            id = R.id.tv_video_codec_value;
            TextView tvVideoCodecValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvVideoCodecValue == null) break missingId;
            // The arguments are positional and must follow the AudioMergeBinding constructor's
            // order exactly; swapping two views of the same type would still compile but would
            // wire the wrong view.
            return new AudioMergeBinding((LinearLayout) view, btnEndDec,
                    btnEndInc, btnExport, btnStartDec, btnStartInc,
                    dividerOutput, endTimeClick, outputSettings, startTimeClick,
                    stepControl, stepHint, timeDisplay, trimMode, videoPreview,
                    rangeSlider, rowAudioCodec, rowFileName, rowFormat,
                    rowVideoCodec, toolbarBinding, tvAudioCodecValue, tvEndTime, tvFileNameValue,
                    tvFormatValue, tvSelectedCount, tvSelectedDuration, tvStartTime, tvStepEnd,
                    tvStepHintEnd, tvStepHintStart, tvStepStart, tvTrimModeLabel, tvTrimModeSwitch,
                    tvVideoCodecValue);
        }
        // id is reassigned just before each lookup, so after a break it still holds the id of the
        // view that was missing, and its resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Each control gets its own listener instance, told apart by the integer passed with the
        // activity; the handling code lives in the listener classes, not in this activity.
        bindingOf(this).videoPreview.container.setOnClickListener(new VideoTrimClickListener(this, 1));
        bindingOf(this).videoPreview.reselectButton.setOnClickListener(new VideoTrimClickListener(this, 9));
        // Completion and size callbacks are set once here, while the playback and error callbacks
        // are replaced on each loadVideo because the error callback captures that call's path.
        getPlayer().onCompletion = new TrimViewFactory(this, 1);
        getPlayer().sizeCallback = new ViewActionCallback(this, 6);

        bindingOf(this).startTimeClick.setOnClickListener(new VideoTrimClickListener(this, 10));
        bindingOf(this).endTimeClick.setOnClickListener(new VideoTrimClickListener(this, 11));

        // The slider's change events go to SliderChangeListener.onRangeValueChange through a
        // method reference, separate from the click listeners.
        bindingOf(this).rangeSlider.addOnChangeListener(new SliderChangeListener(this, 10)::onRangeValueChange);

        bindingOf(this).btnStartDec.setOnClickListener(new VideoTrimClickListener(this, 12));
        bindingOf(this).btnStartInc.setOnClickListener(new VideoTrimClickListener(this, 13));
        bindingOf(this).btnEndDec.setOnClickListener(new VideoTrimClickListener(this, 14));
        bindingOf(this).btnEndInc.setOnClickListener(new VideoTrimClickListener(this, 15));

        bindingOf(this).stepStart.setOnClickListener(new VideoTrimClickListener(this, 16));
        bindingOf(this).stepEnd.setOnClickListener(new VideoTrimClickListener(this, 2));

        bindingOf(this).trimModeSwitch.setOnClickListener(new VideoTrimClickListener(this, 3));

        bindingOf(this).rowFormat.setOnClickListener(new VideoTrimClickListener(this, 4));
        bindingOf(this).rowVideoCodec.setOnClickListener(new VideoTrimClickListener(this, 5));
        bindingOf(this).rowAudioCodec.setOnClickListener(new VideoTrimClickListener(this, 6));
        bindingOf(this).rowFileName.setOnClickListener(new VideoTrimClickListener(this, 7));

        bindingOf(this).btnExport.setOnClickListener(new VideoTrimClickListener(this, 8));
    }

    @Override
    public final void setupViews() {
        bindingOf(this).toolbarBinding.titleToolbar.setTitle(getString(R.string.video_trim));
        bindingOf(this).toolbarBinding.titleToolbar.setNavigationOnClickListener(new VideoTrimClickListener(this, 0));
        BannerAdHelper adBanner = (BannerAdHelper) this.adBanner.getValue();
        LinearLayout root = bindingOf(this).root;
        // Fails fast if the binding root is null before it is handed to the banner helper, which
        // attaches the ad into the layout_ad_banner container under that root.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        BannerAdHelper.bindBottom(adBanner, root, R.id.layout_ad_banner);
        // Export starts disabled and is turned on only by loadVideo, so the button cannot act
        // before a video path is known.
        bindingOf(this).btnExport.setEnabled(false);
        // Fills both hint labels with the initial step size before any video is loaded.
        updateStepHint();

        // A video is opened at start only when the intent carries a non-empty "input_path" extra;
        // a missing or empty extra leaves the screen waiting for the user to pick a file.
        String stringExtra = getIntent().getStringExtra("input_path");
        if (stringExtra != null) {
            String str = stringExtra.length() > 0 ? stringExtra : null;
            if (str != null) {
                loadVideo(str);
            }
        }
    }

    /**
     * Also reached when the user chooses another clip: it resets the player, rewires its
     * callbacks, reveals the editing controls and refreshes the output summary for the new path.
     */
    public final void loadVideo(String path) {
        // A non-null result from ensureCachedInput replaces the given path; otherwise the path is
        // used unchanged, for playback, the file name and metadata reading alike.
        String ensureCachedInput = FileUtils.ensureCachedInput(this, path);
        if (ensureCachedInput != null) {
            path = ensureCachedInput;
        }
        // The reset runs before the new path and callbacks are assigned, so loading another clip
        // reuses the same lazily created controller.
        getPlayer().reset();
        videoPath = path;
        // The shown name is the last path segment of the resolved path, so a cached copy's name is
        // shown rather than the caller's original name.
        fileName = new File(path).getName();

        bindingOf(this).videoPreview.container.setVisibility(View.VISIBLE);

        getPlayer().onPlaybackChanged = new LambdaAdapter(this, 19);
        // The error callback is rebuilt for each load so that it carries this call's path.
        getPlayer().onErrorCallback = new ProgressCallback(path, 5, this);

        getPlayer().loadVideo(path);

        bindingOf(this).timeDisplay.setVisibility(View.VISIBLE);
        bindingOf(this).rangeSlider.setVisibility(View.VISIBLE);
        bindingOf(this).stepControl.setVisibility(View.VISIBLE);
        bindingOf(this).stepHint.setVisibility(View.VISIBLE);
        bindingOf(this).trimMode.setVisibility(View.VISIBLE);
        bindingOf(this).dividerOutput.setVisibility(View.VISIBLE);
        bindingOf(this).outputSettings.setVisibility(View.VISIBLE);

        // Only the label arrays (first elements) are used here, and only as fallbacks when a codec
        // field is empty; the key arrays are left for other code.
        Pair videoOpts = videoCodecOptions(outputFormat);
        Pair audioOpts = audioCodecOptions(outputFormat);
        String[] videoLabels = (String[]) videoOpts.getFirst();
        String[] audioLabels = (String[]) audioOpts.getFirst();

        String formatKey = outputFormat;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps upper-casing independent of the device language, so "mp4" always
        // becomes "MP4"; a Turkish locale, for example, would map "i" to a dotted capital.
        bindingOf(this).formatValue.setText(formatKey.toUpperCase(locale));
        String videoCodecText = videoCodec;
        // With the field defaults these fallbacks do not run; they apply only if a codec field has
        // been cleared, and then they take the first option for the current format.
        if (videoCodecText.length() == 0) {
            String firstVideoLabel = (String) kotlin.collections.ArraysKt.firstOrNull(videoLabels);
            videoCodecText = firstVideoLabel == null ? "MPEG-4" : firstVideoLabel;
        }
        bindingOf(this).videoCodecValue.setText(videoCodecText);
        String audioCodecText = audioCodec;
        if (audioCodecText.length() == 0) {
            String firstAudioLabel = (String) kotlin.collections.ArraysKt.firstOrNull(audioLabels);
            audioCodecText = firstAudioLabel == null ? "AAC (Advanced Audio Coding)" : firstAudioLabel;
        }
        bindingOf(this).audioCodecValue.setText(audioCodecText);
        bindingOf(this).fileNameValue.setText(fileName);
        bindingOf(this).btnExport.setEnabled(true);

        AudioMergeBinding binding = bindingOf(this);
        // The selected-count text is always formatted with 1 here, since a single clip is loaded
        // per call.
        String string = getString(R.string.video_trim_selected_count, 1);
        binding.selectedCount.setText(string);
        bindingOf(this).videoPreview.reselectButton.setVisibility(View.VISIBLE);

        // 读取源文件格式
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The retriever is closed on every path: after success, or after an Exception caught
        // inside, the closeFinally call below closes it; if any other Throwable escapes, the outer
        // catch closes it and rethrows.
        try {
            try {
                retriever.setDataSource(path);
                String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (mimeType == null) mimeType = "";
                String sourceFormat;
                // The checks are case-sensitive and run in order; for example "video/mp4" gives
                // the MP4 label, while "video/quicktime" matches none of them and falls through to
                // "QUICKTIME".
                if (StringsKt.contains(mimeType, "mp4", false)) {
                    sourceFormat = "MP4/H.264(AVC)";
                } else if (StringsKt.contains(mimeType, "webm", false)) {
                    sourceFormat = "WEBM/VP9";
                } else if (StringsKt.contains(mimeType, "matroska", false)) {
                    sourceFormat = "MKV";
                } else {
                    // The text after the last "/" is taken; with no "/" the whole string is used,
                    // so an empty MIME type yields an empty format name rather than an error.
                    sourceFormat = StringsKt.substringAfterLast(mimeType, "/", mimeType).toUpperCase(locale);
                }
                bindingOf(this).videoPreview.sourceFormatText.setText(
                    getString(R.string.video_convert_source_format, sourceFormat));
            } catch (Exception e) {
                // Any Exception from setDataSource or extractMetadata shows the unknown-format
                // text instead of stopping the load.
                bindingOf(this).videoPreview.sourceFormatText.setText(
                    getString(R.string.video_convert_source_format_unknown));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, th);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, null);
    }

    /**
     * Refreshes the start, end and length labels from the fields; a negative difference is shown
     * as 00:00.000 instead of a negative time.
     */
    public final void updateTimeLabels() {
        bindingOf(this).startTime.setText(formatTime(startMs));
        bindingOf(this).endTime.setText(formatTime(endMs));
        long selected = endMs - startMs;
        if (selected < 0) selected = 0;
        bindingOf(this).selectedDuration.setText(formatTime(selected));
    }

    /**
     * Converts the trim points to percentages of durationMs, clamped to 0–100; for example startMs
     * 15000 and endMs 45000 with a 60000 ms clip give 25.0 and 75.0. The positive-duration check
     * also avoids dividing by zero.
     */
    public final void updateRangeSlider() {
        if (durationMs > 0) {
            float startPos = kotlin.ranges.RangesKt.coerceIn((float) startMs * 100.0f / (float) durationMs, 0.0f, 100.0f);
            float endPos = kotlin.ranges.RangesKt.coerceIn((float) endMs * 100.0f / (float) durationMs, 0.0f, 100.0f);
            RangeSlider slider = bindingOf(this).rangeSlider;
            List<Float> values = kotlin.collections.CollectionsKt.listOf(new Float[] { startPos, endPos });
            slider.setValues(values);
        }
    }

    /**
     * Both hint labels get the same formatted text, so they always show the same step.
     */
    public final void updateStepHint() {
        String template = getString(R.string.video_trim_step_hint, stepMs + "ms");
        Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
        bindingOf(this).stepHintStart.setText(template);
        bindingOf(this).stepHintEnd.setText(template);
    }

    /**
     * Moves the start by delta within 0 to endMs − 100; with endMs 5000 and startMs 1000, a delta
     * of −300 gives 700 and +5000 is clamped to 4900. The labels and slider are then refreshed,
     * and the player seeks so the preview shows the new start frame.
     */
    public final void adjustStart(long delta) {
        startMs = kotlin.ranges.RangesKt.coerceIn(startMs + delta, 0L, endMs - 100L);
        updateTimeLabels();
        updateRangeSlider();
        getPlayer().seekTo(startMs);
    }

    /**
     * Mirrors adjustStart for the end point, keeping it between startMs + 100 and durationMs, then
     * seeks the player to the new end.
     */
    public final void adjustEnd(long delta) {
        endMs = kotlin.ranges.RangesKt.coerceIn(endMs + delta, startMs + 100L, durationMs);
        updateTimeLabels();
        updateRangeSlider();
        getPlayer().seekTo(endMs);
    }

    /**
     * Opens a bottom sheet with minute, second and millisecond wheels; editStart picks which trim
     * point is edited first, and the tabs let the user switch between start and end.
     */
    public final void showTimePicker(boolean editStart) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_time_picker, null);
        dialog.setContentView(view);

        TextView tvSheetTitle = view.findViewById(R.id.tv_sheet_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvDone = view.findViewById(R.id.tv_done);
        TextView btnTabStart = view.findViewById(R.id.btn_tab_start);
        TextView btnTabEnd = view.findViewById(R.id.btn_tab_end);
        NumberPicker npMinute = view.findViewById(R.id.np_minute);
        NumberPicker npSecond = view.findViewById(R.id.np_second);
        NumberPicker npMillis = view.findViewById(R.id.np_millis);

        tvSheetTitle.setText(R.string.video_trim_time_picker_title);

        // 设置选择器范围
        int maxMinutes = (int) (durationMs / 60000);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(maxMinutes < 1 ? 1 : maxMinutes);
        npMinute.setWrapSelectorWheel(true);
        npMinute.setFormatter(new TimeUnitFormatter(0));

        npSecond.setMinValue(0);
        npSecond.setMaxValue(59);
        npSecond.setWrapSelectorWheel(true);
        npSecond.setFormatter(new TimeUnitFormatter(1));

        npMillis.setMinValue(0);
        npMillis.setMaxValue(999);
        npMillis.setWrapSelectorWheel(true);

        // The mutable flag is shared with the tab listeners and the Done listener, so each of them
        // sees which point is being edited now: true means start, false means end.
        Ref.BooleanRef tab = new Ref.BooleanRef();
        tab.element = editStart;

        // 初始化选择器值
        millisToPickers(npMinute, npSecond, npMillis, editStart ? startMs : endMs);

        // 更新标签
        btnTabStart.setText(formatTime(startMs));
        btnTabEnd.setText(formatTime(endMs));

        // 高亮当前标签
        updateTabs(tab, btnTabStart, btnTabEnd, this, npMinute, npSecond, npMillis);

        // Each tab listener gets both tab views and all three wheels so it can restyle the tabs
        // and reload the wheels when the user switches between start and end.
        btnTabStart.setOnClickListener(new TimeEditClickListener(tab, this, btnTabEnd, npMinute, npSecond, npMillis, btnTabStart, 0));
        btnTabEnd.setOnClickListener(new TimeEditClickListener(tab, this, btnTabStart, npMinute, npSecond, npMillis, btnTabEnd, 1));
        tvCancel.setOnClickListener(new DialogDismissListener(dialog, 1));
        // Done receives the shared flag, the dialog and the wheels, so the value is read from the
        // wheels only at confirmation; Cancel only dismisses.
        tvDone.setOnClickListener(new TimeConfirmListener(tab, this, dialog, npMinute, npSecond, npMillis));

        dialog.show();
    }

    /**
     * Turns wheel values back into milliseconds, the inverse of millisToPickers; for example 2, 5
     * and 432 give 125432.
     */
    public static final long pickersToMillis(NumberPicker minutePicker, NumberPicker secondPicker, NumberPicker millisPicker) {
        return (minutePicker.getValue() * 60000L) + (secondPicker.getValue() * 1000L) + millisPicker.getValue();
    }

    /**
     * Highlights the active tab, resets the other one's background to none (resource 0) and
     * colour, then loads the wheels with the matching trim point so the wheels always match the
     * highlighted tab.
     */
    public static final void updateTabs(Ref.BooleanRef ref, TextView btnTabStart, TextView btnTabEnd, VideoTrimActivity videoTrimActivity, NumberPicker npMinute, NumberPicker npSecond, NumberPicker npMillis) {
        long currentMs;
        if (ref.element) {
            btnTabStart.setBackgroundResource(R.drawable.bg_tab_selected);
            btnTabEnd.setBackgroundResource(0);
            btnTabStart.setTextColor(videoTrimActivity.getResources().getColor(R.color.primary, null));
            btnTabEnd.setTextColor(videoTrimActivity.getResources().getColor(R.color.text_primary, null));
            currentMs = videoTrimActivity.startMs;
        } else {
            btnTabEnd.setBackgroundResource(R.drawable.bg_tab_selected);
            btnTabStart.setBackgroundResource(0);
            btnTabEnd.setTextColor(videoTrimActivity.getResources().getColor(R.color.primary, null));
            btnTabStart.setTextColor(videoTrimActivity.getResources().getColor(R.color.text_primary, null));
            currentMs = videoTrimActivity.endMs;
        }
        millisToPickers(npMinute, npSecond, npMillis, currentMs);
    }

    /**
     * Splits milliseconds for the wheels; 125432 gives 2 minutes, (125432 mod 60000) / 1000 = 5
     * seconds and 432 milliseconds.
     */
    public static final void millisToPickers(NumberPicker minutePicker, NumberPicker secondPicker, NumberPicker millisPicker, long ms) {
        int minutes = (int) (ms / 60000);
        int seconds = (int) ((ms % 60000) / 1000);
        int millis = (int) (ms % 1000);
        minutePicker.setValue(minutes);
        secondPicker.setValue(seconds);
        millisPicker.setValue(millis);
    }

    /**
     * The labels and values arrays are parallel, with index i showing labels[i] for values[i];
     * both are handed to the choice listener together with the tapped item.
     */
    public final void showStepPicker() {
        final String[] labels = {"100ms", "200ms", "300ms", "500ms", "1000ms", "2000ms", "5000ms"};
        final long[] values = {100, 200, 300, 500, 1000, 2000, 5000};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.video_trim_picker_step);
        builder.setItems((CharSequence[]) labels, new ChoiceDialogListener(this, values, labels, 0));
        builder.show();
    }

    /**
     * Returns a Pair of display labels and matching keys of the same length. Each hashCode check
     * is followed by equals, as a Java string switch does, so a hash collision cannot pick the
     * wrong branch; unlisted formats such as "mp4" and "mov" get the default MPEG-4/VP9 pair.
     */
    public final Pair videoCodecOptions(String format) {
        int hashCode = format.hashCode();
        if (hashCode != 96980) {
            if (hashCode != 108184) {
                if (hashCode == 3645337 && format.equals("webm")) {
                    return new Pair(new String[] { "VP9" }, new String[] { "libvpx-vp9" });
                }
            } else if (format.equals("mkv")) {
                return new Pair(new String[] { "MPEG-4", "VP9" }, new String[] { "mpeg4", "libvpx-vp9" });
            }
        } else if (format.equals("avi")) {
            return new Pair(new String[] { "MPEG-4" }, new String[] { "mpeg4" });
        }
        return new Pair(new String[] { "MPEG-4", "VP9" }, new String[] { "mpeg4", "libvpx-vp9" });
    }

    /**
     * Built the same way as videoCodecOptions: "webm" offers only Vorbis and Opus, "avi" lists MP3
     * before AAC, and unlisted formats get AAC and MP3.
     */
    public final Pair audioCodecOptions(String format) {
        int hashCode = format.hashCode();
        if (hashCode != 96980) {
            if (hashCode != 108184) {
                if (hashCode == 3645337 && format.equals("webm")) {
                    return new Pair(new String[] { "Ogg (Vorbis)", "Opus" }, new String[] { "libvorbis", "libopus" });
                }
            } else if (format.equals("mkv")) {
                return new Pair(new String[] { "AAC (Advanced Audio Coding)", "MP3", "Ogg (Vorbis)", "Opus" }, new String[] { "aac", "libmp3lame", "libvorbis", "libopus" });
            }
        } else if (format.equals("avi")) {
            return new Pair(new String[] { "MP3", "AAC (Advanced Audio Coding)" }, new String[] { "libmp3lame", "aac" });
        }
        return new Pair(new String[] { "AAC (Advanced Audio Coding)", "MP3" }, new String[] { "aac", "libmp3lame" });
    }

    /**
     * The first call creates the controller through LazyValue, and every later call returns that
     * same instance.
     */
    public final VideoPreviewController getPlayer() {
        return (VideoPreviewController) player.getValue();
    }

    @Override
    public final void onResume() {
        // The banner is loaded on every resume, not only the first, after the base class has
        // resumed.
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, so audio does not continue
        // in the background.
        getPlayer().pause();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        getPlayer().release();
        super.onDestroy();
    }
}
