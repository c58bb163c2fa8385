/*
 * Confirm handler for the save-path dialogs. The constructor that was used decides where the path
 * comes from: read from an EditText at click time (action 0) or given up front as a fixed string
 * (action 1). Either way the path goes to SettingsActivity.savePath along with the stored flag.
 */
package settings.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;

import app.util.ToastUtil;

/**
 * 路径对话框按钮点击监听器
 */
public final class PathDialogListener implements DialogInterface.OnClickListener {
    public final int action;  // 操作类型：0-输入框路径，1-指定路径

    public final SettingsActivity activity;// 关联的设置界面

    /**
     * Holds the EditText for action 0 or the String path for action 1, and onClick casts it
     * according to action.
     */
    public final Object data;

    public final boolean flag;// 传给 savePath 的路径类型标志

    public PathDialogListener(SettingsActivity activity, EditText input, boolean isCompression) {
        this.action = 0;
        this.activity = activity;
        this.data = input;
        this.flag = isCompression;
    }

    public PathDialogListener(SettingsActivity activity, boolean isCompression, String path) {
        this.action = 1;
        this.activity = activity;
        this.flag = isCompression;
        this.data = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // 输入框路径
            case 0:
                EditText input = (EditText) data;
                // Read at click time, so it reflects what the user typed. Whitespace is trimmed,
                // so input of only spaces counts as empty, shows the invalid-path toast and saves
                // nothing.
                String customPath = input.getText().toString().trim();
                if (customPath.isEmpty()) {
                    ToastUtil.show(
                            activity.getString(R.string.path_invalid)
                    );
                } else {
                    activity.savePath(customPath, flag);
                }
                break;

            // 指定路径
            default:
                // A fixed path is saved as given, without the empty check.
                String path = (String) data;
                activity.savePath(path, flag);
                break;
        }
    }
}
