/*
 * Handles the confirm button of the two clear dialogs that SettingsClickListener opens. Action 0
 * deletes the internal and external cache directories on the calling thread and then resets the
 * shown size to "0 B". Any other action hands record clearing to a ClearTask on a new
 * single-thread executor.
 */
package settings.handlers;

import android.content.DialogInterface;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;

import app.util.ToastUtil;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * 缓存清理对话框按钮点击监听器
 */
public final class CacheDialogListener implements DialogInterface.OnClickListener {
    public final int action;  // 操作类型：0-清理缓存，1-清理记录

    public final SettingsActivity activity;

    /**
     * 创建对话框监听器
     *
     * @param activity 设置界面实例
     * @param action   操作类型
     */
    public CacheDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // 清理缓存
            case 0:
                // 清理内部存储缓存
                kotlin.io.FilesKt.deleteRecursively(activity.getCacheDir());

                // 清理外部存储缓存
                File externalCacheDir = activity.getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable, so the
                // external pass is skipped in that case.
                if (externalCacheDir != null) {
                    kotlin.io.FilesKt.deleteRecursively(externalCacheDir);
                }

                // 更新UI显示
                activity.cacheSizeView.setText("0 B");
                ToastUtil.show(activity.getString(R.string.cache_cleared));
                break;

            // 清理记录
            default:
                // Database work has to stay off the main thread because ClearTask asserts this.
                // Action 0 makes the task run the deletes and then post its own UI step.
                Executors.newSingleThreadExecutor().execute(new ClearTask(activity, 0));
                break;
        }
    }
}
