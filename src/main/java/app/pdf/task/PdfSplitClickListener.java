/*
 * Routes clicks on PdfSplitActivity by the mode given at construction: pick a file, start a split,
 * step pagesPerSplit down or up, select every page, invert the selection, or close. Each branch
 * reads and writes the activity's own fields (inputPath, pageCount, unusedCount, pagesPerSplit,
 * selectedPages, splitter) and then asks the activity to refresh, so the listeners share that
 * state and keep none of their own. The split branch picks one of four strategies and hands the
 * pages it gathers to startSplitProcessing.
 */
package app.pdf.task;

import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfSplitActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ui.binding2.SplitActivityBinding;

/**
 * Click handlers for PdfSplitActivity; {@code mode} selects the action.
 */
public final class PdfSplitClickListener implements View.OnClickListener {

    public final PdfSplitActivity activity; public final int mode;

    public PdfSplitClickListener(PdfSplitActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        PdfSplitActivity activity = this.activity;
        switch (i) {
            case 0:
                int defaultState = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                int defaultIndex = PdfPickerActivity.DEFAULT_INDEX;
                // The picker is limited to "pdf" files, and its result comes back to the
                // activity's onActivityResult with request code 5001.
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", "PDF拆分"), 5001);
                break;
            case 1:
                int defaultState2 = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Until a file is loaded, an empty inputPath or a zero pageCount makes the click
                // do nothing, with no message.
                if (!(activity.inputPath.length() == 0) && activity.pageCount != 0) {
                    // unusedCount holds the split mode: 0 every page, 1 typed ranges, 2 picked
                    // pages, 3 equal chunks; any other value does nothing.
                    int splitModeIndex = activity.unusedCount;
                    if (splitModeIndex != 0) {
                        if (splitModeIndex == 1) {
                            String trimmedText = app.util.StringUtils.trim(String.valueOf(((SplitActivityBinding) activity.getBinding()).pageRangeInput.getText())).toString();
                            if (trimmedText.length() == 0) {
                                Toast.makeText(activity, "请输入页码范围", 0).show();
                            } else {
                                ArrayList parsedRanges = new ArrayList();
                                // ASCII and full-width commas and semicolons and spaces all
                                // separate items, so spaces also break ranges: "1 - 3" becomes
                                // "1", "-" and "3", giving pages 1 and 3 while the lone "-" parses
                                // to no numbers and is dropped.
                                Iterable rawRanges = app.util.StringUtils.split(trimmedText, new String[]{",", "，", ";", "；", " "}, false, 6);
                                ArrayList<String> nonBlankRanges = new ArrayList<>();
                                for (Object element : rawRanges) {
                                    // Doubled separators leave blank pieces, which are removed
                                    // here before parsing.
                                    if (!kotlin.text.StringsKt.isBlank((String) element)) {
                                        nonBlankRanges.add((String) element);
                                    }
                                }
                                for (String trimmedRange : (List<String>) nonBlankRanges) {
                                    String trimmed = app.util.StringUtils.trim(trimmedRange).toString();
                                    if (app.util.StringUtils.contains(trimmed, "-", false)) {
                                        // "a-b": both ends must be valid pages; the range is normalised to min..max
                                        Iterable parts = app.util.StringUtils.split(trimmed, new String[]{"-"}, false, 6);
                                        ArrayList<Integer> intParts = new ArrayList<>();
                                        for (String part : (Iterable<String>) parts) {
                                            Integer n = kotlin.text.StringsKt.toIntOrNull(app.util.StringUtils.trim(part).toString());
                                            if (n != null) {
                                                intParts.add(n);
                                            }
                                        }
                                        // Non-numeric pieces are skipped before the size check, so
                                        // "2-x" keeps one number and is dropped, "1-2-3" keeps
                                        // three and is dropped, and "5-2" passes and is stored as
                                        // (2, 5); an end of 0 or one past pageCount drops the
                                        // whole item without a message.
                                        if (intParts.size() == 2 && 1 <= intParts.get(0).intValue() && intParts.get(0).intValue() <= activity.pageCount && 1 <= intParts.get(1).intValue() && intParts.get(1).intValue() <= activity.pageCount) {
                                            int start = Math.min(intParts.get(0).intValue(), intParts.get(1).intValue());
                                            int end = Math.max(intParts.get(0).intValue(), intParts.get(1).intValue());
                                            parsedRanges.add(new kotlin.Pair(Integer.valueOf(start), Integer.valueOf(end)));
                                        }
                                    } else {
                                        // A lone number becomes the one-page pair (n, n) only if
                                        // it lies in 1..pageCount; anything else is dropped
                                        // silently.
                                        Integer pageNum = kotlin.text.StringsKt.toIntOrNull(trimmed);
                                        if (pageNum != null) {
                                            if (new kotlin.ranges.IntRange(1, activity.pageCount).contains(pageNum)) {
                                                parsedRanges.add(new kotlin.Pair(pageNum, pageNum));
                                            }
                                        }
                                    }
                                }
                                // Bad items are reported only when none survive; with 10 pages,
                                // "2,99" splits just page 2.
                                if (!parsedRanges.isEmpty()) {
                                    // Pairs are 1-based and inclusive, kept in input order; they
                                    // are neither sorted nor merged, so overlapping ranges pass
                                    // through as typed.
                                    PdfSplitActivity.startSplitProcessing(activity, "range", 0, parsedRanges, null, 10);
                                } else {
                                    Toast.makeText(activity, "页码范围格式无效", 0).show();
                                }
                            }
                        } else if (splitModeIndex == 2) {
                            if (activity.selectedPages.isEmpty()) {
                                Toast.makeText(activity, "请至少选择一页", 0).show();
                            } else {
                                // Picked pages are passed sorted ascending; they are the same
                                // indices that select-all fills, 0 to pageCount - 1.
                                PdfSplitActivity.startSplitProcessing(activity, "selected", 0, null, kotlin.collections.CollectionsKt.sorted(activity.selectedPages), 6);
                            }
                        } else if (splitModeIndex == 3) {
                            // The minus and plus branches below keep pagesPerSplit within
                            // 1..pageCount whenever they step it.
                            PdfSplitActivity.startSplitProcessing(activity, "equal", activity.pagesPerSplit, null, null, 12);
                        }
                    } else {
                        // Every-page mode passes a fixed chunk size of 1.
                        PdfSplitActivity.startSplitProcessing(activity, "every_page", 1, null, null, 12);
                    }
                }
                break;
            case 2:
                int defaultState3 = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stops at 1, so a click at 1 changes nothing and skips the preview refresh.
                if (activity.pagesPerSplit > 1) {
                    activity.pagesPerSplit--;
                    activity.updatePreview();
                }
                break;
            case 3:
                int defaultState4 = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Capped at pageCount: with 10 pages the value stops rising at 10.
                if (activity.pagesPerSplit < activity.pageCount) {
                    activity.pagesPerSplit++;
                    activity.updatePreview();
                }
                break;
            case 4:
                int defaultState5 = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing first makes the set exactly 0 to pageCount - 1 whatever was picked
                // before; a pageCount of 0 leaves it empty.
                activity.selectedPages.clear();
                Set data = activity.selectedPages;
                int count = activity.pageCount;
                for (int page = 0; page < count; page++) {
                    data.add(page);
                }
                // splitter may still be null; the set and the selected count are updated either
                // way.
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = activity.splitter;
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
                activity.updateSelectedCount();
                break;
            case 5:
                int defaultState6 = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // invert the selection over pages 0 until pageCount
                kotlin.ranges.IntRange intRange = kotlin.ranges.RangesKt.until(0, activity.pageCount);
                // With 4 pages and {0, 2} selected, notSelected becomes [1, 3], which then
                // replaces the set.
                ArrayList notSelected = new ArrayList();
                kotlin.collections.IntIterator it2 = intRange.iterator();
                while (it2.hasNext()) {
                    Object element = it2.next();
                    if (!activity.selectedPages.contains(((Number) element).intValue())) {
                        notSelected.add(element);
                    }
                }
                // The complement is finished in its own set before clear, because clearing first
                // would leave nothing to test against.
                Set inverted = kotlin.collections.CollectionsKt.toSet(notSelected);
                activity.selectedPages.clear();
                activity.selectedPages.addAll(inverted);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = activity.splitter;
                if (fileAdapter2 != null) {
                    fileAdapter2.notifyDataSetChanged();
                }
                activity.updateSelectedCount();
                break;
            default:
                int defaultState7 = PdfSplitActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any mode above 5 closes the activity.
                activity.finish();
                break;
        }
    }
}
