/*
 * Builds the screen where the user collects audio files and picks merge settings (output format,
 * bitrate, sample rate, channels, gap, fade-in, volume normalization and output name), and keeps a
 * live summary of the list. createBinding inflates the layout and checks that every required view
 * is there. setupViews then builds the file adapter, fills each chip group from the static option
 * tables and loads any paths passed in the intent through addFile. addFile validates a path,
 * appends a ConvertFileItem to the shared files list and calls refreshSummary; each item's
 * duration is filled in later by a coroutine. The adapter is built over the same files list, so
 * fileAdapter must exist before addFile or refreshSummary runs.
 */
package com.brisabex.offline.audio.ui.audio;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralvonia.decompressionking.R;


import databinding.ActivityAudioMergeBinding;
import app.binding2.ToolbarBinding;


import androidx.recyclerview.widget.ItemTouchHelper;


import app.audio.ActivityActionListener;
import app.audio.CheckedChangeHandler;
import app.audio.ConvertFileItem;
import app.audio.AudioMergeAdapter;
import app.audio.AudioMergeCallbacks;
import app.audio.ItemTouchCallback;
import app.audio.MergeFileActionHandler;
import app.audio.MergeFileDurationUpdate;
import app.audio.MultiTextWatcher;




import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds the file list and the chosen merge settings as mutable fields, and feeds them to the
 * views, the adapter and the helper handler objects that receive this activity.
 */
public final class AudioMergeActivity extends BaseActivity {

    /**
     * The static option tables are shared by every instance and are read in setupViews to create
     * one chip per entry.
     */
    public static final List bitrateOptions;
    public static final List fadeInLabels;
    public static final List fadeInValues;
    public static final List formatOptions;
    /**
     * gapValues and gapLabels are parallel lists read by the same index, so both must keep the
     * same length (six here); otherwise the lookup in setupViews throws IndexOutOfBoundsException.
     */
    public static final List gapLabels;
    public static final List gapValues;
    /**
     * sampleRateLabels and sampleRateValues are also parallel, five entries each, and entry 3
     * (44100) matches the default sampleRate field.
     */
    public static final List sampleRateLabels;
    public static final List sampleRateValues;
    /**
     * Built in setupViews over the same files list. Any call that notifies it or calls
     * updateMaxDuration before setupViews would fail on null.
     */
    public AudioMergeAdapter fileAdapter;
    /**
     * Gap and fade-in in milliseconds. Both start at 0, which matches the first chip that
     * setupViews checks in each group.
     */
    public long gapMs;
    public long fadeInMs;
    public boolean dirty;
    public final kotlin.Lazy adBanner;
    /**
     * The one list of ConvertFileItem entries shared with the adapter. It only grows through
     * addFile in this code, which caps it at 50 entries and rejects repeated paths.
     */
    public final ArrayList files;
    /**
     * One of the formatOptions strings. WAV and FLAC are treated as lossless by
     * updateFormatControls and refreshSummary.
     */
    public String outputFormat;
    /**
     * Bitrate in the units of bitrateOptions (shown with a K suffix). updateFormatControls sets it
     * to 0 for lossless formats and puts it back to 128 when a lossy format returns.
     */
    public int bitrate;
    public int sampleRate;
    /**
     * Channel count, 2 or 1. The default of 2 matches the stereo chip checked first in setupViews.
     */
    public int channels;
    public boolean normalizeVolume;
    /**
     * Registered in the constructor. An activity must register result launchers before it reaches
     * the STARTED state, and doing it during construction meets that rule.
     */
    public final androidx.activity.result.ActivityResultLauncher filePicker;

    static {
        formatOptions = kotlin.collections.CollectionsKt.listOf(new String[]{"MP3", "M4A", "AAC", "WAV", "FLAC"});
        // Bitrate chips are labelled with a K suffix and tagged with these Integer values. The 128
        // entry is the one checked by default and restored by updateFormatControls.
        bitrateOptions = kotlin.collections.CollectionsKt.listOf(new Integer[]{64, 96, 128, 192, 256, 320});
        sampleRateValues = kotlin.collections.CollectionsKt.listOf(new Integer[]{16000, 22050, 32000, 44100, 48000});
        sampleRateLabels = kotlin.collections.CollectionsKt.listOf(new String[]{"16kHz", "22kHz", "32kHz", "44.1kHz", "48kHz"});
        // The gap values are boxed one by one so the same Integer objects can be reused in the
        // fade-in table below. The two tables share 0, 200, 500 and 1000.
        Integer[] gapMillis = new Integer[6];
        Integer zero = 0;
        gapMillis[0] = zero;
        Integer ms50 = 50;
        gapMillis[1] = ms50;
        Integer ms100 = 100;
        gapMillis[2] = ms100;
        Integer ms200 = 200;
        gapMillis[3] = ms200;
        Integer ms500 = 500;
        gapMillis[4] = ms500;
        Integer ms1000 = 1000;
        gapMillis[5] = ms1000;
        gapValues = kotlin.collections.CollectionsKt.listOf(gapMillis);
        gapLabels = kotlin.collections.CollectionsKt.listOf(new String[]{"0ms", "50ms", "100ms", "200ms", "500ms", "1s"});
        // Fade-in values are 0, 200, 500, 1000 and 2000 milliseconds, matched by position to the
        // five fadeInLabels.
        Integer[] fadeInMillis = new Integer[5];
        fadeInMillis[0] = zero;
        fadeInMillis[1] = ms200;
        fadeInMillis[2] = ms500;
        fadeInMillis[3] = ms1000;
        fadeInMillis[4] = 2000;
        fadeInValues = kotlin.collections.CollectionsKt.listOf(fadeInMillis);
        fadeInLabels = kotlin.collections.CollectionsKt.listOf(new String[]{"\u65e0", "0.2s", "0.5s", "1s", "2s"});
    }

    /**
     * Only sets defaults and registers the launcher. Views do not exist yet, so nothing here
     * touches the binding.
     */
    public AudioMergeActivity() {
        // The banner helper is created lazily on its first getValue call, which happens in
        // setupViews, onResume or onDestroy, whichever runs first.
        this.adBanner = kotlin.LazyKt.lazy(() -> new BannerAdHelper(this));
        this.files = new ArrayList();
        this.outputFormat = "MP3";
        this.bitrate = 128;
        this.sampleRate = 44100;
        this.channels = 2;
        this.normalizeVolume = true;
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        // The result of the picker is handled by an AudioMergeCallbacks built with this activity
        // and the number 1.
        this.filePicker = this.registerForActivityResult(contract, new AudioMergeCallbacks(this, 1));
    }

    /**
     * Inflates activity_audio_merge without a parent and looks up each required child in turn. It
     * returns the binding only when all of them are found. missingId is updated before each
     * lookup, so when a view is absent the loop drops to the throw with the id of exactly the view
     * that failed. Nothing is attached to a parent here.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_audio_merge, null, false);
        // The lookups are nested in a fixed order. The first null ends the search, so the error
        // message only ever names one missing id even if several are absent.
        int missingId = R.id.bottom_bar;
        LinearLayout bottomBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (bottomBar != null) {
            missingId = R.id.btn_add_more;
            MaterialButton btnAddMore = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnAddMore != null) {
                missingId = R.id.btn_start_merge;
                MaterialButton btnStartMerge = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (btnStartMerge != null) {
                    missingId = R.id.card_summary;
                    CardView cardSummary = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                    if (cardSummary != null) {
                        missingId = R.id.cg_bitrate;
                        ChipGroup cgBitrate = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (cgBitrate != null) {
                            missingId = R.id.cg_channels;
                            ChipGroup cgChannels = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                            if (cgChannels != null) {
                                missingId = R.id.cg_fade_in;
                                ChipGroup cgFadeIn = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                if (cgFadeIn != null) {
                                    missingId = R.id.cg_format;
                                    ChipGroup cgFormat = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                    if (cgFormat != null) {
                                        missingId = R.id.cg_gap;
                                        ChipGroup cgGap = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                        if (cgGap != null) {
                                            missingId = R.id.cg_sample_rate;
                                            ChipGroup cgSampleRate = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                            if (cgSampleRate != null) {
                                                missingId = R.id.et_output_filename;
                                                EditText etOutputFilename = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                if (etOutputFilename != null) {
                                                    missingId = R.id.iv_expand_icon;
                                                    ImageView ivExpandIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                    if (ivExpandIcon != null) {
                                                        missingId = R.id.layout_ad_banner;
                                                        View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                        if (adBannerView != null) {
                                                            // The banner container and the toolbar are found as
                                                            // plain Views and then cast. A view with that id but
                                                            // a different type would throw ClassCastException
                                                            // instead of the NullPointerException below.
                                                            FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                                            missingId = R.id.layout_advanced_header;
                                                            LinearLayout layoutAdvancedHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                            if (layoutAdvancedHeader != null) {
                                                                missingId = R.id.layout_custom_params;
                                                                LinearLayout layoutCustomParams = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                if (layoutCustomParams != null) {
                                                                    missingId = R.id.layout_empty;
                                                                    LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                    if (layoutEmpty != null) {
                                                                        missingId = R.id.rv_files;
                                                                        RecyclerView rvFiles = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                        if (rvFiles != null) {
                                                                            missingId = R.id.scroll_content;
                                                                            NestedScrollView scrollContent = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                            if (scrollContent != null) {
                                                                                missingId = R.id.switch_normalize_volume;
                                                                                MaterialSwitch switchNormalizeVolume = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                if (switchNormalizeVolume != null) {
                                                                                    missingId = R.id.toolbar;
                                                                                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                    if (toolbarView != null) {
                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 0);
                                                                                        missingId = R.id.tv_bitrate_hint;
                                                                                        TextView tvBitrateHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                        if (tvBitrateHint != null) {
                                                                                            missingId = R.id.tv_bottom_count;
                                                                                            TextView tvBottomCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                            if (tvBottomCount != null) {
                                                                                                missingId = R.id.tv_bottom_hint;
                                                                                                TextView tvBottomHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                if (tvBottomHint != null) {
                                                                                                    missingId = R.id.tv_file_count;
                                                                                                    TextView tvFileCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                    if (tvFileCount != null) {
                                                                                                        missingId = R.id.tv_file_count_inline;
                                                                                                        TextView tvFileCountInline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                        if (tvFileCountInline != null) {
                                                                                                            missingId = R.id.tv_format_mismatch_hint;
                                                                                                            TextView tvFormatMismatchHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                            if (tvFormatMismatchHint != null) {
                                                                                                                missingId = R.id.tv_reset_params;
                                                                                                                TextView tvResetParams = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                                if (tvResetParams != null) {
                                                                                                                    missingId = R.id.tv_summary_duration;
                                                                                                                    TextView tvSummaryDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                                    if (tvSummaryDuration != null) {
                                                                                                                        missingId = R.id.tv_summary_output;
                                                                                                                        TextView tvSummaryOutput = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                                        if (tvSummaryOutput != null) {
                                                                                                                            missingId = R.id.tv_summary_size;
                                                                                                                            TextView tvSummarySize = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                                                                                            if (tvSummarySize != null) {
                                                                                                                                // The root view is cast to LinearLayout, so the
                                                                                                                                // layout's top element must be one. The banner
                                                                                                                                // frame, the bottom bar and the scroll view are
                                                                                                                                // checked but not stored in the binding.
                                                                                                                                return new ActivityAudioMergeBinding((LinearLayout) view, btnAddMore, btnStartMerge, cardSummary, cgBitrate, cgChannels, cgFadeIn, cgFormat, cgGap, cgSampleRate, etOutputFilename, ivExpandIcon, layoutAdvancedHeader, layoutCustomParams, layoutEmpty, rvFiles, switchNormalizeVolume, toolbarBinding, tvBitrateHint, tvBottomCount, tvBottomHint, tvFileCount, tvFileCountInline, tvFormatMismatchHint, tvResetParams, tvSummaryDuration, tvSummaryOutput, tvSummarySize);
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
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Wires the toolbar title and back navigation plus four button clicks. Each listener is an
     * ActivityActionListener built with this activity and a different number from 0 to 4. It
     * relies on getBinding already returning the binding made by createBinding.
     */
    @Override
    public final void setupData() {
        ((ActivityAudioMergeBinding) this.getBinding()).toolbar.toolbar.setTitle(this.getString(R.string.audio_merge));
        ((ActivityAudioMergeBinding) this.getBinding()).toolbar.toolbar.setNavigationOnClickListener(new ActivityActionListener(this, 0));
        ((ActivityAudioMergeBinding) this.getBinding()).btnAddMore.setOnClickListener(new ActivityActionListener(this, 1));
        ((ActivityAudioMergeBinding) this.getBinding()).layoutAdvancedHeader.setOnClickListener(new ActivityActionListener(this, 2));
        ((ActivityAudioMergeBinding) this.getBinding()).tvResetParams.setOnClickListener(new ActivityActionListener(this, 3));
        ((ActivityAudioMergeBinding) this.getBinding()).btnStartMerge.setOnClickListener(new ActivityActionListener(this, 4));
    }

    /**
     * Creates the adapter and fills each chip group with its options, the default chip checked. It
     * then adds the files passed in the intent, refreshes the summary and format controls, and
     * binds the ad banner. In every group the default chip is checked before the group's listener
     * is set, so those first selections do not reach the AudioMergeCallbacks handlers.
     */
    @Override
    public final void setupViews() {
        // The adapter shares the files list itself, not a copy. It gets four
        // MergeFileActionHandler objects that differ only in the number passed.
        this.fileAdapter = new AudioMergeAdapter(this.files, new MergeFileActionHandler(this, 0), new MergeFileActionHandler(this, 1), new MergeFileActionHandler(this, 2), new MergeFileActionHandler(this, 3));
        ((ActivityAudioMergeBinding) this.getBinding()).rvFiles.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityAudioMergeBinding) this.getBinding()).rvFiles.setAdapter(this.fileAdapter);
        // Attaches an ItemTouchHelper to the list, driven by an ItemTouchCallback made from this
        // activity.
        new ItemTouchHelper(new ItemTouchCallback(this, 0)).attachToRecyclerView(((ActivityAudioMergeBinding) this.getBinding()).rvFiles);
        // Format chips carry no tag. The chosen format can only be told apart by chip text, and
        // MP3 is pre-checked to match the outputFormat default.
        Iterator iterator = AudioMergeActivity.formatOptions.iterator();
        while(iterator.hasNext()) {
            Object object = iterator.next();
            Chip chip = this.createChip((String)object);
            ((ActivityAudioMergeBinding) this.getBinding()).cgFormat.addView(chip);
            if(kotlin.jvm.internal.Intrinsics.areEqual(object, "MP3")) {
                chip.setChecked(true);
            }
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgFormat.setOnCheckedStateChangeListener(new AudioMergeCallbacks(this, 2));
        // Each bitrate chip is tagged with its Integer value. selectChipByTag(cgBitrate, 128) in
        // updateFormatControls finds the 128 chip because an autoboxed 128 equals this tag.
        Iterator bitrateIterator = AudioMergeActivity.bitrateOptions.iterator();
        while(bitrateIterator.hasNext()) {
            int bitrateValue = ((Number)bitrateIterator.next()).intValue();
            Chip chip = this.createChip(Integer.toString(bitrateValue) + "K");
            chip.setTag(Integer.valueOf(bitrateValue));
            ((ActivityAudioMergeBinding) this.getBinding()).cgBitrate.addView(chip);
            if(bitrateValue == 128) {
                chip.setChecked(true);
            }
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgBitrate.setOnCheckedStateChangeListener(new AudioMergeCallbacks(this, 3));
        // Labels and values are read with one shared index. The chip at index 3 (44.1kHz, tag
        // 44100) is checked to match the sampleRate default.
        int sampleRateIndex = 0;
        for(Object label: AudioMergeActivity.sampleRateLabels) {
            Chip chip = this.createChip((String)label);
            chip.setTag(AudioMergeActivity.sampleRateValues.get(sampleRateIndex));
            ((ActivityAudioMergeBinding) this.getBinding()).cgSampleRate.addView(chip);
            if(sampleRateIndex == 3) {
                chip.setChecked(true);
            }
            ++sampleRateIndex;
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgSampleRate.setOnCheckedStateChangeListener(new AudioMergeCallbacks(this, 4));
        // Each channel option pairs a label with its channel count
        kotlin.Pair[] channelOptions = new kotlin.Pair[2];
        // The channel chips are tagged 2 for stereo and 1 for mono. Stereo is listed first, so
        // checking index 0 agrees with channels = 2.
        channelOptions[0] = new kotlin.Pair(this.getString(R.string.audio_merge_channel_stereo), Integer.valueOf(2));
        channelOptions[1] = new kotlin.Pair(this.getString(R.string.audio_merge_channel_mono), Integer.valueOf(1));
        int channelIndex = 0;
        for(Object option: kotlin.collections.CollectionsKt.listOf(channelOptions)) {
            kotlin.Pair channelOption = (kotlin.Pair)option;
            String label = (String)channelOption.getFirst();
            int channelCount = ((Number)channelOption.getSecond()).intValue();
            Chip chip = this.createChip(label);
            chip.setTag(Integer.valueOf(channelCount));
            ((ActivityAudioMergeBinding) this.getBinding()).cgChannels.addView(chip);
            if(channelIndex == 0) {
                chip.setChecked(true);
            }
            ++channelIndex;
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgChannels.setOnCheckedStateChangeListener(new AudioMergeCallbacks(this, 5));
        // Gap chips are tagged with Long values such as 1000L for the 1s chip, not Integer. Any
        // lookup by tag with equals on this group has to pass a Long to match.
        int gapIndex = 0;
        for(Object label: AudioMergeActivity.gapLabels) {
            Chip chip = this.createChip((String)label);
            chip.setTag(Long.valueOf(((Number)AudioMergeActivity.gapValues.get(gapIndex)).intValue()));
            ((ActivityAudioMergeBinding) this.getBinding()).cgGap.addView(chip);
            if(gapIndex == 0) {
                chip.setChecked(true);
            }
            ++gapIndex;
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgGap.setOnCheckedStateChangeListener(new AudioMergeCallbacks(this, 6));
        ((ActivityAudioMergeBinding) this.getBinding()).switchNormalizeVolume.setChecked(this.normalizeVolume);
        ((ActivityAudioMergeBinding) this.getBinding()).switchNormalizeVolume.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        // Fade-in chips are tagged with Long values the same way as the gap chips. The first chip
        // (0 ms) is checked to match the fadeInMs default.
        int fadeInIndex = 0;
        for(Object label: AudioMergeActivity.fadeInLabels) {
            Chip chip = this.createChip((String)label);
            chip.setTag(Long.valueOf(((Number)AudioMergeActivity.fadeInValues.get(fadeInIndex)).intValue()));
            ((ActivityAudioMergeBinding) this.getBinding()).cgFadeIn.addView(chip);
            if(fadeInIndex == 0) {
                chip.setChecked(true);
            }
            ++fadeInIndex;
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgFadeIn.setOnCheckedStateChangeListener(new AudioMergeCallbacks(this, 0));
        ((ActivityAudioMergeBinding) this.getBinding()).etOutputFilename.setText(this.getString(R.string.audio_merge_output_filename_default));
        ((ActivityAudioMergeBinding) this.getBinding()).etOutputFilename.addTextChangedListener(new MultiTextWatcher(this, 0));
        // A non-null input_paths list wins. The single input_path extra is used only when that
        // list is absent, so a present but empty list ignores input_path.
        String inputPath = this.getIntent().getStringExtra("input_path");
        ArrayList<String> inputPaths = this.getIntent().getStringArrayListExtra("input_paths");
        if(inputPaths == null) {
            inputPaths = new ArrayList<>();
            if(inputPath != null) {
                inputPaths.add(inputPath);
            }
        }
        // Every incoming path goes through addFile, so duplicates, missing or empty files,
        // oversized files and entries past the 50-file cap are each dropped with a toast rather
        // than failing.
        for(String path: inputPaths) {
            this.addFile(path);
        }
        // Called even when no files were added, so the empty-state layout and the disabled merge
        // button are set on first display.
        this.refreshSummary();
        // Applies the lossless rules for the starting format. For the MP3 default this just
        // enables the bitrate chips and hides the hint.
        this.updateFormatControls();
        ((ActivityAudioMergeBinding) this.getBinding()).ivExpandIcon.setRotation(0.0F);
        ((ActivityAudioMergeBinding) this.getBinding()).layoutCustomParams.setVisibility(8);
        // The banner is bound to the layout_ad_banner frame at the bottom of the root view.
        BannerAdHelper bannerAdHelper = (BannerAdHelper)this.adBanner.getValue();
        LinearLayout root = ((ActivityAudioMergeBinding) this.getBinding()).rootView;
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    /**
     * Validates one path and appends it to files. On any failed check it shows a toast and returns
     * without changing the list. The checks run in order: duplicate path, 50-file cap, missing
     * file, empty file, size over the limit. A repeated path is reported as a duplicate even when
     * the list is full. Duration starts at 0 and is filled in by the coroutine launched at the
     * end.
     */
    public final void addFile(String path) {
        boolean duplicate = false;
        // Duplicates are found by exact string equality of inputPath, so the same file reached by
        // two different path strings is accepted twice.
        Iterator iterator = this.files.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }
            if(kotlin.jvm.internal.Intrinsics.areEqual(((ConvertFileItem)iterator.next()).inputPath, path)) {
                duplicate = true;
                break;
            }
        }
        if(duplicate) {
            this.showToastRes(R.string.audio_merge_file_duplicate);
            return;
        }
        // The cap is checked before the file system is touched. With 50 entries already present,
        // no further path is examined.
        if(this.files.size() >= 50) {
            this.showToastRes(R.string.audio_merge_max_files);
            return;
        }
        File file = new File(path);
        if(!file.exists()) {
            this.showToastRes(R.string.audio_merge_file_not_found);
            return;
        }
        // A zero-length file is rejected here, so every stored item has sizeBytes greater than 0.
        if(file.length() == 0L) {
            this.showToastRes(R.string.audio_merge_file_empty);
            return;
        }
        // The limit is 209715200 bytes, which is 200 × 1024 × 1024. A file of exactly that size is
        // still accepted because the test is strictly greater than.
        if(file.length() > 209715200L) {
            this.showToastRes(R.string.audio_merge_file_too_large);
            return;
        }
        // Uppercasing with Locale.ROOT gives the same result on every device locale, so "mp3" and
        // "Mp3" both become "MP3" and count as one format in the mismatch check.
        String ext = kotlin.io.FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
        // Files without an extension all share the same localized placeholder, so together they
        // count as one format in refreshSummary.
        if(ext.length() == 0) {
            ext = this.getString(R.string.audio_merge_no_ext);
        }
        String name = file.getName();
        // The item starts with a duration of 0, which refreshSummary treats as unknown until the
        // background read fills it in.
        this.files.add(new ConvertFileItem(path, name, ext, file.length(), 0L));
        // The item was appended, so its position is the last index. For example, the third file is
        // inserted at position 2.
        int insertedIndex = this.files.size() - 1;
        this.fileAdapter.notifyItemInserted(insertedIndex);
        // The summary is refreshed at once with the new size. Duration-based figures stay at their
        // placeholders until the duration arrives.
        this.refreshSummary();
        // Reads the duration in the background and updates the item afterwards
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MergeFileDurationUpdate(this, path, null));
    }

    /**
     * Builds a checkable chip with two-state colours for background, text and stroke. The group
     * that receives it decides single or multiple selection.
     */
    public final Chip createChip(String text) {
        int background = androidx.core.content.ContextCompat.getColor(this, R.color.audio_chip_checked_bg);
        int unchecked = androidx.core.content.ContextCompat.getColor(this, R.color.audio_chip_unchecked_bg);
        int textColor = androidx.core.content.ContextCompat.getColor(this, R.color.audio_chip_checked_text);
        int uncheckedText = androidx.core.content.ContextCompat.getColor(this, R.color.audio_chip_unchecked_text);
        int strokeColor = androidx.core.content.ContextCompat.getColor(this, R.color.audio_chip_checked_stroke);
        int uncheckedStroke = androidx.core.content.ContextCompat.getColor(this, R.color.audio_chip_unchecked_stroke);
        // ColorStateList uses the first state set that matches. The checked entry comes first and
        // the empty set, which matches any state, comes last as the unchecked fallback.
        int[][] stateList = new int[][]{new int[]{android.R.attr.state_checked}, new int[0]};
        Chip chip = new Chip(this, null, 0);
        chip.setText(text);
        chip.setCheckable(true);
        // The check mark is hidden, so the checked state shows only through the colour lists set
        // below.
        chip.setCheckedIconVisible(false);
        chip.setChipStrokeWidth(1f);
        chip.setChipBackgroundColor(new ColorStateList(stateList, new int[]{background, unchecked}));
        chip.setTextColor(new ColorStateList(stateList, new int[]{textColor, uncheckedText}));
        chip.setChipStrokeColor(new ColorStateList(stateList, new int[]{strokeColor, uncheckedStroke}));
        return chip;
    }

    /**
     * Turns bitrate selection off for WAV and FLAC and back on for the other formats. A lossless
     * format zeroes bitrate. A lossy format that finds bitrate at 0 resets it to 128 and checks
     * the 128 chip. The chips are dimmed to 40% alpha, set unclickable and disabled, and the
     * bitrate hint is shown only in the lossless case.
     */
    public final void updateFormatControls() {
        boolean lossless;
        if(kotlin.collections.CollectionsKt.listOf(new String[]{"WAV", "FLAC"}).contains(this.outputFormat)) {
            lossless = true;
            this.bitrate = 0;
        }
        else {
            lossless = false;
        }
        // bitrate is 0 only after a lossless format was chosen, so this branch runs only when
        // switching from WAV or FLAC to a lossy format. A lossy bitrate picked earlier is lost and
        // replaced with 128.
        if(!lossless && this.bitrate == 0) {
            this.bitrate = 128;
            ChipGroup chipGroup = ((ActivityAudioMergeBinding) this.getBinding()).cgBitrate;
            this.selectChipByTag(chipGroup, 128);
        }
        ((ActivityAudioMergeBinding) this.getBinding()).cgBitrate.setAlpha(lossless ? 0.4f : 1f);
        int i = 0;
        // Only Chip children are changed. Any other view inside the group is skipped.
        for(int childCount = ((ActivityAudioMergeBinding) this.getBinding()).cgBitrate.getChildCount(); i < childCount; ++i) {
            View child = ((ActivityAudioMergeBinding) this.getBinding()).cgBitrate.getChildAt(i);
            Chip chip = child instanceof Chip ? (Chip) child : null;
            if(chip != null) {
                chip.setEnabled(!lossless);
                chip.setClickable(!lossless);
            }
        }
        ((ActivityAudioMergeBinding) this.getBinding()).tvBitrateHint.setVisibility(lossless ? 0 : 8);
    }

    /**
     * Checks the first Chip whose tag equals value and stops. If no tag matches, nothing changes.
     * Matching uses equals, so an Integer never matches a Long tag of the same number.
     */
    public final void selectChipByTag(ChipGroup chipGroup, Object value) {
        int i = 0;
        for(int childCount = chipGroup.getChildCount(); i < childCount; ++i) {
            View child = chipGroup.getChildAt(i);
            Chip chip = child instanceof Chip ? (Chip) child : null;
            if(chip == null) {
                continue;
            }
            if(kotlin.jvm.internal.Intrinsics.areEqual(chip.getTag(), value)) {
                chip.setChecked(true);
                break;
            }
        }
    }

    /**
     * Recomputes every count, total and hint from the files list and the current settings, then
     * syncs the merge button, the empty state, the list visibility and the adapter's longest
     * duration. It must run after every change to files or to a setting that affects the estimate.
     */
    public final void refreshSummary() {
        // The same file count is shown in three places. The inline and main views use one format
        // string and the bottom bar uses another.
        TextView fileCountInlineView = ((ActivityAudioMergeBinding) this.getBinding()).tvFileCountInline;
        Object[] inlineCountArgs = new Object[1];
        inlineCountArgs[0] = Integer.valueOf(this.files.size());
        fileCountInlineView.setText(this.getString(R.string.audio_merge_file_count, inlineCountArgs));
        TextView fileCountView = ((ActivityAudioMergeBinding) this.getBinding()).tvFileCount;
        Object[] fileCountArgs = new Object[1];
        fileCountArgs[0] = Integer.valueOf(this.files.size());
        fileCountView.setText(this.getString(R.string.audio_merge_file_count, fileCountArgs));
        TextView bottomCountView = ((ActivityAudioMergeBinding) this.getBinding()).tvBottomCount;
        Object[] bottomCountArgs = new Object[1];
        bottomCountArgs[0] = Integer.valueOf(this.files.size());
        bottomCountView.setText(this.getString(R.string.audio_merge_bottom_count, bottomCountArgs));
        ((ActivityAudioMergeBinding) this.getBinding()).cardSummary.setVisibility(this.files.size() <= 0 ? 8 : 0);
        // With no files the duration and size views are left untouched, since the card holding
        // them is hidden.
        long duration = 0L;
        if(this.files.size() <= 0) {
            ((ActivityAudioMergeBinding) this.getBinding()).tvBottomHint.setVisibility(8);
        }
        else {
            // Durations still at 0 add nothing, so while some reads are pending the total covers
            // only the files already measured.
            for(Object item : this.files) {
                duration += ((ConvertFileItem)item).durationMs;
            }
            TextView durationView = ((ActivityAudioMergeBinding) this.getBinding()).tvSummaryDuration;
            // The total in ms becomes hours, minutes and seconds. 125000 ms is 125 s, so hours are
            // 0 and the two-field format gets 2 min and 5 s. 3725000 ms is 3725 s, so the
            // three-field format gets 1 h, 2 min and 5 s. A total of 0 shows the placeholder.
            durationView.setText((duration <= 0L ? this.getString(R.string.audio_merge_duration_placeholder): (duration / 1000L / 3600L <= 0L ? this.getString(R.string.audio_merge_duration_format_ms, ((long)(duration / 1000L / 60L % 60L)), ((long)(duration / 1000L % 60L))) : this.getString(R.string.audio_merge_duration_format_hms, ((long)(duration / 1000L / 3600L)), ((long)(duration / 1000L / 60L % 60L)), ((long)(duration / 1000L % 60L))))));
            long totalSize = 0L;
            for(Object item : this.files) {
                totalSize += ((ConvertFileItem)item).sizeBytes;
            }
            ((ActivityAudioMergeBinding) this.getBinding()).tvSummarySize.setText(app.files.FileUtils.formatFileSize(totalSize));
            boolean lossless = kotlin.collections.CollectionsKt.listOf(new String[]{"WAV", "FLAC"}).contains(this.outputFormat);
            // Size in bytes from the duration in ms and the bitrate in kbps (1411 for uncompressed output)
            long estimatedOut = duration <= 0L ? 0L : duration * ((lossless ? 1411 : this.bitrate)) * 1000L / 8L / 1000L;
            TextView summaryOutputView = ((ActivityAudioMergeBinding) this.getBinding()).tvSummaryOutput;
            // An estimate of 0 means no duration is known yet and is shown as "--" rather than a
            // zero size.
            summaryOutputView.setText((estimatedOut <= 0L ? "--" : this.getString(R.string.audio_merge_estimated_output_prefix, app.files.FileUtils.formatFileSize(estimatedOut))));
            // The bottom hint needs at least two files and a known duration, the same file count
            // the merge button needs below.
            if(this.files.size() <= 1 || estimatedOut <= 0L) {
                ((ActivityAudioMergeBinding) this.getBinding()).tvBottomHint.setVisibility(8);
            }
            else {
                ((ActivityAudioMergeBinding) this.getBinding()).tvBottomHint.setVisibility(0);
                TextView bottomHintView = ((ActivityAudioMergeBinding) this.getBinding()).tvBottomHint;
                Object[] estimateArgs = new Object[1];
                estimateArgs[0] = app.files.FileUtils.formatFileSize(estimatedOut);
                bottomHintView.setText(this.getString(R.string.audio_merge_estimated_output, estimateArgs));
            }
            // Collects each item's uppercased extension. More than one distinct value shows the
            // mismatch hint, which names the chosen output format.
            Collection extensions = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.files, 10));
            for(Object item : this.files) {
                extensions.add(((ConvertFileItem)item).ext);
            }
            // Because of the Locale.ROOT uppercasing in addFile, "a.mp3" plus "b.MP3" gives one
            // value and no hint, while "a.mp3" plus "b.wav" shows it.
            if(kotlin.collections.CollectionsKt.toSet(kotlin.collections.CollectionsKt.distinct(((List)extensions))).size() > 1) {
                ((ActivityAudioMergeBinding) this.getBinding()).tvFormatMismatchHint.setVisibility(0);
                TextView mismatchView = ((ActivityAudioMergeBinding) this.getBinding()).tvFormatMismatchHint;
                Object[] mismatchArgs = new Object[1];
                mismatchArgs[0] = this.outputFormat;
                mismatchView.setText(this.getString(R.string.audio_merge_summary_format_mismatch, mismatchArgs));
            }
            else {
                ((ActivityAudioMergeBinding) this.getBinding()).tvFormatMismatchHint.setVisibility(8);
            }
        }
        ((ActivityAudioMergeBinding) this.getBinding()).btnStartMerge.setEnabled(this.files.size() > 1);
        ((ActivityAudioMergeBinding) this.getBinding()).layoutEmpty.setVisibility(this.files.size() == 0 ? 0 : 8);
        ((ActivityAudioMergeBinding) this.getBinding()).rvFiles.setVisibility(this.files.size() <= 0 ? 8 : 0);
        // Lets the adapter recompute its longest duration whenever the list or its durations
        // change.
        this.fileAdapter.updateMaxDuration();
    }

    /**
     * Releases the banner before the base class tears the activity down. Reading the lazy value
     * here creates the helper if it was never made.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper)this.adBanner.getValue()).release();
        super.onDestroy();
    }

    /**
     * Loads a banner each time the activity returns to the foreground, after the base class has
     * resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper)this.adBanner.getValue()).load();
    }
}
