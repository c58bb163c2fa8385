/*
 * Handles the buttons of the PDF page-deletion screen, and the int passed to the constructor picks
 * what a click does. One branch closes the activity. One opens the PDF picker. Two change the
 * activity's selectedPages set and then refresh its adapter and summary. The deletion branch
 * gathers 0-based page indices and passes them to confirmDeletion. It takes them either from the
 * pages tapped in the list or, in text mode, from typed input of single numbers and ranges, for
 * example "1, 3-5；8".
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.StringUtils;

import app.ui.binding2.DeletePagesBinding;

import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class DeletePagesClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 closes, 1 opens the picker, 2 confirms deletion, 3 selects
     * every page, and any other value inverts the selection.
     */
    public final int action;
    public final PdfDeletePagesActivity activity;

    public DeletePagesClickListener(PdfDeletePagesActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                final int DEFAULT_FLAG = PdfDeletePagesActivity.DEFAULT_FLAG;
                final PdfDeletePagesActivity activity = this.activity;
                // Throws at once if the listener was built with a null activity, before any of its
                // fields are read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                final int DEFAULT_FLAG = PdfDeletePagesActivity.DEFAULT_FLAG;
                final PdfDeletePagesActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                final int pickerFlag = PdfPickerActivity.DEFAULT_FLAG;
                // The picker is started for a result with request code 5003, so the chosen file
                // comes back through the activity's onActivityResult and must be matched on that
                // same code.
                Intent intent = PdfPickerActivity.createIntent(activity, "pdf", null);
                activity.startActivityForResult(intent, 5003);
                return;
            }
            case 2: {
                final int DEFAULT_FLAG = PdfDeletePagesActivity.DEFAULT_FLAG;
                final PdfDeletePagesActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no file loaded or a zero page count the click does nothing and shows no
                // message.
                if (activity.filePath.length() != 0 && activity.pageCount != 0) {
                    // Mode 0 uses the pages tapped in the list and mode 1 parses the text field;
                    // any other mode value makes the click do nothing.
                    int mode = activity.selectMode;
                    if (mode != 0) {
                        if (mode == 1) {
                            String string = StringUtils.trim(String.valueOf(((DeletePagesBinding) activity.getBinding()).input.getText())).toString();
                            if (string.length() == 0) {
                                // The field is empty after trimming, so the user is asked for page
                                // numbers and nothing is deleted.
                                Toast.makeText(activity, "请输入需要删除的页码", 0).show();
                            } else {
                                // A LinkedHashSet drops duplicates and keeps the order in which
                                // pages were first seen, so "3, 1-3" yields {2, 0, 1}.
                                final Set pages = new LinkedHashSet();
                                // ASCII and full-width separators are both accepted
                                String[] strArr = {",", "，", ";", "；"};
                                int defaults = 6;
                                Iterator parts = StringUtils.split(string, strArr, false, defaults).iterator();
                                while (parts.hasNext()) {
                                    String part = (String) parts.next();
                                    // Empty pieces, such as the one left by a trailing comma in
                                    // "2,", are skipped.
                                    if (kotlin.text.StringsKt.isBlank(part)) continue;
                                    String string2 = StringUtils.trim(part).toString();
                                    // Any piece containing a dash is read as a range, and every
                                    // other piece as a single page number.
                                    if (StringUtils.contains(string2, "-", false)) {
                                        String[] strArr2 = {"-"};
                                        Iterator rangeParts = StringUtils.split(string2, strArr2, false, defaults).iterator();
                                        final List rangeNums = new ArrayList();
                                        while (rangeParts.hasNext()) {
                                            String string3 = StringUtils.trim((String) rangeParts.next()).toString();
                                            // Pieces that are not integers are dropped, so "a-4"
                                            // leaves only one number and the range is skipped.
                                            Integer intOrNull = kotlin.text.StringsKt.toIntOrNull(string3);
                                            if (intOrNull != null) {
                                                rangeNums.add(intOrNull);
                                            }
                                        }
                                        // A range counts only with exactly two numbers: "5-", "-3"
                                        // and "1-2-3" are all ignored.
                                        if (rangeNums.size() != 2) continue;
                                        // Taking min and max accepts reversed ranges, and both
                                        // ends are clamped into 1..pageCount. With 10 pages,
                                        // "12-8" becomes 8..10, and "15-20" clamps both ends to
                                        // 10, so only page 10 is added.
                                        final int start = kotlin.ranges.RangesKt.coerceIn(Math.min((Integer) rangeNums.get(0), (Integer) rangeNums.get(1)), 1, activity.pageCount);
                                        final int end = kotlin.ranges.RangesKt.coerceIn(Math.max((Integer) rangeNums.get(0), (Integer) rangeNums.get(1)), 1, activity.pageCount);
                                        if (start > end) continue;
                                        // Page numbers are 1-based in the input, stored 0-based
                                        int page = start;
                                        while (true) {
                                            // The loop includes both ends, so the range 3..5 adds
                                            // the indices 2, 3 and 4.
                                            pages.add(page - 1);
                                            if (page == end) break;
                                            page++;
                                        }
                                        continue;
                                    }
                                    final Integer num = kotlin.text.StringsKt.toIntOrNull(string2);
                                    if (num == null) continue;
                                    // A single number outside 1..pageCount is ignored, not clamped
                                    // as range ends are, so with 10 pages "12" adds nothing.
                                    if (!(new kotlin.ranges.IntRange(1, activity.pageCount).contains(num))) continue;
                                    pages.add(num.intValue() - 1);
                                }
                                // The text held no usable number or range, so an invalid-format
                                // message is shown.
                                if (pages.isEmpty()) {
                                    Toast.makeText(activity, "页码范围格式无效", 0).show();
                                } else {
                                    activity.confirmDeletion(pages);
                                }
                            }
                        }
                    } else {
                        // This is the activity's live selection; it is copied with toSet below, so
                        // later taps do not change the set handed to confirmDeletion.
                        final Set pages2 = activity.selectedPages;
                        if (pages2.isEmpty()) {
                            // Nothing is tapped, so the user is asked to select pages first.
                            Toast.makeText(activity, "请选择需要删除的页面", 0).show();
                        } else {
                            activity.confirmDeletion(kotlin.collections.CollectionsKt.toSet(pages2));
                        }
                    }
                }
                return;
            }
            case 3: {
                final int DEFAULT_FLAG = PdfDeletePagesActivity.DEFAULT_FLAG;
                final PdfDeletePagesActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Select all: the selection is rebuilt as every index from 0 to pageCount - 1.
                activity.selectedPages.clear();
                int count = activity.pageCount;
                for (int i2 = 0; i2 < count; i2++) {
                    activity.selectedPages.add(i2);
                }
                // The adapter stored in processingJob is refreshed only if it exists; the
                // selection and summary are updated either way.
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = activity.processingJob;
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
                activity.updateSelectionSummary();
                return;
            }
            default: {
                final int DEFAULT_FLAG = PdfDeletePagesActivity.DEFAULT_FLAG;
                final PdfDeletePagesActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Invert the current selection
                final List inverted = new ArrayList();
                for (int i = 0; i < activity.pageCount; i++) {
                    if (activity.selectedPages.contains(i)) continue;
                    inverted.add(Integer.valueOf(i));
                }
                final Set newSelection = kotlin.collections.CollectionsKt.toSet(inverted);
                activity.selectedPages.clear();
                activity.selectedPages.addAll(newSelection);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = activity.processingJob;
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
                activity.updateSelectionSummary();
                return;
            }
        }
    }
}
