/*
 * Produces a preview bitmap for a video file by trying two decoders in turn. The platform
 * MediaMetadataRetriever is asked first for a frame near the one-second mark. Only if that yields
 * no bitmap or throws does FFmpeg write a single JPEG frame into the app cache, which is then
 * decoded and deleted. Failures in both paths end in a null result instead of an exception.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.io.File;
import java.io.FileInputStream;

import com.arthenica.ffmpegkit.FFmpegSession;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThumbnailExtractor {
    static {
        CollectionsKt.listOf(new String[]{"mp4", "webm", "3gp", "mov", "m4v"});
    }

    public static final Bitmap extractThumbnail(Context context, String inputPath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputPath, "path");
        Bitmap bitmap = null;
        Bitmap frameAtTime;
        try {
            FileInputStream fis = new FileInputStream(inputPath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(fis.getFD());
            // 1000000 microseconds is one second, and option 2 is OPTION_CLOSEST_SYNC, so the
            // nearest sync frame comes back rather than the exact one.
            frameAtTime = retriever.getFrameAtTime(1000000L, 2);
            retriever.release();
            fis.close();
        } catch (Exception ignored) {
            frameAtTime = null;
        }
        if (frameAtTime != null) {
            return frameAtTime;
        }
        // Fall back to grabbing the frame at one second with FFmpeg
        try {
            // The millisecond timestamp in the name keeps calls made at different times from
            // writing to the same file.
            File tempImageFile = new File(context.getCacheDir(), "._thumb_" + System.currentTimeMillis() + ".jpg");
            // Arguments are passed separately so the path cannot inject further options
            String[] cmd = {"-y", "-i", inputPath, "-ss", "00:00:01", "-vframes", "1", "-q:v", "2", tempImageFile.getAbsolutePath()};
            FFmpegKitConfig.ffmpegExecute(new FFmpegSession(cmd, null, null, null, FFmpegKitConfig.globalLogRedirectionStrategy));
            // An absent or empty output means FFmpeg produced no frame, so bitmap stays null.
            if (tempImageFile.exists() && tempImageFile.length() > 0L) {
                Bitmap decoded = BitmapFactory.decodeFile(tempImageFile.getAbsolutePath());
                tempImageFile.delete();
                bitmap = decoded;
            }
        } catch (Exception ignored) {
        }
        return bitmap;
    }
}
