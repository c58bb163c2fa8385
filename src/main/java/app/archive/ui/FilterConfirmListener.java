/*
 * Applies the filter sheet's choices when its confirm button is pressed. It reads two shared
 * one-element index arrays filled by the chip callbacks, turns the first into a byte range on the
 * activity and the second into a format name, then closes the sheet and refilters.
 */
package app.archive.ui;

import android.view.View;

import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;

import java.util.LinkedHashMap;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FilterConfirmListener implements View.OnClickListener {
    public final ArchiveListActivity activity;
    public final int[] timeSelection;
    public final String[] formatNames;
    public final int[] sizeSelection;
    public final BottomSheetDialog sheet;

    public FilterConfirmListener(ArchiveListActivity activity, int[] timeSelection, String[] formatNames, int[] sizeSelection, BottomSheetDialog sheet) {
        this.activity = activity;
        this.timeSelection = timeSelection;
        this.formatNames = formatNames;
        this.sizeSelection = sizeSelection;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
        ArchiveListActivity activity = this.activity;
        int selected = this.timeSelection[0];
        // Index 0 stores -1 in both bounds, meaning no size filter. Indexes 1 to 4 store 0–1 MiB,
        // 1–5 MiB, 5–10 MiB, and 10 MiB up to Integer.MAX_VALUE. Any other index leaves the
        // previous bounds in place.
        if (selected != 0) {
            if (selected == 1) {
                activity.minSize = 0;
                activity.maxSize = 1048576;
            } else if (selected == 2) {
                activity.minSize = 1048576;
                activity.maxSize = 5242880;
            } else if (selected == 3) {
                activity.minSize = 5242880;
                activity.maxSize = 10485760;
            } else if (selected == 4) {
                activity.minSize = 10485760;
                activity.maxSize = Integer.MAX_VALUE;
            }
        } else {
            activity.minSize = -1;
            activity.maxSize = -1;
        }
        // The index must fall within formatNames, or this throws ArrayIndexOutOfBoundsException.
        activity.typeFilter = this.formatNames[this.sizeSelection[0]];
        this.sheet.dismiss();
        activity.applyFilters();
    }
}
