/*
 * Shows a progress screen that runs one of several GIF tools and hands the result to
 * GifConvertResultActivity. setupViews reads the "mode" extra and fills in the labels, and
 * setupData then starts the matching tool. Most tools build an FFmpeg command string and submit an
 * FFmpegSession to FFmpegKit's async executor. Images-to-GIF, split and frame export instead run a
 * task on a worker Thread. All paths share isProcessing, startTimeMillis, outputPath and
 * tempFiles, which updateProgress, cancelTask, deleteTempFiles, showError and openResultScreen
 * read later. Cancel and destroy stop the session or thread, stop the spinner and remove temporary
 * files.
 */
package com.brisabex.offline.gif.ui.result;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import callback.CallbackAdapter;
import command.GifCommandBuilder;
import app.binding2.ToolbarBinding;
import databinding.ActivityGifConvertProgressBinding;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import logging.LogCallbackAdapter;
import kotlin.text.StringsKt;
import app.gif.resultui.ConvertFailureCallback;
import app.gif.resultui.ConvertMessageCallback;
import app.gif.resultui.FrameExportTask;
import app.gif.resultui.GifConvertTask;
import app.gif.resultui.ImagesToGifTask;
import app.gif.resultui.ProgressCallback;
import app.gif.resultui.ProgressDialogListener;
import app.gif.resultui.ResultActionListener;
import com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask;
import com.arthenica.ffmpegkit.FFmpegSession;
import kotlin.io.FilesKt;
import app.player.FileNameBuilder;
import app.util.StringUtils;
import app.files.FileUtils;
import app.files.FileLength;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class GifConvertProgressActivity extends BaseActivity {

    public static final int DEFAULT_VALUE_UNUSED;

    /**
     * Handler bound to the main looper. onDestroy clears every pending callback and message on it,
     * so nothing queued here runs after the screen is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The running FFmpeg session, stored right after it is submitted. cancelTask cancels it by
     * session id and then sets it to null.
     */
    public FFmpegSession ffmpegSession;
    /**
     * Selects the tool. setupViews overwrites it from the intent, and any value not matched in
     * setupData runs video-to-GIF.
     */
    public String mode = "video_to_gif";
    /**
     * Absolute path of the file being written. It stays empty until a start method sets it, and
     * deleteTempFiles skips the output check while it is empty.
     */
    public String outputPath = "";

    /**
     * Set to true by every start method and to false by cancelTask. onBackPressed and onDestroy
     * read it to decide whether a job must be confirmed or cancelled.
     */
    public boolean isProcessing;
    public boolean destroyed;
    public long startTimeMillis;
    /**
     * Temporary files and directories to remove. deleteTempFiles holds this list's lock while it
     * deletes and clears them.
     */
    public final ArrayList<File> tempFiles = new ArrayList<>();
    /**
     * Thread used by the tools that do not go through an FFmpegSession. cancelTask interrupts it.
     */
    public Thread workerThread;

    public RotateAnimation spinAnimation;

    static {
        DEFAULT_VALUE_UNUSED = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Each lookup first records its id in missingId, so when a child is absent the exception
        // names the first missing view. All twelve views must be found before the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_gif_convert_progress, null, false);
        int missingId = R.id.btn_output_format;
        LinearLayout btnOutputFormat = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_output_format);
        if (btnOutputFormat != null) {
            missingId = R.id.btn_source_format;
            LinearLayout btnSourceFormat = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_source_format);
            if (btnSourceFormat != null) {
                missingId = R.id.iv_progress_icon;
                ImageView ivProgressIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_progress_icon);
                if (ivProgressIcon != null) {
                    missingId = R.id.progress_bar;
                    LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            // The toolbar child is wrapped in its own ToolbarBinding rather than
                            // used as a plain View.
                            ToolbarBinding toolbar = ToolbarBinding.bindDefault(toolbarView);
                            missingId = R.id.tv_estimated_time;
                            TextView tvEstimatedTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_estimated_time);
                            if (tvEstimatedTime != null) {
                                missingId = R.id.tv_file_name;
                                TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_file_name);
                                if (tvFileName != null) {
                                    missingId = R.id.tv_output_format;
                                    TextView tvOutputFormat = (TextView) ViewBindings.findChildViewById(view, R.id.tv_output_format);
                                    if (tvOutputFormat != null) {
                                        missingId = R.id.tv_percent;
                                        TextView tvPercent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_percent);
                                        if (tvPercent != null) {
                                            missingId = R.id.tv_progress_subtitle;
                                            TextView tvProgressSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress_subtitle);
                                            if (tvProgressSubtitle != null) {
                                                missingId = R.id.tv_progress_title;
                                                TextView tvProgressTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress_title);
                                                if (tvProgressTitle != null) {
                                                    missingId = R.id.tv_source_format;
                                                    TextView tvSourceFormat = (TextView) ViewBindings.findChildViewById(view, R.id.tv_source_format);
                                                    if (tvSourceFormat != null) {
                                                        return new ActivityGifConvertProgressBinding((LinearLayout) view,
                                                                btnOutputFormat, btnSourceFormat, ivProgressIcon, progressBar,
                                                                toolbar, tvEstimatedTime, tvFileName, tvOutputFormat, tvPercent,
                                                                tvProgressSubtitle, tvProgressTitle, tvSourceFormat);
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
        // Reached only when a lookup returned null; missingId still holds the id of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Dispatches on mode, so mode must already hold the intent value read in setupViews.
        // Otherwise the default "video_to_gif" branch runs.
        switch (mode) {
            case "gif_compress":
                startCompress();
                break;
            case "images_to_gif":
                startImagesToGif();
                break;
            case "gif_to_video":
                startGifToVideo();
                break;
            case "gif_crop_trim":
                startCropTrim();
                break;
            case "gif_speed":
                startSpeedChange();
                break;
            case "gif_split":
                startSplit();
                break;
            case "gif_merge":
                startMerge();
                break;
            case "gif_frame_export":
                startFrameExport();
                break;
            default:
                startVideoToGif();
                break;
        }
    }

    @Override
    public final void setupListeners() {
        ((ActivityGifConvertProgressBinding) getBinding()).toolbar.titleToolbar.setTitle(getString(R.string.gcp_page_title));
        ((ActivityGifConvertProgressBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new ResultActionListener(this, 0));

        ((ActivityGifConvertProgressBinding) getBinding()).btnSourceFormat.setOnClickListener(new ResultActionListener(this, 1));

        ((ActivityGifConvertProgressBinding) getBinding()).btnOutputFormat.setOnClickListener(new ResultActionListener(this, 2));
    }

    @Override
    public final void setupViews() {
        // Reads the tool mode first, because both the labels below and setupData's dispatch depend
        // on it. A missing extra falls back to video-to-GIF.
        mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            mode = "video_to_gif";
        }

        if ("gif_merge".equals(mode)) {
            // Merge shows how many paths were passed; a missing list counts as 0.
            ArrayList<String> mergePaths = getIntent().getStringArrayListExtra("merge_paths");
            if (mergePaths == null) {
                mergePaths = new ArrayList<>();
            }
            ((ActivityGifConvertProgressBinding) getBinding()).tvFileName.setText(getString(R.string.gms_merge_count, mergePaths.size()));
            ((ActivityGifConvertProgressBinding) getBinding()).tvSourceFormat.setText("GIF");
        } else if ("gif_frame_export".equals(mode)) {
            ArrayList<String> framePaths = getIntent().getStringArrayListExtra("frame_paths");
            if (framePaths == null) {
                framePaths = new ArrayList<>();
            }
            // Frame export is the only mode whose output label comes from an extra, so it is
            // excluded from the GIF/MP4 label set further down.
            String exportFormat = getIntent().getStringExtra("export_format");
            if (exportFormat == null) {
                exportFormat = "png";
            }
            ((ActivityGifConvertProgressBinding) getBinding()).tvFileName.setText(getString(R.string.gfe_selected_frames, framePaths.size()));
            ((ActivityGifConvertProgressBinding) getBinding()).tvSourceFormat.setText("GIF");
            ((ActivityGifConvertProgressBinding) getBinding()).tvOutputFormat.setText(exportFormat.toUpperCase(Locale.ROOT));
        } else if ("images_to_gif".equals(mode)) {
            ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("image_paths");
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
            ((ActivityGifConvertProgressBinding) getBinding()).tvFileName.setText(getString(R.string.itg_image_count, imagePaths.size()));
            ((ActivityGifConvertProgressBinding) getBinding()).tvSourceFormat.setText("PNG/JPG");
        } else if ("gif_crop_trim".equals(mode) || "gif_compress".equals(mode)
                || "gif_speed".equals(mode) || "gif_to_video".equals(mode)
                || "gif_split".equals(mode)) {
            String gifPath = getIntent().getStringExtra("gif_path");
            if (gifPath == null) {
                gifPath = "";
            }
            String fileName = new File(gifPath).getName();
            // The source label is the text after the last dot, upper-cased. For example,
            // "/x/clip.webp" gives "WEBP", and a path with no dot, including an empty one, gives
            // "GIF".
            String sourceFormat = StringsKt.substringAfterLast(gifPath, '.', "GIF").toUpperCase(Locale.ROOT);
            ((ActivityGifConvertProgressBinding) getBinding()).tvFileName.setText(fileName);
            ((ActivityGifConvertProgressBinding) getBinding()).tvSourceFormat.setText(sourceFormat);
        } else {
            // Video-to-GIF and unknown modes take the display name and source format directly from
            // the intent, defaulting to an empty name and "MP4".
            String fileName = getIntent().getStringExtra("file_name");
            if (fileName == null) {
                fileName = "";
            }
            String prevFormat = getIntent().getStringExtra("source_format");
            if (prevFormat == null) {
                prevFormat = "MP4";
            }
            ((ActivityGifConvertProgressBinding) getBinding()).tvFileName.setText(fileName);
            ((ActivityGifConvertProgressBinding) getBinding()).tvSourceFormat.setText(prevFormat.toUpperCase(Locale.ROOT));
        }

        // Every mode except frame export shows "MP4" for GIF-to-video and "GIF" for everything
        // else.
        if (!"gif_frame_export".equals(mode)) {
            ((ActivityGifConvertProgressBinding) getBinding()).tvOutputFormat.setText(
                    "gif_to_video".equals(mode) ? "MP4" : "GIF");
        }

        startSpinner();
    }

    public final void startVideoToGif() {
        // Without a source video there is nothing to convert, so the screen shows a toast and
        // closes before any state is set.
        String videoPath = getIntent().getStringExtra("video_path");
        if (videoPath == null) {
            showToastRes(R.string.vtg_no_video);
            finish();
            return;
        }

        // Trim bounds in milliseconds. Both default to 0, so a missing trim_end yields a zero or
        // negative duration.
        long trimStart = getIntent().getLongExtra("trim_start", 0);
        long trimEnd = getIntent().getLongExtra("trim_end", 0);
        int fps = getIntent().getIntExtra("fps", 15);
        int width = getIntent().getIntExtra("width", 480);
        String quality = getIntent().getStringExtra("quality");
        if (quality == null) {
            quality = "medium";
        }
        int loopCount = getIntent().getIntExtra("loop_count", 0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_video_to_gif");
        // The output name combines a "GIF_" prefix with the current time formatted as
        // yyyyMMddHHmmss. It is set before the command is built because the command writes to it.
        outputPath = new File(outputDir, FileNameBuilder.buildFileName("GIF_", timestamp, ".gif")).getAbsolutePath();

        isProcessing = true;
        // Start time used by updateProgress to estimate the remaining time.
        startTimeMillis = System.currentTimeMillis();

        String startTime = GifCommandBuilder.formatTimestamp(trimStart);
        // The duration passed to -t, and also to the statistics callback as the total length for
        // progress.
        long durationMs = trimEnd - trimStart;
        String duration = GifCommandBuilder.formatTimestamp(durationMs);
        // Palette size and dithering follow the chosen quality
        int maxColors = "low".equals(quality) ? 64 : "high".equals(quality) ? 256 : 128;
        // Dithering follows the same three quality levels. Low gets bayer scale 3 with 64 colours,
        // medium gets bayer scale 2 with 128, and high gets sierra2_4a with 256.
        String dither = "low".equals(quality) ? "bayer:bayer_scale=3"
                : "high".equals(quality) ? "sierra2_4a" : "bayer:bayer_scale=2";
        // A loop count of 0 adds no -loop option. Any other value appends " -loop N".
        String loopArg = loopCount == 0 ? "" : FileNameBuilder.concatInt(" -loop ", loopCount);
        // One filter graph resamples the frame rate, scales to the width with automatic height,
        // and splits the stream in two. One copy feeds palettegen and the other is mapped through
        // that palette with paletteuse, giving a single-pass two-stage GIF encode. -ss and -t come
        // before -i, so they apply to the input.
        String cmd = new StringBuilder("-y -threads 0 -ss ").append(startTime).append(" -t ").append(duration).append(" -i \"")
                .append(videoPath)
                .append("\" -filter_complex \"fps=").append(fps).append(",scale=").append(width)
                .append(":-1:flags=lanczos,split[s0][s1];[s0]palettegen=max_colors=").append(maxColors)
                .append(":stats_mode=diff[p];[s1][p]paletteuse=dither=").append(dither).append("\" ").append(loopArg)
                .append(" \"").append(outputPath).append('"').toString();

        ProgressCallback progressCb = new ProgressCallback(this, 1);
        ConvertMessageCallback msgCallback = new ConvertMessageCallback(this, 1);
        CallbackAdapter completeCallback = new CallbackAdapter(msgCallback, 21);
        LogCallbackAdapter logCallback = new LogCallbackAdapter(3);
        FileLength statisticsCallback = new FileLength(durationMs, progressCb);
        // The command string is split into arguments by FFmpegKit's parser, which is why paths are
        // wrapped in double quotes above.
        String[] args = FFmpegKitConfig.parseArguments(cmd);
        // The session carries completion, log and statistics callbacks. Progress reaches the
        // screen through FileLength, which is built from the expected duration and a
        // ProgressCallback.
        FFmpegSession session = new FFmpegSession(args, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask task = new AsyncFFmpegExecuteTask(session);
        FFmpegKitConfig.asyncExecutorService.submit(task);
        // Stored after submission so that cancelTask can cancel this session by id.
        ffmpegSession = session;
    }

    public final void startCompress() {
        String gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath == null) {
            showToastRes(R.string.gc_no_file);
            finish();
            return;
        }

        // Scale, colour count, target frame rate and loop count come from the intent and are
        // passed straight to GifCommandBuilder.buildGifCommand.
        int scalePercent = getIntent().getIntExtra("scale_percent", 80);
        int maxColors = getIntent().getIntExtra("max_colors", 128);
        int targetFps = getIntent().getIntExtra("target_fps", 0);
        int loopCount = getIntent().getIntExtra("loop_count", 0);

        // Despite its name, this holds the source file's extension in lower case, with "gif" when
        // there is no dot. The compressed file keeps that extension.
        String outDir = StringsKt.substringAfterLast(gifPath, '.', "gif").toLowerCase(Locale.ROOT);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_compress");
        outputPath = new File(outputDir, "Compressed_" + timestamp + "." + outDir).getAbsolutePath();

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        String cmd = GifCommandBuilder.buildGifCommand(scalePercent, targetFps, maxColors,
                loopCount, gifPath, outputPath);

        ProgressCallback progressCb = new ProgressCallback(this, 0);
        ConvertMessageCallback msgCallback = new ConvertMessageCallback(this, 0);
        CallbackAdapter completeCallback = new CallbackAdapter(msgCallback, 21);
        LogCallbackAdapter logCallback = new LogCallbackAdapter(3);
        // The statistics callback is given 0 as the total duration, because no duration is read
        // for compression.
        FileLength statisticsCallback = new FileLength(0L, progressCb);
        String[] args = FFmpegKitConfig.parseArguments(cmd);
        FFmpegSession session = new FFmpegSession(args, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask task = new AsyncFFmpegExecuteTask(session);
        FFmpegKitConfig.asyncExecutorService.submit(task);
        ffmpegSession = session;
    }

    public final void startImagesToGif() {
        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("image_paths");
        // At least two images are required; fewer, or a missing list, closes the screen with a
        // toast.
        if (imagePaths == null || imagePaths.size() < 2) {
            showToastRes(R.string.itg_no_images);
            finish();
            return;
        }

        float speed = getIntent().getFloatExtra("frame_delay", 0.2f);
        // Converts the per-frame delay in seconds to a frame rate capped at 30. For example, 0.2
        // gives 5 fps, 0.02 gives 50 and is capped at 30, and a zero or negative delay gives 15.
        float frameRate = speed > 0 ? RangesKt.coerceAtMost(1f / speed, 30f) : 15;
        int width = getIntent().getIntExtra("width", 480);
        String quality = getIntent().getStringExtra("quality");
        if (quality == null) {
            quality = "medium";
        }
        int loopCount = getIntent().getIntExtra("loop_count", 0);

        final ArrayList<String> finalPaths = imagePaths;
        final int finalWidth = width;
        final float finalFrameRate = frameRate;
        final String finalQuality = quality;
        final int finalLoopCount = loopCount;
        final float finalSpeed = speed;

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        // The activity itself is handed to ImagesToGifTask together with all the settings; the
        // conversion runs on this new thread.
        Thread thread = new Thread(new ImagesToGifTask(
                this,
                finalPaths,
                finalWidth,
                finalFrameRate,
                finalQuality,
                finalLoopCount,
                finalSpeed
        ));
        thread.start();
        // Stored so that cancelTask can interrupt the thread.
        workerThread = thread;
    }

    public final void startGifToVideo() {
        String gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath == null) {
            showToastRes(R.string.gtv_no_gif);
            finish();
            return;
        }

        // A width or height of 0 means that dimension was not chosen; the filter choice below
        // depends on which ones are positive.
        int targetWidth = getIntent().getIntExtra("gtv_width", 0);
        int targetHeight = getIntent().getIntExtra("gtv_height", 0);
        int fps = getIntent().getIntExtra("gtv_fps", 30);
        String bitrate = getIntent().getStringExtra("gtv_bitrate");
        if (bitrate == null) {
            bitrate = "2M";
        }
        // Defaults to one pass through the GIF; larger values make the input repeat.
        int loopCount = getIntent().getIntExtra("gtv_loop_count", 1);
        boolean reverse = getIntent().getBooleanExtra("reverse", false);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_to_video");
        outputPath = new File(outputDir, FileNameBuilder.buildFileName("GIF_Video_", timestamp, ".mp4")).getAbsolutePath();

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        long estimatedDuration = getIntent().getLongExtra("estimated_duration", 0);
        // Expected output length in milliseconds. For example, 3 loops of a 2000 ms GIF gives
        // 6000.
        long adjustedDuration = loopCount * estimatedDuration;

        StringBuilder builder = new StringBuilder("-y -threads 0");
        // With more than one loop, -ignore_loop 0 makes the GIF demuxer follow the file's own loop
        // setting instead of reading it once.
        if (loopCount > 1) {
            builder.append(" -ignore_loop 0");
        }
        builder.append(" -i \"" + gifPath + "\"");
        // Because the looping input can repeat without end, the output is capped with -t. In the
        // example above, 6000 ms becomes "-t 6.000", formatted with Locale.ROOT so the decimal
        // separator is always a dot.
        if (loopCount > 1 && estimatedDuration > 0L) {
            String limit = String.format(Locale.ROOT, "%.3f", adjustedDuration / 1000.0);
            builder.append(" -t ".concat(limit));
        }
        ArrayList<String> filters = new ArrayList<>();
        if (reverse) {
            filters.add("reverse");
        }
        // With both dimensions set, the frame is scaled down to fit the box keeping its aspect
        // ratio, then padded with black bars centred in a box of exactly width by height.
        if (targetWidth > 0 && targetHeight > 0) {
            filters.add("scale=" + targetWidth + ":" + targetHeight + ":flags=lanczos:force_original_aspect_ratio=decrease");
            filters.add(StringUtils.appendAndBuild(new StringBuilder("pad=").append(targetWidth).append(':'), targetHeight,
                    ":(ow-iw)/2:(oh-ih)/2:color=black"));
        } else if (targetWidth > 0) {
            // With only a width, the height is -2, so ffmpeg keeps the aspect ratio and rounds the
            // height to an even number.
            filters.add(FileNameBuilder.concatIntWithSuffix("scale=", targetWidth, ":-2:flags=lanczos"));
        }
        // The fps filter is always added, so the filter list is never empty and -vf is always
        // written.
        filters.add("fps=" + fps);
        if (!filters.isEmpty()) {
            builder.append(" -vf \"" + CollectionsKt.joinToString(filters, ",", "", "", -1, "...", null) + "\"");
        }
        // The buffer size is twice the bitrate in megabits, or 4M when it cannot be parsed
        Float bitrateValue = StringsKt.toFloatOrNull(bitrate.replace("M", ""));
        // For example, "2M" parses to 2.0 and gives a buffer of "4.0M". A value such as "800k"
        // does not parse after removing "M", so the buffer falls back to "4M".
        Object bufferSize = bitrateValue != null ? (Object) Float.valueOf(bitrateValue.floatValue() * 2) : Integer.valueOf(4);
        String rateArgs = " -b:v " + bitrate + " -maxrate " + bitrate + " -bufsize " + bufferSize + "M";
        // Encodes MPEG-4 video in yuv420p with the chosen bitrate cap. +faststart moves the index
        // to the start of the file.
        String cmd = builder.append(" -c:v mpeg4 -q:v 3 -pix_fmt yuv420p").append(rateArgs)
                .append(" -movflags +faststart").append(" \"" + outputPath + "\"").toString();

        ProgressCallback progressCb = new ProgressCallback(this, 3);
        ConvertMessageCallback msgCallback = new ConvertMessageCallback(this, 3);
        CallbackAdapter completeCallback = new CallbackAdapter(msgCallback, 21);
        LogCallbackAdapter logCallback = new LogCallbackAdapter(3);
        // Progress is measured against the looped length, not the single-GIF length.
        FileLength statisticsCallback = new FileLength(adjustedDuration, progressCb);
        String[] args = FFmpegKitConfig.parseArguments(cmd);
        FFmpegSession session = new FFmpegSession(args, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask task = new AsyncFFmpegExecuteTask(session);
        FFmpegKitConfig.asyncExecutorService.submit(task);
        ffmpegSession = session;
    }

    public final void startCropTrim() {
        String gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath == null) {
            showToastRes(R.string.gct_no_file);
            finish();
            return;
        }

        long trimStart = getIntent().getLongExtra("trim_start", 0);
        long trimEnd = getIntent().getLongExtra("trim_end", 0);
        // The GIF's full length, used for progress only when no trim is applied.
        long originalDuration = getIntent().getLongExtra("estimated_duration", 0);
        String quality = getIntent().getStringExtra("quality");
        if (quality == null) {
            quality = "medium";
        }
        int loopCount = getIntent().getIntExtra("loop_count", 0);
        boolean hasTrim = getIntent().getBooleanExtra("has_trim", false);
        boolean hasCrop = getIntent().getBooleanExtra("has_crop", false);
        int cropX = getIntent().getIntExtra("crop_x", 0);
        int cropY = getIntent().getIntExtra("crop_y", 0);
        int cropW = getIntent().getIntExtra("crop_w", 0);
        int cropH = getIntent().getIntExtra("crop_h", 0);

        // The quality string maps to 64, 128 or 256 colours. The dither choice in each branch is
        // then derived back from that colour count.
        int maxColors = "low".equals(quality) ? 64 : "high".equals(quality) ? 256 : 128;
        String ext = StringsKt.substringAfterLast(gifPath, '.', "gif").toLowerCase(Locale.ROOT);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_crop_trim");
        outputPath = new File(outputDir, "CropTrim_" + timestamp + "." + ext).getAbsolutePath();

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        String cmd;
        // Four command shapes are built: trim and crop, trim only, crop only, or neither. The crop
        // filter arguments are width:height:x:y and run before the palette split.
        if (hasTrim && hasCrop) {
            String startTime = GifCommandBuilder.formatTimestamp(trimStart);
            String duration = GifCommandBuilder.formatTimestamp(trimEnd - trimStart);
            String dither = maxColors <= 64 ? "bayer:bayer_scale=3" : maxColors <= 128 ? "bayer:bayer_scale=2" : "sierra2_4a";
            String loopArg = loopCount != 0 ? FileNameBuilder.concatInt(" -loop ", loopCount) : "";
            cmd = new StringBuilder("-y -threads 0 -ss ").append(startTime).append(" -t ").append(duration).append(" -i \"")
                    .append(gifPath)
                    .append("\" -filter_complex \"crop=").append(cropW).append(':').append(cropH).append(':')
                    .append(cropX).append(':').append(cropY).append(",split[s0][s1];[s0]palettegen=max_colors=")
                    .append(maxColors).append(":stats_mode=diff[p];[s1][p]paletteuse=dither=").append(dither).append("\" ")
                    .append(loopArg).append(" \"").append(outputPath).append('"').toString();
        } else if (hasTrim) {
            String startTime = GifCommandBuilder.formatTimestamp(trimStart);
            String duration = GifCommandBuilder.formatTimestamp(trimEnd - trimStart);
            String dither = maxColors <= 64 ? "bayer:bayer_scale=3" : maxColors <= 128 ? "bayer:bayer_scale=2" : "sierra2_4a";
            String loopArg = loopCount != 0 ? FileNameBuilder.concatInt(" -loop ", loopCount) : "";
            cmd = new StringBuilder("-y -threads 0 -ss ").append(startTime).append(" -t ").append(duration).append(" -i \"")
                    .append(gifPath)
                    .append("\" -filter_complex \"split[s0][s1];[s0]palettegen=max_colors=").append(maxColors)
                    .append(":stats_mode=diff[p];[s1][p]paletteuse=dither=").append(dither).append("\" ").append(loopArg)
                    .append(" \"").append(outputPath).append('"').toString();
        } else if (hasCrop) {
            String dither = maxColors <= 64 ? "bayer:bayer_scale=3" : maxColors <= 128 ? "bayer:bayer_scale=2" : "sierra2_4a";
            String loopArg = loopCount != 0 ? FileNameBuilder.concatInt(" -loop ", loopCount) : "";
            cmd = new StringBuilder("-y -threads 0 -i \"").append(gifPath)
                    .append("\" -filter_complex \"crop=").append(cropW).append(':').append(cropH).append(':')
                    .append(cropX).append(':').append(cropY).append(",split[s0][s1];[s0]palettegen=max_colors=")
                    .append(maxColors).append(":stats_mode=diff[p];[s1][p]paletteuse=dither=").append(dither).append("\" ")
                    .append(loopArg).append(" \"").append(outputPath).append('"').toString();
        } else {
            // With neither trim nor crop, the GIF is re-encoded at 100% scale and its original
            // frame rate, with the chosen colours and loop count.
            cmd = GifCommandBuilder.buildGifCommand(100, 0, maxColors, loopCount,
                    gifPath, outputPath);
        }

        // Progress is measured against the trimmed span when trimming, otherwise against the
        // length supplied in the intent.
        long durationMs = hasTrim ? trimEnd - trimStart : originalDuration;

        ProgressCallback progressCb = new ProgressCallback(this, 2);
        ConvertMessageCallback msgCallback = new ConvertMessageCallback(this, 2);
        CallbackAdapter completeCallback = new CallbackAdapter(msgCallback, 21);
        LogCallbackAdapter logCallback = new LogCallbackAdapter(3);
        FileLength statisticsCallback = new FileLength(durationMs, progressCb);
        String[] args = FFmpegKitConfig.parseArguments(cmd);
        FFmpegSession session = new FFmpegSession(args, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask task = new AsyncFFmpegExecuteTask(session);
        FFmpegKitConfig.asyncExecutorService.submit(task);
        ffmpegSession = session;
    }

    public final void startSpeedChange() {
        String gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath == null) {
            showToastRes(R.string.gs_no_file);
            finish();
            return;
        }

        float speed = getIntent().getFloatExtra("speed", 1.0f);
        boolean reverse = getIntent().getBooleanExtra("reverse", false);
        int loopCount = getIntent().getIntExtra("loop_count", 0);

        String ext = StringsKt.substringAfterLast(gifPath, '.', "gif").toLowerCase(Locale.ROOT);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_speed");
        // The speed goes into the file name with its dot replaced. For example, 1.5 becomes "1_5"
        // and yields "Speed_1_5x_R_<time>.gif" when reversed.
        String speedStr = String.format("%.1f", speed).replace(".", "_");
        String reverseStr = reverse ? "_R" : "";
        outputPath = new File(outputDir, "Speed_" + speedStr +"x"+reverseStr+ "_" + timestamp + "." + ext).getAbsolutePath();

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        long originalDuration = getIntent().getLongExtra("estimated_duration", 0);
        // Expected output length after the speed change. Speeds below 0.1 are treated as 0.1 here,
        // so a 0 speed does not divide by zero. For example, 4000 ms at speed 2.0 gives 2000.
        long adjustedDuration = (long) (originalDuration / Math.max(speed, 0.1f));

        ArrayList<String> filters = new ArrayList<>();
        // Timestamps are multiplied by 1/speed. For example, speed 2.0 gives "setpts=0.5*PTS",
        // playing twice as fast.
        filters.add("setpts=" + 1.0 / speed + "*PTS");
        if (reverse) {
            filters.add("reverse");
        }
        // After the speed and optional reverse filters, the palette is always rebuilt with 128
        // colours and bayer scale 2, whatever the source quality.
        String cmd = new StringBuilder("-y -threads 0 -i \"").append(gifPath).append("\" -filter_complex \"").append(
                CollectionsKt.joinToString(filters, ",", "", "", -1, "...", null)
                        .concat(",split[s0][s1];[s0]palettegen=max_colors=128:stats_mode=diff[p];[s1][p]paletteuse=dither=bayer:bayer_scale=2")
                ).append("\" ").append(loopCount == 0 ? "" : FileNameBuilder.concatInt(" -loop ", loopCount)).append(" \"").append(outputPath).append('"').toString();

        ProgressCallback progressCb = new ProgressCallback(this, 6);
        ConvertMessageCallback msgCallback = new ConvertMessageCallback(this, 4);
        CallbackAdapter completeCallback = new CallbackAdapter(msgCallback, 21);
        LogCallbackAdapter logCallback = new LogCallbackAdapter(3);
        FileLength statisticsCallback = new FileLength(adjustedDuration, progressCb);
        String[] args = FFmpegKitConfig.parseArguments(cmd);
        FFmpegSession session = new FFmpegSession(args, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask task = new AsyncFFmpegExecuteTask(session);
        FFmpegKitConfig.asyncExecutorService.submit(task);
        ffmpegSession = session;
    }

    public final void startSplit() {
        String gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath == null) {
            showToastRes(R.string.gms_split_no_file);
            finish();
            return;
        }

        // The split needs both a positive total duration and a positive segment count. Either
        // check failing closes the screen with the same toast.
        int segmentCount = getIntent().getIntExtra("split_segments", 2);
        long totalDuration = getIntent().getLongExtra("estimated_duration", 0);
        if (totalDuration <= 0) {
            showToastRes(R.string.gms_split_no_file);
            finish();
            return;
        }
        if (segmentCount <= 0) {
            showToastRes(R.string.gms_split_no_file);
            finish();
            return;
        }
        // Integer division. For example, 10000 ms in 3 segments gives 3333 ms each, and the
        // remainder is not spread across segments.
        long segmentDurationMs = totalDuration / segmentCount;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_split");
        String baseName = FilesKt.getNameWithoutExtension(new File(gifPath));
        // Unlike the other tools, the extension keeps its original case here.
        String ext = StringsKt.substringAfterLast(gifPath, '.', "gif");

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        // GifConvertTask receives the segment plan, output naming parts, source path and this
        // activity, and runs on the worker thread.
        Thread thread = new Thread(new GifConvertTask(
                segmentCount,
                segmentDurationMs,
                totalDuration,
                outputDir,
                baseName,
                timestamp,
                ext,
                gifPath,
                this
        ));
        thread.start();
        workerThread = thread;
    }

    public final void startMerge() {
        ArrayList<String> paths = getIntent().getStringArrayListExtra("merge_paths");
        if (paths == null || paths.size() < 2) {
            showToastRes(R.string.gms_merge_no_files);
            finish();
            return;
        }

        int maxColors = getIntent().getIntExtra("max_colors", 128);
        int loopCount = getIntent().getIntExtra("loop_count", 0);

        // A new cache directory is named with the current milliseconds. It is registered in
        // tempFiles so cancel, error and destroy remove it together with the list file.
        File tempDir = new File(getCacheDir(), "merge_" + System.currentTimeMillis());
        tempDir.mkdirs();
        tempFiles.add(tempDir);

        File concatFile = new File(tempDir, "concat.txt");
        // Writes one "file '<path>'" line per input in the order given, which sets the merge
        // order.
        try (FileWriter fw = new FileWriter(concatFile)) {
            for (String path : paths) {
                // Single quotes are escaped for the concat demuxer's list format
                String escaped = path.replace("'", "'\\''");
                fw.write("file '" + escaped + "'\n");
            }
        } catch (IOException e) {
            // A write failure is rethrown unchanged and unchecked, so the merge does not start.
            throw sneakyThrow(e);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_merge");
        outputPath = new File(outputDir, FileNameBuilder.buildFileName("Merged_", timestamp, ".gif")).getAbsolutePath();

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        String concatPath = concatFile.getAbsolutePath();
        // -safe 0 lets the concat demuxer accept the absolute paths in the list. The joined stream
        // then goes through the same split, palettegen and paletteuse graph, with dither chosen
        // from maxColors.
        String cmd = "-y -threads 0 -f concat -safe 0 -i \"" + concatPath
                + "\" -filter_complex \"split[s0][s1];[s0]palettegen=max_colors=" + maxColors
                + ":stats_mode=diff[p];[s1][p]paletteuse=dither="
                + (maxColors <= 64 ? "bayer:bayer_scale=3" : maxColors <= 128 ? "bayer:bayer_scale=2" : "sierra2_4a")
                + "\" " + (loopCount == 0 ? "" : FileNameBuilder.concatInt(" -loop ", loopCount)) + " \"" + outputPath + "\"";

        ProgressCallback progressCb = new ProgressCallback(this, 5);
        // Completion goes through ConvertFailureCallback, which is given the temp directory,
        // rather than the ConvertMessageCallback the other FFmpeg tools use.
        ConvertFailureCallback failCallback = new ConvertFailureCallback(tempDir, this, 1);
        CallbackAdapter completeCallback = new CallbackAdapter(failCallback, 21);
        LogCallbackAdapter logCallback = new LogCallbackAdapter(3);
        // No total duration is known for a merge, so the statistics callback gets 0.
        FileLength statisticsCallback = new FileLength(0L, progressCb);
        String[] args = FFmpegKitConfig.parseArguments(cmd);
        FFmpegSession session = new FFmpegSession(args, completeCallback, logCallback, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask task = new AsyncFFmpegExecuteTask(session);
        FFmpegKitConfig.asyncExecutorService.submit(task);
        ffmpegSession = session;
    }

    public final void startFrameExport() {
        ArrayList<String> paths = getIntent().getStringArrayListExtra("frame_paths");
        // At least one frame must be selected. An empty or missing list closes the screen.
        if (paths == null || paths.isEmpty()) {
            showToastRes(R.string.gfe_no_selection);
            finish();
            return;
        }

        String exportFormat = getIntent().getStringExtra("export_format");
        if (exportFormat == null) {
            exportFormat = "png";
        }
        int jpgQuality = getIntent().getIntExtra("jpg_quality", 90);

        String gifPath = getIntent().getStringExtra("gif_path");
        if (gifPath == null) {
            gifPath = "";
        }
        // Output files are named after the source GIF without its extension, or "frame" when no
        // gif_path was given.
        String gifName = !gifPath.isEmpty() ? FilesKt.getNameWithoutExtension(new File(gifPath)) : "frame";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timestamp = StringUtils.formatNow(sdf);
        File outputDir = FileUtils.getToolOutputDir(this, "gif_frame_extract");

        isProcessing = true;
        startTimeMillis = System.currentTimeMillis();

        // FrameExportTask writes the selected frames in the chosen format and JPEG quality into
        // outputDir on the worker thread.
        Thread thread = new Thread(new FrameExportTask(
                paths, gifName, timestamp, exportFormat, outputDir, this, jpgQuality));
        thread.start();
        workerThread = thread;
    }

    public final void startSpinner() {
        // Rotates the icon a full turn about its own centre every 2 s, forever, at constant speed.
        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(2000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setInterpolator(new LinearInterpolator());
        ((ActivityGifConvertProgressBinding) getBinding()).ivProgressIcon.startAnimation(spinAnimation);
    }

    /**
     * Called from both cancelTask and onDestroy, so it may run twice. The second call just clears
     * an animation that is already gone.
     */
    public final void stopSpinner() {
        ((ActivityGifConvertProgressBinding) getBinding()).ivProgressIcon.clearAnimation();
        spinAnimation = null;
    }

    public final void updateProgress(int percent) {
        // Values outside 0–100 are clamped before they reach the bar and the percent label.
        percent = RangesKt.coerceIn(percent, 0, 100);
        ((ActivityGifConvertProgressBinding) getBinding()).progressBar.setProgress(percent);
        ((ActivityGifConvertProgressBinding) getBinding()).tvPercent.setText(getString(R.string.gcp_percent, percent));

        // No estimate is made at 0%, which also avoids dividing by zero.
        if (percent > 0) {
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            // Extrapolates total time from the elapsed time. For example, 10000 ms elapsed at 25%
            // gives 40000 total and 30000 remaining, shown as 30 seconds.
            long totalEstimated = elapsed * 100 / percent;
            long remaining = totalEstimated - elapsed;
            int remainingSeconds = (int) (remaining / 1000);
            // Near the end the estimate can reach zero or go negative, so the label never shows
            // less than 1 second.
            if (remainingSeconds < 1) {
                remainingSeconds = 1;
            }
            ((ActivityGifConvertProgressBinding) getBinding()).tvEstimatedTime.setText(getString(R.string.gcp_estimated_time, remainingSeconds));
            ((ActivityGifConvertProgressBinding) getBinding()).tvEstimatedTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helper that takes the activity explicitly. It picks the source path by mode: tools
     * working on one GIF pass gif_path, merge passes the first merge path or null, and the
     * remaining modes pass video_path.
     */
    public static final void openResultScreen(GifConvertProgressActivity activity) {
        String sourcePath;
        switch (activity.mode) {
            case "gif_compress":
            case "gif_speed":
            case "gif_to_video":
            case "gif_split":
            case "gif_crop_trim":
                sourcePath = activity.getIntent().getStringExtra("gif_path");
                break;
            case "gif_merge":
                ArrayList<String> mergePaths = activity.getIntent().getStringArrayListExtra("merge_paths");
                sourcePath = mergePaths != null ? (String) CollectionsKt.firstOrNull(mergePaths) : null;
                break;
            default:
                sourcePath = activity.getIntent().getStringExtra("video_path");
                break;
        }

        Intent intent = new Intent(activity, GifConvertResultActivity.class);
        intent.putExtra("output_path", activity.outputPath);
        intent.putExtra("source_path", sourcePath);
        // The result screen is told the output is a video only for the GIF-to-video tool; the mode
        // is also passed on as the tool id.
        intent.putExtra("is_video", "gif_to_video".equals(activity.mode));
        intent.putExtra("tool_id", activity.mode);
        activity.startActivity(intent);
        // This screen finishes after launching the result, so back navigation from the result
        // skips the progress screen.
        activity.finish();
    }

    public final void cancelTask() {
        if (ffmpegSession != null) {
            // Cancels this activity's session by id, then drops the reference so a later call does
            // not cancel it again.
            FFmpegKitConfig.nativeFFmpegCancel(ffmpegSession.getSessionId());
            ffmpegSession = null;
        }
        if (workerThread != null) {
            workerThread.interrupt();
        }
        workerThread = null;
        // A second cancel call is made with id 0, whether or not a session was stored.
        FFmpegKitConfig.nativeFFmpegCancel(0L);
        isProcessing = false;
        stopSpinner();
        // Temp files are removed last, after the session and thread have been told to stop.
        deleteTempFiles();
    }

    public final void deleteTempFiles() {
        // Each entry is deleted recursively. A failure on one entry is ignored so the rest are
        // still removed, and the list is emptied afterwards.
        synchronized (tempFiles) {
            for (File file : tempFiles) {
                try {
                    FilesKt.deleteRecursively(file);
                } catch (Exception ignored) {
                }
            }
            tempFiles.clear();
        }

        if (!outputPath.isEmpty()) {
            try {
                File outputFile = new File(outputPath);
                String cacheDir = getCacheDir().getAbsolutePath();
                String filesDir = getFilesDir().getAbsolutePath();
                // Only outputs inside the app's private cache or files directory are removed
                if (outputPath.startsWith(cacheDir) || outputPath.startsWith(filesDir)) {
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final String formatElapsedTime(long millis) {
        // For example, 75250 ms gives 75 seconds total, split as 1 minute, 15 seconds and 250 ms,
        // formatted as "01:15.250".
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        long ms = millis % 1000;
        return StringUtils.formatArgs(new Object[]{minutes, seconds, ms}, 3, "%02d:%02d.%03d", "format(format, *args)");
    }

    public final void showError(String error) {
        // Temporary files, and an output inside app storage, are removed before the dialog
        // appears.
        deleteTempFiles();

        String errorMsg;
        // The error text is matched case-insensitively. "No space", "Permission" and "timeout"
        // each map to their own message, checked in that order. Anything else shows the first 300
        // characters of the raw error.
        if (StringsKt.contains(error, "No space", true)) {
            errorMsg = getString(R.string.vtg_no_space);
        } else if (StringsKt.contains(error, "Permission", true)) {
            errorMsg = getString(R.string.vtg_no_write_permission);
        } else if (StringsKt.contains(error, "timeout", true)) {
            errorMsg = getString(R.string.vtg_convert_timeout);
        } else {
            errorMsg = getString(R.string.vtg_failed, StringsKt.take(error, 300));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.gcp_error_title));
        builder.setMessage(errorMsg);
        builder.setPositiveButton(getString(R.string.gcp_error_retry), new ProgressDialogListener(this, 1));
        builder.setNegativeButton(getString(R.string.gcp_error_back), new ProgressDialogListener(this, 2));
        // The dialog cannot be dismissed by tapping outside, so the user must choose retry or
        // back.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public final void onBackPressed() {
        // While a job runs, back asks for confirmation. Only the confirm button acts; dismissing
        // leaves the job running.
        if (isProcessing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.gcp_cancel_title));
            builder.setMessage(getString(R.string.gcp_cancel_message));
            builder.setPositiveButton(getString(R.string.gcp_cancel_confirm), new ProgressDialogListener(this, 0));
            builder.setNegativeButton(getString(R.string.gcp_cancel_dismiss), null);
            builder.show();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // Marks the screen as destroyed before anything else in teardown.
        destroyed = true;
        super.onDestroy();
        // Drops any queued work on the main handler so that no queued progress or result callbacks
        // run against a dead screen.
        mainHandler.removeCallbacksAndMessages(null);
        stopSpinner();
        // A job still in progress is cancelled, which also stops the spinner and deletes temp
        // files.
        if (isProcessing) {
            cancelTask();
        }
        // Runs even when no job was active, so temporary files and an output inside app storage
        // are removed on every destroy.
        deleteTempFiles();
    }

    // Rethrows a checked exception unchanged where the caller cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original exception propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
