/*
 * Reports a rename with the old and new File, or a deletion.
 */
package app.dialog;

import java.io.File;

/**
 * 文件重命名/删除回调接口
 *
 */
public interface FileOperationCallback {
    void onRenamed(File file, File newFile);
    void onDeleted(File file);
}
