/*
 * Turns a list of frame image files into files in saveDir, one output per frame, and reports
 * progress and the outcome to the progress activity through its main handler. PNG output copies
 * each file as it is. Any other format decodes the frame and writes it as JPEG at jpegQuality. A
 * failed frame only overwrites the error message and the loop moves on, so the final report
 * carries a success count and just the last error. The first file written becomes the activity's
 * outputPath.
 */
package app.gif.resultui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

import app.task.UiUpdateTask;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class FrameExportTask implements Runnable {
    public final ArrayList framePaths;
    public final String sourceBaseName;
    public final String frameTag;
    public final String exportFormat;
    public final File saveDir;
    public final GifConvertProgressActivity activity;
    public final int jpegQuality;

    public FrameExportTask(ArrayList framePaths, String sourceBaseName, String frameTag, String exportFormat, File saveDir, GifConvertProgressActivity activity, int jpegQuality) {
        this.framePaths = framePaths;
        this.sourceBaseName = sourceBaseName;
        this.frameTag = frameTag;
        this.exportFormat = exportFormat;
        this.saveDir = saveDir;
        this.activity = activity;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public final void run() {
        int jpegQuality = this.jpegQuality;
        ArrayList framePaths = this.framePaths;
        String sourceBaseName = this.sourceBaseName;
        String exportFormat = this.exportFormat;
        File saveDir = this.saveDir;
        GifConvertProgressActivity activity = this.activity;
        // If the list is empty the loop never runs, so the progress division below never sees
        // zero.
        final int size = framePaths.size();
        String outputPath = "";
        String error = null;
        int index = 0;
        int successCount = 0;
        for (String framePath : (ArrayList<String>) framePaths) {
            // The index counts every frame, skipped or failed ones included. Output names can
            // therefore have gaps.
            ++index;
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            final File file = new File(framePath);
            // For example, base "cat", index 3, tag "a" and format "jpg" give "cat_frame3_a.jpg".
            final File file2 = new File(saveDir, sourceBaseName + "_frame" + index + "_" + this.frameTag + "." + exportFormat);
            try {
                if (Intrinsics.areEqual(exportFormat, "png")) {
                    // Overwrite is on with an 8192-byte buffer. The source is not checked to be a
                    // PNG.
                    kotlin.io.FilesKt.copyTo(file, file2, true, 8192);
                } else {
                    final Bitmap decodeFile = BitmapFactory.decodeFile(framePath);
                    if (decodeFile == null) {
                        error = "Failed to decode: " + framePath;
                        // This skips the progress post below for this frame as well.
                        continue;
                    }
                    try {
                        final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            decodeFile.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fileOutputStream);
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(fileOutputStream, t);
                            throw t;
                        }
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                    } finally {
                        // Recycling in finally frees the pixels even when the stream write throws.
                        decodeFile.recycle();
                    }
                }
                // The first exported frame becomes the result path
                if (outputPath.length() == 0) {
                    final String absolutePath = file2.getAbsolutePath();
                    outputPath = absolutePath;
                }
                ++successCount;
            } catch (Exception ex) {
                error = ex.getMessage();
                if (error == null) {
                    error = "Export error";
                }
            }
            // For example, frame 3 of 12 gives 3 * 100 / 12 = 25.
            final int n = index * 100 / size;
            activity.mainHandler.post(new ProgressUpdateTask(activity, n, 1));
        }
        // The value stays empty if no frame was exported. It is assigned before the final report
        // is posted.
        activity.outputPath = outputPath;
        activity.mainHandler.post(new UiUpdateTask(activity, successCount, error, 3));
    }
}
