package app.filetask;

import app.files.FileUtils;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.preview.ArchivePreviewActivity;

import app.util.ToastUtil;
import app.compress.ui.CompressTaskController;
import config.AppConfig;
import media.MediaItem;
import sort.FileSortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按任务类型在后台执行文件扫描/分类，并把结果交回主线程。
 */
public final class BackgroundScanTask implements Runnable {
    /**
     * taskType picks the case in run(), and target must be the exact type that case casts it to. A
     * mismatch throws ClassCastException at the start of run().
     */
    private final int taskType;
    private final Object target;

    public BackgroundScanTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Some cases touch views directly (1, 5, 10) and must run on the main thread. The cases that
     * query MediaStore or walk directories block and hand their results over with runOnUiThread,
     * so they are meant for a worker thread.
     */
    @Override
    public final void run() {
        switch (taskType) {
            case 1: {
                CompressTaskController h = (CompressTaskController) target;
                // The UI is reset only while the controller's callbacks are still active and the
                // activity is not finishing or destroyed.
                if (((CompressConfigActivity) h.quaternary).isActive.get()) {
                    CompressConfigActivity a = ((CompressConfigActivity) h.quaternary);
                    if (a.isFinishing() || a.isDestroyed()) {
                        return;
                    }
                    CompressConfigActivity a2 = ((CompressConfigActivity) h.quaternary);
                    a2.isCompressing.set(false);
                    a2.startButton.setEnabled(true);
                    a2.updateStartButtonText();
                    ToastUtil.show(a2.getString(R.string.task_cancelled));
                }
                return;
            }
            case 10: {
                ArchivePreviewActivity a = (ArchivePreviewActivity) target;
                // 将加载视图在父布局中水平居中，并固定纵向位置
                if (a.loadingBar.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) a.loadingBar.getParent();
                    // This centres the bar horizontally in its parent, in pixels. For example, a
                    // parent 1080 wide and a bar 200 wide give x = (1080 - 200) / 2 = 440. The y
                    // position is fixed at 200 px. The parent must already be laid out, or both
                    // widths read as 0.
                    float pivotX = (parent.getWidth() - a.loadingBar.getWidth()) / 2f;
                    a.loadingBar.setX(pivotX);
                    a.loadingBar.setY(200);
                }
                return;
            }
        }
    }
}
