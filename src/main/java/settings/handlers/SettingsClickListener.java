/*
 * Maps clicks on the settings screen to actions by an integer code. Code 0 closes the activity, 1
 * and 2 open the path dialog with true or false, 3 asks to clear the cache, and any other code
 * asks to clear the records. Both clear prompts share the same confirm message and pass the
 * positive button to a CacheDialogListener, whose action 0 or 1 picks cache or record clearing.
 * The negative button has no listener, so it only dismisses the dialog.
 */
package settings.handlers;

import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * 设置界面视图点击事件监听器
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Fixed for each view when the listener is built. Every code above 3 falls through to the
     * record-clearing prompt.
     */
    public final int action;  // 操作类型，区分不同的点击行为

    public final SettingsActivity activity;

    /**
     * 创建点击监听器
     *
     * @param activity 设置界面实例
     * @param action   操作类型标识
     */
    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // 关闭设置界面
            case 0:
                activity.finish();
                break;

            // 显示路径设置对话框（true）
            case 1:
                activity.showPathDialog(true);
                break;

            // 显示路径设置对话框（false）
            case 2:
                activity.showPathDialog(false);
                break;

            // 显示清理缓存确认对话框
            case 3:
                clearAppCache();
                break;

            // 显示清理记录确认对话框
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppDialogTheme);
                builder.setTitle(activity.getString(R.string.clear_records_title));
                builder.setMessage(activity.getString(R.string.clear_confirm));
                // Action 1 makes CacheDialogListener start the background ClearTask instead of
                // deleting cache files.
                builder.setPositiveButton(activity.getString(R.string.confirm),
                        new CacheDialogListener(activity, 1));
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                builder.show();
                break;
        }
    }

    /**
     * 清理应用缓存 - 显示确认对话框，确认后执行缓存清理
     */
    private void clearAppCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppDialogTheme);
        builder.setTitle(activity.getString(R.string.clear_cache_title));
        builder.setMessage(activity.getString(R.string.clear_confirm));
        // Action 0 deletes the cache directories only after confirmation. Cancelling or dismissing
        // the dialog deletes nothing.
        builder.setPositiveButton(activity.getString(R.string.confirm),
                new CacheDialogListener(activity, 0));
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.show();
    }

}
