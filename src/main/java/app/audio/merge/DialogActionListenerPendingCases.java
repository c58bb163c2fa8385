package app.audio.merge;

import app.binding.editor.VideoEditorBinding;
import app.home.StorageFragment;
import app.preview.PreviewTask;

// Left out of the build (build/left-out.txt): DialogActionListener's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class DialogActionListenerPendingCases {
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.kind) {
            case 9:
                StorageFragment storageFragment = (StorageFragment) this.target;
                File file = (File) this.payload;
                int i21 = StorageFragment.INIT_FLAG;
                storageFragment.getClass();
                // When deleteRecursively returns true, the current directory listing and the storage totals are
                // reloaded so the entry disappears; otherwise only the failure toast shows and
                // nothing is reloaded.
                if (kotlin.io.FilesKt.deleteRecursively(file)) {
                    ToastUtil.show(storageFragment.getString(R.string.file_deleted));
                    storageFragment.loadDirectory(storageFragment.currentPath);
                    storageFragment.updateStorageInfo();
                    return;
                } else {
                    ToastUtil.show(storageFragment.getString(R.string.file_operation_failed));
                    return;
                }
        }
    }
}
