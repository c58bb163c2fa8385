/*
 * Runs a screen that takes one video file, reads its audio metadata, lets the user adjust output
 * options in labeled rows and shows an estimated size for the extracted audio. createBinding
 * builds the view binding by hand. setupViews fills default row texts, adds the quality chips and
 * loads any path passed in the launch intent. setupData attaches click listeners. loadSource is
 * the entry point for a chosen file: it sets inputPath, sampleRate, sourceBitrate, durationMs and
 * fileSizeBytes, which updateEstimatedSize and buildTrimOptions later read together with
 * trimStartMs, trimEndMs, bitrateOption and selectedFormat. The preview controller and banner
 * helper come from LazyValue fields and are paused, loaded or released from the lifecycle
 * callbacks.
 */
package com.brisabex.offline.video.ui.video;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;

import app.ads.BannerAdHelper;

import app.video.listeners.ExtractAudioClickListener;
import app.video.listeners.ExtractAudioFactory;
import app.video.listeners.ExtractAudioResultListener;
import app.video.listeners.ExtractAudioTextSetter;
import app.video.listeners.QualityPreset;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;

import callbacks.ProgressCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.editor.ExtractAudioBinding;

import app.files.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import labels.LabelBinder;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.collections.CollectionsKt;

import app.videopreview.VideoPreviewController;

import app.binding.VideoPreviewBinding;

import app.binding.row.OptionRowBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Pair;
import app.lazy.LazyValue;


import androidx.viewbinding.ViewBindings;

/**
 * Settings are held as public mutable fields, and each listener and factory object here is
 * constructed with a reference to this activity.
 */
public final class ExtractAudioActivity extends BaseActivity {

    public static final int ZERO_INT;
    static {
        ZERO_INT = 0;
    }

    /**
     * Path of the loaded source, empty until loadSource runs; openFilePicker passes it as the
     * preselected entry only when it is non-empty.
     */
    public String inputPath;
    /**
     * Display name derived from the container MIME text in loadSource; empty until a file has been
     * probed.
     */
    public String sourceFormat;
    /**
     * Extension of the chosen output format, compared against "wav" and "flac" in
     * updateEstimatedSize; while it is empty neither of those branches is taken.
     */
    public String selectedFormat;
    public String codecName;
    /**
     * Bitrate text such as "192k", matching an entry of bitrateValues; the empty default means no
     * explicit bitrate, and updateEstimatedSize then derives one from the format and the source.
     */
    public String bitrateOption;
    /**
     * Starts at "2", the same value as channelValues[0].
     */
    public String channelOption;
    public String volumeOption;
    public String fadeInOption;
    public String fadeOutOption;
    public String normalizeOption;
    public String denoiseOption;
    /**
     * Source bitrate in the units the metadata reports, divided by 1000 for display and estimates;
     * 0 when the value is missing or not numeric, which shows "--" in the bitrate row.
     */
    public int sourceBitrate;
    /**
     * Source sample rate from metadata, 0 when unknown; the WAV estimate falls back to 1411 kbps
     * in that case and the row shows "--".
     */
    public int sampleRate;
    /**
     * Trim bounds in milliseconds; the estimate uses them only when trimEndMs is greater than
     * trimStartMs, so the default 0 and 0 means the whole file.
     */
    public long trimStartMs;
    public long trimEndMs;
    public int counter;
    /**
     * Duration in milliseconds, 0 if metadata lacks it; at 0 the size estimate shows its unknown
     * text and buildTrimOptions produces no interior points.
     */
    public long durationMs;
    /**
     * Set from File.length() after probing; updateEstimatedSize only checks that it is positive
     * and does not use its value otherwise.
     */
    public long fileSizeBytes;
    /**
     * Both lazy fields use ExtractAudioFactory with this activity, told apart by the second
     * argument; the value here is cast to BannerAdHelper, and the one below is cast to
     * VideoPreviewController in getEngine.
     */
    public final LazyValue adBannerManager = new LazyValue(new ExtractAudioFactory(this, 0));
    public final LazyValue extractEngine = new LazyValue(new ExtractAudioFactory(this, 1));
    /**
     * Registered in a field initializer because AndroidX requires activity result launchers to be
     * registered before the activity is started; results are handled by
     * ExtractAudioResultListener, the same class that setupViews installs on the quality chip
     * group.
     */
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ExtractAudioResultListener(this));

    /**
     * formatLabels and formatExtensions are parallel arrays of six entries in the same order, so
     * an index chosen from one must be used on the other.
     */
    public final String[] formatLabels = {"MP3", "WAV", "AAC", "FLAC", "OGG", "M4A"};

    public final String[] formatExtensions = {"mp3", "wav", "aac", "flac", "ogg", "m4a"};

    /**
     * Keys match formatExtensions. Every value holds two entries: the same automatic choice first
     * and a specific encoder name second. Both "aac" and "m4a" map to the same encoder.
     */
    public final Map codecByFormat = kotlin.collections.MapsKt.mapOf(new Pair[]{
            new Pair("mp3", new String[]{"自动", "libmp3lame"}),
            new Pair("wav", new String[]{"自动", "pcm_s16le"}),
            new Pair("aac", new String[]{"自动", "aac"}),
            new Pair("flac", new String[]{"自动", "flac"}),
            new Pair("ogg", new String[]{"自动", "libvorbis"}),
            new Pair("m4a", new String[]{"自动", "aac"})
    });

    /**
     * Parallel to sampleRates, six entries each; index 0 pairs its label with rate 0, the same
     * value sampleRate uses for an unknown rate.
     */
    public final String[] sampleRateLabels = {"原始采样率", "48000 Hz", "44100 Hz", "22050 Hz", "16000 Hz", "8000 Hz"};

    public final int[] sampleRates = {0, 48000, 44100, 22050, 16000, 8000};

    /**
     * Parallel to bitrateValues, seven entries each; value index 0 is the empty string, which
     * updateEstimatedSize treats as no explicit bitrate.
     */
    public final String[] bitrateLabels = {"原始比特率", "320 kbps", "256 kbps", "192 kbps", "128 kbps", "96 kbps", "64 kbps"};

    public final String[] bitrateValues = {"", "320k", "256k", "192k", "128k", "96k", "64k"};

    /**
     * Parallel to channelValues, whose first entry equals the default channelOption.
     */
    public final String[] channelLabels = {"立体声 (2.0)", "单声道 (1.0)"};

    public final String[] channelValues = {"2", "1"};

    public final String[] volumeLabels = {"100(原始)", "150", "200", "300", "50", "25"};

    public final String[] normalizeLabels = {"否", "是"};

    public final String[] toggleLabels = {"关闭", "开启"};

    /**
     * Keys equal the chip tags created in setupViews. The preset values reuse entries of
     * bitrateValues, sampleRates and channelValues; for example, "compressed" pairs "96k" with
     * 22050 and "1", while the other two keep 0 and "2".
     */
    public final Map qualityPresets = kotlin.collections.MapsKt.mapOf(new Pair[]{
            new Pair("high", new QualityPreset("320k", 0, "2")),
            new Pair("standard", new QualityPreset("192k", 0, "2")),
            new Pair("compressed", new QualityPreset("96k", 22050, "1"))
    });

    /**
     * Sets every option string to its default, so no option field is null after construction.
     */
    public ExtractAudioActivity() {
        this.inputPath = "";
        this.selectedFormat = "";
        this.codecName = "auto";
        this.bitrateOption = "";
        this.channelOption = "2";
        this.volumeOption = "100";
        // The fade, normalize and denoise defaults equal the first entry of toggleLabels or
        // normalizeLabels, so these options store the displayed label text rather than a separate
        // code.
        this.fadeInOption = "关闭";
        this.fadeOutOption = "关闭";
        this.normalizeOption = "否";
        this.denoiseOption = "否";
        this.sourceFormat = "";
    }

    /**
     * Returns the preview controller that ExtractAudioFactory builds with selector 1; loadSource,
     * onPause and onDestroy all reach the player through this method.
     */
    public final VideoPreviewController getEngine() {
        return (VideoPreviewController) this.extractEngine.getValue();
    }

    /**
     * Static accessor that casts an activity's BaseActivity binding to ExtractAudioBinding, for
     * callers that only hold the activity reference.
     */
    public static final ExtractAudioBinding bindingOf(ExtractAudioActivity extractAudioActivity) {
        return (ExtractAudioBinding) extractAudioActivity.getBinding();
    }

    /**
     * Inflates the layout without a parent and looks up each required child in turn. i always
     * holds the id of the view about to be checked, so the exception at the end names the first
     * missing view. tv_trim_hint and tv_trim_section must exist but are not stored in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_extract_audio, null, false);
        int i = R.id.btn_start;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_start);
        if (materialButton != null) {
            i = R.id.chip_group_quality;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.chip_group_quality);
            if (chipGroup != null) {
                i = R.id.layout_ad_banner;
                View adBannerView = ViewBindings.findChildViewById(inflate, R.id.layout_ad_banner);
                if (adBannerView != null) {
                    // The banner slot is kept as a plain FrameLayout, while the video container
                    // and the rows below get their own nested bindings.
                    FrameLayout frameLayout = (FrameLayout) adBannerView;
                    i = R.id.layout_empty_state;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_empty_state);
                    if (linearLayout != null) {
                        i = R.id.layout_more_settings;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_more_settings);
                        if (linearLayout2 != null) {
                            i = R.id.layout_video_container;
                            View videoContainerView = ViewBindings.findChildViewById(inflate, R.id.layout_video_container);
                            if (videoContainerView != null) {
                                // The nested binding exposes fields such as container,
                                // reselectButton and sourceFormatText, which setupData and
                                // loadSource use.
                                VideoPreviewBinding videoPreviewBindingBind = VideoPreviewBinding.bind(videoContainerView);
                                i = R.id.row_bitrate;
                                View bitrateView = ViewBindings.findChildViewById(inflate, R.id.row_bitrate);
                                if (bitrateView != null) {
                                    // Each option row gets an OptionRowBinding, giving the root,
                                    // label and value fields that resetSettingRows and the click
                                    // setup use.
                                    OptionRowBinding controlRowBind = OptionRowBinding.bind(bitrateView);
                                    i = R.id.row_channel;
                                    View channelView = ViewBindings.findChildViewById(inflate, R.id.row_channel);
                                    if (channelView != null) {
                                        OptionRowBinding controlRowBind2 = OptionRowBinding.bind(channelView);
                                        i = R.id.row_codec;
                                        View codecView = ViewBindings.findChildViewById(inflate, R.id.row_codec);
                                        if (codecView != null) {
                                            OptionRowBinding controlRowBind3 = OptionRowBinding.bind(codecView);
                                            i = R.id.row_denoise;
                                            View denoiseView = ViewBindings.findChildViewById(inflate, R.id.row_denoise);
                                            if (denoiseView != null) {
                                                OptionRowBinding controlRowBind4 = OptionRowBinding.bind(denoiseView);
                                                i = R.id.row_fade_in;
                                                View fadeInView = ViewBindings.findChildViewById(inflate, R.id.row_fade_in);
                                                if (fadeInView != null) {
                                                    OptionRowBinding controlRowBind5 = OptionRowBinding.bind(fadeInView);
                                                    i = R.id.row_fade_out;
                                                    View fadeOutView = ViewBindings.findChildViewById(inflate, R.id.row_fade_out);
                                                    if (fadeOutView != null) {
                                                        OptionRowBinding controlRowBind6 = OptionRowBinding.bind(fadeOutView);
                                                        i = R.id.row_filename;
                                                        View filenameView = ViewBindings.findChildViewById(inflate, R.id.row_filename);
                                                        if (filenameView != null) {
                                                            OptionRowBinding controlRowBind7 = OptionRowBinding.bind(filenameView);
                                                            i = R.id.row_normalize;
                                                            View normalizeView = ViewBindings.findChildViewById(inflate, R.id.row_normalize);
                                                            if (normalizeView != null) {
                                                                OptionRowBinding controlRowBind8 = OptionRowBinding.bind(normalizeView);
                                                                i = R.id.row_sample_rate;
                                                                View sampleRateView = ViewBindings.findChildViewById(inflate, R.id.row_sample_rate);
                                                                if (sampleRateView != null) {
                                                                    OptionRowBinding controlRowBind9 = OptionRowBinding.bind(sampleRateView);
                                                                    i = R.id.row_target_format;
                                                                    View targetFormatView = ViewBindings.findChildViewById(inflate, R.id.row_target_format);
                                                                    if (targetFormatView != null) {
                                                                        OptionRowBinding controlRowBind10 = OptionRowBinding.bind(targetFormatView);
                                                                        i = R.id.row_trim_end;
                                                                        View trimEndView = ViewBindings.findChildViewById(inflate, R.id.row_trim_end);
                                                                        if (trimEndView != null) {
                                                                            OptionRowBinding controlRowBind11 = OptionRowBinding.bind(trimEndView);
                                                                            i = R.id.row_trim_start;
                                                                            View trimStartView = ViewBindings.findChildViewById(inflate, R.id.row_trim_start);
                                                                            if (trimStartView != null) {
                                                                                OptionRowBinding controlRowBind12 = OptionRowBinding.bind(trimStartView);
                                                                                i = R.id.row_volume;
                                                                                View volumeView = ViewBindings.findChildViewById(inflate, R.id.row_volume);
                                                                                if (volumeView != null) {
                                                                                    OptionRowBinding controlRowBind13 = OptionRowBinding.bind(volumeView);
                                                                                    i = R.id.toolbar;
                                                                                    View toolbarView = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                                    if (toolbarView != null) {
                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                                        // The same toolbar view fills both toolbar fields of
                                                                                        // ToolbarBinding.
                                                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 3);
                                                                                        i = R.id.tv_empty_action;
                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_empty_action);
                                                                                        if (textView != null) {
                                                                                            i = R.id.tv_estimated_size;
                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_estimated_size);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.tv_format_hint;
                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_format_hint);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.tv_help;
                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_help);
                                                                                                    if (textView4 != null) {
                                                                                                        i = R.id.tv_more_settings;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_more_settings);
                                                                                                        if (textView5 != null) {
                                                                                                            i = R.id.tv_selected_count;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_selected_count);
                                                                                                            if (textView6 != null) {
                                                                                                                i = R.id.tv_trim_hint;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_trim_hint)) != null) {
                                                                                                                    i = R.id.tv_trim_section;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_trim_section)) != null) {
                                                                                                                        // Arguments must follow the ExtractAudioBinding
                                                                                                                        // constructor order; the thirteen option rows are
                                                                                                                        // passed alphabetically by id, from row_bitrate to
                                                                                                                        // row_volume.
                                                                                                                        return new ExtractAudioBinding((LinearLayout) inflate, materialButton, chipGroup, linearLayout, linearLayout2, videoPreviewBindingBind, controlRowBind, controlRowBind2, controlRowBind3, controlRowBind4, controlRowBind5, controlRowBind6, controlRowBind7, controlRowBind8, controlRowBind9, controlRowBind10, controlRowBind11, controlRowBind12, controlRowBind13, toolbarBinding, textView, textView2, textView3, textView4, textView5, textView6);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the last id stored in i into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Attaches one ExtractAudioClickListener to each clickable view, each with a different
     * integer. Together with the 0 used for the toolbar navigation in setupViews, the integers 0
     * through 19 are each used exactly once across the two methods.
     */
    @Override
    public final void setupData() {
        ((ExtractAudioBinding) getBinding()).layoutVideoContainer.container.setOnClickListener(new ExtractAudioClickListener(this, 1));
        ((ExtractAudioBinding) getBinding()).layoutVideoContainer.reselectButton.setOnClickListener(new ExtractAudioClickListener(this, 11));
        ((ExtractAudioBinding) getBinding()).tvEmptyAction.setOnClickListener(new ExtractAudioClickListener(this, 12));
        ((ExtractAudioBinding) getBinding()).rowTargetFormat.root.setOnClickListener(new ExtractAudioClickListener(this, 13));
        ((ExtractAudioBinding) getBinding()).rowCodec.root.setOnClickListener(new ExtractAudioClickListener(this, 14));
        ((ExtractAudioBinding) getBinding()).rowFilename.root.setOnClickListener(new ExtractAudioClickListener(this, 15));
        ((ExtractAudioBinding) getBinding()).rowSampleRate.root.setOnClickListener(new ExtractAudioClickListener(this, 16));
        ((ExtractAudioBinding) getBinding()).rowBitrate.root.setOnClickListener(new ExtractAudioClickListener(this, 17));
        ((ExtractAudioBinding) getBinding()).rowChannel.root.setOnClickListener(new ExtractAudioClickListener(this, 18));
        ((ExtractAudioBinding) getBinding()).rowVolume.root.setOnClickListener(new ExtractAudioClickListener(this, 19));
        ((ExtractAudioBinding) getBinding()).rowTrimStart.root.setOnClickListener(new ExtractAudioClickListener(this, 2));
        ((ExtractAudioBinding) getBinding()).rowTrimEnd.root.setOnClickListener(new ExtractAudioClickListener(this, 3));
        ((ExtractAudioBinding) getBinding()).tvMoreSettings.setOnClickListener(new ExtractAudioClickListener(this, 4));
        ((ExtractAudioBinding) getBinding()).rowFadeIn.root.setOnClickListener(new ExtractAudioClickListener(this, 5));
        ((ExtractAudioBinding) getBinding()).rowFadeOut.root.setOnClickListener(new ExtractAudioClickListener(this, 6));
        ((ExtractAudioBinding) getBinding()).rowDenoise.root.setOnClickListener(new ExtractAudioClickListener(this, 7));
        ((ExtractAudioBinding) getBinding()).rowNormalize.root.setOnClickListener(new ExtractAudioClickListener(this, 8));
        ((ExtractAudioBinding) getBinding()).tvHelp.setOnClickListener(new ExtractAudioClickListener(this, 9));
        ((ExtractAudioBinding) getBinding()).btnStart.setOnClickListener(new ExtractAudioClickListener(this, 10));
    }

    /**
     * Sets the state before any source exists. Start is disabled and the count reads 0, rows show
     * defaults, and quality chips are created. Any path passed in the intent is loaded last.
     */
    @Override
    public final void setupViews() {
        ((ExtractAudioBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.video_extract_audio));
        ((ExtractAudioBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new ExtractAudioClickListener(this, 0));
        // Places the banner helper into the layout_ad_banner slot of the root layout; onResume and
        // onDestroy later load and release the same helper.
        BannerAdHelper.bindBottom((BannerAdHelper) this.adBannerManager.getValue(), ((ExtractAudioBinding) getBinding()).root, R.id.layout_ad_banner);
        ((ExtractAudioBinding) getBinding()).btnStart.setEnabled(false);
        ((ExtractAudioBinding) getBinding()).tvSelectedCount.setText(getString(R.string.video_extract_audio_selected_count, 0));
        // Runs before the optional loadSource call below, because loadSource overwrites the
        // filename, sample rate and bitrate values that resetSettingRows sets to "--".
        resetSettingRows();
        ChipGroup chipGroup = ((ExtractAudioBinding) getBinding()).chipGroupQuality;
        // Cleared first, so running setupViews again on the same binding does not leave duplicate
        // chips.
        chipGroup.removeAllViews();
        // Only the first two parts of each triple are read: the visible label and the tag. The
        // tags are the keys of qualityPresets, so a new chip needs a matching preset entry.
        Iterator iterator = CollectionsKt.listOf(new kotlin.Triple[]{new kotlin.Triple(getString(R.string.video_extract_audio_quality_high), "high", "high"), new kotlin.Triple(getString(R.string.video_extract_audio_quality_standard), "standard", "standard"), new kotlin.Triple(getString(R.string.video_extract_audio_quality_compressed), "compressed", "compressed")}).iterator();
        while (iterator.hasNext()) {
            kotlin.Triple triple = (kotlin.Triple) iterator.next();
            String label = (String) triple.getFirst();
            String tag = (String) triple.getSecond();
            Chip chip = new Chip(this, null);
            chip.setText(label);
            chip.setClickable(true);
            chip.setCheckable(true);
            chip.setTag(tag);
            // ChipGroup tracks checked chips by view id, so each chip gets a freshly generated id.
            chip.setId(View.generateViewId());
            chip.setChipBackgroundColor(ColorStateList.valueOf(chip.getResources().getColor(R.color.video_extract_audio_quality_chip_bg, null)));
            chip.setChipStrokeColor(ColorStateList.valueOf(chip.getResources().getColor(R.color.video_extract_audio_quality_chip_stroke, null)));
            chip.setChipStrokeWidth(1.5f);
            chip.setTextColor(chip.getResources().getColor(R.color.video_extract_audio_quality_chip_text, null));
            chipGroup.addView(chip);
        }
        // Installed only after all three chips are in the group.
        chipGroup.setOnCheckedStateChangeListener(new ExtractAudioResultListener(this));
        // An empty "input_path" extra is treated the same as a missing one, so loadSource runs
        // only for a non-empty path.
        String stringExtra = getIntent().getStringExtra("input_path");
        if (stringExtra == null || stringExtra.length() <= 0) {
            stringExtra = null;
        }
        if (stringExtra != null) {
            loadSource(stringExtra);
        }
    }

    /**
     * Builds parallel label and millisecond arrays for a trim choice. They hold a not-set entry
     * with value 0, up to five points at sixths of the whole-second duration, and the exact
     * duration last unless excludeWhole is true. For durationMs 125000, the points are 20, 41, 62,
     * 83 and 104 seconds, shown as 00:20 through 01:44, then 02:05 for the end.
     */
    public final Pair buildTrimOptions(boolean excludeWhole) {
        ArrayList labels = new ArrayList();
        ArrayList values = new ArrayList();
        String string = getString(R.string.video_extract_audio_trim_not_set);
        labels.add(string);
        values.add(0L);
        long totalSeconds = durationMs / 1000;
        int minuteComparison = totalSeconds < 60L ? -1 : totalSeconds == 60L ? 0 : 1;
        for (int i = 1; i < 6; i++) {
            // Integer division truncates, and 0-second points are dropped. For a 4000 ms file, i=1
            // gives 0 and is skipped, while i=3 and i=4 both give 2. Short files can therefore
            // yield fewer or repeated entries.
            long pointSeconds = (totalSeconds * i) / 6;
            if (pointSeconds > 0) {
                long pointMs = pointSeconds * 1000;
                labels.add(formatDuration(pointMs));
                values.add(Long.valueOf(pointMs));
            }
        }
        if (!excludeWhole) {
            // Uses the exact durationMs, so this last entry can carry milliseconds that the
            // interior points, built from whole seconds, do not.
            labels.add(formatDuration(durationMs));
            values.add(Long.valueOf(durationMs));
        }
        // The boxed Long list is copied into a primitive long[] in the same order, keeping index i
        // of the label and value arrays in step.
        String[] labelArray = (String[]) labels.toArray(new String[0]);
        Iterator iterator = values.iterator();
        int index = 0;
        long[] valueArray = new long[values.size()];
        while (iterator.hasNext()) {
            valueArray[index] = ((Number) iterator.next()).longValue();
            index++;
        }
        return new Pair(labelArray, valueArray);
    }

    /**
     * Truncates to whole seconds and prints MM:SS below one hour, HH:MM:SS from one hour up. For
     * example, 3725000 ms is 1 h, 2 min and 5 s, giving "01:02:05", and 125000 ms gives "02:05".
     */
    public final String formatDuration(long ms) {
        long totalSeconds = ms / 1000;
        long secondsPerHour = 3600;
        long hours = totalSeconds / secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = (totalSeconds % secondsPerHour) / secondsPerMinute;
        long seconds = totalSeconds % secondsPerMinute;
        String pattern = hours > 0 ? "%02d:%02d:%02d" : "%02d:%02d";
        Object[] args = new Object[3];
        int shortForm = 0;
        args[0] = hours > 0 ? Long.valueOf(hours) : Long.valueOf(minutes);
        if (hours <= 0) {
            shortForm = 1;
        }
        // With the short pattern only args[0] and args[1], minutes and seconds, are consumed;
        // String.format ignores the trailing third argument.
        args[1] = shortForm != 0 ? Long.valueOf(seconds) : Long.valueOf(minutes);
        args[2] = Long.valueOf(seconds);
        Object[] argsCopy = Arrays.copyOf(args, 3);
        // Formats with the default locale, unlike updateEstimatedSize, which fixes Locale.US.
        return String.format(pattern, Arrays.copyOf(argsCopy, argsCopy.length));
    }

    /**
     * Takes a source path and uses the cached copy when FileUtils.ensureCachedInput returns one.
     * It stops with a toast if the file is absent. Otherwise it starts the preview, reads metadata
     * into the fields, enables or disables start depending on audio presence, and refreshes the
     * size estimate.
     */
    public final void loadSource(String path) {
        Integer numParseIntOrNull;
        Integer numParseIntOrNull2;
        Long lParseLongOrNull;
        String cachedPath = FileUtils.ensureCachedInput(this, path);
        if (cachedPath != null) {
            path = cachedPath;
        }
        // inputPath is assigned before the existence check, so a missing file still becomes the
        // preselected path on the next openFilePicker call.
        this.inputPath = path;
        File file = new File(path);
        if (!file.exists()) {
            showToastRes(R.string.error_file_not_found);
            return;
        }
        ((ExtractAudioBinding) getBinding()).layoutEmptyState.setVisibility(8);
        ((ExtractAudioBinding) getBinding()).layoutVideoContainer.container.setVisibility(0);
        // Both callbacks are attached before loadVideo, so events raised while loading reach them.
        VideoPreviewController engine = getEngine();
        engine.onPlaybackChanged = new ExtractAudioTextSetter(this, 4);
        getEngine().onErrorCallback = new ProgressCallback(path, 1, this);
        getEngine().loadVideo(path);
        // The retriever is closed through closeFinally on both the normal and the failing path.
        // The inner catch turns any Exception during probing into the unknown-format text, and the
        // normal close below still runs after it.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                mediaMetadataRetriever.setDataSource(path);
                int iIntValue = 0;
                // The value read under this key is stored as the sample rate; missing or
                // non-numeric text leaves 0.
                String strExtractMetadata = mediaMetadataRetriever.extractMetadata(38);
                if (strExtractMetadata != null && (numParseIntOrNull2 = StringsKt.toIntOrNull(strExtractMetadata)) != null) {
                    iIntValue = numParseIntOrNull2.intValue();
                }
                this.sampleRate = iIntValue;
                String strExtractMetadata2 = mediaMetadataRetriever.extractMetadata(20);
                // Bitrate follows the same rule, with null or non-numeric text giving 0. The
                // bitrate row shows it divided by 1000, so 1536000 is displayed as 1536.
                this.sourceBitrate = (strExtractMetadata2 == null || (numParseIntOrNull = StringsKt.toIntOrNull(strExtractMetadata2)) == null) ? 0 : numParseIntOrNull.intValue();
                String strExtractMetadata3 = mediaMetadataRetriever.extractMetadata(9);
                // Duration is parsed as a long in milliseconds, again falling back to 0.
                this.durationMs = (strExtractMetadata3 == null || (lParseLongOrNull = StringsKt.toLongOrNull(strExtractMetadata3)) == null) ? 0L : lParseLongOrNull.longValue();
                String strExtractMetadata4 = mediaMetadataRetriever.extractMetadata(12);
                if (strExtractMetadata4 == null) {
                    strExtractMetadata4 = "";
                }
                // Prefixes are matched case-sensitively against the MIME text. Any other text
                // becomes its part before the first slash in upper case, or the whole text if it
                // has no slash. So "abc/def" shows as "ABC", and a missing value gives an empty
                // name.
                this.sourceFormat = StringsKt.startsWith(strExtractMetadata4, "mp4", false) ? "MP4/H.264(AVC)" : StringsKt.startsWith(strExtractMetadata4, "webm", false) ? "WEBM/VP9" : StringsKt.startsWith(strExtractMetadata4, "3gpp", false) ? "3GP" : StringsKt.startsWith(strExtractMetadata4, "matroska", false) ? "MKV" : StringsKt.startsWith(strExtractMetadata4, "avi", false) ? "AVI" : StringsKt.substringBefore(strExtractMetadata4, "/", strExtractMetadata4).toUpperCase(Locale.ROOT);
                ((ExtractAudioBinding) getBinding()).layoutVideoContainer.sourceFormatText.setText(getString(R.string.video_extract_audio_source_format, this.sourceFormat));
                ((ExtractAudioBinding) getBinding()).rowSampleRate.value.setText(this.sampleRate > 0 ? getString(R.string.video_extract_audio_original_sample_rate, Integer.valueOf(this.sampleRate)) : "--");
                ((ExtractAudioBinding) getBinding()).rowBitrate.value.setText(this.sourceBitrate > 0 ? getString(R.string.video_extract_audio_original_bitrate, Integer.valueOf(this.sourceBitrate / 1000)) : "--");
            } catch (Exception unused) {
                ((ExtractAudioBinding) getBinding()).layoutVideoContainer.sourceFormatText.setText(getString(R.string.video_extract_audio_source_format_unknown));
            }
        } catch (Throwable th) {
            // Closes the retriever with th kept as the primary exception, then rethrows it.
            kotlin.jdk7.AutoCloseableKt.closeFinally(mediaMetadataRetriever, th);
            throw th;
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(mediaMetadataRetriever, null);
        // A source whose audio track cannot be probed is treated as having one.
        boolean hasAudio;
        // A separate retriever is opened for the audio check, so a failure here cannot change the
        // values read above. Only an Exception, including one rethrown after closing, reaches the
        // catch.
        try {
            MediaMetadataRetriever audioRetriever = new MediaMetadataRetriever();
            try {
                audioRetriever.setDataSource(path);
                // Only the exact text "yes" counts as an audio track; null or any other text means
                // none.
                hasAudio = Intrinsics.areEqual(audioRetriever.extractMetadata(16), "yes");
            } catch (Throwable th) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(audioRetriever, th);
                throw th;
            }
            kotlin.jdk7.AutoCloseableKt.closeFinally(audioRetriever, null);
        } catch (Exception unused) {
            hasAudio = true;
        }
        // This is the only place start is enabled, so a file without an audio track keeps it
        // disabled.
        if (hasAudio) {
            ((ExtractAudioBinding) getBinding()).btnStart.setEnabled(true);
        } else {
            ((ExtractAudioBinding) getBinding()).btnStart.setEnabled(false);
            String string = getString(R.string.video_extract_audio_toast_no_audio_track);
            showToast(string);
        }
        ((ExtractAudioBinding) getBinding()).tvSelectedCount.setText(getString(R.string.video_extract_audio_selected_count, 1));
        ((ExtractAudioBinding) getBinding()).rowFilename.value.setText(file.getName());
        // Stored just before updateEstimatedSize, which needs both this and durationMs to be
        // positive.
        this.fileSizeBytes = file.length();
        updateEstimatedSize();
    }

    /**
     * Launches the picker when storage permission is present. Otherwise it only asks for
     * permission, and this call does not open the picker.
     */
    public final void openFilePicker() {
        Intent pickerIntent;
        if (app.util.ViewBindings.hasStoragePermission(this)) {
            // The loaded path, if any, is passed as the already selected file; null is passed when
            // nothing is loaded yet.
            List selectedPaths = this.inputPath.length() > 0 ? CollectionsKt.listOf(this.inputPath) : null;
            String string = getString(R.string.video_extract_audio);
            // The intent goes through pickerLauncher, so the picked result arrives in
            // ExtractAudioResultListener.
            pickerIntent = VideoFilePickerActivity.createIntent(this, string, false, 1, selectedPaths);
            this.pickerLauncher.launch(pickerIntent);
        } else {
            app.util.ViewBindings.requestStoragePermission(this);
        }
    }

    /**
     * Writes the default label and value text into every option row. Rows that depend on the
     * source (filename, sample rate and bitrate) get "--", which loadSource replaces. The
     * normalize value is set with getString directly instead of through setLabel.
     */
    public final void resetSettingRows() {
        // Each setLabel call fills the given text view and hands back the screen binding.
        ExtractAudioBinding binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_format_label, ((ExtractAudioBinding) getBinding()).rowTargetFormat.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_format_hint, binding.rowTargetFormat.value);
        // Only the target format value is recolored, using the primary color.
        binding.rowTargetFormat.value.setTextColor(getResources().getColor(R.color.primary, null));
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_codec_label, ((ExtractAudioBinding) getBinding()).rowCodec.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_default_auto, binding.rowCodec.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_filename_label, binding.rowFilename.label);
        binding.rowFilename.value.setText("--");
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_sample_rate_label, ((ExtractAudioBinding) getBinding()).rowSampleRate.label);
        binding.rowSampleRate.value.setText("--");
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_bitrate_label, ((ExtractAudioBinding) getBinding()).rowBitrate.label);
        binding.rowBitrate.value.setText("--");
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_channel_label, ((ExtractAudioBinding) getBinding()).rowChannel.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_default_stereo, binding.rowChannel.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_volume_label, binding.rowVolume.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_default_volume, binding.rowVolume.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_trim_start_label, binding.rowTrimStart.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_trim_not_set, binding.rowTrimStart.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_trim_end_label, binding.rowTrimEnd.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_trim_not_set, binding.rowTrimEnd.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_fade_in_label, binding.rowFadeIn.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_default_close, binding.rowFadeIn.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_fade_out_label, binding.rowFadeOut.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_default_close, binding.rowFadeOut.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_denoise_label, binding.rowDenoise.label);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_default_no, binding.rowDenoise.value);
        binding = (ExtractAudioBinding) LabelBinder.setLabel(this, R.string.video_extract_audio_normalize_label, binding.rowNormalize.label);
        binding.rowNormalize.value.setText(getString(R.string.video_extract_audio_default_no));
    }

    /**
     * Estimates the output size as kbps × seconds ÷ 8 and writes it to tvEstimatedSize; nothing is
     * encoded here. With bitrateOption "192k" and a 60000 ms span, 192 × 60 ÷ 8 = 1440 KB, shown
     * as "1.4 MB".
     */
    public final void updateEstimatedSize() {
        long duration = this.durationMs;
        // Without both a positive duration and a positive file size, the unknown text is shown and
        // no bitrate is worked out.
        if (duration <= 0 || this.fileSizeBytes <= 0) {
            ((ExtractAudioBinding) getBinding()).tvEstimatedSize.setText(getString(R.string.video_extract_audio_estimated_size_unknown));
            return;
        }
        double spanMs;
        long trimStart = this.trimStartMs;
        // The trimmed span is used when the end is after the start; otherwise the estimate covers
        // the whole duration.
        if (this.trimEndMs > trimStart) {
            // For example, a start of 10000 and an end of 30000 give 20000 ms, which is 20
            // seconds.
            spanMs = this.trimEndMs - trimStart;
        } else {
            spanMs = duration;
        }
        double seconds = spanMs / 1000.0d;
        int kbps;
        // An explicit bitrate takes priority over the format rules. "192k" loses its suffix to
        // become 192, and text that is still not a number falls back to 192.
        if (this.bitrateOption.length() > 0) {
            Integer numParseIntOrNull = StringsKt.toIntOrNull(StringsKt.removeSuffix(this.bitrateOption, "k"));
            if (numParseIntOrNull != null) {
                kbps = numParseIntOrNull.intValue();
            } else {
                kbps = 192;
            }
        } else if (Intrinsics.areEqual(this.selectedFormat, "wav")) {
            int rate = this.sampleRate;
            // Computed as rate × 2 × 16 / 1000. A rate of 44100 gives 1411200 / 1000 = 1411, the
            // same as the fallback used when the rate is unknown.
            kbps = rate <= 0 ? 1411 : ((rate * 2) * 16) / 1000;
        } else if (Intrinsics.areEqual(this.selectedFormat, "flac")) {
            // Takes 60% of the source kbps with a floor of 400. A source of 500000 gives 300,
            // which is raised to 400, and an unknown source at 0 also ends at 400.
            kbps = (int) ((this.sourceBitrate / 1000.0d) * 0.6d);
            if (kbps < 400) {
                kbps = 400;
            }
        } else {
            // Other formats, including an empty selectedFormat, reuse the source kbps, so an
            // unknown source bitrate yields an estimate of 0 KB.
            kbps = this.sourceBitrate / 1000;
        }
        // Size in kilobytes.
        long sizeKb = (long) ((kbps * seconds) / 8);
        String sizeText;
        // Above 1048576 KB, which is 1024 × 1024, the size shows in GB with one decimal, so
        // 2000000 KB reads "1.9 GB". Up to 1024 KB it shows as whole KB, and anything in between
        // shows in MB.
        if (sizeKb > 1048576L) {
            // Locale.US keeps "." as the decimal separator whatever the device locale is.
            sizeText = String.format(Locale.US, "%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(sizeKb / 1024.0d / 1024.0d)}, 1));
        } else if (sizeKb <= 1024L) {
            sizeText = sizeKb + " KB";
        } else {
            sizeText = String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(sizeKb / 1024.0d)}, 1));
        }
        ((ExtractAudioBinding) getBinding()).tvEstimatedSize.setText(getString(R.string.video_extract_audio_estimated_size_format, sizeText));
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerManager.getValue()).release();
        getEngine().release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The preview is paused after the base onPause, each time the activity leaves the
        // foreground.
        getEngine().pause();
    }

    @Override
    public final void onResume() {
        // A banner load is requested on every resume, after the base onResume.
        super.onResume();
        ((BannerAdHelper) this.adBannerManager.getValue()).load();
    }
}
