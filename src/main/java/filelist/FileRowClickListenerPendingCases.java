package filelist;

// Left out of the build (build/left-out.txt): the pieces of FileRowClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.


final class FileRowClickListenerPendingCases {
    // from FileRowClickListener (kind 0, the FileSelectAdapter row of the storage list), line 46:
            case 0:
                tap(view);
                return;
    // from FileRowClickListener (kind 0, the FileSelectAdapter row of the storage list), line 54:
    // kind == 0: в режиме выбора файл переключает отметку, папка и обычный режим уходят в listener
    private void tap(View ignored) {
        FileSelectAdapter self = (FileSelectAdapter) target;
        File file = (File) payload;
        FileSelectViewHolder holder = (FileSelectViewHolder) extra;
        // In selection mode only files toggle. A folder still goes to the listener for navigation.
        if (self.selectionMode) {
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();
                boolean was = self.selectedPaths.contains(path);
                if (was) self.selectedPaths.remove(path);
                else self.selectedPaths.add(path);
                // The checkbox is set directly instead of rebinding the row. It must agree with
                // selectedPaths.
                holder.selectBox.setChecked(!was);
                self.updateSelectionCount();
            } else if (self.listener != null) {
                self.listener.onFileTap(file);
            }
        } else if (self.listener != null) {
            self.listener.onFileTap(file);
        }
    }
}
