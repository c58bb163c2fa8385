/*
 * Saves the outputs of a finished batch run into a per-mode output folder and registers each copy
 * with the device's media store. The coroutine reads the activity's currentMode and results list,
 * so it should run only after the batch has filled results. It walks that list once and records
 * each saved copy as an export. On API 29 (Android 10) and later, each copy is also written
 * through MediaStore as a pending image and then published. Older versions ask
 * MediaScannerConnection to index the file instead.
 */
package app.image.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.files.FileUtils;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import pdf.DocumentHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Iterator;

public final class BatchSaveCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageBatchProcessActivity activity;

    public BatchSaveCoroutine(ImageBatchProcessActivity imageBatchProcessActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = imageBatchProcessActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start builds a fresh instance bound to the same activity; the incoming value obj is
        // not kept.
        return new BatchSaveCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole body runs synchronously on the caller's thread, because invokeSuspend only
        // ever returns Unit and never suspends. Unit is returned only after every result has been
        // handled.
        BatchSaveCoroutine coroutine = (BatchSaveCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Copies every successful result into the tool's output folder and makes it visible in the gallery
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with an exception result, before any
        // file is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ImageBatchProcessActivity imageBatchProcessActivity2 = this.activity;
        int i2 = imageBatchProcessActivity2.currentMode;
        // Maps the mode to a folder and export name: 0 compress, 1 format, 2 resize, 3 dpi. Any
        // other value, such as -1 or 4, falls back to the plain image_batch name.
        String str = i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? "image_batch" : "image_batch_dpi" : "image_batch_resize" : "image_batch_format" : "image_batch_compress";
        Iterator it = imageBatchProcessActivity2.results.iterator();
        while (it.hasNext()) {
            ProcessResult processResult = (ProcessResult) it.next();
            // Skipped silently: failed results, results without an output path, and paths whose
            // file no longer exists.
            if (processResult.success) {
                String str2 = processResult.outputPath;
                if (str2 != null) {
                    File file = new File(str2);
                    if (file.exists()) {
                        // The same mode string also serves as the tool name given to recordExport
                        // below.
                        File toolOutputDir = FileUtils.getToolOutputDir(imageBatchProcessActivity2, str);
                        File file2 = new File(toolOutputDir, file.getName());
                        // Overwrites any file of the same name in the output folder, using an 8 KB
                        // buffer. An exception from this copy or from recordExport is not caught
                        // here, so it ends the loop and later results are not saved.
                        kotlin.io.FilesKt.copyTo(file, file2, true, 8192);
                        DocumentHelper.recordExport(imageBatchProcessActivity2, str, file2);
                        try {
                            // Below API 29 only a media scan is requested, with the MIME type
                            // taken from the file extension; continue skips the MediaStore path.
                            if (Build.VERSION.SDK_INT < 29) {
                                String[] mimeTypes = {ImageBatchProcessActivity.mimeTypeOf(kotlin.io.FilesKt.getExtension(file2))};
                                MediaScannerConnection.scanFile(imageBatchProcessActivity2, new String[]{file2.getAbsolutePath()}, mimeTypes, null);
                                continue;
                            }
                            String mimeType = ImageBatchProcessActivity.mimeTypeOf(kotlin.io.FilesKt.getExtension(file2));
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", file2.getName());
                            contentValues.put("mime_type", mimeType);
                            // The new row is marked pending so the gallery hides it until its
                            // bytes are written and the flag is cleared below.
                            contentValues.put("is_pending", Integer.valueOf(1));
                            Uri insert = imageBatchProcessActivity2.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            // If insert returns no row, the code falls back to the same scan used
                            // on older versions.
                            if (insert == null) {
                                MediaScannerConnection.scanFile(imageBatchProcessActivity2, new String[]{file2.getAbsolutePath()}, new String[]{mimeType}, null);
                                continue;
                            }
                            OutputStream openOutputStream = imageBatchProcessActivity2.getContentResolver().openOutputStream(insert);
                            if (openOutputStream != null) {
                                // Kotlin use-style closing: the input stream is closed before the
                                // output stream. On an exception, each close attaches it as
                                // suppressed before rethrowing it to the outer catch.
                                try {
                                    FileInputStream fileInputStream = new FileInputStream(file2);
                                    try {
                                        kotlin.io.ByteStreamsKt.copyTo(fileInputStream, openOutputStream, 8192);
                                    } catch (Throwable th) {
                                        kotlin.io.CloseableKt.closeFinally(fileInputStream, th);
                                        throw th;
                                    }
                                    kotlin.io.CloseableKt.closeFinally(fileInputStream, null);
                                } catch (Throwable th) {
                                    kotlin.io.CloseableKt.closeFinally(openOutputStream, th);
                                    throw th;
                                }
                                kotlin.io.CloseableKt.closeFinally(openOutputStream, null);
                            }
                            ContentResolver contentResolver2 = imageBatchProcessActivity2.getContentResolver();
                            ContentValues contentValues2 = new ContentValues();
                            // Clearing is_pending publishes the row; this also runs when
                            // openOutputStream returned null.
                            contentValues2.put("is_pending", Integer.valueOf(0));
                            contentResolver2.update(insert, contentValues2, null, null);
                        } catch (Exception e) {
                            try {
                                // Any failure in the MediaStore path falls back to a scan without
                                // a MIME type. An error from that scan is ignored, so the loop
                                // moves on to the next result.
                                MediaScannerConnection.scanFile(imageBatchProcessActivity2, new String[]{file2.getAbsolutePath()}, null, null);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
