/*
 * Drives a screen that changes the playback speed and pitch of one or more audio files. Files
 * arrive from intent extras or the picker and pass duplicate, size and count checks in addFile.
 * Accepted files are appended to the list that backs the adapter, and the first file feeds one
 * MediaPlayer used for preview. Speed, pitch and mode live in fields and reach that player through
 * applyPlaybackParams, while updateEstimate recomputes the projected output length from the summed
 * durations. Chip groups are filled from AudioPresets before their listeners are attached, and the
 * player and banner helper are released in onDestroy.
 */
package com.brisabex.offline.audio.ui.audio;

import android.content.res.ColorStateList;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;

import app.audio.AudioSpeedClickListener;
import app.audio.AudioSpeedItemAction;
import app.audio.AudioSpeedPickListener;
import app.audio.ChipColorProvider;
import app.audio.ConvertFileAdapter;
import app.audio.ConvertFileItem;
import app.audio.SeekBarListener;
import app.audio.SliderChangeListener;
import app.audio.SpeedCompletionListener;

import app.base.BaseActivity;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts;




import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.binding2.ActivityAudioSpeedBinding;
import app.binding2.ToolbarBinding;


import presets.AudioPresets;


import app.player.DeferredTask;


/**
 * Fields are public, and every listener object is built with a reference to this activity.
 */
public final class AudioSpeedActivity extends BaseActivity {

    /**
     * Ordered list of accepted files. Index 0 is the file preparePlayer previews. The adapter
     * built in setupViews is given this list, so each addition must be followed by a notify call,
     * as addFile does.
     */
    public final ArrayList<ConvertFileItem> files = new ArrayList<>();
    public ConvertFileAdapter fileAdapter;
    /**
     * Single preview player. It is null until preparePlayer succeeds and null again after
     * onDestroy, and every method here that touches it checks for null first.
     */
    public MediaPlayer player;
    public boolean isPlaying;
    public boolean initialized = true;

    /**
     * When true, applyPlaybackParams applies the pitch factor alone. When false, it multiplies
     * that factor by speed.
     */
    public boolean preservePitch = true;
    /**
     * Kept between 0.1 and 3.0 by setSpeed. It is used both for playback and as the divisor in
     * updateEstimate.
     */
    public float speed = 1.0f;
    /**
     * Whole semitones of pitch shift. Zero means no shift and gets its own string in
     * updatePitchLabel.
     */
    public int pitchSemitones;
    /**
     * These defaults match the chips checked in setupViews: MP3, 128, 44100 and 2 for stereo.
     */
    public String outputFormat = "MP3";
    public int bitrate = 128;
    public int sampleRate = 44100;
    public int channels = 2;

    /**
     * Bound to the main looper, so posted progress updates run on the UI thread where views may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DeferredTask progressRunnable = new DeferredTask(this, 13);
    public static final int INITIAL_STATE = 0;

    /**
     * Registered as a field initializer, so registration happens during construction and before
     * the activity is started, as the Activity Result API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AudioSpeedPickListener(this, 1));

    /**
     * Each lazy value is built by ChipColorProvider on its first getValue. adBanner is read in
     * setupViews, onResume and onDestroy, and the color values are first read by createChip.
     */
    public final kotlin.Lazy adBanner = kotlin.LazyKt.lazy(new ChipColorProvider(this, 0));
    public final kotlin.Lazy chipBgCheckedColor = kotlin.LazyKt.lazy(new ChipColorProvider(this, 1));
    public final kotlin.Lazy chipBgUncheckedColor = kotlin.LazyKt.lazy(new ChipColorProvider(this, 4));
    public final kotlin.Lazy chipTextCheckedColor = kotlin.LazyKt.lazy(new ChipColorProvider(this, 3));
    public final kotlin.Lazy chipTextUncheckedColor = kotlin.LazyKt.lazy(new ChipColorProvider(this, 6));
    public final kotlin.Lazy chipStrokeCheckedColor = kotlin.LazyKt.lazy(new ChipColorProvider(this, 2));
    public final kotlin.Lazy chipStrokeUncheckedColor = kotlin.LazyKt.lazy(new ChipColorProvider(this, 5));

    // Inflates the layout and binds every required view, failing with the id of the first missing one.
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_audio_speed, null, false);
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int missingId;
        // Each failed lookup breaks out of this labeled block to the throw below. Only a complete
        // pass reaches the return.
        missingView: {
            missingId = R.id.bottom_bar;
            // This view, like several others here, is only checked for presence and is not passed
            // to the binding.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.btn_add_more;
            MaterialButton btnAddMore = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnAddMore == null) break missingView;
            missingId = R.id.btn_advanced_toggle;
            LinearLayout btnAdvancedToggle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnAdvancedToggle == null) break missingView;
            missingId = R.id.btn_pitch_decrease;
            ImageView btnPitchDecrease = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnPitchDecrease == null) break missingView;
            missingId = R.id.btn_pitch_increase;
            ImageView btnPitchIncrease = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnPitchIncrease == null) break missingView;
            missingId = R.id.btn_preview_play;
            ImageView btnPreviewPlay = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnPreviewPlay == null) break missingView;
            missingId = R.id.btn_speed_decrease;
            ImageView btnSpeedDecrease = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnSpeedDecrease == null) break missingView;
            missingId = R.id.btn_speed_increase;
            ImageView btnSpeedIncrease = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnSpeedIncrease == null) break missingView;
            missingId = R.id.btn_start_speed;
            MaterialButton btnStartSpeed = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnStartSpeed == null) break missingView;
            missingId = R.id.cg_bitrate;
            ChipGroup cgBitrate = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cgBitrate == null) break missingView;
            missingId = R.id.cg_channels;
            ChipGroup cgChannels = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cgChannels == null) break missingView;
            missingId = R.id.cg_format;
            ChipGroup cgFormat = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cgFormat == null) break missingView;
            missingId = R.id.cg_mode;
            ChipGroup cgMode = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cgMode == null) break missingView;
            missingId = R.id.cg_sample_rate;
            ChipGroup cgSampleRate = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cgSampleRate == null) break missingView;
            missingId = R.id.cg_speed_presets;
            ChipGroup cgSpeedPresets = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cgSpeedPresets == null) break missingView;
            missingId = R.id.iv_advanced_arrow;
            ImageView ivAdvancedArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivAdvancedArrow == null) break missingView;
            missingId = R.id.layout_ad_banner;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.layout_advanced;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.layout_advanced_content;
            LinearLayout layoutAdvancedContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (layoutAdvancedContent == null) break missingView;
            missingId = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (layoutEmpty == null) break missingView;
            missingId = R.id.layout_pitch;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.layout_preview;
            LinearLayout layoutPreview = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (layoutPreview == null) break missingView;
            missingId = R.id.rv_files;
            RecyclerView rvFiles = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rvFiles == null) break missingView;
            missingId = R.id.sb_preview_progress;
            SeekBar sbPreviewProgress = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (sbPreviewProgress == null) break missingView;
            missingId = R.id.scroll_content;
            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.slider_pitch;
            Slider sliderPitch = (Slider) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (sliderPitch == null) break missingView;
            missingId = R.id.slider_speed;
            Slider sliderSpeed = (Slider) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (sliderSpeed == null) break missingView;
            missingId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (toolbarView == null) break missingView;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The included toolbar is wrapped in its own binding, with the same view given as both
            // its root and its toolbar.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 0);
            missingId = R.id.tv_bottom_count;
            TextView tvBottomCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvBottomCount == null) break missingView;
            missingId = R.id.tv_estimate_duration;
            TextView tvEstimateDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvEstimateDuration == null) break missingView;
            missingId = R.id.tv_file_count;
            TextView tvFileCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvFileCount == null) break missingView;
            missingId = R.id.tv_mode_hint;
            TextView tvModeHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvModeHint == null) break missingView;
            missingId = R.id.tv_pitch_disabled_hint;
            TextView tvPitchDisabledHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvPitchDisabledHint == null) break missingView;
            missingId = R.id.tv_pitch_label;
            TextView tvPitchLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvPitchLabel == null) break missingView;
            missingId = R.id.tv_pitch_value;
            TextView tvPitchValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvPitchValue == null) break missingView;
            missingId = R.id.tv_preview_time;
            TextView tvPreviewTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvPreviewTime == null) break missingView;
            missingId = R.id.tv_speed_value;
            TextView tvSpeedValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvSpeedValue == null) break missingView;
            // The inflated root is cast to LinearLayout, so the layout's top-level element must be
            // one.
            return new ActivityAudioSpeedBinding((LinearLayout) view, btnAddMore, btnAdvancedToggle, btnPitchDecrease,
                    btnPitchIncrease, btnPreviewPlay, btnSpeedDecrease, btnSpeedIncrease, btnStartSpeed, cgBitrate,
                    cgChannels, cgFormat, cgMode, cgSampleRate, cgSpeedPresets, ivAdvancedArrow, layoutAdvancedContent,
                    layoutEmpty, layoutPreview, rvFiles, sbPreviewProgress, sliderPitch, sliderSpeed, toolbarBinding,
                    tvBottomCount, tvEstimateDuration, tvFileCount, tvModeHint, tvPitchDisabledHint, tvPitchLabel,
                    tvPitchValue, tvPreviewTime, tvSpeedValue);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets the toolbar title and attaches handlers to the navigation icon, the add, start and
     * preview-play buttons, and the preview seek bar. Each listener is told apart by the index
     * passed along with this activity.
     */
    @Override
    public final void setupData() {
        ((ActivityAudioSpeedBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.audio_speed_title));
        ((ActivityAudioSpeedBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new AudioSpeedClickListener(this, 0));
        ((ActivityAudioSpeedBinding) getBinding()).btnAddMore.setOnClickListener(new AudioSpeedClickListener(this, 1));
        ((ActivityAudioSpeedBinding) getBinding()).btnStartSpeed.setOnClickListener(new AudioSpeedClickListener(this, 2));
        ((ActivityAudioSpeedBinding) getBinding()).btnPreviewPlay.setOnClickListener(new AudioSpeedClickListener(this, 3));
        ((ActivityAudioSpeedBinding) getBinding()).sbPreviewProgress.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
    }

    /**
     * Builds the adapter and every chip group, sets the initial speed and pitch display, loads
     * files from the intent and binds the banner. Default chips are checked before each group's
     * listener is attached, so those defaults do not fire the listeners.
     */
    @Override
    public final void setupViews() {
        // Three item actions are supplied, distinguished by index, and the adapter is built on the
        // same files list this activity changes.
        fileAdapter = new ConvertFileAdapter(files,
            new AudioSpeedItemAction(this, 0),
            new AudioSpeedItemAction(this, 1),
            new AudioSpeedItemAction(this, 2)
        );
        ((ActivityAudioSpeedBinding) getBinding()).rvFiles.setAdapter(fileAdapter);
        ((ActivityAudioSpeedBinding) getBinding()).rvFiles.setLayoutManager(new LinearLayoutManager(this));

        // The Boolean tag on each mode chip records whether pitch is preserved. The first option,
        // TRUE, is checked to match the default of preservePitch.
        kotlin.Pair[] modeOptions = new kotlin.Pair[]{new kotlin.Pair(getString(R.string.audio_speed_mode_preserve_pitch), Boolean.TRUE), new kotlin.Pair(getString(R.string.audio_speed_mode_pitch_shift), Boolean.FALSE)};
        int index = 0;
        for (kotlin.Pair option : Arrays.asList(modeOptions)) {
            Chip chip = createChip((String) option.getFirst());
            chip.setTag((Boolean) option.getSecond());
            chip.setChecked(index == 0);
            ((ActivityAudioSpeedBinding) getBinding()).cgMode.addView(chip);
            index++;
        }
        ((ActivityAudioSpeedBinding) getBinding()).cgMode.setOnCheckedStateChangeListener(new AudioSpeedPickListener(this, 2));

        // Entries are read as Number, so any numeric type in AudioPresets.speeds works. The label
        // map is then looked up with the float value.
        for (Object presetValue : AudioPresets.speeds) {
            float preset = ((Number) presetValue).floatValue();
            String label = (String) AudioPresets.speedLabels.get(preset);
            // A missing label becomes empty, which selects the shorter format. For example, 1.0
            // with no label gives "1.00x", while a labelled preset gets its label after a space.
            if (label == null) label = "";
            // String.format here uses the default locale, so the decimal separator can be a comma
            // on some devices.
            String text = !label.isEmpty() ? String.format("%.2fx %s", preset, label) : String.format("%.2fx", preset);
            Chip chip = createChip(text);
            // This Float tag is what syncPresetChips compares against, to within 0.001.
            chip.setTag(Float.valueOf(preset));
            ((ActivityAudioSpeedBinding) getBinding()).cgSpeedPresets.addView(chip);
            // Only a preset exactly equal to 1.0f starts checked. If the presets contain no such
            // value, no preset chip is checked.
            if (preset == 1.0f) chip.setChecked(true);
        }
        ((ActivityAudioSpeedBinding) getBinding()).cgSpeedPresets.setOnCheckedStateChangeListener(new AudioSpeedPickListener(this, 0));

        ((ActivityAudioSpeedBinding) getBinding()).sliderSpeed.addOnChangeListener(new SliderChangeListener(this, 0));
        ((ActivityAudioSpeedBinding) getBinding()).btnSpeedDecrease.setOnClickListener(new AudioSpeedClickListener(this, 4));
        ((ActivityAudioSpeedBinding) getBinding()).btnSpeedIncrease.setOnClickListener(new AudioSpeedClickListener(this, 5));
        // Initializes the field, the value label and the estimate to 1.0 before any file is
        // loaded.
        setSpeed(1.0f);

        ((ActivityAudioSpeedBinding) getBinding()).sliderPitch.addOnChangeListener(new SliderChangeListener(this, 1));
        ((ActivityAudioSpeedBinding) getBinding()).btnPitchDecrease.setOnClickListener(new AudioSpeedClickListener(this, 6));
        ((ActivityAudioSpeedBinding) getBinding()).btnPitchIncrease.setOnClickListener(new AudioSpeedClickListener(this, 7));
        // Shows the zero-pitch string, since pitchSemitones starts at 0.
        updatePitchLabel();

        for (String format : (List<String>) AudioPresets.formats) {
            // Format chips carry no tag, and their text is the uppercased format name.
            Chip chip = createChip(format.toUpperCase(Locale.ROOT));
            ((ActivityAudioSpeedBinding) getBinding()).cgFormat.addView(chip);
            // The comparison goes through the uppercase form, so "mp3" in the presets would also
            // start checked.
            if (format.toUpperCase(Locale.ROOT).equals("MP3")) chip.setChecked(true);
        }
        ((ActivityAudioSpeedBinding) getBinding()).cgFormat.setOnCheckedStateChangeListener(new AudioSpeedPickListener(this, 3));

        for (Object bitrateValue : AudioPresets.bitrates) {
            int bitrate = ((Number) bitrateValue).intValue();
            // The label is the integer plus "K", so 128 becomes "128K", while the tag keeps the
            // plain integer.
            Chip chip = createChip(bitrate + "K");
            chip.setTag(Integer.valueOf(bitrate));
            ((ActivityAudioSpeedBinding) getBinding()).cgBitrate.addView(chip);
            if (bitrate == 128) chip.setChecked(true);
        }
        ((ActivityAudioSpeedBinding) getBinding()).cgBitrate.setOnCheckedStateChangeListener(new AudioSpeedPickListener(this, 4));

        index = 0;
        for (Object sampleRateValue : AudioPresets.sampleRates) {
            int sampleRate = ((Number) sampleRateValue).intValue();
            int i = index;
            List labels = AudioPresets.sampleRateLabels;
            // Labels are matched by position. When sampleRateLabels is shorter than sampleRates,
            // the raw rate such as "44100" is shown instead.
            String label = i < labels.size() ? (String) labels.get(i) : String.valueOf(sampleRate);
            Chip chip = createChip(label);
            chip.setTag(Integer.valueOf(sampleRate));
            ((ActivityAudioSpeedBinding) getBinding()).cgSampleRate.addView(chip);
            if (sampleRate == 44100) chip.setChecked(true);
            index++;
        }
        ((ActivityAudioSpeedBinding) getBinding()).cgSampleRate.setOnCheckedStateChangeListener(new AudioSpeedPickListener(this, 5));

        // Tags hold the channel count, 2 for stereo and 1 for mono. Stereo is listed first and is
        // the one checked.
        kotlin.Pair[] channelOptions = new kotlin.Pair[]{new kotlin.Pair(getString(R.string.audio_speed_channel_stereo), Integer.valueOf(2)), new kotlin.Pair(getString(R.string.audio_speed_channel_mono), Integer.valueOf(1))};
        index = 0;
        for (kotlin.Pair option : Arrays.asList(channelOptions)) {
            Chip chip = createChip((String) option.getFirst());
            chip.setTag(Integer.valueOf(((Number) option.getSecond()).intValue()));
            ((ActivityAudioSpeedBinding) getBinding()).cgChannels.addView(chip);
            if (index == 0) chip.setChecked(true);
            index++;
        }
        ((ActivityAudioSpeedBinding) getBinding()).cgChannels.setOnCheckedStateChangeListener(new AudioSpeedPickListener(this, 6));

        ((ActivityAudioSpeedBinding) getBinding()).btnAdvancedToggle.setOnClickListener(new AudioSpeedClickListener(this, 8));

        String inputPath = getIntent().getStringExtra("input_path");
        ArrayList<String> paths = getIntent().getStringArrayListExtra("input_paths");
        // The list extra wins when present, and the single path is then ignored. Every path still
        // goes through addFile, which may reject it with a toast.
        if (paths != null) for (String p : paths) addFile(p); else if (inputPath != null) addFile(inputPath);
        // Runs even when no file was added, so the empty state and the disabled start button
        // appear.
        updateFileCount();
        // Pitch controls are turned on unconditionally at start.
        enableControls();
        updateEstimate();

        // First access creates the banner helper, which is then bound into the ad container inside
        // the root layout.
        BannerAdHelper adHelper = (BannerAdHelper) adBanner.getValue();
        LinearLayout root = ((ActivityAudioSpeedBinding) getBinding()).root;
        adHelper.bind(root, R.id.layout_ad_banner, com.ralvonia.ad.core.AdType.BANNER_TOP);
    }

    /**
     * Checks run in a fixed order and each one stops with a toast: duplicate path, missing or
     * zero-length file, size over 200 MiB, then the 50-file limit. Duplicates are found by exact
     * string match, so two different path strings for one file both pass.
     */
    public final void addFile(String path) {
        for (ConvertFileItem f : files) if (path.equals(f.inputPath)) { showToast(getString(R.string.audio_speed_file_duplicate)); return; }
        File file = new File(path);
        if (!file.exists() || file.length() == 0) { showToast(getString(R.string.audio_speed_file_empty)); return; }
        // The 200L keeps the product in long arithmetic. The limit is 200 × 1024 × 1024 =
        // 209,715,200 bytes, and a file of exactly that size is accepted.
        if (file.length() > 200L * 1024 * 1024) { showToast(getString(R.string.audio_speed_file_too_large, 200)); return; }
        // This check comes after the file checks. A valid 51st file gets the limit message, while
        // an empty or oversized 51st file gets its own message.
        if (files.size() >= 50) { showToast(getString(R.string.audio_speed_max_files, 50)); return; }

        // Stays 0 when metadata cannot be read or parsed, so such a file adds nothing to the total
        // in updateEstimate.
        long durationMs = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) {
                // toLongOrNull returns null for non-numeric text instead of throwing.
                Long parsed = kotlin.text.StringsKt.toLongOrNull(d);
                if (parsed != null) durationMs = parsed;
            }
        } catch (Exception ignored) {}
        finally { try { mmr.release(); } catch (Exception ignored) {} }

        String name = file.getName();
        // The extension is uppercased for display, so song.m4a gives "M4A".
        String ext = kotlin.io.FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
        files.add(new ConvertFileItem(path, name, ext, file.length(), durationMs));
        // Only the last position is announced, because the item is always appended at the end.
        fileAdapter.notifyItemInserted(files.size() - 1);
        updateFileCount();
        // preparePlayer acts only while no player exists, so later files never replace the preview
        // of the first. A failed prepare leaves player null, and the next accepted file retries
        // with index 0.
        preparePlayer();
        updateEstimate();
    }

    /**
     * Reuses the player's current params when it returns any, then sets speed and pitch together.
     * The pitch factor is 2^(semitones/12), so +12 gives 2.0 and -12 gives 0.5. With preservePitch
     * off, the factor is multiplied by speed, so speed 1.5 at 0 semitones sets pitch to 1.5. Any
     * exception is swallowed.
     */
    public final void applyPlaybackParams() { try { if (player == null) return; PlaybackParams params = player.getPlaybackParams(); if (params == null) params = new PlaybackParams(); params.setSpeed(speed); float pitchFactor = (float) Math.pow(2.0, pitchSemitones / 12.0); if (preservePitch) { params.setPitch(pitchFactor); } else { params.setPitch(pitchFactor * speed); } player.setPlaybackParams(params); } catch (Exception e) { } }

    /**
     * Reads the privacy_agreed flag from the app_config preferences, defaulting to false. It shows
     * a toast before returning false.
     */
    public final boolean isPrivacyAgreed3() { boolean agreed = getSharedPreferences("app_config", MODE_PRIVATE).getBoolean("privacy_agreed", false); if (!agreed) showToast(getString(R.string.audio_speed_privacy_required)); return agreed; }
    /**
     * Non-positive input gives the placeholder string. Otherwise the milliseconds are truncated to
     * whole seconds and split. For example, 3,725,000 ms is 3725 s, so h=1, m=2, s=5 and the hours
     * format is used, while 90,500 ms gives m=1, s=30 in the minutes format.
     */
    public final String formatEstimate(long ms) { if (ms <= 0) return getString(R.string.audio_speed_estimate_duration_placeholder); long totalSec = ms / 1000, h = totalSec / 3600, m = (totalSec % 3600) / 60, s = totalSec % 60; return h > 0 ? getString(R.string.audio_speed_duration_format_hms, h, m, s) : getString(R.string.audio_speed_duration_format_ms, m, s); }
    /**
     * Uses the same split as formatEstimate but starts from whole seconds and has no placeholder,
     * so 0 is formatted as zero minutes and seconds.
     */
    public final String formatSeconds(int sec) { int h = sec / 3600, m = (sec % 3600) / 60, s = sec % 60; return h > 0 ? getString(R.string.audio_speed_duration_format_hms, h, m, s) : getString(R.string.audio_speed_duration_format_ms, m, s); }
    /**
     * Each ColorStateList lists the checked state first and an empty state set second. The first
     * matching entry wins, so the empty set acts as the unchecked fallback. The six lazy colors
     * are resolved on the first call.
     */
    public final Chip createChip(String text) { int[][] states = {{android.R.attr.state_checked}, {}}; Chip chip = new Chip(this, null, 0); chip.setText(text); chip.setCheckable(true); chip.setCheckedIconVisible(false); chip.setChipStrokeWidth(1f); chip.setChipBackgroundColor(new ColorStateList(states, new int[]{((Number) chipBgCheckedColor.getValue()).intValue(), ((Number) chipBgUncheckedColor.getValue()).intValue()})); chip.setTextColor(new ColorStateList(states, new int[]{((Number) chipTextCheckedColor.getValue()).intValue(), ((Number) chipTextUncheckedColor.getValue()).intValue()})); chip.setChipStrokeColor(new ColorStateList(states, new int[]{((Number) chipStrokeCheckedColor.getValue()).intValue(), ((Number) chipStrokeUncheckedColor.getValue()).intValue()})); return chip; }

    // Prepares a preview player for the first file, assigning it only once it is ready.
    public final void preparePlayer() { if (files.isEmpty()) return; if (player != null) return; String path = files.get(0).inputPath; try { MediaPlayer mediaPlayer = new MediaPlayer(); mediaPlayer.setDataSource(path); mediaPlayer.prepare(); mediaPlayer.setOnCompletionListener(new SpeedCompletionListener(this, 0)); player = mediaPlayer; ((ActivityAudioSpeedBinding) getBinding()).layoutPreview.setVisibility(View.VISIBLE); updateProgressText(); } catch (Exception e) { showToast(getString(R.string.audio_speed_file_not_found)); } }
    /**
     * Clamps before storing, so setSpeed(4.0f) stores 3.0 and shows "3.00x" with the default
     * locale's separator. Playback params and the estimate are refreshed from the clamped value,
     * but the preset chips are not touched here.
     */
    public final void setSpeed(float s) { speed = Math.max(0.1f, Math.min(3.0f, s)); ((ActivityAudioSpeedBinding) getBinding()).tvSpeedValue.setText(String.format("%.2fx", speed)); applyPlaybackParams(); updateEstimate(); }
    /**
     * Resets isPlaying and the play icon even when no player exists. It also removes any pending
     * post of progressRunnable from the handler.
     */
    public final void pausePlayback() { if (player != null && player.isPlaying()) player.pause(); isPlaying = false; ((ActivityAudioSpeedBinding) getBinding()).btnPreviewPlay.setImageResource(R.drawable.ic_play); handler.removeCallbacks(progressRunnable); }
    /**
     * Finds the first preset within 0.02 of the given speed, so 1.49 would select a 1.5 preset. It
     * then checks the chip whose Float tag is within 0.001 of that preset and unchecks the rest.
     * When no preset is near, the whole group is cleared.
     */
    public final void syncPresetChips(float speed) { Float matched = null; for (Object preset : AudioPresets.speeds) { if (Math.abs(((Number) preset).floatValue() - speed) < 0.02f) { matched = (Float) preset; break; } } final Float finalMatched = matched; ChipGroup presetGroup = ((ActivityAudioSpeedBinding) getBinding()).cgSpeedPresets; if (finalMatched != null) { int childCount = presetGroup.getChildCount(); for (int i = 0; i < childCount; i++) { View child = ((ActivityAudioSpeedBinding) getBinding()).cgSpeedPresets.getChildAt(i); if (child instanceof Chip) { Object tag = ((Chip) child).getTag(); if (tag instanceof Float) ((Chip) child).setChecked(Math.abs((Float) tag - finalMatched) < 0.001f); } } } else { presetGroup.clearCheck(); } }
    /**
     * The start button is enabled only when there is at least one file. Exactly one of the empty
     * view and the file list is visible.
     */
    public final void updateFileCount() { ((ActivityAudioSpeedBinding) getBinding()).tvFileCount.setText(getString(R.string.audio_speed_file_count, files.size())); ((ActivityAudioSpeedBinding) getBinding()).tvBottomCount.setText(getString(R.string.audio_speed_bottom_count, files.size())); ((ActivityAudioSpeedBinding) getBinding()).btnStartSpeed.setEnabled(!files.isEmpty()); ((ActivityAudioSpeedBinding) getBinding()).layoutEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE); ((ActivityAudioSpeedBinding) getBinding()).rvFiles.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE); }
    /**
     * Hidden when there are no files or when the summed durations are zero. The estimate divides
     * the total by speed, so 90,000 ms gives 60,000 ms at speed 1.5 and 180,000 ms at speed 0.5.
     * The cast back to long drops any fraction of a millisecond.
     */
    public final void updateEstimate() { if (files.isEmpty() || speed <= 0) { ((ActivityAudioSpeedBinding) getBinding()).tvEstimateDuration.setVisibility(View.GONE); return; } long totalMs = 0; for (ConvertFileItem f : files) totalMs += f.durationMs; if (totalMs <= 0) { ((ActivityAudioSpeedBinding) getBinding()).tvEstimateDuration.setVisibility(View.GONE); return; } long estimatedMs = (long) (totalMs / speed); String text = getString(R.string.audio_speed_estimate_duration, formatEstimate(totalMs), formatEstimate(estimatedMs)); ((ActivityAudioSpeedBinding) getBinding()).tvEstimateDuration.setText(text); ((ActivityAudioSpeedBinding) getBinding()).tvEstimateDuration.setVisibility(View.VISIBLE); }
    /**
     * A non-zero value is passed to the format string as an int, so any sign shown comes from that
     * string.
     */
    public final void updatePitchLabel() { String text = pitchSemitones == 0 ? getString(R.string.audio_speed_pitch_zero) : getString(R.string.audio_speed_pitch_value_format, pitchSemitones); ((ActivityAudioSpeedBinding) getBinding()).tvPitchValue.setText(text); }
    /**
     * Restores full opacity and clickability to the pitch controls and hides the disabled hint.
     */
    public final void enableControls() { ((ActivityAudioSpeedBinding) getBinding()).sliderPitch.setEnabled(true); ((ActivityAudioSpeedBinding) getBinding()).btnPitchDecrease.setClickable(true); ((ActivityAudioSpeedBinding) getBinding()).btnPitchIncrease.setClickable(true); ((ActivityAudioSpeedBinding) getBinding()).btnPitchDecrease.setAlpha(1.0f); ((ActivityAudioSpeedBinding) getBinding()).btnPitchIncrease.setAlpha(1.0f); ((ActivityAudioSpeedBinding) getBinding()).tvPitchLabel.setAlpha(1.0f); ((ActivityAudioSpeedBinding) getBinding()).tvPitchDisabledHint.setVisibility(View.GONE); }
    /**
     * Positions are in milliseconds and are truncated to seconds, so 65,900 ms shows as 65 s,
     * which formatSeconds splits into 1 minute 5 seconds. Exceptions from the player are ignored.
     */
    public final void updateProgressText() { if (player == null) return; try { int current = player.getCurrentPosition() / 1000; int total = player.getDuration() / 1000; ((ActivityAudioSpeedBinding) getBinding()).tvPreviewTime.setText(formatSeconds(current) + " / " + formatSeconds(total)); } catch (Exception e) { } }

    /**
     * The banner helper is released and playback is paused, with its callbacks removed, before the
     * player is released and set to null.
     */
    @Override public final void onDestroy() { ((BannerAdHelper) adBanner.getValue()).release(); pausePlayback(); handler.removeCallbacks(progressRunnable); if (player != null) player.release(); player = null; super.onDestroy(); }
    /**
     * Loads the banner again on every resume.
     */
    @Override public final void onResume() { super.onResume(); ((BannerAdHelper) adBanner.getValue()).load(); }
    /**
     * Pauses the preview whenever the activity stops.
     */
    @Override public final void onStop() { super.onStop(); pausePlayback(); try { if (player != null) player.pause(); } catch (Exception e) { } }
}
