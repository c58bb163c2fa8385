/*
 * Runnable whose kind picks one of three result actions for the file at path. Kinds 0 and 1 build
 * a watermarked preview, from an image file or from a rendered PDF page. They write it as PNG into
 * the cache directory and hand it to DispatchTask through runOnUiThread. Any other kind starts
 * PdfPreviewActivity for the path.
 */
package app.document.convert;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pdf.DocumentHelper;
import app.tasks.DispatchTask;
import com.brisabex.offline.document.ui.preview.PdfPreviewActivity;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class ResultActionRunnable implements Runnable {
    /**
     * 0 is the image watermark preview, 1 is the PDF page watermark preview, and anything else
     * opens the PDF preview.
     */
    public final int kind;
    public final DocConvertResultActivity activity;
    public final String path;

    public ResultActionRunnable(String str, DocConvertResultActivity docConvertResultActivity, int i) {
        this.kind = i;
        this.path = str;
        this.activity = docConvertResultActivity;
    }

    /**
     * This constructor always gives kind 2, the preview action. It opens the PDF preview directly.
     */
    public ResultActionRunnable(DocConvertResultActivity docConvertResultActivity, String str) {
        this.path = str;
        this.activity = docConvertResultActivity;
        this.kind = 2;
    }

    @Override
    public final void run() {
        String str = this.path;
        DocConvertResultActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = DocConvertResultActivity.REQUEST_CODE;
                try {
                    Bitmap decodeFile = BitmapFactory.decodeFile(str);
                    // A file that cannot be decoded yields null, and the action then ends without
                    // any message.
                    if (decodeFile == null) {
                        return;
                    }
                    Bitmap addWatermark = DocConvertResultActivity.addWatermark(decodeFile);
                    // Both watermark kinds write to the same cache file name, so each preview
                    // overwrites the previous one.
                    File file = new File(activity.getCacheDir(), "watermark_preview.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Quality 100 is ignored for PNG, which is lossless. closeFinally closes
                        // the stream on both the normal path and the exception path.
                        addWatermark.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                    // Recycled only after compress has written its pixels, since a recycled bitmap
                    // can no longer be drawn or saved.
                    addWatermark.recycle();
                    final File file2 = file;
                    activity.runOnUiThread(new DispatchTask(activity, file2, str, 4));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                int i2 = DocConvertResultActivity.REQUEST_CODE;
                try {
                    Bitmap renderPdfPage = DocumentHelper.renderPdfPage(0, 200, str);
                    // A null render ends the action just as an undecodable image does.
                    if (renderPdfPage == null) {
                        return;
                    }
                    Bitmap addWatermark2 = DocConvertResultActivity.addWatermark(renderPdfPage);
                    File file3 = new File(activity.getCacheDir(), "watermark_preview.png");
                    FileOutputStream fileOutputStream2 = new FileOutputStream(file3);
                    try {
                        addWatermark2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream2, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream2, null);
                    addWatermark2.recycle();
                    // The preview opened next receives the watermarked PNG, as in the image kind.
                    activity.runOnUiThread(new DispatchTask(activity, file3, str, 4));
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                int i3 = DocConvertResultActivity.REQUEST_CODE;
                // Passes the original path rather than a watermarked copy, along with its bare
                // file name.
                Intent intent = new Intent(activity, PdfPreviewActivity.class);
                intent.putExtra("file_path", str);
                intent.putExtra("file_name", new File(str).getName());
                activity.startActivity(intent);
                return;
        }
    }
}
