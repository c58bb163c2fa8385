/*
 * Handles the buttons of the PDF page-organize screen through one listener whose int picks the
 * action. Editing actions change the adapter's pages list, which holds page values in display
 * order with -1 for a blank page. They also change its selectedPages set, which holds positions in
 * that list. Before changing the list, each editing action calls pushUndo so that undo can pop the
 * newest entry of undoStack. Afterwards it resets or clears the selection, notifies the adapter
 * and calls updateCountText. The final action builds an output path in the cache directory and
 * starts OrganizePagesCoroutine on the activity's lifecycle scope to write the new PDF.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.StringUtils;

import app.player.FileNameBuilder;
import app.ui.binding2.OrganizePagesBinding;

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import java.util.Comparator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.io.FilesKt;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import app.files.FileUtils;
import kotlin.collections.CollectionsKt;

public final class OrganizeActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 0 closes, 1 opens the picker, 2 resets the order, 3 undoes, 4 inserts a
     * blank page, 5 duplicates, 6 deletes, 7 moves to the top, 8 moves to the bottom, and any
     * other value generates the PDF.
     */
    public final int action;
    public final PdfOrganizeActivity activity;

    public OrganizeActionClickListener(PdfOrganizeActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the duplicate, delete and move actions, which walk positions from the highest down.
        final Comparator descendingComparator = Collections.reverseOrder();
        switch (this.action) {
            case 0: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                final int pickerFlag = PdfPickerActivity.DEFAULT_FLAG;
                Intent intent = PdfPickerActivity.createIntent(activity, "pdf", null);
                // The picked file comes back through onActivityResult under request code 5005.
                activity.startActivityForResult(intent, 5005);
                return;
            }
            case 2: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Undo is pushed before the reset so the reset itself can be undone. This happens
                // even when the adapter is null, and the toast below is shown in that case too.
                activity.pushUndo();
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter != null) {
                    final List newList = adapter.pages;
                    newList.clear();
                    // The original order from activity.pages is copied into the adapter's own
                    // list, so later edits do not touch the original.
                    newList.addAll(activity.pages);
                    adapter.selectedPages.clear();
                    adapter.notifyDataSetChanged();
                    activity.updateCountText();
                }
                Toast.makeText(activity, "已重置为原始顺序", 0).show();
                return;
            }
            case 3: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                final ArrayList collection = activity.undoStack;
                if (collection.isEmpty()) {
                    Toast.makeText(activity, "没有可撤销的操作", 0).show();
                } else {
                    // Pops the newest snapshot from the top of the stack.
                    final List undoState = (List) collection.remove(collection.size() - 1);
                    PageOrganizeAdapter adapter = activity.organizeState;
                    if (adapter == null) return;
                    final List pages = adapter.pages;
                    pages.clear();
                    // Refills the adapter's existing list in place rather than replacing it, so
                    // the adapter keeps the same list object.
                    pages.addAll(undoState);
                    adapter.selectedPages.clear();
                    adapter.notifyDataSetChanged();
                    activity.updateCountText();
                }
                return;
            }
            case 4: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter == null) return;
                final LinkedHashSet selectedPages = adapter.selectedPages;
                final List pages = adapter.pages;
                int lastIndex;
                // The blank page goes after the highest selected position, or after the last page
                // when nothing is selected.
                if (!selectedPages.isEmpty()) {
                    // Highest selected position
                    Iterator iterator = selectedPages.iterator();
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // Keeps the largest position seen in one pass, so the result does not depend
                    // on the order in which the set returns them.
                    Comparable max = (Comparable) iterator.next();
                    while (iterator.hasNext()) {
                        Comparable next = (Comparable) iterator.next();
                        if (max.compareTo(next) < 0) {
                            max = next;
                        }
                    }
                    lastIndex = ((Number) max).intValue();
                } else {
                    lastIndex = pages.size() - 1;
                }
                // A value of -1 can occur only with no selection and an empty list; then nothing
                // is inserted and no undo entry is pushed.
                if (lastIndex >= 0) {
                    activity.pushUndo();
                    int insertPos = lastIndex + 1;
                    int size = pages.size();
                    // Clamps a position that lies past the list end. With 3 pages and {5}
                    // selected, the value 6 becomes 3, which appends the blank page.
                    if (insertPos > size) {
                        insertPos = size;
                    }
                    // -1 stands for a blank page
                    pages.add(insertPos, Integer.valueOf(-1));
                    adapter.notifyItemInserted(insertPos);
                    // Rows after the insertion point moved down by one, so they are rebound to
                    // show their new positions.
                    adapter.notifyItemRangeChanged(insertPos, pages.size() - insertPos);
                    adapter.onPageSelected.invoke();
                    activity.updateCountText();
                    Toast.makeText(activity, "已插入空白页", 0).show();
                }
                return;
            }
            case 5: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter == null) return;
                final Set selectedPages = adapter.selectedPages;
                if (selectedPages.isEmpty()) {
                    Toast.makeText(activity, "请先选择要复制的页面", 0).show();
                } else {
                    // The count is taken before the selection is cleared, for the message. It
                    // counts selection entries, including any that are later skipped as out of
                    // range.
                    int count = selectedPages.size();
                    activity.pushUndo();
                    if (!selectedPages.isEmpty()) {
                        final Collection load = selectedPages;
                        final List ordered;
                        // The selection is walked from the highest position down, and each
                        // copy lands right after its source. For example, [a, b, c] with 0 then 2
                        // selected becomes [a, a, b, c, c].
                        if (load.size() <= 1) {
                            // A single position needs no sorting.
                            ordered = kotlin.collections.CollectionsKt.toList(load);
                        } else {
                            ordered = CollectionsKt.sortedWith(load, descendingComparator);
                        }
                        for (final Number position : (List<Number>) ordered) {
                            final int pageIndex = position.intValue();
                            final List pages = adapter.pages;
                            // Positions beyond the current list are skipped.
                            if (!(pageIndex >= 0 && pageIndex < pages.size())) {
                                continue;
                            }
                            int realIndex = ((Number) pages.get(pageIndex)).intValue();
                            // Inserting right after the source only shifts higher positions, and
                            // those have already been handled in descending order, so the
                            // remaining lower positions stay valid.
                            pages.add(pageIndex + 1, Integer.valueOf(realIndex));
                        }
                        // The selection is cleared because the inserted copies shifted the
                        // positions it held.
                        selectedPages.clear();
                        adapter.notifyDataSetChanged();
                        adapter.onPageSelected.invoke();
                    }
                    activity.updateCountText();
                    Toast.makeText(activity, "已复制 " + count + " 页", 0).show();
                }
                return;
            }
            case 6: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter == null) return;
                final LinkedHashSet selectedPages = adapter.selectedPages;
                if (selectedPages.isEmpty()) {
                    Toast.makeText(activity, "请先选择要删除的页面", 0).show();
                } else {
                    final List pages = adapter.pages;
                    // At least one page must remain. With 3 pages and all 3 selected the delete is
                    // refused, and no undo entry is pushed.
                    if (pages.size() - selectedPages.size() < 1) {
                        Toast.makeText(activity, "至少保留一页", 0).show();
                    } else {
                        activity.pushUndo();
                        if (!selectedPages.isEmpty()) {
                            // Remove from the highest index down so earlier indices stay valid
                            final List ordered = CollectionsKt.sortedWith(selectedPages, descendingComparator);
                            for (final Number position : (List<Number>) ordered) {
                                final int position2 = position.intValue();
                                if (!(position2 >= 0 && position2 < pages.size())) continue;
                                // position2 is a primitive int, so this calls List.remove(int
                                // index) and removes by position, not the first element equal to
                                // that number.
                                pages.remove(position2);
                            }
                            selectedPages.clear();
                            adapter.notifyDataSetChanged();
                            adapter.onPageSelected.invoke();
                        }
                        activity.updateCountText();
                    }
                }
                return;
            }
            case 7: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter == null) return;
                final LinkedHashSet selectedPages = adapter.selectedPages;
                if (selectedPages.isEmpty()) {
                    Toast.makeText(activity, "请先选择要移动的页面", 0).show();
                } else {
                    activity.pushUndo();
                    if (!selectedPages.isEmpty()) {
                        final Iterable indices = selectedPages;
                        // Values are collected in the set's insertion order, which is the order in
                        // which pages were selected, not their order in the list. For [a, b, c, d]
                        // with 3 selected and then 1, the result is [d, b, a, c].
                        final List selectedPageNums = new ArrayList();
                        for (final Number index : (Iterable<Number>) indices) {
                            int pageIndex = index.intValue();
                            List current = adapter.pages;
                            Integer pageNumber;
                            if (pageIndex < 0 || pageIndex >= current.size()) {
                                pageNumber = null;
                            } else {
                                pageNumber = (Integer) current.get(pageIndex);
                            }
                            if (pageNumber != null) {
                                selectedPageNums.add(pageNumber);
                            }
                        }
                        final List pages = adapter.pages;
                        final List ordered = CollectionsKt.sortedWith(selectedPages, descendingComparator);
                        // Removing from the highest position down keeps the lower positions valid
                        // while the list shrinks.
                        for (final Number position : (List<Number>) ordered) {
                            final int position2 = position.intValue();
                            if (!(position2 >= 0 && position2 < pages.size())) continue;
                            pages.remove(position2);
                        }
                        // The moved block is inserted at the front, and the selection becomes
                        // positions 0..n-1 so the moved pages stay selected.
                        pages.addAll(0, selectedPageNums);
                        selectedPages.clear();
                        int movedCount = selectedPageNums.size();
                        for (int i = 0; i < movedCount; i++) {
                            selectedPages.add(i);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.onPageSelected.invoke();
                    }
                    ((OrganizePagesBinding) activity.getBinding()).recyclerView.scrollToPosition(0);
                    activity.updateCountText();
                    Toast.makeText(activity, "已移至顶部", 0).show();
                }
                return;
            }
            case 8: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter == null) return;
                final LinkedHashSet selectedPages = adapter.selectedPages;
                if (selectedPages.isEmpty()) {
                    Toast.makeText(activity, "请先选择要移动的页面", 0).show();
                } else {
                    activity.pushUndo();
                    if (!selectedPages.isEmpty()) {
                        final List pages = adapter.pages;
                        final Iterable indices = selectedPages;
                        final List selectedPageNums = new ArrayList();
                        for (final Number index : (Iterable<Number>) indices) {
                            int pageIndex = index.intValue();
                            Integer pageNumber;
                            if (pageIndex < 0 || pageIndex >= pages.size()) {
                                pageNumber = null;
                            } else {
                                pageNumber = (Integer) pages.get(pageIndex);
                            }
                            if (pageNumber != null) {
                                selectedPageNums.add(pageNumber);
                            }
                        }
                        final List ordered = CollectionsKt.sortedWith(selectedPages, descendingComparator);
                        for (final Number position : (List<Number>) ordered) {
                            final int position2 = position.intValue();
                            if (!(position2 >= 0 && position2 < pages.size())) continue;
                            pages.remove(position2);
                        }
                        // The list size after removal is where the appended block starts. For [a,
                        // b, c, d] with 0 and 2 selected, the list becomes [b, d, a, c] and the
                        // selection becomes {2, 3}.
                        final int insertPos = pages.size();
                        pages.addAll(selectedPageNums);
                        selectedPages.clear();
                        for (int i = 0; i < selectedPageNums.size(); i++) {
                            selectedPages.add(insertPos + i);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.onPageSelected.invoke();
                    }
                    ((OrganizePagesBinding) activity.getBinding()).recyclerView.scrollToPosition(adapter.pages.size() - 1);
                    activity.updateCountText();
                    Toast.makeText(activity, "已移至底部", 0).show();
                }
                return;
            }
            default: {
                final int MODE_NONE = PdfOrganizeActivity.MODE_NONE;
                final PdfOrganizeActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                PageOrganizeAdapter adapter = activity.organizeState;
                if (adapter == null) return;
                // With no pages left there is nothing to write, so only a message is shown.
                if (adapter.pages.isEmpty()) {
                    Toast.makeText(activity, "无有效页面可生成", 0).show();
                } else {
                    // The output name is built from the source file's base name, an "_organized_"
                    // marker and a timestamp taken from a yyyyMMddHHmmss formatter.
                    final String baseName = FilesKt.getNameWithoutExtension(new File(activity.filePath));
                    final String timeStr = StringUtils.format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
                    // Output goes into a subfolder of the app cache; mkdirs leaves an existing
                    // folder as it is, and its result is not checked.
                    final File outDir = new File(activity.getCacheDir(), "pdf_organize_temp");
                    outDir.mkdirs();
                    final String outputPath = new File(outDir, FileNameBuilder.buildName(baseName, "_organized_", timeStr, ".pdf")).getAbsolutePath();
                    ((OrganizePagesBinding) activity.getBinding()).button.setEnabled(false);
                    ((OrganizePagesBinding) activity.getBinding()).button.setText("生成中...");
                    // The generate button is disabled and relabelled just before this launch to
                    // block repeat taps while it runs. The coroutine runs in the activity's
                    // lifecycleScope, so it is cancelled when the activity is destroyed. It
                    // receives the output path and the adapter holding the current page order.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) -> new OrganizePagesCoroutine(activity, outputPath, adapter).run(continuation));
                }
                return;
            }
        }
    }
}
