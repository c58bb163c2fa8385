/*
 * Starts compression of a list of file paths by opening CompressConfigActivity, or shows a toast
 * and stops when nothing is selected.
 */
package app.dialog;

import android.content.Intent;

import base.BaseActivity;
import app.util.ToastUtil;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * 压缩启动器
 *
 */
public abstract class CompressLauncher {

    // 类加载时创建的执行器未被使用
    static {
        Executors.newSingleThreadExecutor();
    }

    /**
     * 启动压缩操作。
     * 列表为空时提示至少选择一项，否则复制路径列表并跳转到
     * CompressConfigActivity。
     *
     * @param activity 上下文 Activity
     * @param files    要压缩的文件路径列表
     */
    public static void startCompress(BaseActivity activity, ArrayList<String> files) {
        // files must not be null; an empty list stops here, before any intent is built.
        if (files.isEmpty()) {
            ToastUtil.show(activity.getString(R.string.toast_select_at_least_one));
            return;
        }


        // The intent gets its own copy, so later edits to the caller's list do not reach it.
        ArrayList<String> safeFiles = new ArrayList<>(files);


        Intent intent = new Intent(activity, CompressConfigActivity.class);
        intent.putStringArrayListExtra("file_paths", safeFiles);
        // compress_type 0 is the same value FileActionListener sends for its compress actions.
        intent.putExtra("compress_type", 0);
        activity.startActivity(intent);
    }
}
