/*
 * Dialog click handler for PdfToJpgResultActivity; mode decides the action, whichever button was
 * pressed. Mode 0 deletes activity.imageDir recursively and closes the screen. Any other mode
 * deletes each file in activity.imageFiles and its export record, then the directory, shows the
 * deleted message, and closes.
 */
package app.document.convert;

import android.content.DialogInterface;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;

/**
 * PdfToJpgResultActivity 的对话框点击监听器。
 */
public final class PdfToJpgDeleteListener implements DialogInterface.OnClickListener {

    public final PdfToJpgResultActivity activity;
    /**
     * 0 removes only the directory; every other value takes the full deletion path.
     */
    public final int mode;

    public PdfToJpgDeleteListener(PdfToJpgResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PdfToJpgResultActivity activity = this.activity;
        if (mode == 0) {
            // 删除输出目录后关闭页面
            kotlin.io.FilesKt.deleteRecursively(new File(activity.imageDir));
            activity.finish();
        } else {
            // 删除全部图片及其记录，再删除输出目录
            for (File file : (ArrayList<File>) activity.imageFiles) {
                if (file.exists()) {
                    file.delete();
                }
                // The record is removed by absolute path even if the file was already gone.
                String absolutePath = file.getAbsolutePath();
                try {
                    AppDatabase.lock.getInstance(activity).getExportRecordDao().deleteByPath(absolutePath);
                } catch (Exception e) {
                    // 记录删除失败时忽略
                }
            }
            // Files listed in imageFiles are deleted one by one before this, so any that sit
            // outside imageDir are removed as well.
            kotlin.io.FilesKt.deleteRecursively(new File(activity.imageDir));
            String message = activity.getString(R.string.doc_pdf_to_jpg_deleted);
            activity.showMessage(message);
            activity.finish();
        }
    }
}
