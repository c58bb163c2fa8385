/*
 * Each instance is fixed to one action number, and onClick switches on it. The handler reads and
 * changes the extract screen's fields and calls its methods. Start hands startExtract a 0-based
 * page list.
 */
package app.pdf.task;

import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfExtractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The extract screen's buttons by action: 0 the file card (PDF picker, request 5002), 1 start
 * (the ticked pages in page order, or in range mode the typed pages and ranges in typed order),
 * 2 select all, 3 invert the selection, 4 back.
 */
public final class ExtractClickHandler implements View.OnClickListener {
    public final PdfExtractActivity activity;
    public final int action;

    public ExtractClickHandler(PdfExtractActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 5002);
                return;
            case 1: {
                // With no file chosen, or a file of zero pages, start does nothing and shows no
                // message.
                if (activity.filePath.isEmpty() || activity.pageCount == 0) {
                    return;
                }
                List<Integer> pages = activity.extractMode == 1 ? parseRanges() : sortedSelection();
                if (pages.isEmpty()) {
                    Toast.makeText(activity, activity.extractMode == 1 ? "页码范围格式无效" : "请选择需要提取的页面", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.startExtract(pages);
                return;
            }
            case 2:
            case 3:
                // Select all adds each index from 0 to pageCount-1. Invert relies on remove
                // returning true for a ticked page: ticked pages leave and the rest join, so 4
                // pages with {1} become {0, 2, 3}.
                for (int page = 0; page < activity.pageCount; page++) {
                    if (action == 2 || !activity.selectedPages.remove(page)) {
                        activity.selectedPages.add(page);
                    }
                }
                // The grid adapter is null until one exists; the selection label is updated either
                // way.
                if (activity.organizeState != null) {
                    activity.organizeState.notifyDataSetChanged();
                }
                activity.updateSelectionText();
                return;
            default:
                activity.finish();
        }
    }

    private List<Integer> sortedSelection() {
        // Works on a copy, so sorting leaves the screen's selection as it was; ticks {4, 0, 2}
        // give [0, 2, 4].
        List<Integer> pages = new ArrayList<>(activity.selectedPages);
        java.util.Collections.sort(pages);
        return pages;
    }

    /** "1,3-5" gives pages 0, 2, 3, 4; numbers outside 1..pageCount and malformed parts are skipped. */
    private List<Integer> parseRanges() {
        List<Integer> pages = new ArrayList<>();
        String text = String.valueOf(activity.getBinding().etPageRanges.getText());
        // Parts are split on ASCII or full-width commas and semicolons. An empty part, such as one
        // from a doubled comma, has no number and is skipped.
        for (String part : text.split("[,，;；]")) {
            String[] ends = part.trim().split("-");
            Integer from = kotlin.text.StringsKt.toIntOrNull(ends[0].trim());
            // A part with no dash means a single page. "3-" splits to one element and also gives
            // page 3, while "-3" has an empty start and is dropped.
            Integer to = ends.length == 2 ? kotlin.text.StringsKt.toIntOrNull(ends[1].trim()) : from;
            if (from == null || to == null || ends.length > 2) {
                continue;
            }
            // Reversed ends still work: "5-3" gives indexes 2, 3 and 4. Overlapping parts repeat
            // pages, so "1-2,2" gives [0, 1, 1].
            for (int page = Math.min(from, to); page <= Math.max(from, to); page++) {
                if (page >= 1 && page <= activity.pageCount) {
                    pages.add(page - 1);
                }
            }
        }
        return pages;
    }
}
