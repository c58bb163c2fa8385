/*
 * One object serves both row callbacks of the app-file list, passing the activity and the file to
 * FileUtils: openFile on a click, shareFile on the action callback.
 */
package app.filetask;

import app.files.FileUtils;

import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;

import filelist.OnFileActionListener;
import filelist.OnFileClickListener;

import java.io.File;

/** Rows of the app-file list: a click opens the file, a long press shares it. */
public final class FileListener implements OnFileClickListener, OnFileActionListener {
    public final AppFileDetailActivity activity;

    public FileListener(AppFileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileClick(File file) {
        FileUtils.openFile(activity, file);
    }

    @Override
    public final void onFileAction(File file) {
        FileUtils.shareFile(activity, file);
    }
}
