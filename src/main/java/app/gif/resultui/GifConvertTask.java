/*
 * Splits a GIF into partCount consecutive time segments and runs one FFmpeg conversion per segment
 * on the calling thread, writing each part to saveDir as baseName_partN_label.extension. Each run
 * reports to a VideoResultCallback built on the success and message holders, which are shared
 * across all parts. After each part, a progress task is posted to the activity's main handler.
 * When the loop ends, normally or by interruption, outputPath is set to the first part if success
 * still holds, and a ConvertFinishTask is posted.
 */
package app.gif.resultui;

import android.os.Handler;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

import java.io.File;
import java.util.Locale;

import app.audio.merge.VideoResultCallback;
import app.player.FileNameBuilder;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GifConvertTask implements Runnable {
    public final int partCount;
    public final long segmentDurationMs;
    public final long totalDurationMs;
    public final File saveDir;
    public final String baseName;
    public final String label;
    public final String extension;
    public final String gifPath;
    public final GifConvertProgressActivity activity;

    public GifConvertTask(int partCount, long segmentDurationMs, long totalDurationMs,
                          File saveDir, String baseName,
                          String label, String extension,
                          String gifPath, GifConvertProgressActivity activity) {

        this.partCount = partCount;
        this.segmentDurationMs = segmentDurationMs;
        this.totalDurationMs = totalDurationMs;
        this.saveDir = saveDir;
        this.baseName= baseName;
        this.label = label;
        this.extension = extension;
        this.gifPath= gifPath;
        this.activity= activity;
    }
    @Override
    public final void run() {

        int DEFAULT_VALUE_UNUSED = GifConvertProgressActivity.DEFAULT_VALUE_UNUSED;
        Intrinsics.checkNotNullParameter(this.saveDir, "$saveDir");
        Intrinsics.checkNotNullParameter(this.baseName, "$baseName");
        Intrinsics.checkNotNullParameter(this.extension, "$ext");
        Intrinsics.checkNotNullParameter(this.gifPath, "$gifPath");
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // These holders are shared by the callback and the finish task. Success starts true, so if
        // partCount is zero the loop is skipped and success stays true.
        Ref.ObjectRef message = new Ref.ObjectRef();
        message.element = "";
        Ref.BooleanRef success = new Ref.BooleanRef();
        success.element = true;
        int i = 0;
        int completed = 0;

        // Convert the GIF part by part, each covering one time segment
        while (i < this.partCount && !Thread.currentThread().isInterrupted()) {
            long startMs = this.segmentDurationMs * i;
            // The last part takes whatever time is left. With 3 parts, segment 4000 and total
            // 10500, the starts are 0, 4000 and 8000, and the durations are 4000, 4000 and 2500.
            long duration = (i == this.partCount - 1) ? this.totalDurationMs - startMs : this.segmentDurationMs;
            String partName = FileNameBuilder.concat(this.baseName, "_part").append(i + 1).append('_').append(this.label).append('.').append(this.extension).toString();
            File outFile = new File(this.saveDir, partName);
            String absolutePath = outFile.getAbsolutePath();
            Intrinsics.checkNotNull(absolutePath);

            // Times are given in seconds with three decimals in Locale.US, so 8000 ms becomes
            // "8.000". The filter builds a 128-colour palette from one copy of the stream and
            // applies it to the other with Bayer dithering. -y overwrites an existing part.
            String command = new StringBuilder("-y -threads 0 -ss ").append(String.format(Locale.US, "%.3f", Double.valueOf(startMs / 1000.0d))).append(" -t ").append(String.format(Locale.US, "%.3f", Double.valueOf(duration / 1000.0d))).append(" -i \"").append(this.gifPath).append("\" -filter_complex \"split[s0][s1];[s0]palettegen=max_colors=128:stats_mode=diff[p];[s1][p]paletteuse=dither=bayer:bayer_scale=2\" \"").append(absolutePath).append('\"').toString();

            VideoResultCallback videoResultCallback = new VideoResultCallback(success, message, 1);
            Intrinsics.checkNotNullParameter(command, "cmd");
            String[] arguments = FFmpegKitConfig.parseArguments(command);
            FFmpegSession session = new FFmpegSession(arguments, null, null, null, FFmpegKitConfig.globalLogRedirectionStrategy);
            FFmpegKitConfig.ffmpegExecute(session);
            ReturnCode returnCode = session.getReturnCode();
            // Only a non-null return code of zero counts as success.
            if ((returnCode == null || returnCode.getValue() != 0) ? false : true) {
                Log.d("FFmpegHelper", "FFmpeg command succeeded");

                videoResultCallback.invoke(Boolean.TRUE, "success");

            } else {
                // Empty output is replaced with a fixed text, and only its last 500 characters
                // reach the callback.
                String output = session.getOutput();
                if (output.length() == 0) {
                    output = "Unknown error";
                }
                Log.e("FFmpegHelper", "FFmpeg command failed: ".concat(output));

                Boolean failed = Boolean.FALSE;
                String errorMessage = kotlin.text.StringsKt.takeLast(output, 500);
                videoResultCallback.invoke(failed, errorMessage);
            }

            i++;

            completed++;
            // This is the integer percentage of parts done, so 3 parts post 33, 66 and 100.
            // Progress advances even when a part fails.
            int currentProgress = (completed * 100) / this.partCount;
            Handler applicationHandler= this.activity.mainHandler;
            applicationHandler.post(new ProgressUpdateTask(this.activity,currentProgress,2));
        }

        if (success.element) {

            // Rebuilds the name used for i = 0 in the loop.
            String firstIndex = String.format("%s_part1_%s.%s", this.baseName, this.label, this.extension);
            File firstOutFile = new File(this.saveDir, firstIndex);
            String absolutePathOut = firstOutFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePathOut, "getAbsolutePath(...)");
            this.activity.outputPath = absolutePathOut;
        }

            // This is posted whether or not the loop was interrupted.
            ConvertFinishTask finishTask= new ConvertFinishTask(this.activity, success, this.partCount,message);

            Handler applicationHandler= this.activity.mainHandler;
            applicationHandler.post(finishTask);
    }
}
