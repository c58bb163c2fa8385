/*
 * Answers a PdfMergeActivity dialog button with the mode fixed at construction, either starting
 * the merge or emptying the merge list. Clearing empties selectedFiles, calls d() on mergeAdapter
 * and then updateUi, so the adapter has to be set before this dialog is answered.
 */
package app.pdf.task;

import android.content.DialogInterface;

import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;

/**
 * Dialog button handlers for PdfMergeActivity: mode 0 starts the merge,
 * any other mode clears the file list.
 */
public final class MergeClearClickListener implements DialogInterface.OnClickListener {

    public final PdfMergeActivity activity; public final int mode;

    public MergeClearClickListener(PdfMergeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored; only the stored mode decides the action.
        int i = mode;
        PdfMergeActivity activity = this.activity;
        switch (i) {
            case 0:
                int startIndex = PdfMergeActivity.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startMerge();
                break;
            default:
                int startIndex2 = PdfMergeActivity.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedFiles.clear();
                // mergeAdapter is a late-initialised property: if it is still null, Kotlin's
                // uninitialized-property exception is thrown after selectedFiles has already been
                // cleared, and updateUi never runs.
                h1.a1_2 fileAdapter = activity.mergeAdapter;
                if (fileAdapter != null) {
                    fileAdapter.d();
                    activity.updateUi();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mergeAdapter");
                    throw null;
                }
                break;
        }
    }
}
