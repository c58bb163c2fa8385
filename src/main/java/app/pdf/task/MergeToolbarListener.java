/*
 * Handles the merge screen's toolbar buttons, and the action code picks the behaviour. Adding
 * files opens PdfPickerActivity with the free slots and the paths already chosen. Merging first
 * sorts the selected MergeFileItem list by status, then either merges at once or hands the problem
 * files to a RemoveFilesListener. Clearing the list asks for confirmation through
 * MergeDialogListener. All of these read and act on the activity's shared selectedFiles list.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import util.ExtensionFormatter;

import java.util.ArrayList;
import java.util.Iterator;

public final class MergeToolbarListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 finishes the activity, 1 adds files, 2 checks the files and
     * merges, and any other value offers to clear the list.
     */
    public final int action;
    public final PdfMergeActivity activity;

    public MergeToolbarListener(PdfMergeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        PdfMergeActivity activity = this.activity;
        switch (action) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList files = activity.selectedFiles;
                // 50 is the cap on selected files. At or above it only a toast is shown, and the
                // picker is not started.
                if (files.size() >= 50) {
                    Toast.makeText(activity, "\u6700\u591a\u652f\u6301\u9009\u62e950\u4e2a\u6587\u4ef6", 0).show();
                } else {
                    // The picker may only fill the free slots. For example, 47 selected files give
                    // max_count 50 - 47 = 3.
                    int remaining = 50 - files.size();
                    ArrayList paths = new ArrayList<>(ga.k_2.Y1(files));
                    // The path of each file already chosen is collected so the picker can show it
                    // as pre-selected.
                    for (MergeFileItem item : (ArrayList<MergeFileItem>) files) {
                        paths.add(item.path);
                    }
                    Intent intent = new Intent(activity, PdfPickerActivity.class);
                    intent.putExtra("filter", "pdf");
                    intent.putExtra("tool_name", "PDF\u5408\u5e76");
                    intent.putExtra("allow_multiple", true);
                    intent.putExtra("max_count", remaining);
                    // The extra is left out entirely when there is nothing to pre-select.
                    if (!paths.isEmpty()) {
                        intent.putStringArrayListExtra("pre_selected_paths", new ArrayList<>(paths));
                    }
                    activity.pickerLauncher.e1(intent);
                }
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList files = activity.selectedFiles;
                // A merge needs at least two files. With zero or one file, only a toast appears.
                if (files.size() < 2) {
                    Toast.makeText(activity,
                            "\u8bf7\u81f3\u5c11\u9009\u62e92\u4e2aPDF\u6587\u4ef6\u8fdb\u884c\u5408\u5e76", 0)
                            .show();
                } else {
                    // Three separate passes sort files by status into corrupted, encrypted and
                    // empty lists. A file lands in at most one list because it has one status.
                    ArrayList corrupted = new ArrayList<>();
                    for (Object item : files) {
                        if (((MergeFileItem) item).status == FileStatus.CORRUPTED) {
                            corrupted.add(item);
                        }
                    }
                    ArrayList encrypted = new ArrayList<>();
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (((MergeFileItem) item).status == FileStatus.ENCRYPTED) {
                            encrypted.add(item);
                        }
                    }
                    ArrayList empty = new ArrayList<>();
                    Iterator emptyIterator = files.iterator();
                    while (emptyIterator.hasNext()) {
                        Object item = emptyIterator.next();
                        if (((MergeFileItem) item).status == FileStatus.EMPTY) {
                            empty.add(item);
                        }
                    }
                    f.i_2 dialog;
                    // Only one problem group is reported, in this priority: corrupted, then
                    // encrypted, then empty. If no file falls in any group, the merge starts right
                    // away.
                    if (!corrupted.isEmpty()) {
                        dialog = new f.i_2(activity);
                        dialog.r("\u6587\u4ef6\u5f02\u5e38");
                        dialog.l("\u68c0\u6d4b\u5230 " + corrupted.size()
                                + " \u4e2a\u6587\u4ef6\u635f\u574f\uff0c\u65e0\u6cd5\u5408\u5e76\u3002\u662f\u5426\u5254\u9664\u8fd9\u4e9b\u6587\u4ef6\u7ee7\u7eed\u64cd\u4f5c\uff1f");
                        // Each list goes to RemoveFilesListener with its own code: 0 for
                        // corrupted, 1 for encrypted and 2 for empty. The negative choice here
                        // carries a null listener.
                        dialog.p("\u5254\u9664\u5e76\u7ee7\u7eed", new RemoveFilesListener(activity, corrupted, 0));
                        dialog.n("\u53d6\u6d88", null);
                    } else if (encrypted.isEmpty()) {
                        if (empty.isEmpty()) {
                            // Every file is usable, so the merge runs and the method returns
                            // early. This return is what keeps the code from reaching dialog.t()
                            // with the variable still unassigned.
                            activity.mergeFiles();
                            return;
                        }
                        dialog = new f.i_2(activity);
                        dialog.r("\u7a7a\u767d\u6587\u4ef6");
                        dialog.l("\u68c0\u6d4b\u5230 " + empty.size()
                                + " \u4e2a\u7a7a\u767d\u6587\u4ef6\uff0c\u662f\u5426\u4fdd\u7559\u5408\u5e76\uff1f");
                        // Empty files are the only case with two real choices. The positive one
                        // keeps them and continues through MergeDialogListener code 0, and the
                        // negative one removes them.
                        dialog.p("\u4fdd\u7559", new MergeDialogListener(activity, 0));
                        dialog.n("\u5254\u9664", new RemoveFilesListener(activity, empty, 2));
                    } else {
                        dialog = new f.i_2(activity);
                        dialog.r("\u6587\u4ef6\u52a0\u5bc6");
                        // Unlike the other two cases, this message is built from the encrypted
                        // items themselves with ExtensionFormatter.INSTANCE, not from a count.
                        dialog.l(ga.o_2.n2(encrypted, null, null, null, ExtensionFormatter.INSTANCE, 31)
                                .concat(" \u5df2\u52a0\u5bc6\uff0c\u8bf7\u89e3\u9501\u540e\u91cd\u8bd5\u3002\u662f\u5426\u5254\u9664\u7ee7\u7eed\uff1f"));
                        dialog.p("\u5254\u9664\u5e76\u7ee7\u7eed", new RemoveFilesListener(activity, encrypted, 1));
                        dialog.n("\u53d6\u6d88", null);
                    }
                    dialog.t();
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing is offered only when something is selected, so on an empty list the
                // click does nothing. Confirming goes through MergeDialogListener with code 1.
                if (!activity.selectedFiles.isEmpty()) {
                    f.i_2 dialog = new f.i_2(activity);
                    dialog.r("\u6e05\u7a7a\u5168\u90e8");
                    dialog.l("\u786e\u5b9a\u8981\u79fb\u9664\u6240\u6709\u5df2\u9009\u6587\u4ef6\u5417\uff1f");
                    dialog.p("\u786e\u5b9a", new MergeDialogListener(activity, 1));
                    dialog.n("\u53d6\u6d88", null);
                    dialog.t();
                }
                return;
            }
        }
    }
}
