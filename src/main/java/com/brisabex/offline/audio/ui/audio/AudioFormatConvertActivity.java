/*
 * Builds a screen where the user picks audio files and chooses conversion settings: a target
 * format, a quality preset, a bitrate, a sample rate and a channel count, each shown as a row of
 * checkable chips. createBinding inflates the layout and collects its views. setupData wires the
 * toolbar and the click handlers. setupViews fills the file list and the chip groups, pre-checks
 * chips that match the initial field values, and adds any files passed in the launching Intent.
 * addFile validates a path and hands the append to a coroutine on the lazily created main scope;
 * applyQuality rewrites bitrate, sampleRate and channels from a preset and re-checks chips through
 * checkChipByTag.
 */
package com.brisabex.offline.audio.ui.audio;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.audio.AddFileToList;
import app.audio.AudioConvertClickListener;
import app.audio.ConvertFileAdapter;
import app.audio.ConvertFileItem;
import app.audio.ConvertListener;
import app.audio.FormatConvertItemCallback;

import app.binding2.FilterPanelBinding;
import app.binding2.ToolbarBinding;


import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;


import androidx.activity.result.contract.ActivityResultContracts;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;



import kotlinx.coroutines.CoroutineScope;

/**
 * 音频格式转换页面
 * 支持 MP3、WAV、AAC、FLAC、OGG 等格式互转
 * 支持音质（码率/采样率）和音频预设调整
 */
public final class AudioFormatConvertActivity extends BaseActivity {

    /**
     * Target format names. setupViews makes one chip per entry in this order and pre-checks only
     * "MP3", matching the initial value of selectedFormat.
     */
    public static final List supportedFormats;
    /**
     * Bitrate values, stored as chip tags. They pair by index with the six bitrate label resources
     * in setupViews, so an entry added here without a matching label makes
     * bitrateLabels.get(index) throw.
     */
    public static final List bitrateOptions;
    /**
     * Sample rates that pair by index with the three sample-rate labels in setupViews. The chip at
     * index 1 (44100) is the one pre-checked.
     */
    public static final List sampleRateOptions;
    /**
     * Coroutine scope from MainScope, built on first read. addFile launches its work here and
     * onDestroy cancels it, so pending additions stop with the activity.
     */
    public final kotlin.Lazy scope;
    /**
     * Files chosen for conversion; addFile treats the entries as ConvertFileItem. The same list
     * instance goes to fileAdapter, and addFile caps it at 50 entries and refuses a repeated
     * inputPath.
     */
    public final ArrayList selectedFiles;
    /**
     * Assigned only in setupViews; the null check there throws the uninitialized-property
     * exception if it is ever missing.
     */
    public ConvertFileAdapter fileAdapter;
    /**
     * Starts as "MP3", the same chip that setupViews pre-checks.
     */
    public String selectedFormat;
    /**
     * Initial bitrate, sampleRate and channels (128, 44100, 2) equal the standard preset in
     * applyQuality and the chips pre-checked in setupViews. The lossless preset stores a bitrate
     * of 0.
     */
    public int bitrate;
    public int sampleRate;
    public int channels;
    /**
     * Banner ad helper built on first read with this activity. setupViews binds it with the
     * layout_ad_banner ID, each onResume loads it and onDestroy releases it.
     */
    public final kotlin.Lazy adBanner;
    public boolean initialized;
    /**
     * Result launcher whose callback is a ConvertListener built with this activity and 4. It is
     * registered during construction because registerForActivityResult must be called before the
     * activity is started.
     */
    public final androidx.activity.result.ActivityResultLauncher filePicker;

    public AudioFormatConvertActivity() {
        // Both lazies defer creation until first read, after the activity has been attached,
        // rather than building objects during field initialisation.
        adBanner = kotlin.LazyKt.lazy(() -> new BannerAdHelper(this));
        selectedFiles = new ArrayList();
        selectedFormat = "MP3";
        bitrate = 128;
        sampleRate = 44100;
        channels = 2;
        scope = kotlin.LazyKt.lazy(kotlinx.coroutines.CoroutineScopeKt::MainScope);
        filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConvertListener(this, 4));
    }

    /**
     * Starts AudioPreviewActivity with the path and name as the "file_path" and "file_name"
     * extras. Nothing starts if the privacy flag is unset (isPrivacyAgreed2 then shows its toast)
     * or if the path is null or empty. A null fileName is passed through unchanged.
     */
    public static final void openPreview(AudioFormatConvertActivity original, String filePath, String fileName) {
        if (!original.isPrivacyAgreed2()) return;
        if (filePath == null || filePath.isEmpty()) return;

        Intent intent = new Intent(original, AudioPreviewActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("file_name", fileName);
        original.startActivity(intent);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent. The root is later cast to LinearLayout for the binding, so
        // the layout's root must be a LinearLayout.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_audio_format_convert, null, false);
        int ssButton;

        // Each required view is looked up in turn, and ssButton1 always holds the ID being
        // searched. When a lookup returns null, the nested ifs fall through to the throw below
        // with that ID. bottom_bar, layout_ad_banner, scroll_content and tv_bottom_hint must exist
        // but are not passed to the binding.
        int ssButton1 = R.id.bottom_bar;
        LinearLayout ssButton2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
        if (ssButton2 != null) {
            ssButton1 = R.id.btn_add_more;
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
            if (materialButton != null) {
                ssButton1 = R.id.btn_start_convert;
                MaterialButton startConvertButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                if (startConvertButton != null) {
                    ssButton1 = R.id.cg_bitrate;
                    ChipGroup bitrateChipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                    if (bitrateChipGroup != null) {
                        ssButton1 = R.id.cg_channels;
                        ChipGroup channelsChipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                        if (channelsChipGroup != null) {
                            ssButton1 = R.id.cg_format;
                            ChipGroup formatChipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                            if (formatChipGroup != null) {
                                ssButton1 = R.id.cg_quality;
                                ChipGroup qualityChipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                if (qualityChipGroup != null) {
                                    ssButton1 = R.id.cg_sample_rate;
                                    ChipGroup sampleRateChipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                    if (sampleRateChipGroup != null) {
                                        ssButton1 = R.id.iv_expand_icon;
                                        ImageView expandIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                        if (expandIcon != null) {
                                            ssButton1 = R.id.layout_ad_banner;
                                            View adContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                            if (adContainer != null) {
                                                // The cast makes a view at layout_ad_banner that is
                                                // not a FrameLayout fail with ClassCastException
                                                // instead of reaching the throw below.
                                                FrameLayout ssButton5 = (FrameLayout) adContainer;
                                                ssButton1 = R.id.layout_advanced_content;
                                                LinearLayout advancedContentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                if (advancedContentLayout != null) {
                                                    ssButton1 = R.id.layout_advanced_header;
                                                    LinearLayout advancedHeaderLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                    if (advancedHeaderLayout != null) {
                                                        ssButton1 = R.id.layout_empty;
                                                        LinearLayout emptyState = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                        if (emptyState != null) {
                                                            ssButton1 = R.id.rv_files;
                                                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                            if (recyclerView != null) {
                                                                ssButton1 = R.id.scroll_content;
                                                                NestedScrollView ssButton8 = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                if (ssButton8 != null) {
                                                                    ssButton1 = R.id.toolbar;
                                                                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                    if (toolbarView != null) {
                                                                        // The one toolbar view fills both MaterialToolbar
                                                                        // parameters of ToolbarBinding.
                                                                        ToolbarBinding toolbarBinding = new ToolbarBinding((MaterialToolbar) toolbarView, (MaterialToolbar) toolbarView, 0);
                                                                        ssButton1 = R.id.tv_bottom_count;
                                                                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                        if (titleText != null) {
                                                                            ssButton1 = R.id.tv_bottom_hint;
                                                                            TextView ssButton9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                            if (ssButton9 != null) {
                                                                                ssButton1 = R.id.tv_file_count;
                                                                                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                                if (subtitleText != null) {
                                                                                    ssButton1 = R.id.tv_quality_hint;
                                                                                    TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                                    if (countText != null) {
                                                                                        ssButton1 = R.id.tv_reset_params;
                                                                                        TextView resetButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ssButton1);
                                                                                        if (resetButton != null) {
                                                                                            // Views reach the binding in this argument order.
                                                                                            // Which view a binding field holds follows this
                                                                                            // order, not the local variable names.
                                                                                            return new FilterPanelBinding((LinearLayout) rootView, materialButton, startConvertButton, bitrateChipGroup, channelsChipGroup, formatChipGroup, qualityChipGroup, sampleRateChipGroup, expandIcon, advancedContentLayout, advancedHeaderLayout, emptyState, recyclerView, toolbarBinding, titleText, subtitleText, countText, resetButton);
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
        // Reached only when some lookup returned null. getResourceName turns the failing ID into
        // its full resource name for the message, so a missing tv_reset_params is reported by name
        // rather than by number.
        ssButton = ssButton1;
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ssButton)));

    }

    /**
     * Runs against the binding from createBinding. It sets the toolbar title and attaches five
     * AudioConvertClickListener instances told apart by the ints 0 to 4; the toolbar navigation
     * icon gets 0.
     */
    @Override
    public final void setupData() {
        ((FilterPanelBinding) this.getBinding()).toolbar.titleToolbar.setTitle(this.getString(R.string.audio_format_convert));
        ((FilterPanelBinding) this.getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new AudioConvertClickListener(this, 0));
        ((FilterPanelBinding) this.getBinding()).applyButton.setOnClickListener((new AudioConvertClickListener(this, 1)));
        ((FilterPanelBinding) this.getBinding()).panelMiddle.setOnClickListener((new AudioConvertClickListener(this, 2)));
        ((FilterPanelBinding) this.getBinding()).emptyText.setOnClickListener((new AudioConvertClickListener(this, 3)));
        ((FilterPanelBinding) this.getBinding()).resetButton.setOnClickListener((new AudioConvertClickListener(this, 4)));
    }

    @Override
    public final void setupViews() {
        // Three item callbacks, distinguished by 0, 1 and 2, go to the adapter together with
        // selectedFiles. The adapter therefore shows the same list that addFile checks for size
        // and duplicates.
        FormatConvertItemCallback listener = (new FormatConvertItemCallback(this, 0));
        FormatConvertItemCallback listener2 = (new FormatConvertItemCallback(this, 1));
        FormatConvertItemCallback listener3 = (new FormatConvertItemCallback(this, 2));
        this.fileAdapter = new ConvertFileAdapter(this.selectedFiles, listener, listener2, listener3);
        FilterPanelBinding binding = (FilterPanelBinding) this.getBinding();
        RecyclerView recyclerView = binding.itemList;
        recyclerView.setLayoutManager((new LinearLayoutManager(this)));
        ConvertFileAdapter adapter = this.fileAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        String format;
        // One chip per supported format. The index counter and its overflow check do not change
        // which chip is made; only the "MP3" chip starts checked.
        Iterator formatIterator = supportedFormats.iterator();

        int index = 0;
        while (formatIterator.hasNext()) {
            format = (String) formatIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Chip chip = this.createChip(format);
            ((FilterPanelBinding) this.getBinding()).formatChips.addView(chip);
            if (kotlin.jvm.internal.Intrinsics.areEqual(format, "MP3")) {
                chip.setChecked(true);
            }

            index = nextIndex;
        }

        ChipGroup formatChipGroup = ((FilterPanelBinding) this.getBinding()).formatChips;
        // Each group's listener is attached after its chips are pre-checked, so those initial
        // setChecked calls do not reach it.
        formatChipGroup.setOnCheckedStateChangeListener(new ConvertListener(this, 3));
        // Quality chips use the same three string resources that applyQuality and checkChipByText
        // compare against, so a preset is identified by its displayed text. The first one
        // (standard) starts checked.
        List qualityPresets = kotlin.collections.CollectionsKt.listOf(new String[]{this.getString(R.string.audio_convert_quality_standard), this.getString(R.string.audio_convert_quality_hd), this.getString(R.string.audio_convert_quality_lossless)});
        Iterator qualityIterator = qualityPresets.iterator();
        index = 0;
        while (qualityIterator.hasNext()) {
            String preset = (String) qualityIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            kotlin.jvm.internal.Intrinsics.checkNotNull(preset);
            Chip chip = this.createChip(preset);
            ((FilterPanelBinding) this.getBinding()).colorChips.addView(chip);
            if (index == 0) {
                chip.setChecked(true);
            }

            index = nextIndex;
        }

        ChipGroup colorChipGroup = ((FilterPanelBinding) this.getBinding()).colorChips;
        colorChipGroup.setOnCheckedStateChangeListener(new ConvertListener(this, 5));
        // Labels are fetched by loop index, so this list must hold one resource per bitrateOptions
        // entry, in the same order. Each chip's tag is the numeric bitrate, for example 192, which
        // checkChipByTag later matches. The 128 chip is pre-checked to agree with the bitrate
        // field.
        List bitrateLabels = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.string.audio_convert_bitrate_64k, R.string.audio_convert_bitrate_96k, R.string.audio_convert_bitrate_128k, R.string.audio_convert_bitrate_192k, R.string.audio_convert_bitrate_256k, R.string.audio_convert_bitrate_320k});
        Iterator br = bitrateOptions.iterator();
        index = 0;
        while (br.hasNext()) {
            Object next = br.next();
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            int i = ((Number) next).intValue();
            String str = this.getString(((Number) bitrateLabels.get(index)).intValue());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            Chip chip = this.createChip(str);
            chip.setTag(Integer.valueOf(i));
            ((FilterPanelBinding) this.getBinding()).ratioChips.addView(chip);
            if (i == 128) {
                chip.setChecked(true);
            }

            index = nextIndex;
        }

        ChipGroup bitrateChipGroup = ((FilterPanelBinding) this.getBinding()).ratioChips;
        bitrateChipGroup.setOnCheckedStateChangeListener(new ConvertListener(this, 0));
        // As with bitrates, labels pair with sampleRateOptions by index, so both lists must keep
        // three entries in the same order.
        List sampleRateLabels = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.string.audio_convert_sample_22k, R.string.audio_convert_sample_44k, R.string.audio_convert_sample_48k});
        List sampleRateValues = sampleRateOptions;
        Iterator sr = sampleRateValues.iterator();
        index = 0;
        while (sr.hasNext()) {
            Object next = sr.next();
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ((Number) next).intValue();
            String label = this.getString(((Number) sampleRateLabels.get(index)).intValue());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "getString(...)");

            Chip chip = this.createChip(label);
            // The tag is the Integer element at the same index, for example 48000, so
            // checkChipByTag can find the chip by value.
            chip.setTag(sampleRateValues.get(index));
            ((FilterPanelBinding) this.getBinding()).featureChips.addView(chip);
            // Index 1 holds 44100, the initial sampleRate.
            if (index == 1) {
                chip.setChecked(true);
            }

            index = nextIndex;
        }

        ChipGroup sampleRateChipGroup = ((FilterPanelBinding) this.getBinding()).featureChips;
        sampleRateChipGroup.setOnCheckedStateChangeListener(new ConvertListener(this, 1));
        // Channel chips carry the channel count as their tag: 2 for stereo and 1 for mono. Stereo
        // sits at index 0 and starts checked, matching the initial channels value.
        kotlin.Pair[] channelOptions = new kotlin.Pair[]{new kotlin.Pair(this.getString(R.string.audio_convert_channel_stereo), Integer.valueOf(2)), new kotlin.Pair(this.getString(R.string.audio_convert_channel_mono), Integer.valueOf(1))};
        Iterator channelIterator = kotlin.collections.CollectionsKt.listOf(channelOptions).iterator();
        index = 0;
        while (channelIterator.hasNext()) {
            kotlin.Pair channelOption = (kotlin.Pair) channelIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            String channelName = (String) channelOption.getFirst();
            int i = ((Number) channelOption.getSecond()).intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(channelName);
            Chip chip = this.createChip(channelName);
            chip.setTag(Integer.valueOf(i));
            ((FilterPanelBinding) this.getBinding()).sizeChips.addView(chip);
            if (index == 0) {
                chip.setChecked(true);
            }

            index = nextIndex;
        }

        ChipGroup channelsChipGroup = ((FilterPanelBinding) this.getBinding()).sizeChips;
        channelsChipGroup.setOnCheckedStateChangeListener(new ConvertListener(this, 2));
        // A non-empty "input_path" extra takes precedence; "input_paths" is read only when that
        // single path is null or empty. Every path still goes through all of addFile's checks.
        String inputPath = this.getIntent().getStringExtra("input_path");
        ArrayList<String> inputPaths = this.getIntent().getStringArrayListExtra("input_paths");
        if (!(inputPath == null || inputPath.length() == 0)) {
            this.addFile(inputPath);
        } else if (!(inputPaths == null || inputPaths.isEmpty())) {
            for (String path : inputPaths) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(path);
                this.addFile(path);
            }
        }

        this.updateBottomCount();
        // Reading the lazy here creates the banner helper. It is then bound using the root view
        // and the layout_ad_banner container ID.
        BannerAdHelper adHelper = (BannerAdHelper) this.adBanner.getValue();
        LinearLayout rootView = ((FilterPanelBinding) this.getBinding()).rootLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        BannerAdHelper.bindBottom(adHelper, rootView, R.id.layout_ad_banner);
    }

    /**
     * Checks run in this order: privacy flag, file exists and is non-empty, fewer than 50 files
     * listed, size at most 209715200 bytes (200 × 1024 × 1024), path not already listed. Each
     * failure shows a toast and adds nothing. For example, a 300 MB file added to a list of 10
     * passes the count check and is then refused as too large. Once 50 files are listed, any
     * further file is refused before its size is checked.
     */
    public final void addFile(String inputPath) {
        if (!this.isPrivacyAgreed2()) {
            return;
        }
        File file = new File(inputPath);
        // A missing file and an empty file produce the same not-found toast.
        if (!(file.exists()) || file.length() == 0L) {
            this.showToastRes(R.string.audio_convert_file_not_found);
        } else if (this.selectedFiles.size() >= 50) {
            String string = this.getString(R.string.audio_convert_max_files, Integer.valueOf(50));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.showToast(string);
        } else if (file.length() > 209715200L) {
            // larger than 200 MB
            this.showToastRes(R.string.audio_convert_file_too_large);
        } else {
            // Duplicates are detected by exact string equality on inputPath.
            for (Object item : this.selectedFiles) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(((ConvertFileItem) item).inputPath, inputPath)) {
                    this.showToastRes(R.string.audio_convert_file_already_added);
                    return;
                }
            }

            // The append is handed to AddFileToList as a coroutine in the main scope with default
            // start. Because onDestroy cancels that scope, the coroutine is cancelled if the
            // activity is destroyed first.
            kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddFileToList(this, inputPath, file, null));
        }
    }

    /**
     * Maps a preset label to settings: standard gives 128/44100/2, HD gives 256/48000/2, lossless
     * gives 0/48000/2, and each shows its matching hint. A name that matches none changes nothing,
     * but the chips are still re-checked for the current values. For lossless, no bitrate chip has
     * tag 0, so the bitrate selection stays as it was. The channel chips are not touched.
     */
    public final void applyQuality(String qualityName) {
        String standardLabel = this.getString(R.string.audio_convert_quality_standard);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(standardLabel, "getString(...)");
        String hdLabel = this.getString(R.string.audio_convert_quality_hd);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hdLabel, "getString(...)");
        String losslessLabel = this.getString(R.string.audio_convert_quality_lossless);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(losslessLabel, "getString(...)");
        if (kotlin.jvm.internal.Intrinsics.areEqual(qualityName, standardLabel)) {
            this.bitrate = 128;
            this.sampleRate = 44100;
            this.channels = 2;
            ((FilterPanelBinding) this.getBinding()).countText.setText(this.getString(R.string.audio_convert_quality_hint_standard));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(qualityName, hdLabel)) {
            this.bitrate = 256;
            this.sampleRate = 48000;
            this.channels = 2;
            ((FilterPanelBinding) this.getBinding()).countText.setText(this.getString(R.string.audio_convert_quality_hint_hd));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(qualityName, losslessLabel)) {
            this.bitrate = 0;
            this.sampleRate = 48000;
            this.channels = 2;
            ((FilterPanelBinding) this.getBinding()).countText.setText(this.getString(R.string.audio_convert_quality_hint_lossless));
        }

        ChipGroup targetChip = ((FilterPanelBinding) this.getBinding()).ratioChips;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetChip, "cgBitrate");
        checkChipByTag(targetChip, this.bitrate);
        ChipGroup sampleChip = ((FilterPanelBinding) this.getBinding()).featureChips;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sampleChip, "cgSampleRate");
        checkChipByTag(sampleChip, this.sampleRate);
    }

    /**
     * Checks the first Chip whose tag equals the given value, then stops. Children that are not
     * chips are skipped, and no match leaves the group unchanged. setupViews stores tags as
     * Integer, so areEqual compares by value; for example, 256 finds the chip tagged 256.
     */
    public static void checkChipByTag(ChipGroup group, Integer tag) {
        int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = group.getChildAt(i);
            Chip chip = child instanceof Chip ? (Chip) child : null;
            if (chip != null) {
                Object tag2 = chip.getTag();
                if (kotlin.jvm.internal.Intrinsics.areEqual(tag2, tag)) {
                    chip.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Searches the quality chips the same way, but compares each chip's displayed text with the
     * given string and checks the first one that is equal.
     */
    public final void checkChipByText(String text) {
        int count = ((FilterPanelBinding) this.getBinding()).colorChips.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = ((FilterPanelBinding) this.getBinding()).colorChips.getChildAt(i);
            Chip chip = child instanceof Chip ? (Chip) child : null;
            if (chip != null && kotlin.jvm.internal.Intrinsics.areEqual(chip.getText(), text)) {
                chip.setChecked(true);
                break;
            }
        }
    }

    /**
     * Reads "privacy_agreed" from the "app_config" preferences in private mode (0), defaulting to
     * false. It shows a toast every time the flag is false, so callers just return without a
     * message of their own.
     */
    public final boolean isPrivacyAgreed2() {
        boolean agreed = this.getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false);
        if (!agreed) {
            this.showToastRes(R.string.audio_convert_privacy_required);
        }

        return agreed;
    }

    /**
     * Every chip made here is checkable with its check icon hidden, so the checked state shows
     * only through the colour state lists for background, text and stroke.
     */
    public final Chip createChip(String text) {
        Chip chip = new Chip(this, null, 0);
        chip.setText(text);
        chip.setCheckable(true);
        chip.setCheckedIconVisible(false);
        chip.setChipStrokeWidth(chip.getResources().getDimension(R.dimen.audio_chip_stroke_width));
        ColorStateList colors = chip.getResources().getColorStateList(R.color.audio_chip_bg_color);
        chip.setChipBackgroundColor(colors);
        colors = chip.getResources().getColorStateList(R.color.audio_chip_text_color);
        chip.setTextColor(colors);
        colors = chip.getResources().getColorStateList(R.color.audio_chip_stroke_color);
        chip.setChipStrokeColor(colors);
        return chip;
    }

    /**
     * Writes the file count into the formatted bottom string and enables the resetButton field's
     * view only when at least one file is listed.
     */
    public final void updateBottomCount() {
        int cnt = this.selectedFiles.size();
        ((FilterPanelBinding) this.getBinding()).titleText.setText(this.getString(R.string.audio_convert_bottom_count, cnt));
        ((FilterPanelBinding) this.getBinding()).resetButton.setEnabled(cnt > 0);
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so panelBottom is shown only while selectedFiles is
     * empty. The count text is refreshed as well.
     */
    public final void updateFileState() {
        int visibility = this.selectedFiles.isEmpty() ? 0 : 8;
        ((FilterPanelBinding) this.getBinding()).panelBottom.setVisibility(visibility);
        String title = this.getString(R.string.audio_convert_file_count, Integer.valueOf(this.selectedFiles.size()));
        ((FilterPanelBinding) this.getBinding()).subtitleText.setText(title);
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBanner.getValue()).release();
        kotlinx.coroutines.CoroutineScopeKt.cancel((kotlinx.coroutines.CoroutineScope) this.scope.getValue(), null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Adds nothing beyond the base class behaviour.
        super.onPause();
    }

    @Override
    public final void onResume() {
        // A banner load is requested on every resume, including the first one after creation.
        super.onResume();
        ((BannerAdHelper) this.adBanner.getValue()).load();
    }

    static {
        // The order of each list sets the on-screen chip order, and the bitrate and sample-rate
        // orders must match their label lists in setupViews.
        supportedFormats = kotlin.collections.CollectionsKt.listOf(new String[]{"MP3", "WAV", "FLAC", "AAC", "M4A", "OGG", "WMA"});
        bitrateOptions = kotlin.collections.CollectionsKt.listOf(new Integer[]{64, 96, 128, 192, 256, 320});
        sampleRateOptions = kotlin.collections.CollectionsKt.listOf(new Integer[]{22050, 44100, 48000});
    }
}
