/*
 * Builds an animated GIF from still images in two stages. First, each image becomes a numbered PNG
 * in a temporary cache folder. Every PNG is exactly targetWidth by the tallest scaled height, with
 * the image drawn centred on black, and this stage fills progress 0 to 30. An FFmpegKit session
 * then encodes that folder into a timestamped GIF in the tool's output directory, using a palette
 * whose size and dithering follow quality. Its progress fills 30 to 100 through ProgressCallback.
 * The folder is registered in activity.tempFiles under a lock; on interruption it is deleted and
 * unregistered here, otherwise it is passed to ConvertFailureCallback.
 */
package app.gif.resultui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

import callback.CallbackAdapter;
import logging.LogCallbackAdapter;
import com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask;
import com.arthenica.ffmpegkit.FFmpegSession;
import app.files.FileLength;
import app.files.FileUtils;
import app.player.FileNameBuilder;
import app.player.SwitchRunnable;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class ImagesToGifTask implements Runnable {
    public final GifConvertProgressActivity activity;
    public final ArrayList imagePaths;
    public final int targetWidth;
    public final float frameRate;
    public final String quality;
    public final int loopCount;
    public final float secondsPerFrame;

    public ImagesToGifTask(GifConvertProgressActivity activity, ArrayList imagePaths, int targetWidth, float frameRate, String quality, int loopCount, float secondsPerFrame) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.targetWidth = targetWidth;
        this.frameRate = frameRate;
        this.quality = quality;
        this.loopCount = loopCount;
        this.secondsPerFrame = secondsPerFrame;
    }

    @Override
    public final void run() {
        GifConvertProgressActivity activity = this.activity;
        ArrayList imagePaths = this.imagePaths;
        int targetWidth = this.targetWidth;
        float frameRate = this.frameRate;
        String quality = this.quality;
        int loopCount = this.loopCount;
        float secondsPerFrame = this.secondsPerFrame;
        File cacheDir = activity.getCacheDir();
        // The folder name is unique per call to the millisecond.
        File file = new File(cacheDir, "itg_" + System.currentTimeMillis());
        file.mkdirs();
        // The list is shared with other code on the activity, so it is changed only while holding
        // its lock.
        synchronized (activity.tempFiles) {
            activity.tempFiles.add(file);
        }
        int size = imagePaths.size();
        // First pass: find the tallest frame once scaled down to the target width
        int maxHeight = 0;
        for (String path : (ArrayList<String>) imagePaths) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the size without loading any pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                if (outWidth > 0 && outHeight > 0) {
                    if (outWidth > targetWidth) {
                        // Only wider images shrink. For example, 2000x1500 at target 480 gives
                        // 1500 * 480 / 2000 = 360. An image 400 wide keeps its height.
                        outHeight = (int) ((float) outHeight * targetWidth / outWidth);
                    }
                    if (outHeight > maxHeight) {
                        maxHeight = outHeight;
                    }
                }
            } catch (Exception ex) {
                // unreadable image, its size is ignored
            }
        }
        if (maxHeight <= 0) {
            // This applies when no image could be measured. For example, a target of 480 gives a
            // 4:3 frame 360 high.
            maxHeight = targetWidth * 3 / 4;
        }
        // Second pass: draw each image centered on a black frame and save it as a numbered PNG
        Iterator<String> iterator = imagePaths.iterator();
        int frameIndex = 0;
        int writtenFrames = 0;
        while (iterator.hasNext()) {
            // The index advances before any skip, so it is the image's 1-based position for
            // progress. PNG numbers come from writtenFrames and stay contiguous.
            ++frameIndex;
            String path = iterator.next();
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            Bitmap decodeFile = null;
            Bitmap scaledBitmap = null;
            Bitmap frameBitmap = null;
            try {
                decodeFile = BitmapFactory.decodeFile(path);
                if (decodeFile == null) {
                    // The finally block still runs, but the progress post for this image is
                    // skipped.
                    continue;
                }
                if (decodeFile.getWidth() > targetWidth) {
                    float scale = (float) targetWidth / decodeFile.getWidth();
                    // For example, 1000x800 at target 480 scales by 0.48 to 480x384.
                    scaledBitmap = Bitmap.createScaledBitmap(decodeFile, targetWidth, (int) (decodeFile.getHeight() * scale), true);
                } else {
                    scaledBitmap = decodeFile;
                }
                // Every frame gets the same canvas size, whatever the source shape.
                frameBitmap = Bitmap.createBitmap(targetWidth, maxHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frameBitmap);
                canvas.drawColor(-16777216);
                // For example, an image 300 wide on a 480 canvas starts at x = 90. The top offset
                // works the same way against maxHeight.
                float left = (targetWidth - scaledBitmap.getWidth()) / 2.0f;
                float top = (maxHeight - scaledBitmap.getHeight()) / 2.0f;
                canvas.drawBitmap(scaledBitmap, left, top, null);
                // The numbers start at img_0001.png and match the %04d pattern used as the ffmpeg
                // input.
                FileOutputStream fileOutputStream = new FileOutputStream(new File(file, String.format(Locale.US, "img_%04d.png", Arrays.copyOf(new Object[] { writtenFrames + 1 }, 1))));
                try {
                    frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Throwable t) {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, t);
                    throw t;
                }
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                ++writtenFrames;
            } catch (Exception ex) {
                // frame is skipped
            } finally {
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                }
                // When no scaling happened, scaledBitmap is decodeFile, so it is recycled only
                // once.
                if (scaledBitmap != decodeFile && scaledBitmap != null) {
                    scaledBitmap.recycle();
                }
                if (decodeFile != null) {
                    decodeFile.recycle();
                }
            }
            // For example, image 3 of 10 gives 3 * 30 / 10 = 9.
            int progress = frameIndex * 30 / size;
            activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 0));
        }
        // isInterrupted does not clear the flag, so an interruption during either pass is still
        // seen here. In that case the frames are discarded and no encode starts.
        if (Thread.currentThread().isInterrupted()) {
            kotlin.io.FilesKt.deleteRecursively(file);
            synchronized (activity.tempFiles) {
                activity.tempFiles.remove(file);
            }
            activity.mainHandler.post(new SwitchRunnable(activity, 17));
        } else {
            Locale locale = Locale.getDefault();
            // The date format gives a name such as IMG_GIF_ followed by 14 digits, then .gif.
            String timestamp = StringUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss", locale));
            File toolOutputDir = FileUtils.getToolOutputDir(activity, "gif_image_to_gif");
            String fileName = FileNameBuilder.concat("IMG_GIF_", timestamp, ".gif");
            String absolutePath = new File(toolOutputDir, fileName).getAbsolutePath();
            activity.outputPath = absolutePath;
            String framesDir = file.getAbsolutePath();
            String outputPath = activity.outputPath;
            int maxColors;
            // A null or unknown quality falls to the middle setting of 128 colours, because equals
            // is called on the literal.
            if ("low".equals(quality)) {
                maxColors = 64;
            } else {
                if ("high".equals(quality)) {
                    maxColors = 256;
                } else {
                    maxColors = 128;
                }
            }
            String dither;
            // Low uses bayer at scale 3, high uses sierra2_4a, and anything else uses bayer at
            // scale 2.
            if ("low".equals(quality)) {
                dither = "bayer:bayer_scale=3";
            } else {
                if ("high".equals(quality)) {
                    dither = "sierra2_4a";
                } else {
                    dither = "bayer:bayer_scale=2";
                }
            }
            String loopStr;
            // With 0, no -loop option is passed at all. Otherwise the count is appended as a -loop
            // option.
            if (loopCount == 0) {
                loopStr = "";
            } else {
                loopStr = FileNameBuilder.concatInt(" -loop ", loopCount);
            }
            // -y overwrites the output file. The filter scales to targetWidth with height -1 to
            // keep the aspect ratio, splits the stream, and builds a palette using
            // stats_mode=diff. The second branch then maps onto that palette with the chosen
            // dither. Both paths are quoted so that spaces survive parseArguments.
            String command = new StringBuilder("-y -threads 0 -framerate ").append(frameRate).append(" -i \"").append(framesDir).append("/img_%04d.png\" -filter_complex \"scale=").append(targetWidth).append(":-1:flags=lanczos,split[s0][s1];[s0]palettegen=max_colors=").append(maxColors)
                    .append(":stats_mode=diff[p];[s1][p]paletteuse=dither=").append(dither).append("\" ").append(loopStr).append(" \"").append(outputPath).append('"').toString();
            ProgressCallback progressCallback = new ProgressCallback(activity, 4);
            ConvertFailureCallback convertFailureCallback = new ConvertFailureCallback(file, activity, 0);
            CallbackAdapter completeCallback = new CallbackAdapter(convertFailureCallback, 21);
            LogCallbackAdapter sessionListener = new LogCallbackAdapter(3);
            // This expected length counts every input image, not only the frames written. For
            // example, 20 images at 0.5 s give 10000 ms.
            FileLength statisticsCallback = new FileLength((long) (size * secondsPerFrame * 1000), progressCallback);
            String[] arguments = FFmpegKitConfig.parseArguments(command);
            FFmpegSession session = new FFmpegSession(arguments, completeCallback, sessionListener, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
            AsyncFFmpegExecuteTask sessionTask = new AsyncFFmpegExecuteTask(session);
            // The session runs asynchronously, so run returns at once and completion arrives
            // through completeCallback.
            FFmpegKitConfig.asyncExecutorService.submit(sessionTask);
            activity.ffmpegSession = session;
        }
    }
}
