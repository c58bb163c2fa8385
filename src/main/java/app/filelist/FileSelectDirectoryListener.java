/*
 * Goes into a tapped directory by storing its absolute path in currentPath and reloading the
 * listing; taps on regular files do nothing here.
 */
package app.filelist;

import com.ralvonia.decompressionking.ui.fileselect.FileSelectActivity;

import java.io.File;

import filelist.OnFileTapListener;

public final class FileSelectDirectoryListener implements OnFileTapListener {
    public final FileSelectActivity activity;
    public FileSelectDirectoryListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileTap(File file) {
        if (file.isDirectory()) {
            activity.currentPath = file.getAbsolutePath();
            activity.loadDirectory(activity.currentPath);
        }
    }
}
