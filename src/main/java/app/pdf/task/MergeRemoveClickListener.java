/*
 * Answers a PdfMergeActivity dialog button by dropping a given list of files from the merge and
 * then merging what is left, provided at least two files remain. The list passed at construction
 * is reached under three local names, one per mode, and every branch runs the same steps in the
 * same order: removeFiles, a size check on selectedFiles, then either startMerge or a toast.
 */
package app.pdf.task;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog button handlers for PdfMergeActivity that drop the listed files
 * (corrupted, encrypted or empty, chosen by {@code mode}) and merge the rest.
 */
public final class MergeRemoveClickListener implements DialogInterface.OnClickListener {

    public final PdfMergeActivity activity; public final List files; public final int mode;

    public MergeRemoveClickListener(PdfMergeActivity activity, ArrayList files, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Modes 0, 1 and every other value take identical paths; the local names differ only in
        // the label given to the null check.
        int i = mode;
        java.util.List corrupted = files;
        java.util.List encrypted = files;
        java.util.List empty = files;
        PdfMergeActivity activity = this.activity;
        switch (i) {
            case 0:
                int startIndex = PdfMergeActivity.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corrupted, "$corrupted");
                activity.removeFiles(corrupted);
                // The count is read after removeFiles, so with 3 files selected and 2 removed only
                // 1 remains, and the toast is shown instead of merging.
                if (activity.selectedFiles.size() >= 2) {
                    activity.startMerge();
                } else {
                    Toast.makeText(activity, "剔除后文件不足2个，无法合并", 0).show();
                }
                break;
            case 1:
                int startIndex2 = PdfMergeActivity.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encrypted, "$encrypted");
                activity.removeFiles(encrypted);
                if (activity.selectedFiles.size() >= 2) {
                    activity.startMerge();
                } else {
                    Toast.makeText(activity, "剔除后文件不足2个，无法合并", 0).show();
                }
                break;
            default:
                int startIndex3 = PdfMergeActivity.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(empty, "$empty");
                activity.removeFiles(empty);
                if (activity.selectedFiles.size() >= 2) {
                    activity.startMerge();
                } else {
                    Toast.makeText(activity, "剔除后文件不足2个，无法合并", 0).show();
                }
                break;
        }
    }
}
