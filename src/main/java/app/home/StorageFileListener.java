/*
 * Handles taps in the storage list. A directory becomes StorageFragment's currentPath and is
 * listed; any other file goes to FileUtils.openFile with the fragment's context.
 */
package app.home;

import filelist.OnFileTapListener;

import java.io.File;

public final class StorageFileListener implements OnFileTapListener {
    public final StorageFragment fragment;

    public StorageFileListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override
    public final void onFileTap(File file) {
        StorageFragment fragment = this.fragment;
        if (file.isDirectory()) {
            fragment.currentPath = file.getAbsolutePath();
            fragment.loadDirectory(fragment.currentPath);
        } else {
            app.files.FileUtils.openFile(fragment.attachedContext, file);
        }
    }
}
