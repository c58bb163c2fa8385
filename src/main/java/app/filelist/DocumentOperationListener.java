/*
 * Reloads the document list after a rename or delete so the activity's list matches the files on
 * disk.
 */
package app.filelist;

import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;

import java.io.File;

import app.dialog.FileOperationCallback;

public final class DocumentOperationListener implements FileOperationCallback {
    public final DocumentSelectActivity activity;
    public final int action;
    public DocumentOperationListener(DocumentSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onRenamed(File oldFile, File newFile) {
        activity.loadDocuments();
    }

    @Override
    public void onDeleted(File file) {
        activity.loadDocuments();
    }
}
