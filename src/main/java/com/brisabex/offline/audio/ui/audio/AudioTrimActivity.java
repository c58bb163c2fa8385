/*
 * Runs a one-file audio trimming screen where the chosen source's clip range, output format,
 * bitrate, sample rate, channels and fades are picked before trimming. addFile keeps at most one
 * ConvertFileItem in files and launches background work for it; startWaveformLoad and
 * showFileDetails later fill the waveform and source-info cards from that first item. The clip
 * range lives in startMs and endMs: presets, typed times and the waveform range listener change
 * it, updateTrimRange pushes it to the text fields and waveform, and updateEstimatedSize turns it
 * into a size guess. The lifecycle overrides pause, stop and release the preview MediaPlayer,
 * remove handler callbacks and cancel coroutines, in that order of severity from onPause to
 * onDestroy.
 */
package com.brisabex.offline.audio.ui.audio;


import app.ads.BannerAdHelper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.brisabex.offline.audio.ui.widget.WaveformView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import app.binding2.AudioTrimBinding;
import app.binding2.ToolbarBinding;




import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;



import app.player.DeferredTask;

import app.audio.ConvertFileItem;
import app.audio.AudioTrimChipListener;
import app.audio.ConvertFileAdapter;
import app.audio.TimeCharFilter;
import app.audio.TrimBitrateUpdate;
import app.audio.TrimClickListener;
import app.audio.AudioTrimItemCallback;
import app.audio.TrimFirstFileUpdate;
import app.audio.TrimFocusListener;
import trim.TrimRange;
import app.audio.TrimWaveformLoad;
import app.audio.ViewActionCallback;



public final class AudioTrimActivity extends BaseActivity {

    /**
     * Backing list for fileAdapter, so every change here is followed by the matching notify call;
     * addFile clears it before adding, and the other methods only ever read its first element.
     */
    public final ArrayList<ConvertFileItem> files = new ArrayList<>();
    public ConvertFileAdapter fileAdapter;
    /**
     * Lazy, so the banner helper is built on the first getValue call, which happens in setupViews,
     * onResume or onDestroy.
     */
    public final kotlin.Lazy adHelper = kotlin.LazyKt.lazy(() -> new BannerAdHelper(this));
    /**
     * Starts equal to the first FORMATS entry; while it holds that exact string,
     * updateEstimatedSize uses the source bitrate instead of selectedBitrate.
     */
    public String selectedFormat = "\u539f\u683c\u5f0f";
    /**
     * The defaults 128, 44100 and 2 match the chips setupViews checks first (bitrate 128,
     * sample-rate index 3, channel index 0), so a change here needs the same change there.
     */
    public int selectedBitrate = 128;
    public int selectedSampleRate = 44100;
    public int selectedChannels = 2;
    public boolean advancedExpanded;
    /**
     * Clip start and end in milliseconds, measured from the start of the source; startWaveformLoad
     * resets them to 0 and durationMs.
     */
    public long startMs;
    public long endMs;
    /**
     * Zero or less means the source length is not known yet; presets, estimates and
     * updateTrimRange then do nothing, and updateButtonsEnabled disables the preset buttons.
     */
    public long durationMs;
    /**
     * True only while updateTrimRange is writing the start and end fields and the waveform range,
     * marking those changes as coming from code rather than from the user.
     */
    public boolean updatingRange;
    /**
     * Fade lengths in milliseconds; the 0 default matches the first FADE_DURATIONS chip, which
     * setupViews checks in both fade groups.
     */
    public long fadeInMs;
    public long fadeOutMs;
    /**
     * Kept on the same scale as selectedBitrate; showFileDetails resets it to 0, and
     * updateEstimatedSize treats anything below 64 as 64, so 0 never reaches a division.
     */
    public int sourceBitrate;
    public boolean processing;
    /**
     * Handle of the current waveform load; startWaveformLoad cancels the old one before replacing
     * it, and hideTrimControls cancels and clears it.
     */
    public kotlinx.coroutines.Job waveformJob;
    /**
     * Null whenever no preview is set up; stopPreview stops, releases and clears it, so nothing
     * else may keep using the old instance afterwards.
     */
    public MediaPlayer previewPlayer;
    public boolean previewPlaying;
    public boolean isPlaybackPaused;
    /**
     * Main-looper handler that runs previewTick; stopPreview and onPause remove that task, and
     * onDestroy removes every pending callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // main-thread scope backed by a supervisor job
    public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));

    /**
     * Registered as a field initializer, meaning during construction, which satisfies the
     * activity-result rule that launchers be registered before the activity reaches STARTED.
     */
    public final androidx.activity.result.ActivityResultLauncher pickerLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new AudioTrimChipListener(this, 4));

    /**
     * Task posted on handler during preview; it must be removed before the player is released,
     * which stopPreview does first.
     */
    public final DeferredTask previewTick = new DeferredTask(this, 14);

    /**
     * The first entry is the "keep source format" choice that selectedFormat starts with and that
     * setupViews checks by default.
     */
    public static final List<String> FORMATS = kotlin.collections.CollectionsKt.listOf(new String[]{"\u539f\u683c\u5f0f", "MP3", "M4A", "AAC", "WAV", "FLAC"});

    /**
     * Bitrate choices on the selectedBitrate scale; each chip shows the number plus "K" and
     * carries the Integer as its tag.
     */
    public static final List<Integer> BITRATES = kotlin.collections.CollectionsKt.listOf(new Integer[]{64, 96, 128, 192, 256, 320});

    /**
     * SAMPLE_RATES and SAMPLE_RATE_LABELS are parallel lists read by the same index, so both must
     * keep the same length and order; index 3 pairs 44100 with "44.1kHz".
     */
    public static final List<Integer> SAMPLE_RATES = kotlin.collections.CollectionsKt.listOf(new Integer[]{16000, 22050, 32000, 44100, 48000});

    public static final List<String> SAMPLE_RATE_LABELS = kotlin.collections.CollectionsKt.listOf(new String[]{"16kHz", "22kHz", "32kHz", "44.1kHz", "48kHz"});

    /**
     * FADE_DURATIONS and FADE_LABELS are parallel by index and share the same five positions; the
     * durations are Long, so fade chip tags are boxed Long while the other groups use Integer.
     */
    public static final List<Long> FADE_DURATIONS = kotlin.collections.CollectionsKt.listOf(new Long[]{0L, 500L, 1000L, 2000L, 3000L});

    public static final List<String> FADE_LABELS = kotlin.collections.CollectionsKt.listOf(new String[]{"\u65e0", "0.5\u79d2", "1\u79d2", "2\u79d2", "3\u79d2"});

    /**
     * Length of the 60-second presets; when the source is shorter, the clip is clamped to the
     * whole file.
     */
    private static final long SIXTY_SECONDS_MS = 60000;

    private static final long THIRTY_SECONDS_MS = 30000;

    /**
     * 209715200 is 200 × 1024 × 1024 bytes; addFile rejects only files strictly larger, so a file
     * of exactly this size is accepted.
     */
    private static final long MAX_FILE_SIZE_BYTES = 209715200;

    /**
     * Inflates the layout and looks up each required view in turn, failing on the first one that
     * is absent; the nesting means the binding is built only when every lookup succeeds.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View layoutInflater = this.getLayoutInflater()
                .inflate(R.layout.activity_audio_trim, null, false);
        // intLeft always holds the id of the lookup about to run, so when a lookup returns null
        // the loop of ifs falls through with the id of the missing view still stored.
        int intLeft = R.id.bottom_bar;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.bottom_bar);
        if (linearLayout != null) {
            intLeft = R.id.btn_add_more;
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_add_more);
            if (materialButton != null) {
                intLeft = R.id.btn_loop_preview;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_loop_preview);
                if (textView != null) {
                    intLeft = R.id.btn_preset_first_30s;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_preset_first_30s);
                    if (textView2 != null) {
                        intLeft = R.id.btn_preset_first_60s;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_preset_first_60s);
                        if (textView3 != null) {
                            intLeft = R.id.btn_preset_last_30s;
                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_preset_last_30s);
                            if (textView4 != null) {
                                intLeft = R.id.btn_preset_last_60s;
                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_preset_last_60s);
                                if (textView5 != null) {
                                    intLeft = R.id.btn_preview_clip;
                                    MaterialButton materialButton2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_preview_clip);
                                    if (materialButton2 != null) {
                                        intLeft = R.id.btn_reset_range;
                                        TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_reset_range);
                                        if (textView6 != null) {
                                            intLeft = R.id.btn_start_trim;
                                            MaterialButton materialButton3 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.btn_start_trim);
                                            if (materialButton3 != null) {
                                                intLeft = R.id.card_fade;
                                                CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.card_fade);
                                                if (cardView != null) {
                                                    intLeft = R.id.card_source_info;
                                                    CardView cardView2 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.card_source_info);
                                                    if (cardView2 != null) {
                                                        intLeft = R.id.card_waveform;
                                                        CardView cardView3 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.card_waveform);
                                                        if (cardView3 != null) {
                                                            intLeft = R.id.cg_bitrate;
                                                            ChipGroup chipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.cg_bitrate);
                                                            if (chipGroup != null) {
                                                                intLeft = R.id.cg_channels;
                                                                ChipGroup chipGroup2 = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.cg_channels);
                                                                if (chipGroup2 != null) {
                                                                    intLeft = R.id.cg_fade_in;
                                                                    ChipGroup chipGroup3 = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.cg_fade_in);
                                                                    if (chipGroup3 != null) {
                                                                        intLeft = R.id.cg_fade_out;
                                                                        ChipGroup chipGroup4 = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.cg_fade_out);
                                                                        if (chipGroup4 != null) {
                                                                            intLeft = R.id.cg_format;
                                                                            ChipGroup chipGroup5 = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.cg_format);
                                                                            if (chipGroup5 != null) {
                                                                                intLeft = R.id.cg_sample_rate;
                                                                                ChipGroup chipGroup6 = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.cg_sample_rate);
                                                                                if (chipGroup6 != null) {
                                                                                    intLeft = R.id.et_end_time;
                                                                                    EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.et_end_time);
                                                                                    if (editText != null) {
                                                                                        intLeft = R.id.et_start_time;
                                                                                        EditText editText2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.et_start_time);
                                                                                        if (editText2 != null) {
                                                                                            intLeft = R.id.iv_expand_icon;
                                                                                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.iv_expand_icon);
                                                                                            if (imageView != null) {
                                                                                                intLeft = R.id.layout_ad_banner;
                                                                                                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_ad_banner);
                                                                                                if (frameLayout != null) {
                                                                                                    intLeft = R.id.layout_advanced_content;
                                                                                                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_advanced_content);
                                                                                                    if (linearLayout2 != null) {
                                                                                                        intLeft = R.id.layout_advanced_header;
                                                                                                        LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_advanced_header);
                                                                                                        if (linearLayout3 != null) {
                                                                                                            intLeft = R.id.layout_empty;
                                                                                                            LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_empty);
                                                                                                            if (linearLayout4 != null) {
                                                                                                                intLeft = R.id.layout_estimate;
                                                                                                                LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_estimate);
                                                                                                                if (linearLayout5 != null) {
                                                                                                                    intLeft = R.id.layout_presets;
                                                                                                                    LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_presets);
                                                                                                                    if (linearLayout6 != null) {
                                                                                                                        intLeft = R.id.layout_waveform_content;
                                                                                                                        LinearLayout linearLayout7 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_waveform_content);
                                                                                                                        if (linearLayout7 != null) {
                                                                                                                            intLeft = R.id.layout_waveform_loading;
                                                                                                                            LinearLayout linearLayout8 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.layout_waveform_loading);
                                                                                                                            if (linearLayout8 != null) {
                                                                                                                                intLeft = R.id.rv_files;
                                                                                                                                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.rv_files);
                                                                                                                                if (recyclerView != null) {
                                                                                                                                    intLeft = R.id.toolbar;
                                                                                                                                    // The toolbar is looked up as a plain View and then
                                                                                                                                    // cast, and the same MaterialToolbar is passed as
                                                                                                                                    // both the root and the toolbar of the nested
                                                                                                                                    // ToolbarBinding.
                                                                                                                                    View frameLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.toolbar);
                                                                                                                                    if (frameLayout2 != null) {
                                                                                                                                        MaterialToolbar toolbar = (MaterialToolbar) frameLayout2;
                                                                                                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 0);
                                                                                                                                        intLeft = R.id.tv_bottom_count;
                                                                                                                                        TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_bottom_count);
                                                                                                                                        if (textView7 != null) {
                                                                                                                                            intLeft = R.id.tv_clip_duration;
                                                                                                                                            TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_clip_duration);
                                                                                                                                            if (textView8 != null) {
                                                                                                                                                intLeft = R.id.tv_estimated_size;
                                                                                                                                                TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_estimated_size);
                                                                                                                                                if (textView9 != null) {
                                                                                                                                                    intLeft = R.id.tv_file_count;
                                                                                                                                                    TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_file_count);
                                                                                                                                                    if (textView10 != null) {
                                                                                                                                                        intLeft = R.id.tv_reset_params;
                                                                                                                                                        TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_reset_params);
                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                            intLeft = R.id.tv_source_bitrate;
                                                                                                                                                            TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_source_bitrate);
                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                intLeft = R.id.tv_source_duration;
                                                                                                                                                                TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_source_duration);
                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                    intLeft = R.id.tv_source_format;
                                                                                                                                                                    TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_source_format);
                                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                                        intLeft = R.id.tv_source_size;
                                                                                                                                                                        TextView textView15 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_source_size);
                                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                                            intLeft = R.id.tv_trim_ratio;
                                                                                                                                                                            TextView textView16 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_trim_ratio);
                                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                                intLeft = R.id.tv_waveform_loading;
                                                                                                                                                                                TextView textView17 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.tv_waveform_loading);
                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                    intLeft = R.id.waveform_view;
                                                                                                                                                                                    WaveformView waveformView = (WaveformView) androidx.viewbinding.ViewBindings.findChildViewById(layoutInflater, R.id.waveform_view);
                                                                                                                                                                                    if (waveformView != null) {
                                                                                                                                                                                        // The inflated root is cast to LinearLayout, so the
                                                                                                                                                                                        // layout's top element must be one.
                                                                                                                                                                                        return new AudioTrimBinding((LinearLayout) layoutInflater, materialButton, textView, textView2, textView3, textView4, textView5, materialButton2, textView6, materialButton3, cardView, cardView2, cardView3, chipGroup, chipGroup2, chipGroup3, chipGroup4, chipGroup5, chipGroup6, editText, editText2, imageView, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout7, linearLayout8, recyclerView, toolbarBinding, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, waveformView);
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
        // Reached only when some lookup returned null; the resource name of intLeft turns into the
        // message, for example naming waveform_view if that view is absent.
        String resourceName = layoutInflater.getResources().getResourceName(intLeft);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wires the waveform range listener, the file list and all chip groups, then adds any file
     * passed in the launching intent and binds the ad banner; it uses getBinding throughout, so
     * the binding must already exist.
     */
    @Override
    public final void setupViews() {

        ((AudioTrimBinding) getBinding()).waveformView.setOnRangeChangeListener(new ViewActionCallback(this, 0));

        // The adapter is created before setAdapter reads fileAdapter; swapping these steps would
        // attach a null adapter.
        C_initAdapter();

        ((AudioTrimBinding) getBinding()).rvFiles.setLayoutManager(new LinearLayoutManager(this));

        ((AudioTrimBinding) getBinding()).rvFiles.setAdapter(fileAdapter);


        // In every chip group the default chip is checked before the group's listener is attached,
        // so building the defaults does not fire the listeners or overwrite the selected fields.
        for (String format : FORMATS) {
            Chip chip = createChip(format);
            ((AudioTrimBinding) getBinding()).cgFormat.addView(chip);
            // Only the chip whose text equals the first FORMATS entry starts checked, matching the
            // initial selectedFormat.
            if (format.equals("\u539f\u683c\u5f0f")) {
                chip.setChecked(true);
            }
        }

        ((AudioTrimBinding) getBinding()).cgFormat.setOnCheckedStateChangeListener(
            new AudioTrimChipListener(this, 0));

        for (int b : BITRATES) {
            // A value of 192 becomes the text "192K" with tag 192, so listeners and checkChipByTag
            // work from the tag rather than the label.
            Chip chip = createChip(b + "K");
            chip.setTag(b);
            ((AudioTrimBinding) getBinding()).cgBitrate.addView(chip);
            if (b == 128) {
                chip.setChecked(true);
            }
        }

        ((AudioTrimBinding) getBinding()).cgBitrate.setOnCheckedStateChangeListener(
            new AudioTrimChipListener(this, 1));

        // Loops over the label list and reads the rate at the same index, so the two lists must be
        // equally long; index 3 is checked, which is 44100.
        for (int i = 0; i < SAMPLE_RATE_LABELS.size(); i++) {
            Chip chip = createChip(SAMPLE_RATE_LABELS.get(i));
            chip.setTag(SAMPLE_RATES.get(i));
            ((AudioTrimBinding) getBinding()).cgSampleRate.addView(chip);
            if (i == 3) {
                chip.setChecked(true);
            }
        }

        ((AudioTrimBinding) getBinding()).cgSampleRate.setOnCheckedStateChangeListener(
            new AudioTrimChipListener(this, 2));

        // Channel choices pair a localized label with a channel count, stereo 2 first and mono 1
        // second, so index 0 matches selectedChannels.
        List channelOptions = kotlin.collections.CollectionsKt.listOf(
                new kotlin.Pair[]{
                    new kotlin.Pair(getString(R.string.audio_trim_channel_stereo), 2),
                    new kotlin.Pair(getString(R.string.audio_trim_channel_mono), 1)
                });
        for (int i = 0; i < channelOptions.size(); i++) {
            kotlin.Pair channelOption = (kotlin.Pair) channelOptions.get(i);
            String component1 = (String) channelOption.getFirst();
            // The count is read through Number because the pair holds a boxed value; the chip tag
            // becomes an Integer.
            int component2 = ((Number) channelOption.getSecond()).intValue();
            Chip chip = createChip(component1);
            chip.setTag(component2);
            ((AudioTrimBinding) getBinding()).cgChannels.addView(chip);
            if (i == 0) {
                chip.setChecked(true);
            }
        }

        ((AudioTrimBinding) getBinding()).cgChannels.setOnCheckedStateChangeListener(new AudioTrimChipListener(this, 3));

        // The fade-in and fade-out groups are built from the same lists but as separate chips,
        // since a chip view can belong to only one parent.
        for (int i = 0; i < FADE_LABELS.size(); i++) {
            Chip chip = createChip(FADE_LABELS.get(i));
            chip.setTag(FADE_DURATIONS.get(i));
            ((AudioTrimBinding) getBinding()).cgFadeIn.addView(chip);
            if (i == 0) {
                chip.setChecked(true);
            }
        }

        ((AudioTrimBinding) getBinding()).cgFadeIn.setOnCheckedStateChangeListener(new AudioTrimChipListener(this, 5));

        for (int i = 0; i < FADE_LABELS.size(); i++) {
            Chip chip = createChip(FADE_LABELS.get(i));
            chip.setTag(FADE_DURATIONS.get(i));
            ((AudioTrimBinding) getBinding()).cgFadeOut.addView(chip);
            if (i == 0) {
                chip.setChecked(true);
            }
        }

        ((AudioTrimBinding) getBinding()).cgFadeOut.setOnCheckedStateChangeListener(new AudioTrimChipListener(this, 6));
        ((AudioTrimBinding) getBinding()).btnPresetFirst30s.setOnClickListener(new TrimClickListener(this, 8));
        ((AudioTrimBinding) getBinding()).btnPresetLast30s.setOnClickListener(new TrimClickListener(this, 9));
        ((AudioTrimBinding) getBinding()).btnPresetFirst60s.setOnClickListener(new TrimClickListener(this, 10));
        ((AudioTrimBinding) getBinding()).btnPresetLast60s.setOnClickListener(new TrimClickListener(this, 11));

        // Intent/filePath
        String extra = getIntent().getStringExtra("input_path");
        // When the list extra is present and non-empty its first path wins over the single
        // input_path extra; any further paths in the list are ignored.
        ArrayList<String> extraList = getIntent().getStringArrayListExtra("input_paths");
        if (extraList != null) {
            String item = (String) kotlin.collections.CollectionsKt.firstOrNull(extraList);
            if (item != null) {
                extra = item;
            }
        }
        // With no path in either extra the screen starts empty, and updateSummary then shows the
        // empty layout and disables the trim and preview buttons.
        if (extra != null) {
            addFile(extra);
        }
        updateSummary();
        // The banner is bound after the summary so the layout is already in its final visible
        // state.
        BannerAdHelper.bindBottom((BannerAdHelper) adHelper.getValue(),
            ((AudioTrimBinding) getBinding()).rootView,
            R.id.layout_ad_banner);
    }

    private void C_initAdapter() {
        // The adapter shares the files list rather than a copy, which is why addFile calls the
        // adapter's notify methods after each change.
        fileAdapter = new ConvertFileAdapter(files, new AudioTrimItemCallback(this, 0), new AudioTrimItemCallback(this, 1), new AudioTrimItemCallback(this, 2));
    }

    /**
     * Attaches the toolbar title and navigation, the click listeners for add, advanced header,
     * resets, preview, loop and trim, and the time-field filters and focus listeners; the filters
     * replace any filters already set on the fields.
     */
    @Override
    public final void setupData() {

        ((AudioTrimBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.audio_trim_title));
        ((AudioTrimBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new TrimClickListener(this, 0));
        ((AudioTrimBinding) getBinding()).btnAddMore.setOnClickListener(new TrimClickListener(this, 1));
        ((AudioTrimBinding) getBinding()).layoutAdvancedHeader.setOnClickListener(new TrimClickListener(this, 2));
        ((AudioTrimBinding) getBinding()).tvResetParams.setOnClickListener(new TrimClickListener(this, 3));
        ((AudioTrimBinding) getBinding()).btnResetRange.setOnClickListener(new TrimClickListener(this, 4));
        ((AudioTrimBinding) getBinding()).btnPreviewClip.setOnClickListener(new TrimClickListener(this, 5));
        ((AudioTrimBinding) getBinding()).btnLoopPreview.setOnClickListener(new TrimClickListener(this, 6));
        ((AudioTrimBinding) getBinding()).etStartTime.setFilters(new InputFilter[]{new TimeCharFilter()});
        ((AudioTrimBinding) getBinding()).etEndTime.setFilters(new InputFilter[]{new TimeCharFilter()});
        ((AudioTrimBinding) getBinding()).etStartTime.setOnFocusChangeListener(
            new TrimFocusListener(this, 0)
        );
        ((AudioTrimBinding) getBinding()).etEndTime.setOnFocusChangeListener(
                new TrimFocusListener(this, 1)
        );
        ((AudioTrimBinding) getBinding()).btnStartTrim.setOnClickListener(new TrimClickListener(this, 7));
    }

    /**
     * Takes the activity as a parameter and works on its first file; it is a no-op when no file is
     * present.
     */
    public static final void startWaveformLoad(AudioTrimActivity activity) {
        ConvertFileItem audioFileItem = (ConvertFileItem) kotlin.collections.CollectionsKt.firstOrNull(activity.files);
        if (audioFileItem == null) {
            return;
        }
        // Chained assignment copies the item's duration into durationMs and the local; the range
        // is reset to the whole file, so a 90000 ms source gives start 0 and end 90000.
        long duration = activity.durationMs = audioFileItem.durationMs;
        activity.startMs = 0L;
        activity.endMs = duration;
        ((AudioTrimBinding) activity.getBinding()).cardWaveform.setVisibility(0);
        ((AudioTrimBinding) activity.getBinding()).cardFade.setVisibility(0);
        ((AudioTrimBinding) activity.getBinding()).layoutEstimate.setVisibility(0);
        ((AudioTrimBinding) activity.getBinding()).layoutWaveformLoading.setVisibility(0);
        ((AudioTrimBinding) activity.getBinding()).layoutWaveformContent.setVisibility(8);
        // Text, estimate and preset buttons are refreshed before the load starts, so they reflect
        // the new duration even while the waveform is still loading.
        activity.updateTrimRange();
        activity.updateEstimatedSize();
        activity.updateButtonsEnabled();
        // An earlier load is cancelled before the new job is stored, so replacing the file does
        // not leave two loads writing to the same views.
        kotlinx.coroutines.Job job = activity.waveformJob;
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        activity.waveformJob = kotlinx.coroutines.BuildersKt.launch(activity.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrimWaveformLoad(activity, audioFileItem, null));
    }

    /**
     * Adds a source path, replacing any current file, after rejecting duplicates, missing or empty
     * files and files over the size limit, then launches background work for the new item.
     */
    public final void addFile(String path) {
        boolean duplicate = false;
        for (ConvertFileItem item : this.files) {
            // areEqual is null-aware equals on the path strings, so the same file given under a
            // different path string is not seen as a duplicate.
            if (kotlin.jvm.internal.Intrinsics.areEqual(item.inputPath, path)) {
                duplicate = true;
                break;
            }
        }
        if (duplicate) {

            String string = getString(R.string.audio_trim_file_duplicate);
            showToast(string);
            return;
        }
        File file = new File(path);
        // A missing or zero-length file is dropped silently, with no toast, unlike the duplicate
        // and too-large cases.
        if (file.exists() && file.length() != 0L) {
            if (file.length() > MAX_FILE_SIZE_BYTES) {
                String string = getString(R.string.audio_trim_file_too_large);
                showToast(string);
                return;
            }
            // only one source file is kept at a time
            if (!this.files.isEmpty()) {
                // The old size is read before clear so notifyItemRangeRemoved gets the right
                // count; hideTrimControls then cancels the old waveform load and hides its cards.
                List<ConvertFileItem> list = this.files;
                int n = list.size();
                list.clear();
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.fileAdapter;
                adapter.notifyItemRangeRemoved(0, n);
                this.hideTrimControls();
            }
            String b2 = file.getName();
            // The extension is uppercased with Locale.ROOT, so "song.mp3" gives "MP3" whatever the
            // device language; a name without a dot gives an empty string.
            String string = kotlin.io.FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            long length = file.length();
            // The item starts with a duration of 0, so durationMs-dependent features stay off
            // until the launched work supplies a real length.
            this.files.add(new ConvertFileItem(path, b2, string, length, 0L));
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.fileAdapter;
            // The index is size minus one, which after the clear is always 0.
            adapter.notifyItemInserted(this.files.size() - 1);
            this.updateSummary();
            TrimFirstFileUpdate component2 = new TrimFirstFileUpdate(this, path, null);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, component2);
        }
    }

    /**
     * Refreshes the counts, the empty state and the enabled state of the trim and preview buttons
     * from the number of files, then updates the preset buttons.
     */
    public final void updateSummary() {
        int n = this.files.size();
        ((AudioTrimBinding) this.getBinding()).tvBottomCount.setText((CharSequence) this.getString(R.string.audio_trim_bottom_count, n));
        ((AudioTrimBinding) this.getBinding()).tvFileCount.setText((CharSequence) this.getString(R.string.audio_trim_file_count, n));
        ((AudioTrimBinding) this.getBinding()).btnStartTrim.setEnabled(n > 0);
        ((AudioTrimBinding) this.getBinding()).btnPreviewClip.setEnabled(n > 0);
        ((AudioTrimBinding) this.getBinding()).layoutEmpty.setVisibility(n == 0 ? 0 : 8);
        ((AudioTrimBinding) this.getBinding()).rvFiles.setVisibility(n > 0 ? 0 : 8);
        this.updateButtonsEnabled();
    }

    /**
     * Static like startWaveformLoad; shows format, duration and size of the first file, then
     * clears the bitrate to "--" and 0 before a coroutine looks up the real bitrate.
     */
    public static final void showFileDetails(AudioTrimActivity activity) {
        ConvertFileItem audioFileItem = (ConvertFileItem) kotlin.collections.CollectionsKt.firstOrNull(activity.files);
        if (audioFileItem == null) {
            return;
        }
        ((AudioTrimBinding) activity.getBinding()).cardSourceInfo.setVisibility(0);
        ((AudioTrimBinding) activity.getBinding()).tvSourceFormat.setText((CharSequence) audioFileItem.ext);
        ((AudioTrimBinding) activity.getBinding()).tvSourceDuration.setText((CharSequence) activity.formatShortTime(audioFileItem.durationMs));
        ((AudioTrimBinding) activity.getBinding()).tvSourceSize.setText((CharSequence) app.files.FileUtils.formatFileSize(audioFileItem.sizeBytes));
        ((AudioTrimBinding) activity.getBinding()).tvSourceBitrate.setText((CharSequence) "--");
        // Resetting to 0 keeps the previous file's bitrate out of updateEstimatedSize until the
        // new value arrives, during which the 64 floor applies.
        activity.sourceBitrate = 0;
        TrimBitrateUpdate bitrateUpdate = new TrimBitrateUpdate(activity, audioFileItem, null);
        kotlinx.coroutines.BuildersKt.launch(activity.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, bitrateUpdate);
    }

    /**
     * Splits milliseconds into minutes, seconds and milliseconds: 75250 gives 1, 15 and 250, shown
     * as "01:15.250"; minutes are not wrapped into hours, so 6000000 gives "100:00.000".
     */
    public static String formatPreciseTime(long millis) {
        long minutes = millis / 60000;
        long seconds = millis % 60000 / 1000;
        long ms = millis % 1000;
        return String.format(Locale.US, "%02d:%02d.%03d", Arrays.copyOf(new Object[]{minutes, seconds, ms}, 3));
    }

    // accepts "mm:ss" or "mm:ss.SSS"
    public static long parseTime(String text) {
        // Result stays 0 for any part count other than 2 or 3 and for unparsable text.
        long result = 0L;
        try {
            // Both ":" and "." are separators, so "01:15.250" becomes three parts while "1.5"
            // becomes two and is read as 1 minute 5 seconds.
            List parts = kotlin.text.StringsKt.split(text, new String[]{":", "."}, false, 0);
            int size = parts.size();
            if (size == 2) {
                Long minutes = kotlin.text.StringsKt.toLongOrNull((String) parts.get(0));
                // Each part is parsed alone and clamped: minutes to 0..99, seconds to 0..59; a
                // part that fails to parse counts as 0.
                long minutesValue = minutes != null ? kotlin.ranges.RangesKt.coerceIn(minutes.longValue(), 0L, 99L) : 0L;
                Long seconds = kotlin.text.StringsKt.toLongOrNull((String) parts.get(1));
                if (seconds != null) {
                    result = kotlin.ranges.RangesKt.coerceIn(seconds.longValue(), 0L, 59L);
                }
                // For two parts the seconds already sit in result, so "2:70" clamps 70 to 59 and
                // yields 59 × 1000 + 2 × 60000 = 179000.
                result = result * 1000 + minutesValue * 60000;
            } else if (size == 3) {
                Long minutes = kotlin.text.StringsKt.toLongOrNull((String) parts.get(0));
                long minutesValue = minutes != null ? kotlin.ranges.RangesKt.coerceIn(minutes.longValue(), 0L, 99L) : 0L;
                Long seconds = kotlin.text.StringsKt.toLongOrNull((String) parts.get(1));
                long secondsValue = seconds != null ? kotlin.ranges.RangesKt.coerceIn(seconds.longValue(), 0L, 59L) : 0L;
                Long millis = kotlin.text.StringsKt.toLongOrNull((String) parts.get(2));
                if (millis != null) {
                    result = kotlin.ranges.RangesKt.coerceIn(millis.longValue(), 0L, 999L);
                }
                // For three parts result holds the clamped milliseconds first; "01:15.250" yields
                // 250 + 15000 + 60000 = 75250, the inverse of formatPreciseTime.
                result += secondsValue * 1000 + minutesValue * 60000;
            }
        } catch (Exception e) {
            // unparsable input yields 0
        }
        return result;
    }

    /**
     * Pushes startMs and endMs to the two time fields, the clip-duration label and the waveform
     * range; it returns early while the duration is unknown.
     */
    public final void updateTrimRange() {
        long l = this.durationMs;
        if (l <= 0L) {
            return;
        }
        this.updatingRange = true;
        ((AudioTrimBinding) this.getBinding()).etStartTime.setText((CharSequence) AudioTrimActivity.formatPreciseTime(this.startMs));
        ((AudioTrimBinding) this.getBinding()).etEndTime.setText((CharSequence) AudioTrimActivity.formatPreciseTime(this.endMs));
        // A negative span, when start is past end, is shown as a zero-length clip rather than a
        // negative time.
        long l2 = this.endMs - this.startMs;
        long l3 = l2 < 0L ? 0L : l2;
        ((AudioTrimBinding) this.getBinding()).tvClipDuration.setText((CharSequence) this.getString(R.string.audio_trim_clip_duration, this.formatShortTime(l3)));
        if (this.durationMs > 0L) {
            // Range is passed as fractions of the whole file: start 15000 and end 45000 on a 60000
            // ms source gives 0.25 and 0.75.
            float f2 = (float) this.startMs / (float) this.durationMs;
            float f3 = (float) this.endMs / (float) this.durationMs;
            ((AudioTrimBinding) this.getBinding()).waveformView.setProgressRange(f2, f3);
        }

        this.updatingRange = false;
    }

    /**
     * Marks the tapped preset as selected and sets the range from the preset's ordinal, clamping
     * to the file length; it relies on TrimRange declaring its four constants in the order first
     * 30 s, last 30 s, first 60 s, last 60 s.
     */
    public final void applyTrimPreset(TrimRange preset) {
        if (this.durationMs <= 0L) {
            return;
        }
        // Clearing first keeps at most one preset button selected.
        this.clearPresetSelection();
        int ordinal = preset.ordinal();
        TextView textView;
        if (ordinal == 0) {
            textView = ((AudioTrimBinding) this.getBinding()).btnPresetFirst30s;
        } else if (ordinal == 1) {
            textView = ((AudioTrimBinding) this.getBinding()).btnPresetLast30s;
        } else if (ordinal == 2) {
            textView = ((AudioTrimBinding) this.getBinding()).btnPresetFirst60s;
        } else if (ordinal == 3) {
            textView = ((AudioTrimBinding) this.getBinding()).btnPresetLast60s;
        } else {
            // An ordinal beyond 3 fails here, before any range field has been changed.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        textView.setSelected(true);
        switch (preset.ordinal()) {
            case 0: {
                this.startMs = 0L;
                // The window end is the smaller of 30 s and the duration: a 20000 ms file gives
                // 0..20000.
                this.endMs = THIRTY_SECONDS_MS > this.durationMs ? this.durationMs : THIRTY_SECONDS_MS;
                break;
            }
            case 1: {
                this.endMs = this.durationMs;
                // Starts 30 s before the end, floored at 0: a 45000 ms file gives 15000..45000,
                // and a 20000 ms file gives 0..20000.
                long start = this.endMs - THIRTY_SECONDS_MS;
                this.startMs = start >= 0L ? start : 0L;
                break;
            }
            case 2: {
                this.startMs = 0L;
                this.endMs = SIXTY_SECONDS_MS > this.durationMs ? this.durationMs : SIXTY_SECONDS_MS;
                break;
            }
            case 3: {
                this.endMs = this.durationMs;
                // On a 45000 ms file the start would be -15000, so it is floored to 0 and the
                // whole file is selected, the same result as the first-60 s preset.
                long start = this.endMs - SIXTY_SECONDS_MS;
                this.startMs = start >= 0L ? start : 0L;
                break;
            }
        }
        // The range is shown and the estimate refreshed only after both fields have their final
        // values.
        this.updateTrimRange();
        this.updateEstimatedSize();
    }

    public final void clearPresetSelection() {
        ((AudioTrimBinding) this.getBinding()).btnPresetFirst30s.setSelected(false);
        ((AudioTrimBinding) this.getBinding()).btnPresetLast30s.setSelected(false);
        ((AudioTrimBinding) this.getBinding()).btnPresetFirst60s.setSelected(false);
        ((AudioTrimBinding) this.getBinding()).btnPresetLast60s.setSelected(false);
    }

    /**
     * Shows what fraction of the source the clip covers and a size guess, hiding the estimate when
     * there is no file or the duration is unknown.
     */
    public final void updateEstimatedSize() {

        if (this.files.isEmpty() || this.durationMs <= 0L) {
            ((AudioTrimBinding) this.getBinding()).layoutEstimate.setVisibility(8);
            return;
        }
        ((AudioTrimBinding) this.getBinding()).layoutEstimate.setVisibility(0);
        long clipDuration = this.endMs - this.startMs;
        long durationSafe = clipDuration < 0L ? 0L : clipDuration;
        // The ratio is a percentage clamped to 0..100: a 15000 ms clip of a 60000 ms source gives
        // 25.0.
        float ratio = (float) durationSafe / (float) this.durationMs * 100.0f;
        ratio = kotlin.ranges.RangesKt.coerceIn(ratio, 0.0f, 100.0f);
        ((AudioTrimBinding) this.getBinding()).tvTrimRatio.setText((CharSequence) this.getString(R.string.audio_trim_ratio_value, Float.valueOf(ratio)));
        long sourceSize = this.files.get(0).sizeBytes;
        // the source bitrate counts as at least 64 kbps
        int sourceBitrate = this.sourceBitrate < 64 ? 64 : this.sourceBitrate;
        // Keeping the source format makes the bitrates cancel, so only the ratio scales the size;
        // otherwise the size scales by selectedBitrate over the floored source bitrate.
        int targetBitrate = kotlin.jvm.internal.Intrinsics.areEqual(this.selectedFormat, "\u539f\u683c\u5f0f") ? sourceBitrate : this.selectedBitrate;
        // Example: 10,000,000 bytes at 25%, target 128 and source 256 gives 10,000,000 × 25 / 100
        // × 128 / 256 = 1,250,000 bytes; the product is computed in floating point and truncated.
        long estimatedSize = (long) (sourceSize * ratio / 100.0 * targetBitrate / sourceBitrate);
        // Estimates below 1024 bytes are raised to 1024, so a zero-length clip still shows 1
        // KB-sized output rather than 0.
        if (estimatedSize < 1024L) {
            estimatedSize = 1024L;
        }
        ((AudioTrimBinding) this.getBinding()).tvEstimatedSize.setText((CharSequence) this.getString(R.string.audio_trim_estimated_size_value, app.files.FileUtils.formatFileSize(estimatedSize)));
    }

    /**
     * Cancels and forgets the waveform load and hides every trim-related card; addFile calls it
     * before replacing the current file.
     */
    public final void hideTrimControls() {
        kotlinx.coroutines.Job job = this.waveformJob;
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        this.waveformJob = null;
        ((AudioTrimBinding) this.getBinding()).cardWaveform.setVisibility(8);
        ((AudioTrimBinding) this.getBinding()).cardFade.setVisibility(8);
        ((AudioTrimBinding) this.getBinding()).layoutEstimate.setVisibility(8);
        ((AudioTrimBinding) this.getBinding()).layoutWaveformLoading.setVisibility(8);
        ((AudioTrimBinding) this.getBinding()).layoutWaveformContent.setVisibility(8);
    }

    public final void updateButtonsEnabled() {
        // Presets need both a file and a known length, the same condition under which
        // applyTrimPreset does any work.
        boolean b = !this.files.isEmpty() && this.durationMs > 0L;
        ((AudioTrimBinding) this.getBinding()).btnPresetFirst30s.setEnabled(b);
        ((AudioTrimBinding) this.getBinding()).btnPresetLast30s.setEnabled(b);
        ((AudioTrimBinding) this.getBinding()).btnPresetFirst60s.setEnabled(b);
        ((AudioTrimBinding) this.getBinding()).btnPresetLast60s.setEnabled(b);
    }

    /**
     * Builds a checkable chip without a check icon, whose background, text and 1-unit stroke
     * switch between the checked and unchecked colors.
     */
    public final Chip createChip(String text) {

        int checkedBg = getColor(R.color.audio_chip_checked_bg);
        int uncheckedBg = getColor(R.color.audio_chip_unchecked_bg);
        int checkedText = getColor(R.color.audio_chip_checked_text);
        int uncheckedText = getColor(R.color.audio_chip_unchecked_text);
        int checkedStroke = getColor(R.color.audio_chip_checked_stroke);
        int uncheckedStroke = getColor(R.color.audio_chip_unchecked_stroke);

        // State lists match the first entry that fits, so the checked state comes first and the
        // empty array acts as the default for every other state.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_checked},
            new int[0]
        };

        Chip chip = new Chip(this, null, 0);

        chip.setText(text);
        chip.setCheckable(true);
        chip.setCheckedIconVisible(false);
        chip.setChipStrokeWidth(1f);

        chip.setChipBackgroundColor(
                new ColorStateList(states, new int[]{
                        checkedBg,
                        uncheckedBg
                })
        );
        chip.setTextColor(
                new ColorStateList(states, new int[]{
                        checkedText,
                        uncheckedText
                })
        );
        chip.setChipStrokeColor(
                new ColorStateList(states, new int[]{
                        checkedStroke,
                        uncheckedStroke
                })
        );

        return chip;
    }

    /**
     * Whole seconds only, with the remainder dropped: 75999 gives 75 seconds, shown as "01:15".
     */
    public final String formatShortTime(long millis) {
        long l = millis / 1000L;
        return String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{l / 60, l % 60}, 2));
    }

    /**
     * Checks the first child chip whose tag equals the given value and stops; non-chip children
     * are skipped, and nothing changes when no tag matches.
     */
    public final void checkChipByTag(ChipGroup group, Object tag) {
        int n = group.getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = group.getChildAt(i);
            Chip chip = view instanceof Chip ? (Chip) view : null;
            // equals on boxed numbers also compares types, so a fade chip with Long 500 does not
            // match Integer 500; the tag passed in must use the group's boxed type.
            if (chip == null || !kotlin.jvm.internal.Intrinsics.areEqual(chip.getTag(), tag)) continue;
            chip.setChecked(true);
            return;
        }
    }

    /**
     * Returns whether privacy has been agreed, showing a toast as the side effect of a refusal.
     */
    public final boolean checkPrivacyConsent() {
        if (!this.isPrivacyAgreed()) {
            String string = this.getString(R.string.audio_trim_privacy_required);
            showToast(string);
            return false;
        }
        return true;
    }

    /**
     * Removes the preview tick first so it cannot run against a released player, then stops if
     * playing, releases and clears the player and restores the preview button and playhead.
     */
    public final void stopPreview() {

        handler.removeCallbacks(previewTick);

        MediaPlayer mp = this.previewPlayer;
        if (mp != null) {
            // stop is called only when isPlaying is true; release follows either way.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }

        this.previewPlayer = null;
        this.previewPlaying = false;
        ((AudioTrimBinding) this.getBinding())
                .btnPreviewClip
                .setText(
                        this.getString(
                                R.string.audio_trim_preview_clip
                        )
                );
        ((AudioTrimBinding) this.getBinding())
                .waveformView
                .setPlayheadPosition(-1f);
    }

    /**
     * Opens the preview screen for a path only when it is non-empty, names an existing regular
     * file and privacy is agreed; the && order means the consent toast appears only for a valid
     * file.
     */
    public static final void openPreview(AudioTrimActivity activity, String path, String displayName) {

        if (path.length() != 0 && new File(path).isFile() && activity.checkPrivacyConsent()) {

            Intent intent = new Intent(activity, AudioPreviewActivity.class);

            // Extras are passed under the keys file_path and file_name, which the preview screen
            // must read with the same names.
            intent.putExtra("file_path", path);
            intent.putExtra("file_name", displayName);

            activity.startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {

        // Cancelling the scope cancels every coroutine launched in it, including the waveform and
        // bitrate jobs, before the views they update go away.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);

        if (waveformJob != null) {
            kotlinx.coroutines.JobKt.cancel(waveformJob, null);
        }

        // A null token removes every pending callback and message, not only previewTick.
        handler.removeCallbacksAndMessages(null);

        ((BannerAdHelper) adHelper.getValue()).release();

        // stopPreview still reads the binding, so it runs before super.onDestroy.
        stopPreview();

        super.onDestroy();
    }

    @Override
    public final void onPause() {

        // Playback is only paused here and the player is kept; onStop later releases it through
        // stopPreview.
        super.onPause();

        if (previewPlayer != null) {

            MediaPlayer mp = previewPlayer;
            if (mp.isPlaying()) {
                mp.pause();
            }
        }

        // The tick is removed so nothing moves the playhead while the screen is paused.
        handler.removeCallbacks(previewTick);
    }

    @Override
    public final void onResume() {

        super.onResume();

        // The banner loads only after privacy consent, and onResume retries it on every return to
        // the screen.
        if (isPrivacyAgreed()) {
            ((BannerAdHelper) adHelper.getValue()).load();
        }
    }

    @Override
    public final void onStop() {

        super.onStop();

        // Leaving the screen fully releases the player, so a later preview has to create a new
        // one.
        stopPreview();
    }
}
