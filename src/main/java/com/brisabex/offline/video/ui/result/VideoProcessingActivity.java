/*
 * Runs one FFmpeg video or audio job chosen by a tool id and shows its progress on screen.
 * createIntent packs the tool id, the input path and an optional ordered merge list. setupViews
 * reads them back, fills the file name and the source and target format labels, reads the input's
 * duration, then starts a foreground service and hands the job to a single-thread executor.
 * buildFfmpegCommand turns the tool id and the intent extras into one command string for a given
 * output path, checking paths and bare option values before writing them. createOutputPath builds
 * that kind of path in a cache folder, updateProgress and showError post results back to the UI
 * thread, and onDestroy cancels the run and clears that folder.
 */
package com.brisabex.offline.video.ui.result;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding.editor.ProcessingBinding;
import app.binding2.ToolbarBinding;
import app.player.FileNameBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import app.dispatch.UiDispatchTask;
import app.files.FileUtils;
import app.video.VideoHelper;
import androidx.viewbinding.ViewBindings;
import app.audio.merge.DispatchingClickListener;
import app.task.UiUpdateTask;
import app.player.SwitchRunnable;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.pdf.task.ToolDispatcher;
import app.ui.LambdaAdapter;
import kotlin.Pair;
import app.lazy.LazyValue;
import androidx.viewbinding.ViewBinding;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * setupViews fills toolId, inputPath and durationMs on the UI thread before it queues the job, so
 * the worker thread reads them only after they are set.
 */
public final class VideoProcessingActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int CLASS_INIT = 0;
    /**
     * Resolved on first use and cast to BannerAdHelper at each use: setupViews binds it into the
     * banner container, onResume loads it and onDestroy releases it.
     */
    public final LazyValue adManagerLazy = new LazyValue(new ToolDispatcher(this, 19));
    /**
     * One worker thread, so any jobs queued here run one after another and off the UI thread;
     * onDestroy interrupts it with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Wall-clock time at which the job was queued; updateProgress measures elapsed time from it,
     * so it must be set before any progress arrives.
     */
    public long startTimeMs;
    /**
     * When true, onDestroy leaves the files in the processing_temp cache folder in place instead
     * of deleting them.
     */
    public boolean keepTempFiles = false;
    /**
     * Lets setupViews queue the job at most once while it is set; onDestroy clears it.
     */
    public boolean processingStarted = false;
    /**
     * Input length in milliseconds, or 0 when it could not be read; the audio fade-out options of
     * the convert and extract tools depend on it.
     */
    public long durationMs = 0;
    /**
     * Matched by substring rather than equality, so every check is order-sensitive and the first
     * tool name found in it wins.
     */
    public String toolId = "";
    /**
     * Empty when the intent carries none; only the merge tool is allowed to run that way.
     */
    public String inputPath = "";

    /** The intent the tool screens open this screen with; merge also hands its clips in order. */
    public static android.content.Intent createIntent(android.content.Context context, String toolId, String inputPath, java.util.ArrayList<String> mergePaths) {
        // The extra keys written here must match the ones setupViews and buildFfmpegCommand read
        // back.
        android.content.Intent intent = new android.content.Intent(context, VideoProcessingActivity.class);
        intent.putExtra("tool_id", toolId);
        intent.putExtra("input_path", inputPath);
        // A null list leaves the extra out; buildFfmpegCommand then treats it as empty and throws
        // for merge.
        if (mergePaths != null) {
            intent.putStringArrayListExtra("extra_merge_paths", mergePaths);
        }
        return intent;
    }

    /**
     * Inflates the layout and looks up each required view in turn. id always holds the view
     * currently sought, so when a lookup returns null the nested checks fall through and the
     * exception names that first missing view.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_processing, null, false);
        int id = R.id.ad_banner_container;
        // The banner container and the scroll view are only checked for presence and are not kept
        // in the binding; setupViews reaches the banner container by its id.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_banner_container) != null) {
            id = R.id.layout_processing;
            if ((ScrollView) ViewBindings.findChildViewById(view, R.id.layout_processing) != null) {
                id = R.id.progress_linear;
                LinearProgressIndicator progressLinear = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_linear);
                if (progressLinear != null) {
                    id = R.id.toolbar;
                    View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbarView != null) {
                        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                        // The same toolbar view fills both view arguments of its small binding.
                        ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 3);
                        id = R.id.tv_estimated_time;
                        TextView tvEstimatedTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_estimated_time);
                        if (tvEstimatedTime != null) {
                            id = R.id.tv_file_name;
                            TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_file_name);
                            if (tvFileName != null) {
                                id = R.id.tv_original_format;
                                TextView tvOriginalFormat = (TextView) ViewBindings.findChildViewById(view, R.id.tv_original_format);
                                if (tvOriginalFormat != null) {
                                    id = R.id.tv_output_format;
                                    TextView tvOutputFormat = (TextView) ViewBindings.findChildViewById(view, R.id.tv_output_format);
                                    if (tvOutputFormat != null) {
                                        id = R.id.tv_progress_percent;
                                        TextView tvProgressPercent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress_percent);
                                        if (tvProgressPercent != null) {
                                            id = R.id.tv_progress_tip;
                                            TextView tvProgressTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress_tip);
                                            if (tvProgressTip != null) {
                                                id = R.id.tv_progress_title;
                                                TextView tvProgressTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress_title);
                                                if (tvProgressTitle != null) {
                                                    return new ProcessingBinding((LinearLayout) view, progressLinear, toolbarBinding, tvEstimatedTime, tvFileName,
                                                            tvOriginalFormat, tvOutputFormat, tvProgressPercent, tvProgressTip, tvProgressTitle);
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
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the intent, fills the labels and starts the job. An empty input path for any tool
     * other than merge shows an error and returns before anything is queued.
     */
    @Override
    public final void setupViews() {
        BannerAdHelper adHelper = (BannerAdHelper) adManagerLazy.getValue();
        LinearLayout root = ((ProcessingBinding) getBinding()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Places a top banner into the container found under the root view.
        adHelper.bind(root, R.id.ad_banner_container, AdType.BANNER_TOP);
        String stringExtra = getIntent().getStringExtra("tool_id");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.toolId = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("input_path");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        this.inputPath = stringExtra2;
        // Merge gets its clips from extra_merge_paths, so it is the only tool that may have no
        // single input path.
        if (this.inputPath.length() == 0 && !StringsKt.contains(this.toolId, "video_merge", false)) {
            String string = getString(R.string.vidproc_error_unknown);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            showError(string);
            return;
        }
        Toolbar toolbar = ((ProcessingBinding) getBinding()).toolbarBinding.titleToolbar;
        // Picks the toolbar title by the first tool name contained in toolId, tested in this
        // order; an id matching none of them gets the generic processing title.
        String string2 = getString(StringsKt.contains(this.toolId, "video_format_convert", false) ? R.string.video_format_convert : StringsKt.contains(this.toolId, "video_extract_audio", false) ? R.string.video_extract_audio : StringsKt.contains(this.toolId, "video_trim", false) ? R.string.video_trim : StringsKt.contains(this.toolId, "video_rotate", false) ? R.string.video_rotate : StringsKt.contains(this.toolId, "video_volume", false) ? R.string.video_volume : StringsKt.contains(this.toolId, "video_compress", false) ? R.string.video_compress : StringsKt.contains(this.toolId, "video_speed", false) ? R.string.video_speed : StringsKt.contains(this.toolId, "video_merge", false) ? R.string.video_merge : StringsKt.contains(this.toolId, "video_crop", false) ? R.string.video_crop : R.string.vidproc_processing);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        toolbar.setTitle(string2);
        ((ProcessingBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 11));
        // For merge the path is empty, so the file name label ends up blank.
        File file = new File(this.inputPath);
        ((ProcessingBinding) getBinding()).tvFileName.setText(file.getName());
        ProcessingBinding originalBinding = (ProcessingBinding) getBinding();
        String originalFormat = FileUtils.getExtension(this.inputPath).toUpperCase(Locale.ROOT);
        // A path without an extension shows -- instead of an empty label.
        originalBinding.tvOriginalFormat.setText(originalFormat.length() == 0 ? "--" : originalFormat);
        ProcessingBinding processingBinding = (ProcessingBinding) getBinding();
        // The target format label starts as -- and is replaced only where a tool supplies a value.
        String upperCase = "--";
        String extension;
        if (StringsKt.contains(this.toolId, "video_format_convert", false)) {
            String format = getIntent().getStringExtra("extra_format");
            if (format != null) {
                extension = format.toUpperCase(Locale.ROOT);
                if (extension.length() != 0) {
                    upperCase = extension;
                }
            }
        } else if (StringsKt.contains(this.toolId, "video_extract_audio", false)) {
            String audioFormat = getIntent().getStringExtra("extra_audio_format");
            if (audioFormat != null) {
                extension = audioFormat.toUpperCase(Locale.ROOT);
                if (extension.length() != 0) {
                    upperCase = extension;
                }
            }
        } else if (StringsKt.contains(this.toolId, "video_trim", false)) {
            // An extra_output_ext that is present but empty falls back to the input's extension,
            // which is shown as is even when that is empty too.
            String outputExt = getIntent().getStringExtra("extra_output_ext");
            if (outputExt != null) {
                upperCase = outputExt.toUpperCase(Locale.ROOT);
                if (upperCase.length() == 0) {
                    upperCase = FileUtils.getExtension(this.inputPath).toUpperCase(Locale.ROOT);
                }
            } else {
                extension = FileUtils.getExtension(this.inputPath).toUpperCase(Locale.ROOT);
                if (extension.length() != 0) {
                    upperCase = extension;
                }
            }
        } else if (StringsKt.contains(this.toolId, "video_rotate", false)
                || StringsKt.contains(this.toolId, "video_volume", false)
                || StringsKt.contains(this.toolId, "video_compress", false)
                || StringsKt.contains(this.toolId, "video_speed", false)) {
            extension = FileUtils.getExtension(this.inputPath).toUpperCase(Locale.ROOT);
            if (extension.length() != 0) {
                upperCase = extension;
            }
        } else if (StringsKt.contains(this.toolId, "video_merge", false)) {
            // Merge always writes MP4, matching the extension createOutputPath picks for it.
            upperCase = "MP4";
        } else if (StringsKt.contains(this.toolId, "video_crop", false)) {
            // Crop keeps the input's extension and shows MP4 when there is none.
            extension = FileUtils.getExtension(this.inputPath).toUpperCase(Locale.ROOT);
            upperCase = extension.length() == 0 ? "MP4" : extension;
        }
        processingBinding.tvOutputFormat.setText(upperCase);
        // Read the input's duration in milliseconds
        long j = 0;
        // Skipped for an empty path, so merge keeps a duration of 0.
        if (this.inputPath.length() != 0) {
            try {
                FileInputStream fileInputStream = new FileInputStream(this.inputPath);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // The reader is built around the open stream and then invoked with the retriever;
                // its result is taken as a Number of milliseconds.
                LambdaAdapter durationReader = new LambdaAdapter(fileInputStream, 14);
                Object duration;
                try {
                    duration = durationReader.invoke(retriever);
                } finally {
                    retriever.release();
                }
                // Any exception in this block, including a failed cast of the result, sets the
                // duration to 0 instead of failing the screen.
                fileInputStream.close();
                j = ((Number) duration).longValue();
            } catch (Exception unused) {
                j = 0;
            }
        }
        this.durationMs = j;
        // A second call while a job is already queued stops here, after the labels have been
        // refreshed.
        if (this.processingStarted) {
            return;
        }
        this.processingStarted = true;
        // Taken just before queuing, so the remaining-time estimate counts from the start of the
        // job.
        this.startTimeMs = System.currentTimeMillis();
        ((ProcessingBinding) getBinding()).tvProgressTitle.setText(getString(R.string.vidproc_processing));
        ((ProcessingBinding) getBinding()).tvProgressTip.setText(getString(R.string.vidproc_please_wait));
        // The job runs on the executor, so the UI updates it triggers go through showError and
        // updateProgress, which post back to the UI thread.
        // The service keeps a progress notification up while the job runs.
        androidx.core.content.ContextCompat.startForegroundService(this, new android.content.Intent(this, com.brisabex.offline.video.service.FFmpegProcessService.class));
        // Queued only after durationMs and the labels are set; handing the task to the executor
        // makes those earlier writes visible to the worker thread.
        this.executor.execute(new SwitchRunnable(this, 22));
    }

    /**
     * Builds the FFmpeg argument string for the output path str, choosing a branch by the first
     * tool name found in toolId: convert, extract audio, trim, rotate, volume, compress, speed,
     * merge, then crop, and null when none match. Paths are wrapped in double quotes, which is why
     * they are checked for quotes and line breaks; bare option values get the stricter check.
     * Merge also writes a list file, hence IOException.
     */
    public final String buildFfmpegCommand(String str) throws IOException {
        // Both checks throw IllegalArgumentException before any branch runs; an empty input path
        // passes them.
        requireQuotable(str);
        requireQuotable(this.inputPath);
        if (StringsKt.contains(this.toolId, "video_format_convert", false)) {
            String inputPath = this.inputPath;
            String stringExtra = getIntent().getStringExtra("extra_video_codec");
            if (stringExtra == null) {
                stringExtra = "";
            }
            String stringExtra2 = getIntent().getStringExtra("extra_audio_bitrate");
            if (stringExtra2 == null) {
                // An absent audio bitrate defaults to 192k, but an extra that is present and empty
                // gives no -b:a at all.
                stringExtra2 = "192k";
            }
            String stringExtra3 = getIntent().getStringExtra("extra_video_bitrate");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            String stringExtra4 = getIntent().getStringExtra("extra_resolution");
            if (stringExtra4 == null) {
                stringExtra4 = "";
            }
            int intExtra = getIntent().getIntExtra("extra_framerate", 0);
            String stringExtra5 = getIntent().getStringExtra("extra_rotate");
            if (stringExtra5 == null) {
                stringExtra5 = "";
            }
            boolean booleanExtra = getIntent().getBooleanExtra("extra_hflip", false);
            boolean booleanExtra2 = getIntent().getBooleanExtra("extra_vflip", false);
            boolean booleanExtra3 = getIntent().getBooleanExtra("extra_deinterlace", false);
            String stringExtra6 = getIntent().getStringExtra("extra_audio_codec");
            if (stringExtra6 == null) {
                stringExtra6 = "";
            }
            String stringExtra7 = getIntent().getStringExtra("extra_audio_sample_rate");
            if (stringExtra7 == null) {
                stringExtra7 = "";
            }
            String stringExtra8 = getIntent().getStringExtra("extra_audio_channel");
            if (stringExtra8 == null) {
                stringExtra8 = "";
            }
            boolean booleanExtra4 = getIntent().getBooleanExtra("extra_audio_disable", false);
            String stringExtra9 = getIntent().getStringExtra("extra_audio_volume");
            if (stringExtra9 == null) {
                stringExtra9 = "";
            }
            boolean booleanExtra5 = getIntent().getBooleanExtra("extra_audio_fade_in", false);
            boolean booleanExtra6 = getIntent().getBooleanExtra("extra_audio_fade_out", false);
            boolean booleanExtra7 = getIntent().getBooleanExtra("extra_audio_denoise", false);
            String stringExtra10 = getIntent().getStringExtra("extra_subtitle_path");
            if (stringExtra10 == null) {
                stringExtra10 = "";
            }
            // These values go unquoted into the space-separated command, so whitespace, quotes,
            // commas or semicolons would split an argument or end a filter; any such character
            // throws, while empty values pass.
            requireArgument(stringExtra);
            requireArgument(stringExtra2);
            requireArgument(stringExtra3);
            requireArgument(stringExtra4);
            requireArgument(stringExtra6);
            requireArgument(stringExtra7);
            requireArgument(stringExtra8);
            // The subtitle path is written inside quotes, so it gets the path check instead.
            requireQuotable(stringExtra10);
            Intrinsics.checkNotNullParameter(inputPath, "inputPath");
            // Container of the output, lowercased; an output name with no dot counts as mp4.
            String lowerCase = StringsKt.substringAfterLast(str, '.', "mp4").toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // With no codec chosen, webm gets VP9 and any other container gets mpeg4.
            if (stringExtra.length() <= 0) {
                stringExtra = Intrinsics.areEqual(lowerCase, "webm") ? "libvpx-vp9" : "mpeg4";
            }
            String str2;
            // Each known codec name maps to a fixed encoder argument set; any other name is used
            // as the encoder with -crf 20 -preset fast.
            switch (stringExtra) {
                case "mpeg2video":
                    str2 = "-c:v mpeg2video -q:v 3 -pix_fmt yuv420p";
                    break;
                case "libvpx-vp9":
                    str2 = "-c:v libvpx-vp9 -crf " + "25" + " -b:v 0 -row-mt 1 -speed 4";
                    break;
                case "flv":
                    str2 = "-c:v flv -q:v 3 -pix_fmt yuv420p";
                    break;
                case "mpeg4":
                    str2 = "-c:v mpeg4 -q:v 3 -pix_fmt yuv420p";
                    break;
                // libx264 is encoded with mpeg4 at a quality derived from CRF 20: 20 / 8 = 2, kept
                // within 2..10, giving -q:v 2.
                case "libx264": {
                    Integer crf = StringsKt.toIntOrNull("20");
                    int quality = crf != null ? RangesKt.coerceIn(crf.intValue() / 8, 2, 10) : 3;
                    str2 = "-c:v mpeg4 -q:v " + quality + " -pix_fmt yuv420p";
                    break;
                }
                // Same mapping as libx264, so this also gives mpeg4 with -q:v 2.
                case "libx265": {
                    Integer crf = StringsKt.toIntOrNull("20");
                    int quality = crf != null ? RangesKt.coerceIn(crf.intValue() / 8, 2, 10) : 3;
                    str2 = "-c:v mpeg4 -q:v " + quality + " -pix_fmt yuv420p";
                    break;
                }
                default:
                    str2 = "-c:v " + stringExtra + " -crf " + "20" + " -preset " + "fast";
                    break;
            }
            // An empty video bitrate adds nothing and leaves quality to the codec arguments above.
            String bitrateArg = stringExtra3.length() > 0 ? "-b:v ".concat(stringExtra3) : "";
            String str3;
            // Disabling audio writes -an in place of every audio codec option; the -af chain built
            // below is still appended.
            if (booleanExtra4) {
                str3 = "-an";
            } else {
                if (stringExtra6.length() <= 0) {
                    // The default audio codec follows the container: webm gets libvorbis, avi gets
                    // libmp3lame and everything else aac.
                    stringExtra6 = Intrinsics.areEqual(lowerCase, "webm") ? "libvorbis" : !Intrinsics.areEqual(lowerCase, "avi") ? "aac" : "libmp3lame";
                }
                String str4 = stringExtra2.length() > 0 ? "-b:a ".concat(stringExtra2) : "";
                String str5 = stringExtra7.length() > 0 ? "-ar ".concat(stringExtra7) : "";
                String str6 = stringExtra8.length() > 0 ? "-ac ".concat(stringExtra8) : "";
                // Empty parts leave blank gaps between the single spaces.
                str3 = "-c:a " + stringExtra6 + " " + str4 + " " + str5 + " " + str6;
            }
            // Video filters run in this order: scale, fps, flips, deinterlace, then rotation;
            // resolution 1280:720, framerate 30 and hflip give -vf "scale=1280:720,fps=30,hflip".
            ArrayList<String> arrayList = new ArrayList<>();
            if (stringExtra4.length() > 0) {
                arrayList.add("scale=".concat(stringExtra4));
            }
            // A framerate of 0 or less keeps the source rate.
            if (intExtra > 0) {
                arrayList.add("fps=" + intExtra);
            }
            if (booleanExtra) {
                arrayList.add("hflip");
            }
            if (booleanExtra2) {
                arrayList.add("vflip");
            }
            if (booleanExtra3) {
                arrayList.add("yadif");
            }
            // The rotation extra is matched against exact labels: the clockwise label gives
            // transpose=1, 180° applies transpose=1 twice, and the counter-clockwise label gives
            // transpose=2; any other value adds no rotation.
            if (stringExtra5.equals("顺时针90°")) {
                arrayList.add("transpose=1");
            } else if (stringExtra5.equals("180°")) {
                arrayList.add("transpose=1,transpose=1");
            } else if (stringExtra5.equals("逆时针90°")) {
                arrayList.add("transpose=2");
            }
            String vfArg = arrayList.isEmpty() ? "" : FileNameBuilder.appendQuoted(new StringBuilder("-vf \""), CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null), '\"');
            ArrayList<String> audioFilters = new ArrayList<>();
            // Volume is a percentage and 100 or empty adds no filter; "150" gives volume=1.5, and
            // text that is not a number falls back to 100, giving volume=1.0.
            if (stringExtra9.length() > 0 && !Intrinsics.areEqual(stringExtra9, "100")) {
                Float volume = StringsKt.toFloatOrNull(stringExtra9);
                audioFilters.add("volume=" + (volume != null ? volume.floatValue() : 100.0f) / 100.0f);
            }
            if (booleanExtra5) {
                audioFilters.add("afade=t=in:st=0:d=2");
            }
            // Fade-out needs a known length over 2 s and starts 2 s before the end: a 10000 ms
            // input gives afade=t=out:st=8.000:d=2. With durationMs 0 the option is dropped.
            if (booleanExtra6 && this.durationMs > 2000L) {
                audioFilters.add("afade=t=out:st=" + String.format(Locale.US, "%.3f", Double.valueOf(this.durationMs / 1000.0 - 2.0)) + ":d=2");
            }
            if (booleanExtra7) {
                audioFilters.add("anlmdn");
            }
            String afArg = audioFilters.isEmpty() ? "" : FileNameBuilder.appendQuoted(new StringBuilder("-af \""), CollectionsKt.joinToString(audioFilters, ",", "", "", -1, "...", null), '\"');
            String subtitleArg = "";
            // A subtitle is muxed only into containers with a listed subtitle codec; for any other
            // container the subtitle path is ignored.
            if (stringExtra10.length() > 0) {
                String subtitleCodec;
                switch (lowerCase) {
                    case "m4v":
                        subtitleCodec = "mov_text";
                        break;
                    case "mkv":
                        subtitleCodec = "srt";
                        break;
                    case "mp4":
                        subtitleCodec = "mov_text";
                        break;
                    case "mov":
                        subtitleCodec = "mov_text";
                        break;
                    default:
                        subtitleCodec = null;
                        break;
                }
                if (subtitleCodec != null) {
                    subtitleArg = "-i \"" + stringExtra10 + "\" -c:s " + subtitleCodec;
                }
            }
            // MP4-family outputs get faststart, which moves the index to the front of the file.
            String faststartArg = (lowerCase.equals("m4v") || lowerCase.equals("mp4") || lowerCase.equals("mov")) ? "-movflags +faststart" : "";
            // Order: input, optional subtitle input, video codec, bitrate, video filters, audio
            // settings, audio filters, faststart, then the quoted output path.
            StringBuilder sb = new StringBuilder("-y -threads 0 -i \"");
            sb.append(inputPath);
            sb.append("\" ");
            sb.append(subtitleArg);
            sb.append(' ');
            sb.append(str2);
            sb.append(' ');
            sb.append(bitrateArg);
            sb.append(' ');
            sb.append(vfArg);
            sb.append(' ');
            sb.append(str3);
            sb.append(' ');
            sb.append(afArg);
            sb.append(' ');
            sb.append(faststartArg);
            sb.append(" \"");
            return FileNameBuilder.appendQuoted(sb, str, '\"');
        }
        // Extract audio drops the video with -vn and encodes only the audio stream.
        if (StringsKt.contains(this.toolId, "video_extract_audio", false)) {
            String inputPath = this.inputPath;
            String stringExtra11 = getIntent().getStringExtra("extra_audio_format");
            if (stringExtra11 == null) {
                // A missing format defaults to mp3, as the file extension in createOutputPath
                // does.
                stringExtra11 = "mp3";
            }
            String stringExtra12 = getIntent().getStringExtra("extra_audio_codec");
            if (stringExtra12 == null) {
                stringExtra12 = "";
            }
            int intExtra2 = getIntent().getIntExtra("extra_audio_sample_rate", 0);
            String stringExtra13 = getIntent().getStringExtra("extra_audio_bitrate");
            if (stringExtra13 == null) {
                stringExtra13 = "";
            }
            String stringExtra14 = getIntent().getStringExtra("extra_audio_channel");
            if (stringExtra14 == null) {
                stringExtra14 = "";
            }
            // Bare option values are checked like the convert ones; the format itself is not
            // written into the command, so it is not checked.
            requireArgument(stringExtra12);
            requireArgument(stringExtra13);
            requireArgument(stringExtra14);
            String stringExtra15 = getIntent().getStringExtra("extra_audio_volume");
            if (stringExtra15 == null) {
                stringExtra15 = "";
            }
            boolean booleanExtra8 = getIntent().getBooleanExtra("extra_audio_fade_in", false);
            boolean booleanExtra9 = getIntent().getBooleanExtra("extra_audio_fade_out", false);
            boolean booleanExtra10 = getIntent().getBooleanExtra("extra_audio_denoise", false);
            boolean booleanExtra11 = getIntent().getBooleanExtra("extra_audio_normalize", false);
            long longExtra = getIntent().getLongExtra("extra_audio_trim_start_ms", 0L);
            long longExtra2 = getIntent().getLongExtra("extra_audio_trim_end_ms", 0L);
            long j = this.durationMs;
            Intrinsics.checkNotNullParameter(inputPath, "inputPath");
            // With no codec chosen, one is picked from the format; each case confirms the name
            // with equals, and any mismatch or unlisted format gets libmp3lame.
            if (stringExtra12.length() <= 0) {
                switch (stringExtra11.hashCode()) {
                    case 96323:
                        if (stringExtra11.equals("aac")) {
                            stringExtra12 = "aac";
                            break;
                        } else {
                            stringExtra12 = "libmp3lame";
                            break;
                        }
                    case 106458:
                        if (stringExtra11.equals("m4a")) {
                            stringExtra12 = "aac";
                            break;
                        } else {
                            stringExtra12 = "libmp3lame";
                            break;
                        }
                    case 108272:
                        stringExtra12 = "libmp3lame";
                        break;
                    case 109967:
                        if (stringExtra11.equals("ogg")) {
                            stringExtra12 = "libvorbis";
                            break;
                        } else {
                            stringExtra12 = "libmp3lame";
                            break;
                        }
                    case 117484:
                        if (stringExtra11.equals("wav")) {
                            stringExtra12 = "pcm_s16le";
                            break;
                        } else {
                            stringExtra12 = "libmp3lame";
                            break;
                        }
                    case 3145576:
                        if (stringExtra11.equals("flac")) {
                            stringExtra12 = "flac";
                            break;
                        } else {
                            stringExtra12 = "libmp3lame";
                            break;
                        }
                    default:
                        stringExtra12 = "libmp3lame";
                        break;
                }
            }
            // Bitrate: an explicit value wins, wav and flac get none, mp3 uses variable quality
            // -q:a 2, and any other format gets 192k.
            String bitrateArg = stringExtra13.length() > 0 ? "-b:a ".concat(stringExtra13)
                    : !Intrinsics.areEqual(stringExtra11, "wav") && !Intrinsics.areEqual(stringExtra11, "flac")
                    ? Intrinsics.areEqual(stringExtra11, "mp3") ? "-q:a 2" : "-b:a 192k" : "";
            // A sample rate of 0 or less keeps the source rate.
            String prefixed = intExtra2 > 0 ? FileNameBuilder.concat("-ar ", intExtra2) : "";
            String channelArg = stringExtra14.length() > 0 ? "-ac ".concat(stringExtra14) : "";
            double durationSec;
            // The trim applies when the end is after the start.
            if (longExtra2 > longExtra) {
                j = longExtra2 - longExtra;
                durationSec = j / 1000.0;
            } else if (j <= 0L) {
                durationSec = 0.0;
            } else {
                durationSec = j / 1000.0;
            }
            ArrayList<String> arrayList2 = new ArrayList<>();
            // The volume percent becomes a two-decimal factor, so "50" gives volume=0.50;
            // unparsable text gives volume=1.00, which is still added.
            if (stringExtra15.length() > 0 && !Intrinsics.areEqual(stringExtra15, "100")) {
                Float parseFloat = StringsKt.toFloatOrNull(stringExtra15);
                float factor = parseFloat != null ? parseFloat.floatValue() / 100.0f : 1.0f;
                String volume = String.format(Locale.US, "%.2f", Float.valueOf(factor));
                Intrinsics.checkNotNullExpressionValue(volume, "format(locale, format, *args)");
                arrayList2.add("volume=".concat(volume));
            }
            if (booleanExtra8) {
                arrayList2.add("afade=t=in:st=0:d=2");
            }
            // Fade-out needs more than 3 s and lasts 3 s up to the effective end: 60.0 s gives
            // afade=t=out:st=57.000:d=3.
            if (booleanExtra9 && durationSec > 3.0) {
                String fadeStart = String.format(Locale.US, "%.3f", Double.valueOf(durationSec - 3.0));
                Intrinsics.checkNotNullExpressionValue(fadeStart, "format(locale, format, *args)");
                arrayList2.add("afade=t=out:st=" + fadeStart + ":d=3");
            }
            // Denoise and loudness normalization add fixed filter settings after the fades, in
            // that order.
            if (booleanExtra10) {
                arrayList2.add("afftdn=nr=10:nf=-25");
            }
            if (booleanExtra11) {
                arrayList2.add("loudnorm=I=-16:TP=-1.5:LRA=11");
            }
            String appendQuoted = arrayList2.isEmpty() ? "" : FileNameBuilder.appendQuoted(new StringBuilder("-af \""), CollectionsKt.joinToString(arrayList2, ",", "", "", -1, "...", null), '\"');
            // -ss and -t are placed before -i and need the end after the start, the same test used
            // for the fade length.
            String trimArg = longExtra2 > longExtra
                    ? "-ss " + VideoHelper.formatTime(longExtra) + " -t " + VideoHelper.formatTime(longExtra2 - longExtra) : "";
            // Metadata options derived from the output path go just before that path.
            String metadataArgs = VideoHelper.metadataArgs(str);
            return FileNameBuilder.appendQuoted(FileNameBuilder.builderOf("-y -threads 0 ", trimArg, " -i \"", inputPath, "\" -vn -c:a ").append(stringExtra12).append(' ')
                    .append(bitrateArg).append(' ').append(prefixed).append(' ').append(channelArg).append(' ').append(appendQuoted).append(' ')
                    .append(metadataArgs).append(" \""), str, '\"');
        }
        // Trim either keeps the span between start and end or, with keep-middle false, cuts that
        // span out and joins what is left.
        if (StringsKt.contains(this.toolId, "video_trim", false)) {
            long longExtra3 = getIntent().getLongExtra("extra_trim_start_ms", 0L);
            long longExtra4 = getIntent().getLongExtra("extra_trim_end_ms", 0L);
            // Keep-middle defaults to true when the extra is missing.
            boolean booleanExtra12 = getIntent().getBooleanExtra("extra_trim_keep_middle", true);
            String stringExtra16 = getIntent().getStringExtra("extra_video_codec");
            if (stringExtra16 == null) {
                stringExtra16 = "";
            }
            String stringExtra17 = getIntent().getStringExtra("extra_audio_codec");
            if (stringExtra17 == null) {
                stringExtra17 = "";
            }
            requireArgument(stringExtra16);
            requireArgument(stringExtra17);
            // Container of the output; unlike convert, no dot gives an empty string, which falls
            // to the mpeg4 and aac defaults.
            String lowerCase2 = StringsKt.substringAfterLast(str, '.', "").toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String str7 = Intrinsics.areEqual(lowerCase2, "webm") ? "libvpx-vp9" : "mpeg4";
            String str8 = Intrinsics.areEqual(lowerCase2, "webm") ? "libvorbis" : !Intrinsics.areEqual(lowerCase2, "avi") ? "aac" : "libmp3lame";
            String inputPath = this.inputPath;
            if (booleanExtra12) {
                // Without a chosen video codec the streams are copied unchanged
                boolean copyStreams = stringExtra16.length() == 0;
                // Copy mode depends on the video codec alone, so an audio codec chosen without a
                // video codec still leaves both streams copied.
                if (stringExtra16.length() == 0) {
                    stringExtra16 = str7;
                }
                if (stringExtra17.length() == 0) {
                    stringExtra17 = str8;
                }
                Intrinsics.checkNotNullParameter(inputPath, "inputPath");
                // A negative start becomes 0 and the end is pushed to at least 1 s after the
                // start: start 3000 and end 3500 give a 1 s span from 3000 ms.
                if (longExtra3 < 0L) {
                    longExtra3 = 0L;
                }
                long minEnd = 1000L + longExtra3;
                long end = longExtra4 < minEnd ? minEnd : longExtra4;
                String startTime = VideoHelper.formatTime(longExtra3);
                String durationTime = VideoHelper.formatTime(end - longExtra3);
                String codecArgs;
                if (copyStreams) {
                    codecArgs = "-c copy";
                } else {
                    // Codecs are resolved against the output path by VideoHelper; libx264 and
                    // libx265 are replaced by mpeg4 before the arguments are built.
                    Pair codecs = VideoHelper.resolveCodecs(str, stringExtra16, stringExtra17);
                    String videoCodec = (String) codecs.getFirst();
                    String audioCodec = (String) codecs.getSecond();
                    codecArgs = VideoHelper.buildCodecArgs((Intrinsics.areEqual(videoCodec, "libx264") || Intrinsics.areEqual(videoCodec, "libx265")) ? "mpeg4" : videoCodec, audioCodec);
                }
                String metadataArgs = VideoHelper.metadataArgs(str);
                // -ss before -i seeks the input, then -t after it limits the output to
                // durationTime.
                return FileNameBuilder.builderOf("-y -threads 0 -ss ", startTime, " -i \"", inputPath, "\" -t ").append(durationTime).append(' ').append(codecArgs)
                        .append(' ').append(metadataArgs).append(" \"").append(str).append('\"').toString();
            }
            // Cut-out mode always re-encodes, since the filter graph produces new streams.
            String str9 = stringExtra16.length() == 0 ? str7 : stringExtra16;
            String str10 = stringExtra17.length() == 0 ? str8 : stringExtra17;
            Intrinsics.checkNotNullParameter(inputPath, "inputPath");
            Pair codecs = VideoHelper.resolveCodecs(str, str9, str10);
            String videoCodec = (String) codecs.getFirst();
            String audioCodec = (String) codecs.getSecond();
            String finalVideoCodec = (Intrinsics.areEqual(videoCodec, "libx264") || Intrinsics.areEqual(videoCodec, "libx265")) ? "mpeg4" : videoCodec;
            // Times are in seconds as doubles and print like 10.0; the end is at least 1 s after
            // the unclamped start.
            double cutStart = (longExtra3 < 0L ? 0L : longExtra3) / 1000.0d;
            long minEnd = longExtra3 + 1000L;
            double cutEnd = (longExtra4 < minEnd ? minEnd : longExtra4) / 1000.0d;
            // Keeps video and audio from 0 to cutStart and from cutEnd to the end, resets each
            // part's timestamps, then joins the two pairs; start 10000 and end 20000 drop 10.0 s
            // to 20.0 s.
            String str11 = "[0:v]trim=end=" + cutStart + ",setpts=PTS-STARTPTS[v0];[0:a]atrim=end=" + cutStart + ",asetpts=PTS-STARTPTS[a0];[0:v]trim=start=" + cutEnd + ",setpts=PTS-STARTPTS[v1];[0:a]atrim=start=" + cutEnd + ",asetpts=PTS-STARTPTS[a1];[v0][a0][v1][a1]concat=n=2:v=1:a=1[vout][aout]";
            String codecArgs = VideoHelper.buildCodecArgs(finalVideoCodec, audioCodec);
            return FileNameBuilder.builderOf("-y -threads 0 -i \"", inputPath, "\" -filter_complex \"", str11,
                    "\" -map \"[vout]\" -map \"[aout]\" ").append(codecArgs).append(' ').append(VideoHelper.metadataArgs(str))
                    .append(" \"").append(str).append('\"').toString();
        }
        // A rotation above 0 goes to rotateVideo whatever the flip; with 0 or less, a horizontal
        // or vertical flip is used if given, and otherwise a rotation of 0 is requested.
        if (StringsKt.contains(this.toolId, "video_rotate", false)) {
            int intExtra3 = getIntent().getIntExtra("extra_rotation", 0);
            String stringExtra18 = getIntent().getStringExtra("extra_flip");
            String str12 = stringExtra18 != null ? stringExtra18 : "";
            if (intExtra3 <= 0) {
                if (Intrinsics.areEqual(str12, "horizontal")) {
                    return VideoHelper.flipVideo(this.inputPath, str, true);
                }
                if (Intrinsics.areEqual(str12, "vertical")) {
                    return VideoHelper.flipVideo(this.inputPath, str, false);
                }
                intExtra3 = 0;
            }
            return VideoHelper.rotateVideo(this.inputPath, intExtra3, str);
        }
        if (StringsKt.contains(this.toolId, "video_volume", false)) {
            // Volume here is a multiplier rather than a percentage, 1.0 when absent.
            float multiplier = getIntent().getFloatExtra("extra_volume", 1.0f);
            String inputPath = this.inputPath;
            Intrinsics.checkNotNullParameter(inputPath, "inputPath");
            // Formatted after clamping to 0..8, so 12.0 is written as 8.00; the boost test below
            // still uses the raw value.
            String format = String.format(Locale.US, "%.2f", Float.valueOf(RangesKt.coerceIn(multiplier, 0.0f, 8.0f)));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            Log.d("VideoHelper", "volume: multiplier=" + multiplier + ", vol=" + format);
            String volumeFilter;
            // Boosting above 1 adds a compressor and a limiter after the gain to hold peaks at
            // 0.98; 2.0 gives volume=2.00 followed by that chain, while 0.5 gives just
            // volume=0.50.
            if (multiplier > 1.0f) {
                volumeFilter = FileNameBuilder.concat("volume=", format, ",acompressor=threshold=0.125:ratio=8:attack=5:release=50:makeup=1,alimiter=level=disabled:limit=0.98:attack=5:release=50");
            } else {
                volumeFilter = "volume=".concat(format);
            }
            // Video is copied and only audio is re-encoded, to AAC at 192k.
            return FileNameBuilder.builderOf("-y -i \"", inputPath, "\" -af \"", volumeFilter, "\" -c:v copy -c:a aac -b:a 192k ").append(VideoHelper.metadataArgs(str))
                    .append(" \"").append(str).append('\"').toString();
        }
        if (StringsKt.contains(this.toolId, "video_compress", false)) {
            String stringExtra19 = getIntent().getStringExtra("extra_compress_level");
            String str13 = stringExtra19 != null ? stringExtra19 : "light";
            String inputPath = this.inputPath;
            Intrinsics.checkNotNullParameter(inputPath, "inputPath");
            // Compression level maps to a CRF value: extreme 35, medium 28, light and any other
            // value 23.
            Pair pair = Intrinsics.areEqual(str13, "extreme") ? new Pair("35", "ultrafast") : Intrinsics.areEqual(str13, "medium") ? new Pair("28", "veryfast") : Intrinsics.areEqual(str13, "light") ? new Pair("23", "fast") : new Pair("23", "fast");
            String str14 = (String) pair.getFirst();
            String str15 = (String) pair.getSecond();
            Integer crf = StringsKt.toIntOrNull(str14);
            // mpeg4 quality is CRF / 8 kept within 2..10: 35 gives 4, 28 gives 3 and 23 gives 2.
            return "-y -threads 0 -i \"" + inputPath + "\" -c:v mpeg4 -q:v " + (crf != null ? RangesKt.coerceIn(crf.intValue() / 8, 2, 10) : 3) + " -pix_fmt yuv420p -c:a aac -b:a 128k " + VideoHelper.metadataArgs(str) + " \"" + str + '\"';
        }
        if (StringsKt.contains(this.toolId, "video_speed", false)) {
            // Speed factor, 1.0 when absent.
            float floatExtra = getIntent().getFloatExtra("extra_speed", 1.0f);
            Intrinsics.checkNotNullParameter(this.inputPath, "inputPath");
            StringBuilder sb2 = new StringBuilder("-y -threads 0 -i \"");
            sb2.append(this.inputPath);
            sb2.append("\" -vf \"setpts=");
            // Video timestamps scale by 1 / speed while audio uses atempo with the speed itself:
            // 2.0 gives setpts=0.5*PTS and atempo=2.0.
            sb2.append(1.0d / floatExtra);
            sb2.append("*PTS\" -c:v mpeg4 -q:v 3 -pix_fmt yuv420p -af \"atempo=");
            sb2.append(floatExtra);
            sb2.append("\" -c:a aac ");
            sb2.append(VideoHelper.metadataArgs(str));
            sb2.append(" \"");
            return FileNameBuilder.appendQuoted(sb2, str, '\"');
        }
        // Merge needs at least two clips and joins them through the concat demuxer with stream
        // copy, without re-encoding.
        if (StringsKt.contains(this.toolId, "video_merge", false)) {
            ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("extra_merge_paths");
            ArrayList<String> arrayList3 = stringArrayListExtra == null ? new ArrayList<>() : stringArrayListExtra;
            // Fewer than two paths, including a missing extra, throws IllegalStateException.
            if (arrayList3.size() < 2) {
                throw new IllegalStateException("合并至少需要2个视频文件");
            }
            for (String mergePath : arrayList3) {
                requireQuotable(mergePath);
            }
            // The concat list is written next to the first input file
            String listPath = arrayList3.get(0);
            Intrinsics.checkNotNullParameter(listPath, "<this>");
            // Replaces the name after the last slash, so /x/y/clip.mp4 gives /x/y/concat_list.txt.
            int indexOf = listPath.lastIndexOf('/');
            if (indexOf != -1) {
                indexOf++;
                int length3 = listPath.length();
                if (length3 < indexOf) {
                    throw new IndexOutOfBoundsException("End index (" + length3 + ") is less than start index (" + indexOf + ").");
                }
                listPath = new StringBuilder().append(listPath, 0, indexOf).append((CharSequence) "concat_list.txt")
                        .append(listPath, length3, listPath.length()).toString();
            }
            // One entry per clip in the given order, formatted by VideoHelper.CONCAT_ENTRY; the
            // list file is overwritten on each run.
            String listContent = CollectionsKt.joinToString(arrayList3, "\n", "", "", -1, "...", VideoHelper.CONCAT_ENTRY);
            FilesKt.writeText(new File(listPath), listContent, Charsets.UTF_8);
            // -safe 0 lets the list hold absolute paths.
            return "-y -f concat -safe 0 -i \"" + listPath + "\" -c copy " + VideoHelper.metadataArgs(str) + " \"" + str + "\"";
        }
        // Crop has its own builder; a tool id that matches none of the names returns null.
        return StringsKt.contains(this.toolId, "video_crop", false) ? buildCropCommand(str) : null;
    }

    /**
     * Checks a value placed unquoted in the command: it throws on whitespace, either quote, a
     * comma or a semicolon, and otherwise returns the value unchanged. An empty string passes.
     */
    private static String requireArgument(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isWhitespace(c) || c == '"' || c == '\'' || c == ',' || c == ';') {
                throw new IllegalArgumentException("Invalid argument: " + value);
            }
        }
        return value;
    }

    /**
     * Checks a value placed inside double quotes, where a quote or a line break would end the
     * argument early, so those throw. Null is returned as is and an empty path passes.
     */
    private static String requireQuotable(String path) {
        if (path == null) {
            return null;
        }
        if (path.indexOf('"') >= 0 || path.indexOf('\n') >= 0 || path.indexOf('\r') >= 0) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        return path;
    }

    /**
     * Builds a centered crop for fixed ratios or a custom crop from four fractions, re-encoding
     * video with mpeg4 and copying audio. Each size and offset is written as 2*trunc(x/2), which
     * rounds down to an even number as yuv420p needs.
     */
    public final String buildCropCommand(String str) {
        String stringExtra20 = getIntent().getStringExtra("extra_crop_ratio");
        if (stringExtra20 == null) {
            // A missing ratio defaults to a square crop.
            stringExtra20 = "1:1";
        }
        float[] floatArrayExtra = getIntent().getFloatArrayExtra("extra_crop_fractions");
        String inputPath = this.inputPath;
        Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        String str3;
        switch (stringExtra20) {
            case "1:1":
                // Square from the shorter side, centered: 1920x1080 gives 1080x1080 at x 420, y 0.
                str3 = "crop='2*trunc(min(iw,ih)/2):2*trunc(min(iw,ih)/2):2*trunc((iw-min(iw,ih))/4):2*trunc((ih-min(iw,ih))/4)'";
                break;
            case "3:4":
                str3 = "crop='2*trunc(min(iw,ih*3/4)/2):2*trunc(min(iw*4/3,ih)/2):2*trunc((iw-min(iw,ih*3/4))/4):2*trunc((ih-min(iw*4/3,ih))/4)'";
                break;
            case "4:3":
                str3 = "crop='2*trunc(min(iw,ih*4/3)/2):2*trunc(min(iw*3/4,ih)/2):2*trunc((iw-min(iw,ih*4/3))/4):2*trunc((ih-min(iw*3/4,ih))/4)'";
                break;
            case "16:9":
                // Widest 16:9 box that fits, centered: a 1080x1920 input gives 1080x606 at x 0, y
                // 656.
                str3 = "crop='2*trunc(min(iw,ih*16/9)/2):2*trunc(min(iw*9/16,ih)/2):2*trunc((iw-min(iw,ih*16/9))/4):2*trunc((ih-min(iw*9/16,ih))/4)'";
                break;
            case "9:16":
                str3 = "crop='2*trunc(min(iw,ih*9/16)/2):2*trunc(min(iw*16/9,ih)/2):2*trunc((iw-min(iw,ih*9/16))/4):2*trunc((ih-min(iw*16/9,ih))/4)'";
                break;
            default:
                // Custom crop given as left, top, right and bottom fractions
                if (floatArrayExtra != null && floatArrayExtra.length == 4) {
                    Locale locale = Locale.US;
                    String format2 = String.format(locale, "%.6f", Float.valueOf(RangesKt.coerceIn(floatArrayExtra[0], 0.0f, 1.0f)));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
                    String format3 = String.format(locale, "%.6f", Float.valueOf(RangesKt.coerceIn(floatArrayExtra[1], 0.0f, 1.0f)));
                    Intrinsics.checkNotNullExpressionValue(format3, "format(locale, format, *args)");
                    String format4 = String.format(locale, "%.6f", Float.valueOf(RangesKt.coerceIn(floatArrayExtra[2], 0.0f, 1.0f)));
                    Intrinsics.checkNotNullExpressionValue(format4, "format(locale, format, *args)");
                    String format5 = String.format(locale, "%.6f", Float.valueOf(RangesKt.coerceIn(floatArrayExtra[3], 0.0f, 1.0f)));
                    Intrinsics.checkNotNullExpressionValue(format5, "format(locale, format, *args)");
                    str3 = "crop='2*trunc(iw*(" + format4 + "-" + format2 + ")/2):2*trunc(ih*(" + format5 + "-" + format3 + ")/2):2*trunc(iw*" + format2 + "/2):2*trunc(ih*" + format3 + "/2)'";
                } else {
                    // Without four fractions the whole frame is kept, cut down to an even size.
                    str3 = "crop='2*trunc(iw/2):2*trunc(ih/2):0:0'";
                }
                break;
        }
        return FileNameBuilder.builderOf("-y -threads 0 -i \"", inputPath, "\" -vf \"", str3, "\" -c:v mpeg4 -q:v 3 -pix_fmt yuv420p -c:a copy ")
                .append(VideoHelper.metadataArgs(str)).append(" \"").append(str).append('\"').toString();
    }

    /**
     * Returns a new path in the processing_temp cache folder named from the tool id without its
     * video_ prefix, the current time in ms and an extension chosen per tool: toolId video_trim
     * with input a.mov at 12345 ms gives processing_temp/trim_12345.mov.
     */
    public final String createOutputPath() {
        File file = new File(getCacheDir(), "processing_temp");
        // The mkdirs result is ignored; a folder that already exists is fine.
        file.mkdirs();
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.toolId;
        String stringExtra;
        String extension;
        if (!StringsKt.contains(str, "video_extract_audio", false)) {
            if (StringsKt.contains(this.toolId, "video_format_convert", false)) {
                stringExtra = getIntent().getStringExtra("extra_format");
                extension = (stringExtra != null && stringExtra.length() != 0) ? stringExtra : "mp4";
            } else if (!StringsKt.contains(this.toolId, "video_merge", false)) {
                String chosenExt = StringsKt.contains(this.toolId, "video_trim", false) ? getIntent().getStringExtra("extra_output_ext") : null;
                stringExtra = chosenExt != null && chosenExt.length() != 0 ? chosenExt : FileUtils.getExtension(this.inputPath);
                extension = stringExtra.length() != 0 ? stringExtra : "mp4";
            } else {
                extension = "mp4";
            }
        } else {
            // A missing or empty format gives mp3.
            stringExtra = getIntent().getStringExtra("extra_audio_format");
            extension = "mp3";
            if (stringExtra != null) {
                if (stringExtra.length() == 0) {
                    stringExtra = "mp3";
                }
                extension = stringExtra;
            }
        }
        // Extension rules: audio extraction uses the format or mp3, convert uses the format or
        // mp4, merge always uses mp4, trim uses "extra_output_ext" when given, and other tools
        // keep the input's extension, or mp4 when there is none.
        String removePrefix = StringsKt.removePrefix(this.toolId, "video_");
        // removeSuffix drops one trailing underscore from the name part, so the joining underscore
        // is not doubled.
        String absolutePath = new File(file, StringsKt.removeSuffix(removePrefix, "_") + "_" + currentTimeMillis + "." + extension).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    /**
     * Callable from any thread: it does nothing once the activity is finishing or destroyed, and
     * otherwise posts the message to the UI thread.
     */
    public final void showError(String str) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new UiDispatchTask(1, this, str));
    }

    // Estimates the remaining time from the elapsed time and the current percentage
    public final void updateProgress(int i) {
        String str;
        // The percent is clamped to 0..100. An estimate needs 1..99 percent and more than 1 s
        // elapsed; it scales elapsed time up to a projected total and subtracts what has passed.
        int coerceIn = RangesKt.coerceIn(i, 0, 100);
        long currentTimeMillis = System.currentTimeMillis() - this.startTimeMs;
        if (1 <= coerceIn && coerceIn < 100 && currentTimeMillis > 1000) {
            // At 25 percent after 20000 ms: 20000*100/25 = 80000 total, 60000 left, 60 s, shown as
            // 1 minute; at 40 percent after 10000 ms it gives 15 s. The percent is at least 1
            // here, so there is no division by zero.
            long j = ((((currentTimeMillis * 100) / coerceIn) - currentTimeMillis) / 1000);
            // Under 60 s shows seconds, otherwise whole minutes rounded down.
            if (j < 60) {
                str = "预计还需" + j + '秒';
            } else {
                str = "预计还需" + (j / 60) + "分钟";
            }
        } else {
            // 100 shows the completion text; 0 percent, or any percent within the first second,
            // shows no estimate.
            str = coerceIn >= 100 ? "即将完成" : null;
        }
        // Checked after computing, so updates from the worker that arrive after the screen closes
        // are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new UiUpdateTask(this, coerceIn, str, 4));
    }

    /**
     * Tears down in order: release the ad, cancel the native FFmpeg run, stop the foreground
     * service, interrupt the worker, then clear the temp files unless they are kept.
     */
    @Override
    public final void onDestroy() {
        this.processingStarted = false;
        ((BannerAdHelper) adManagerLazy.getValue()).release();
        // Cancelled before the executor shuts down, so a running command is asked to stop rather
        // than only having its thread interrupted.
        FFmpegKitConfig.nativeFFmpegCancel(0L);
        stopService(new android.content.Intent(this, com.brisabex.offline.video.service.FFmpegProcessService.class));
        try {
            this.executor.shutdownNow();
        } catch (Exception unused) {
        }
        // Deletes only the folder's direct files; listFiles returns null when the folder is
        // missing, and any exception is swallowed so super.onDestroy still runs.
        if (!this.keepTempFiles) {
            try {
                File[] listFiles = new File(getCacheDir(), "processing_temp").listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        file.delete();
                    }
                }
            } catch (Exception unused2) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is loaded again on every resume.
        super.onResume();
        ((BannerAdHelper) adManagerLazy.getValue()).load();
    }
}
