/*
 * Runs one audio-processing task (merge, format conversion, compression, trim, speed change, vocal
 * separation or denoise) picked by the "operation" intent extra, and shows its progress.
 * setupViews reads every setting from the intent, fills the screen's texts for that operation, and
 * on its first run launches one coroutine job in the lifecycle scope. The static processNext*
 * helpers either start the job for inputPaths at currentIndex or, once currentIndex reaches the
 * list size, call launchResult. Jobs and helpers share the public fields (result lists, counts,
 * sizes). launchResult opens AudioMergeResultActivity and sets outputDelivered, which onDestroy
 * reads before clearing the temp cache folders.
 */
package com.brisabex.offline.audio.ui.result;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import binding.AudioMergeProcessingBinding;
import app.binding2.ToolbarBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.audio.merge.AudioCompressJob;
import app.audio.merge.AudioMergeJob;
import app.audio.merge.ConvertAudioContinuation;
import app.audio.merge.DenoiseAudioContinuation;
import app.audio.merge.MergeClearJob;
import app.audio.merge.MergeRefreshJob;
import app.audio.merge.MergeRestartJob;
import app.audio.merge.SeparateVocalJob;
import app.audio.merge.SpeedAudioContinuation;
import app.audio.merge.TrimAudioJob;
import app.audio.merge.ValidateMergeResultJob;
import app.audio.merge.ValidateSplitResultJob;
import app.audio.merge.ValidateTrimResultJob;




import presets.AudioPresets;



import app.task.UiUpdateTask;



/**
 * Fields are public and the helpers are static methods that take the activity, so code outside
 * this class can read the settings and write results into the same instance.
 */
public final class AudioMergeProgressActivity extends BaseActivity {

    public static final SimpleDateFormat FILE_NAME_FORMAT =
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    /**
     * Hour, minute and second with no separators: 14:05:09 formats as 140509.
     */
    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("HHmmss", Locale.getDefault());

    /**
     * Null until setupViews runs, and setupViews makes it non-null. processNext*,
     * findFirstInvalidInput and updatePositionLabel all read it, so they must not run before
     * setupViews.
     */
    public ArrayList<String> inputPaths;
    /**
     * Chooses the title, icon, detail text, job and result handling. Values that match no case go
     * to the merge text and job in the switches, but isNotMergeOperation is true for every value
     * except exactly "merge".
     */
    public String operation = "merge";
    /**
     * Set in setupViews, with "mp3" when the extra is absent. It is upper-cased for display and
     * lower-cased by resolveOutputFormat.
     */
    public String outputFormat;
    /**
     * Defaults on these fields match the getIntExtra defaults used in setupViews, so a missing
     * extra leaves the same value.
     */
    public int bitrate = 128;
    public int sampleRate = 44100;
    public int channels = 2;
    /**
     * Speed factor. The detail text shows it with two decimals and trailing zeros trimmed.
     */
    public float tempo = 1.0f;
    public boolean preservePitch = true;
    /**
     * Positive means up and negative means down. Read together with preservePitch to build the
     * pitch label.
     */
    public int pitchSemitones;
    /**
     * Gap between merged files in milliseconds. A value of 0 or less shows as none.
     */
    public long gapMs;
    public boolean normalizeVolume = true;
    public String denoiseMode = "smart";
    public int denoiseIntensity = 50;
    /**
     * Stays null when the intent has no template, and the detail text then shows the generic
     * label.
     */
    public String denoiseTemplate;
    public boolean voiceProtect = true;
    /**
     * Default shown as-is in the compress detail text when the intent gives no mode.
     */
    public String compressMode = "智能压缩";
    /**
     * Trim bounds in milliseconds, shown through formatTime. Both default to 0.
     */
    public long trimStartMs;
    public long trimEndMs;
    public long fadeInMs;
    public long fadeOutMs;
    /**
     * Never null after setupViews, because an absent extra becomes "".
     */
    public String outputFilename = "";
    public String vocalPrecision = "standard";

    /**
     * Index into inputPaths of the file being handled. Also drives the "n/total" queue label,
     * which shows it plus one.
     */
    public int currentIndex;
    /**
     * Set once, just before the job is launched. It is the base for the elapsed time in
     * updateProgress's estimate.
     */
    public long startTimeMillis;
    /**
     * Keeps setupViews from launching a second job while a run is active. onDestroy clears it.
     */
    public boolean processingStarted;
    /**
     * Separation outputs. launchResult joins them with accompaniments first, and fails the run
     * only when both lists are empty.
     */
    public final ArrayList<String> vocalPaths = new ArrayList<>();
    public final ArrayList<String> accompanimentPaths = new ArrayList<>();
    /**
     * For merge, launchResult uses the first entry. For other operations it checks the last entry
     * and forwards all of them.
     */
    public final ArrayList<String> resultPaths = new ArrayList<>();
    /**
     * Forwarded to the result screen only when non-empty.
     */
    public final ArrayList<String> failedFileNames = new ArrayList<>();
    /**
     * Running total of input sizes. Only processNextCompress adds to it, once per file it reaches.
     */
    public long originalSize;

    /**
     * Sent to the result screen only for the compress operation, along with originalSize.
     */
    public long compressedSize;
    /**
     * Set as the first step of launchResult. When false, onDestroy deletes the temp cache folders.
     */
    public boolean outputDelivered;
    /**
     * Sent as success_count for vocal separation and other non-merge operations. Merge reports the
     * input count instead.
     */
    public int successCount;
    /**
     * The helper is built on the first getValue. setupViews, onResume and onDestroy all go through
     * getValue, so whichever runs first creates it.
     */
    public final Lazy adBannerLazy = LazyKt.lazy(() -> new BannerAdHelper(this));


    // Reads the duration in milliseconds; 0 when it cannot be read
    public static final long getAudioDuration(AudioMergeProgressActivity activity, String path) {
        try {
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(path);
                String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Long d = dur != null ? StringsKt.toLongOrNull(dur) : null;
                return d != null ? d : 0L;
            }
        } catch (Exception e) {
            return 0L;
        }
    }

    public static final void processNextCompress(AudioMergeProgressActivity activity) {
        // Past the last file, the run ends and results are handed over. An empty list goes
        // straight to launchResult.
        if (activity.currentIndex >= activity.inputPaths.size()) {
            activity.launchResult();
        } else {
            String path = activity.inputPaths.get(activity.currentIndex);
            File file = new File(path);
            // File.length() is 0 for a missing file, so such a file adds nothing. Two files of
            // 3000 and 5000 bytes make the total 8000.
            activity.originalSize = file.length() + activity.originalSize;
            ((AudioMergeProcessingBinding) activity.getBinding()).tvFileNameProgress.setText(file.getName());
            activity.updatePositionLabel();
            // Launching in the lifecycle scope cancels the job when the activity is destroyed. The
            // trailing null fills the job's continuation argument.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new AudioCompressJob(activity, file, path, null));
        }
    }

    /**
     * Same flow as processNextCompress, except that no size is added. It must run on the main
     * thread because it sets view text.
     */
    public static final void processNextConvert(AudioMergeProgressActivity activity) {
        if (activity.currentIndex >= activity.inputPaths.size()) {
            activity.launchResult();
        } else {
            String path = activity.inputPaths.get(activity.currentIndex);
            File file = new File(path);
            ((AudioMergeProcessingBinding) activity.getBinding()).tvFileNameProgress.setText(file.getName());
            activity.updatePositionLabel();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new ConvertAudioContinuation(activity, file, path, null));
        }
    }

    /**
     * Same per-file step as processNextConvert, but it starts the denoise job for the current
     * file.
     */
    public static final void processNextDenoise(AudioMergeProgressActivity activity) {
        if (activity.currentIndex >= activity.inputPaths.size()) {
            activity.launchResult();
        } else {
            String path = activity.inputPaths.get(activity.currentIndex);
            File file = new File(path);
            ((AudioMergeProcessingBinding) activity.getBinding()).tvFileNameProgress.setText(file.getName());
            activity.updatePositionLabel();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new DenoiseAudioContinuation(activity, file, path, null));
        }
    }

    /**
     * Same per-file step as the other helpers, but it starts the speed-change job for the current
     * file.
     */
    public static final void processNextSpeed(AudioMergeProgressActivity activity) {
        if (activity.currentIndex >= activity.inputPaths.size()) {
            activity.launchResult();
        } else {
            String path = activity.inputPaths.get(activity.currentIndex);
            File file = new File(path);
            ((AudioMergeProcessingBinding) activity.getBinding()).tvFileNameProgress.setText(file.getName());
            activity.updatePositionLabel();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new SpeedAudioContinuation(activity, file, path, null));
        }
    }

    /**
     * Same per-file step as the other helpers, but it starts the trim job for the current file.
     */
    public static final void processNextTrim(AudioMergeProgressActivity activity) {
        if (activity.currentIndex >= activity.inputPaths.size()) {
            activity.launchResult();
        } else {
            String path = activity.inputPaths.get(activity.currentIndex);
            File file = new File(path);
            ((AudioMergeProcessingBinding) activity.getBinding()).tvFileNameProgress.setText(file.getName());
            activity.updatePositionLabel();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new TrimAudioJob(activity, file, path, null));
        }
    }

    /**
     * Same per-file step as the other helpers, but it starts the vocal-separation job for the
     * current file.
     */
    public static final void processNextVocal(AudioMergeProgressActivity activity) {
        if (activity.currentIndex >= activity.inputPaths.size()) {
            activity.launchResult();
        } else {
            String path = activity.inputPaths.get(activity.currentIndex);
            File file = new File(path);
            ((AudioMergeProcessingBinding) activity.getBinding()).tvFileNameProgress.setText(file.getName());
            activity.updatePositionLabel();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new SeparateVocalJob(activity, file, path, null));
        }
    }

    // Resolve extension: use outputFormat when supported, else the fallback if it is mp3/m4a/aac, else mp3
    public static final String resolveOutputFormat(AudioMergeProgressActivity activity, String fallback) {
        String f = activity.outputFormat.toLowerCase(Locale.ROOT);
        switch (f) {
            case "mp3": case "wav": case "aac": case "flac": case "m4a": return f;
            default:
                switch (fallback) {
                    case "aac": case "m4a": case "mp3": return fallback;
                    default: return "mp3";
                }
        }
    }

    public static final void updateProgress(AudioMergeProgressActivity activity, int percent) {
        // Clamps the input, so -5 becomes 0 and 130 becomes 100.
        int safePercent = RangesKt.coerceIn(percent, 0, 100);
        long elapsedMillis = System.currentTimeMillis() - activity.startTimeMillis;
        String etaText = null;
        // An estimate is made only from 5% to 99% and after the first second, which also keeps the
        // division below from ever using zero.
        if (5 <= safePercent && safePercent < 100 && elapsedMillis > 1000) {
            // Total time is scaled from the share done. At 20% after 30000 ms this gives 150000 -
            // 30000 = 120000 ms, which is 120 s and shows as 2 minutes. At 50% after 10000 ms it
            // gives 10 seconds. Minutes are truncated, so 119 s shows as 1 minute.
            long remainingMillis = (elapsedMillis * 100 / safePercent) - elapsedMillis;
            long remainingSeconds = remainingMillis / 1000;
            etaText = remainingSeconds < 60
                    ? "预计还需" + remainingSeconds + "秒"
                    : "预计还需" + (remainingSeconds / 60) + "分钟";
        } else if (safePercent >= 100) {
            // At 100 the text reads as about to finish. Below 5% or within the first second, eta
            // stays null.
            etaText = "即将完成";
        }
        final String eta = etaText;
        // Posts through runOnUiThread, so background callers may use it. Nothing is posted once
        // the activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new UiUpdateTask(activity, safePercent, eta, 2));
        }
    }

    // Returns the first input that is missing, empty or unreadable, or null when all are usable
    public static final String findFirstInvalidInput(AudioMergeProgressActivity activity) {
        for (String path : activity.inputPaths) {
            File f = new File(path);
            if (!f.exists() || f.length() <= 0) return path;
            try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
                r.setDataSource(path);
            } catch (Exception e) {
                return path;
            }
        }
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater()
                .inflate(com.ralvonia.decompressionking.R.layout.activity_audio_merge_processing, null, false);
        // Each required view is looked up in turn; the first missing one is reported by its id
        int id = com.ralvonia.decompressionking.R.id.iv_converting_icon;
        // Any break leaves this block and reaches the throw. Only the return at the end skips it.
        lookup:
        {
            ImageView ivConvertingIcon = (ImageView) ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.iv_converting_icon);
            if (ivConvertingIcon == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.iv_file_icon;
            ImageView ivFileIcon = (ImageView) ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.iv_file_icon);
            if (ivFileIcon == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.layout_ad_banner;
            // The ad container and the scroll view must exist, but neither is stored in the
            // binding. The ad slot is found again by id in setupViews.
            if ((FrameLayout) ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.layout_ad_banner) == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.layout_processing;
            if ((ScrollView) ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.layout_processing) == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.progress_linear;
            LinearProgressIndicator progressLinear = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.progress_linear);
            if (progressLinear == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.toolbar);
            if (toolbarView == null) {
                break lookup;
            }
            // The toolbar view is passed to ToolbarBinding twice, as its root and as its
            // titleToolbar.
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 0);
            id = com.ralvonia.decompressionking.R.id.tv_eta;
            TextView tvEta = (TextView) ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.tv_eta);
            if (tvEta == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_file_name_progress;
            TextView tvFileNameProgress = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_file_name_progress);
            if (tvFileNameProgress == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_merge_count;
            TextView tvMergeCount = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_merge_count);
            if (tvMergeCount == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_merge_count_hint;
            TextView tvMergeCountHint = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_merge_count_hint);
            if (tvMergeCountHint == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_merge_detail;
            TextView tvMergeDetail = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_merge_detail);
            if (tvMergeDetail == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_merge_param_hint;
            TextView tvMergeParamHint = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_merge_param_hint);
            if (tvMergeParamHint == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_merge_param_label;
            TextView tvMergeParamLabel = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_merge_param_label);
            if (tvMergeParamLabel == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_pct;
            TextView tvPct = (TextView) ViewBindings.findChildViewById(view, com.ralvonia.decompressionking.R.id.tv_pct);
            if (tvPct == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_processing_subtitle;
            TextView tvProcessingSubtitle = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_processing_subtitle);
            if (tvProcessingSubtitle == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_processing_title;
            TextView tvProcessingTitle = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_processing_title);
            if (tvProcessingTitle == null) {
                break lookup;
            }
            id = com.ralvonia.decompressionking.R.id.tv_queue_count;
            TextView tvQueueCount = (TextView) ViewBindings.findChildViewById(view,
                    com.ralvonia.decompressionking.R.id.tv_queue_count);
            if (tvQueueCount == null) {
                break lookup;
            }
            // The root view is cast to LinearLayout, so a different root type in the layout throws
            // ClassCastException here.
            return new AudioMergeProcessingBinding((LinearLayout) view, ivConvertingIcon, ivFileIcon,
                    progressLinear, toolbarBinding, tvEta, tvFileNameProgress, tvMergeCount, tvMergeCountHint,
                    tvMergeDetail, tvMergeParamHint, tvMergeParamLabel, tvPct, tvProcessingSubtitle,
                    tvProcessingTitle, tvQueueCount);
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reports the missing view by its resource name rather than its numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Without privacy consent the screen shows a notice and closes before the ad or any intent
        // extra is read, so inputPaths stays null on this path.
        if (!isPrivacyAgreed()) {
            String str = getString(com.ralvonia.decompressionking.R.string.audio_merge_privacy_required);
            showToast(str);
            finish();
            return;
        }
        BannerAdHelper.bindBottom((BannerAdHelper) adBannerLazy.getValue(),
                ((AudioMergeProcessingBinding) getBinding()).root, com.ralvonia.decompressionking.R.id.layout_ad_banner);
        ArrayList<String> intentExtraStringArrayList = getIntent().getStringArrayListExtra("input_paths");
        // A missing list becomes an empty one. Later, the start check shows its at-least-one or
        // at-least-two toast and closes the screen.
        this.inputPaths = intentExtraStringArrayList == null ? new ArrayList<>() : intentExtraStringArrayList;
        String stringExtra = getIntent().getStringExtra("operation");
        this.operation = stringExtra == null ? "merge" : stringExtra;
        String stringExtra2 = getIntent().getStringExtra("output_format");
        this.outputFormat = stringExtra2 == null ? "mp3" : stringExtra2;
        this.bitrate = getIntent().getIntExtra("bitrate", 128);
        this.sampleRate = getIntent().getIntExtra("sample_rate", 44100);
        this.channels = getIntent().getIntExtra("channels", 2);
        this.tempo = getIntent().getFloatExtra("tempo", 1.0f);
        this.preservePitch = getIntent().getBooleanExtra("preserve_pitch", true);
        this.pitchSemitones = getIntent().getIntExtra("pitch_semitones", 0);
        this.gapMs = getIntent().getLongExtra("gap_ms", 0L);
        this.normalizeVolume = getIntent().getBooleanExtra("normalize_volume", true);
        String stringExtra3 = getIntent().getStringExtra("denoise_mode");
        // Passing the current field value as the fallback keeps the field initializer's default
        // when the extra is absent.
        this.denoiseMode = stringExtra3 == null ? this.denoiseMode : stringExtra3;
        this.denoiseIntensity = getIntent().getIntExtra("denoise_intensity", this.denoiseIntensity);
        this.denoiseTemplate = getIntent().getStringExtra("denoise_template");
        this.voiceProtect = getIntent().getBooleanExtra("voice_protect", this.voiceProtect);
        String stringExtra4 = getIntent().getStringExtra("compress_mode");
        this.compressMode = stringExtra4 == null ? this.compressMode : stringExtra4;
        this.trimStartMs = getIntent().getLongExtra("trim_start_ms", 0L);
        this.trimEndMs = getIntent().getLongExtra("trim_end_ms", 0L);
        this.fadeInMs = getIntent().getLongExtra("fade_in_ms", 0L);
        this.fadeOutMs = getIntent().getLongExtra("fade_out_ms", 0L);
        String stringExtra5 = getIntent().getStringExtra("output_filename");
        this.outputFilename = stringExtra5 == null ? "" : stringExtra5;
        String stringExtra6 = getIntent().getStringExtra("vocal_precision");
        this.vocalPrecision = stringExtra6 == null ? this.vocalPrecision : stringExtra6;

        // Set dynamic toolbar title
        Toolbar toolbar = ((AudioMergeProcessingBinding) getBinding()).toolbarBinding.titleToolbar;
        String title;
        // operation is never null here, because the intent value defaults to "merge". The same
        // holds for the switches below.
        switch (operation) {
            case "format_convert":
                title = "格式转换";
                break;
            case "compress":
                title = "音频压缩";
                break;
            case "trim":
                title = "音频裁剪";
                break;
            case "speed":
                title = "音频变速";
                break;
            case "vocal_separate":
                title = "AI人声分离";
                break;
            case "denoise":
                title = "音频降噪";
                break;
            default:
                title = "音频合并";
                break;
        }
        toolbar.setTitle(title);

        // Update dynamic text based on operation
        String processingTitle;
        switch (operation) {
            case "format_convert":
                processingTitle = "转换中...";
                break;
            case "compress":
                processingTitle = "压缩中...";
                break;
            case "trim":
                processingTitle = "裁剪中...";
                break;
            case "speed":
                processingTitle = "变速中...";
                break;
            case "vocal_separate":
                processingTitle = "AI智能分离中...";
                break;
            case "denoise":
                processingTitle = "降噪中...";
                break;
            default:
                processingTitle = "合并中...";
                break;
        }
        ((AudioMergeProcessingBinding) getBinding()).tvProcessingTitle.setText(processingTitle);
        String processingSubtitle;
        switch (operation) {
            case "format_convert":
                processingSubtitle = "您的文件正在转换格式中，请稍后...";
                break;
            case "compress":
                processingSubtitle = "您的文件正在压缩处理中，请稍后...";
                break;
            case "trim":
                processingSubtitle = "您的文件正在裁剪处理中，请稍后...";
                break;
            case "speed":
                processingSubtitle = "您的文件正在变速处理中，请稍后...";
                break;
            case "vocal_separate":
                processingSubtitle = "正在离线AI分离人声和伴奏，请稍候...";
                break;
            case "denoise":
                processingSubtitle = "您的文件正在离线降噪处理中，请稍后...";
                break;
            default:
                processingSubtitle = "您的任务正在处理中，请稍后...";
                break;
        }
        ((AudioMergeProcessingBinding) getBinding()).tvProcessingSubtitle.setText(processingSubtitle);
        ((AudioMergeProcessingBinding) getBinding()).ivConvertingIcon.setImageResource(getOperationIcon());
        ((AudioMergeProcessingBinding) getBinding()).ivFileIcon.setImageResource(getOperationIcon());

        // Set operation-specific detail text and hint
        TextView detailTextView = ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail;
        detailTextView.setVisibility(View.VISIBLE);
        // Each branch sets the two hint labels and a one-line summary of that operation's
        // settings.
        String str2 = operation;
        switch (str2) {
            case "format_convert":
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("转换前");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("目标格式");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("输出格式："
                        + this.outputFormat.toUpperCase(Locale.ROOT)
                        + " · 比特率：" + this.bitrate + "K · 采样率：" + this.sampleRate + "Hz");
                break;
            case "compress":
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("压缩前");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("输出格式");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("模式："
                        + this.compressMode + " · 比特率：" + this.bitrate + "K · 输出格式："
                        + this.outputFormat.toUpperCase(Locale.ROOT));
                break;
            case "trim": {
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("裁剪前");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("输出格式");
                // Builds the fade part from whichever fades are positive. fadeIn 500 and fadeOut 0
                // give " · 淡入500ms"; both at 0 give "".
                String fadeDetailComputed = "";
                if (this.fadeInMs > 0 && this.fadeOutMs > 0) {
                    fadeDetailComputed = " · 淡入" + this.fadeInMs + "ms/淡出" + this.fadeOutMs + "ms";
                } else if (this.fadeInMs > 0) {
                    fadeDetailComputed = " · 淡入" + this.fadeInMs + "ms";
                } else if (this.fadeOutMs > 0) {
                    fadeDetailComputed = " · 淡出" + this.fadeOutMs + "ms";
                }
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("区间："
                        + this.formatTime(this.trimStartMs) + " → " + this.formatTime(this.trimEndMs)
                        + fadeDetailComputed + " · 输出格式：" + this.outputFormat.toUpperCase(Locale.ROOT));
                break;
            }
            case "speed": {
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("变速前");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("变速后格式");
                // With preservePitch set, 0 reads as the original key, +3 as up 3 semitones and -2
                // as down 2. Without it, a non-zero shift reads as linked plus that shift, and 0
                // reads as following the speed.
                String pitchDetailComputed = this.preservePitch && this.pitchSemitones == 0 ? "原调" :
                        (this.preservePitch && this.pitchSemitones > 0) ? ("升" + this.pitchSemitones + "半音") :
                                (this.preservePitch && this.pitchSemitones < 0) ? ("降" + Math.abs(this.pitchSemitones) + "半音") :
                                        (!this.preservePitch && this.pitchSemitones != 0) ? (this.pitchSemitones > 0 ? ("联动+升" + this.pitchSemitones + "半音") : ("联动+降" + Math.abs(this.pitchSemitones) + "半音")) :
                                                "随速度联动";
                // The two trims turn 1.50 into "1.5" and 2.00 into "2.", then "2". 0.75 is
                // unchanged. Trimming the dot after the zeros keeps "1.05" whole.
                String tempoText = String.format(Locale.US, "%.2f", tempo);
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("变速倍率："
                        + StringsKt.trimEnd(StringsKt.trimEnd(tempoText, '0'), '.') + "x · 音调：" + pitchDetailComputed
                        + " · 输出格式：" + this.outputFormat.toUpperCase(Locale.ROOT));
                break;
            }
            case "vocal_separate": {
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("待分离");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("输出格式");
                // When the preset lookup has no entry for vocalPrecision, the standard-precision
                // label is shown.
                String precisionLabel = (String) AudioPresets.labels.get(this.vocalPrecision);
                if (precisionLabel == null) {
                    precisionLabel = "标准精度";
                }
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("精度：" + precisionLabel + " · 输出格式："
                        + this.outputFormat.toUpperCase(Locale.ROOT) + " · 码率：" + this.bitrate + "K");
                break;
            }
            case "denoise": {
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("降噪前");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("降噪后格式");
                String tplLabel = this.denoiseTemplate == null ? "通用" : this.denoiseTemplate;
                // Any mode other than exactly "smart", including other spellings, is labeled
                // manual.
                String modeLabel = "smart".equals(this.denoiseMode) ? "智能" : "手动";
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("模式：" + modeLabel + " · 强度：" + this.denoiseIntensity + "% · 模板：" + tplLabel);
                break;
            }
            default:
                ((AudioMergeProcessingBinding) getBinding()).tvMergeCountHint.setText("待合并数量");
                ((AudioMergeProcessingBinding) getBinding()).tvMergeParamHint.setText("输出格式");
                // Only fade-in is added to the merge summary. The gap shows as none at 0 or less,
                // as whole seconds when divisible by 1000 (2000 gives "2秒"), and otherwise with
                // two decimals (1500 gives "1.50秒").
                String fadeInLabelValue = this.fadeInMs > 0 ? " · 淡入" + this.fadeInMs + "ms" : "";
                ((AudioMergeProcessingBinding) getBinding()).tvMergeDetail.setText("间隔：" + (this.gapMs <= 0 ? "无" :
                                (this.gapMs % 1000 == 0 ? (this.gapMs / 1000) + "秒"
                                        : String.format(Locale.US, "%.2f秒", this.gapMs / 1000f))) +
                        " · 音量归一化：" + (this.normalizeVolume ? "开启" : "关闭") +
                        fadeInLabelValue);
                break;
        }

        int textSizeCount = inputPaths.size();
        ((AudioMergeProcessingBinding) getBinding()).tvMergeCount.setText(textSizeCount + " 个文件");
        ((AudioMergeProcessingBinding) getBinding()).tvMergeParamLabel.setText(this.outputFormat.toUpperCase(Locale.ROOT));

        // The flag and the start time are set before the check on the input count, so an
        // empty-input run still marks itself started before it finishes.
        if (!processingStarted) {
            processingStarted = true;
            startTimeMillis = System.currentTimeMillis();
            // Each branch pairs an operation with the job it launches. The pairing is by branch,
            // not by class name: for example, format_convert starts ValidateSplitResultJob and
            // trim starts MergeRefreshJob.
            switch (operation) {
                case "format_convert":
                    if (inputPaths.isEmpty()) {
                        showToast("请至少添加1个音频文件进行转换");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ValidateSplitResultJob(this, null));
                    }
                    // Returning right after the launch or the finish keeps any later code from
                    // running for this operation.
                    return;
                case "compress":
                    if (inputPaths.isEmpty()) {
                        showToast("请至少添加1个音频文件进行压缩");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ValidateTrimResultJob(this, null));
                    }
                    return;
                case "trim":
                    if (inputPaths.isEmpty()) {
                        showToast("请至少添加1个音频文件进行裁剪");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MergeRefreshJob(this, null));
                    }
                    return;
                case "speed":
                    if (inputPaths.isEmpty()) {
                        showToast("请至少添加1个音频文件进行变速");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MergeRestartJob(this, null));
                    }
                    return;
                case "vocal_separate":
                    if (inputPaths.isEmpty()) {
                        showToast("请至少添加1个音频文件进行人声分离");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MergeClearJob(this, null));
                    }
                    return;
                case "denoise":
                    if (inputPaths.isEmpty()) {
                        showToast("请至少添加1个音频文件进行降噪");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ValidateMergeResultJob(this, null));
                    }
                    return;
                default:
                    // Merge, and any value that matches no other case, needs at least two inputs.
                    // With fewer, the screen closes without starting a job.
                    if (inputPaths.size() < 2) {
                        showToast("请至少添加2个及以上音频文件进行合并");
                        finish();
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioMergeJob(this, null));
                    }
                    return;
            }
        }
    }

    @Override
    public final void setupData() {
        ((AudioMergeProcessingBinding) getBinding()).toolbarBinding.titleToolbar
                .setNavigationOnClickListener(view -> finish());
    }

    /**
     * Minutes do not wrap at 60, so 3725000 ms becomes 3725 s and shows as "62:05". Milliseconds
     * below a whole second are dropped.
     */
    public final String formatTime(long timeMillis) {
        return String.format(Locale.US, "%02d:%02d", (Object[])
                new Object[]{
                        (timeMillis / 1000) / 60,
                        (timeMillis / 1000) % 60
                });
    }

    /**
     * Values that match no case, including "merge", get the merge icon.
     */
    public final int getOperationIcon() {
        switch (operation) {
            case "compress":
                return com.ralvonia.decompressionking.R.drawable.ic_compress;
            case "format_convert":
                return com.ralvonia.decompressionking.R.drawable.ic_format_convert;
            case "trim":
                return com.ralvonia.decompressionking.R.drawable.ic_trim;
            case "speed":
                return com.ralvonia.decompressionking.R.drawable.ic_speed;
            case "vocal_separate":
                return com.ralvonia.decompressionking.R.drawable.ic_vocal;
            case "denoise":
                return com.ralvonia.decompressionking.R.drawable.ic_denoise;
            default:
                return com.ralvonia.decompressionking.R.drawable.ic_merge;
        }
    }

    public final boolean isNotMergeOperation() {
        // Compares against the exact string "merge", case-sensitively.
        return !"merge".equals(operation);
    }

    public final void launchResult() {
        // Set before finish(), so the onDestroy that follows keeps the temp folders.
        outputDelivered = true;
        if ("vocal_separate".equals(operation)) {
            // Separation fails only when both lists are empty. One non-empty list is enough to
            // continue.
            if (vocalPaths.isEmpty() && accompanimentPaths.isEmpty()) {
                showToast("人声分离失败，请检查音频文件");
                finish();
                return;
            }
            // Accompaniments come first. Two inputs that each give both parts produce acc1, acc2,
            // voc1, voc2. This branch forwards neither failed names nor sizes.
            ArrayList<String> splitResultPaths = new ArrayList(CollectionsKt.plus(accompanimentPaths, vocalPaths));
            Intent intent = new Intent(this, AudioMergeResultActivity.class);
            intent.putExtra("operation", operation);
            intent.putStringArrayListExtra("output_paths", splitResultPaths);
            intent.putExtra("input_count", inputPaths.size());
            intent.putExtra("success_count", successCount);
            intent.putExtra("output_format", outputFormat);
            startActivity(intent);
            finish();
            return;
        }
        // Merge reads the first path and every other operation reads the last. A null or blank
        // path counts as failure, and the message is chosen by operation.
        String resultPath = isNotMergeOperation()
                ? (String) CollectionsKt.lastOrNull(resultPaths)
                : (String) CollectionsKt.firstOrNull(resultPaths);
        if (resultPath == null) resultPath = "";
        if (StringsKt.isBlank(resultPath)) {
            String errorMessage;
            switch (operation) {
                case "compress": errorMessage = "压缩失败，请检查文件格式"; break;
                case "format_convert": errorMessage = "转换失败，请检查文件格式"; break;
                case "trim": errorMessage = "裁剪失败，请检查文件格式或裁剪区间"; break;
                case "speed": errorMessage = "变速失败，请检查文件格式"; break;
                case "denoise": errorMessage = "降噪失败，请检查文件格式"; break;
                default: errorMessage = "合并失败，请检查文件格式"; break;
            }
            showToast(errorMessage);
            finish();
            return;
        }
        ArrayList outputPaths;
        // Non-merge operations forward a copy of every result path. Merge forwards only the single
        // merged file.
        if (isNotMergeOperation()) {
            outputPaths = new ArrayList(resultPaths);
        } else {
            outputPaths = CollectionsKt.arrayListOf(new String[]{resultPath});
        }
        Intent intent = new Intent(this, AudioMergeResultActivity.class);
        intent.putExtra("operation", operation);
        intent.putStringArrayListExtra("output_paths", outputPaths);
        intent.putExtra("input_count", inputPaths.size());
        // Merge reports every input as successful. Other operations report the successCount their
        // jobs recorded.
        intent.putExtra("success_count", isNotMergeOperation() ? successCount : inputPaths.size());
        intent.putExtra("output_format", outputFormat);
        if (!failedFileNames.isEmpty()) {
            intent.putStringArrayListExtra("failed_file_names", new ArrayList<String>(failedFileNames));
        }
        // The size pair is added only for compress, so the result screen gets no size extras for
        // other operations.
        if ("compress".equals(operation)) {
            intent.putExtra("original_size", originalSize);
            intent.putExtra("compressed_size", compressedSize);
        }
        startActivity(intent);
        finish();
    }

    public final void updatePositionLabel() {
        // The queue label appears only for non-merge runs with more than one file. At index 1 of 3
        // it reads "2/3".
        if (isNotMergeOperation() && inputPaths.size() > 1) {
            ((AudioMergeProcessingBinding) getBinding()).tvQueueCount.setVisibility(View.VISIBLE);
            ((AudioMergeProcessingBinding) getBinding()).tvQueueCount.setText((currentIndex + 1) + "/" + inputPaths.size());
        } else {
            ((AudioMergeProcessingBinding) getBinding()).tvQueueCount.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the flag lets a later setupViews on a new instance start fresh, and the banner
        // helper is released here.
        processingStarted = false;
        ((BannerAdHelper) adBannerLazy.getValue()).release();
        // FFmpeg cancellation runs before the cleanup below, so temp files are not removed while a
        // native run may still be writing them.
        FFmpegKitConfig.nativeFFmpegCancel(0L);
        // Cleanup runs only when no result was handed over. Files are deleted one level deep, and
        // a folder is removed only once it is empty, so a folder with a leftover subfolder stays.
        if (!outputDelivered) {
            try {
                String[] tempDirs =
                        {
                                "audio_speed_temp", "audio_denoise_temp", "audio_convert_temp",
                                "audio_compress_temp", "audio_trim_temp", "audio_vocal_temp", "audio_merge_temp"
                        };
                // Each name is resolved under the app cache directory. listFiles returns null for
                // a missing folder, and that case is skipped.
                for (String dirName : (List<String>) CollectionsKt.listOf(tempDirs)) {
                    File dir = new File(getCacheDir(), dirName);
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                    if (dir.exists()) {
                        File[] remaining = dir.listFiles();
                        if (remaining == null || remaining.length == 0) {
                            dir.delete();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is loaded again on each resume, after the base class has resumed.
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }

}
