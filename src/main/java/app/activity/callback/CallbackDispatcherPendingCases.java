/*
 * Handles the file picker's result for the PDF merge screen. When the picker returns OK with a
 * non-empty list of paths, the screen's current selection is brought in line with that list. Paths
 * already selected keep their items, dropped ones are removed, and new ones go through the
 * screen's addFile. The adapter and the merge state refresh only after both passes are done.
 */
package app.activity.callback;

// Left out of the build (build/left-out.txt): the parts of CallbackDispatcher that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into CallbackDispatcher.

import app.pdf.task.MergeFileItem;
import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.ralvonia.decompressionking.ui.decompress.FolderBrowserActivity;
import filelist.OnFileTapListener;
import pdf.DocumentHelper;

final class CallbackDispatcherPendingCases {
    // cases of: public void onActivityResult(Object o) {
    void pending() {
        switch (kind) {
            case 4: {
                PdfMergeActivity activity = (PdfMergeActivity) target;
                int i2 = PdfMergeActivity.DEFAULT_STATE;
                // o is the result delivered to this callback. Its data intent can be null, which
                // the checks below treat like an empty selection.
                ActivityResult m2 = (ActivityResult) o;
                // -1 is Activity.RESULT_OK. A cancelled or failed pick returns without touching
                // the merge list.
                if (m2.getResultCode() != -1) return;
                // i3 works as a flag. It becomes 1 only for a null intent, a missing extra or an
                // empty list, and any nonzero value stops the handler.
                int i3 = 0;
                Intent intent = m2.getData();
                ArrayList<String> stringArrayListExtra = intent != null ? intent.getStringArrayListExtra("selected_paths") : null;
                // A missing or empty selection returns early, so picking nothing never empties the
                // current merge list.
                if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
                    i3 = 1;
                }
                if (i3 != 0) {
                    return;
                }
                // The returned paths are the complete new selection, and the current list is
                // brought in line with them. For current [a, b] and returned [b, c], c is added, a
                // is removed, and b keeps its existing item and position.
                ArrayList selected_paths = activity.selectedFiles;
                // The path list is sized from the current selection. collectionSizeOrDefault falls
                // back to 10 only for an iterable whose size isn't known.
                ArrayList l2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected_paths, 10));

                Iterator it = selected_paths.iterator();
                while (it.hasNext()) {
                    l2.add(((MergeFileItem) it.next()).path);
                }
                // Both lookups go through sets, so each membership test is constant time instead
                // of a scan per element.
                Set file_set = CollectionsKt.toSet(l2);
                ArrayList new_files = new ArrayList();
                Iterator it2 = stringArrayListExtra.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    // new_files is built from the returned list, not a set, so a new path that
                    // appears twice in the picker's result is added twice.
                    if (!file_set.contains((String) next)) {
                        new_files.add(next);
                    }
                }
                Set set_5 = CollectionsKt.toSet(stringArrayListExtra);
                ArrayList deletedFiles = new ArrayList();
                Iterator it4 = selected_paths.iterator();
                while (it4.hasNext()) {
                    Object element = it4.next();
                    // Dropped entries are collected as whole MergeFileItem objects, so the removal
                    // below matches them by the items' equality, not by path.
                    if (!set_5.contains(((MergeFileItem) element).path)) {
                        deletedFiles.add(element);
                    }
                }
                // Removal uses a set of the dropped items, so every list entry equal to one of
                // them goes.
                if (!deletedFiles.isEmpty()) {
                    selected_paths.removeAll(CollectionsKt.toSet(deletedFiles));
                }
                // New paths are added in the order the picker returned them, after the items that
                // were kept.
                Iterator it2_1 = new_files.iterator();
                while (it2_1.hasNext()) {
                    String path_2 = (String) it2_1.next();
                    activity.addFile(path_2);
                }
                // The adapter is notified once, after both removals and additions, so it only ever
                // sees the final list.
                activity.mergeAdapter.notifyDataSetChanged();
                // refreshMergeState runs after the adapter is notified, so whatever it derives
                // comes from the final list.
                activity.refreshMergeState();
                return;
            }
        }
    }


    // cases of: public void onCheckedChanged(ChipGroup chip_group_1, List chip_group) {
    void pending() {
        switch (kind) {
        }
    }


}
