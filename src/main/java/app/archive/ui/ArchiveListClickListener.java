/*
 * Handles clicks on the archive list screen. Each instance is fixed to one action code at
 * construction, so one class serves many buttons. Every branch works directly on the
 * ArchiveListActivity's public fields, views and adapter. The filter branch builds a bottom sheet
 * whose chips write into one-element arrays and the activity's day filter. FilterConfirmListener
 * later reads those arrays, writes the size and format filters and asks the activity to reapply
 * them. The compress and decompress branches copy the adapter's selected paths before leaving
 * multi-select mode.
 */
package app.archive.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.audio.ClickHandler;
import app.dialog.CompressLauncher;
import app.ui.ResolutionChipListener;
import app.video.listeners.DialogDismissListener;

import app.files.FileUtils;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.decompress.ExternalImportActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import app.image.ui.MultiActionClickListener;
import com.ralvonia.decompressionking.ui.fileselect.FileSelectActivity;

/**
 * Action picks the behaviour: 0 close, 1 sort popup, 2 open search, 3 close search, 4 filter
 * sheet, 5 hide tip banner, 6 file picker in mode 1, 7 leave multi-select, 8 select all, 9
 * compress the selection, 11 (the tip banner) the import guide, and anything else decompresses
 * the selection.
 */
public final class ArchiveListClickListener implements View.OnClickListener {
    public final int action;
    public final ArchiveListActivity activity;

    public ArchiveListClickListener(ArchiveListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Action code given to every sort row's MultiActionClickListener. position is also the
        // size chips' callback mode (0) and the loop counter of the decompress branch.
        int popupAction = 4;
        int position = 0;
        ArchiveListActivity activity = this.activity;
        switch (action) {
            case 0: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                activity.finish();
                return;
            }
            case 1: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                LinearLayout linearLayout = new LinearLayout(activity);
                // 1 is LinearLayout.VERTICAL, so the sort labels stack.
                linearLayout.setOrientation(1);
                linearLayout.setBackgroundResource(R.drawable.bg_sort_popup);
                linearLayout.setElevation(activity.dpToPx(8));
                linearLayout.setPadding(activity.dpToPx(8), activity.dpToPx(4), activity.dpToPx(8), activity.dpToPx(4));

                // Width is 140 dp, -2 is WRAP_CONTENT for the height, and true makes the popup
                // focusable.
                PopupWindow popupWindow = new PopupWindow(linearLayout, activity.dpToPx(140), -2, true);
                popupWindow.setElevation(activity.dpToPx(8));

                int i = 0;
                while (true) {
                    int[] labels = ArchiveListActivity.SORT_LABEL_RES;
                    if (i >= labels.length) {
                        break;
                    }
                    TextView textView = new TextView(activity);
                    textView.setText(labels[i]);
                    textView.setTextSize(14f);
                    textView.setPadding(activity.dpToPx(16), activity.dpToPx(10), activity.dpToPx(16), activity.dpToPx(10));

                    // The row matching the current sortIndex gets the primary color and a check
                    // mark at its end; other rows use the normal text color.
                    if (i == activity.sortIndex) {
                        textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary, null));

                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.checkbox_on_background, 0);
                    } else {
                        textView.setTextColor(activity.getResources().getColor(R.color.textPrimary, null));
                    }
                    // Each row passes its own index, the popup and action 4 to its listener.
                    textView.setOnClickListener(new MultiActionClickListener(activity, i, popupWindow, popupAction));
                    linearLayout.addView(textView);
                    i++;
                }
                // Anchored below the clicked view and shifted 40 dp to the left.
                popupWindow.showAsDropDown(view, -activity.dpToPx(40), 0);
                    return;
            }
            case 2:
                activity.toolbar.setVisibility(View.GONE);
                    activity.searchBar.setVisibility(View.VISIBLE);
                    // Focus is requested first so the soft keyboard has a target; showSoftInput is
                    // skipped if the input service is unavailable.
                    activity.searchInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(activity.searchInput, 0);
                    }
                    break;
            case 3: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        // The keyboard is hidden using the search field's window token while the
                        // field is still visible.
                        inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
                    }
                    activity.searchBar.setVisibility(View.GONE);
                    activity.toolbar.setVisibility(View.VISIBLE);
                    // Both the field text and searchQuery are cleared so the next search starts
                    // empty.
                    activity.searchInput.setText("");
                    activity.searchQuery = "";
                    return;
            }
            case 4: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
            BottomSheetDialog confirmCancelDialog = new BottomSheetDialog(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_filter_bottom_sheet, null);
                confirmCancelDialog.setContentView(dialogView);
                // timeChips and timeValues are parallel: chip k stands for timeValues[k] days,
                // with 0 for the all chip.
                int[] timeChips = {R.id.chip_time_all, R.id.chip_time_7d, R.id.chip_time_1m, R.id.chip_time_1y};
                int[] timeValues = {0, 7, 30, 365};
                int currentTimeVal = activity.dateFilterDays;
                int timeIndex = 0;
                // Finds the chip for the stored day count. For example, dateFilterDays 30 gives
                // timeIndex 2, and a value not in the list leaves chip 0 selected.
                for(int k = 0; k < timeValues.length; k++) { if(timeValues[k] == currentTimeVal) timeIndex = k; }
                    ArchiveListCallback callback = new ArchiveListCallback(activity);
                    // Time chips report through ArchiveListCallback, which writes straight into
                    // activity.dateFilterDays rather than into a holder array, so
                    // FilterConfirmListener does not carry the time choice.
                    activity.setupFilterChips(dialogView, timeChips, timeIndex, new ResolutionChipListener(callback, timeValues));
                int[] sizeChips = {R.id.chip_size_all, R.id.chip_size_1m, R.id.chip_size_1_5m, R.id.chip_size_5_10m, R.id.chip_size_10m_plus};
                int currentSizeVal = activity.minSize;
                int sizeIndex = 0;
                // minSize -1 means no size filter and keeps chip 0. Otherwise the stored byte
                // range picks the chip: maxSize 1048576 (1 MiB) is the smallest range, and minSize
                // 1048576, 5242880 or 10485760 pick chips 2 to 4. These match the ranges
                // FilterConfirmListener writes.
                if (currentSizeVal != -1) {
                if (activity.maxSize == 1048576) sizeIndex = 1;
                else if (activity.minSize == 1048576) sizeIndex = 2;
                else if (activity.minSize == 5242880) sizeIndex = 3;
                else if (activity.minSize == 10485760) sizeIndex = 4;
            }
                    // One-element arrays let the chip callbacks and the confirm listener share a
                    // mutable index.
                    final int[] selectedSize = {sizeIndex};
                    activity.setupFilterChips(dialogView, sizeChips, sizeIndex, new IndexSelectCallback(selectedSize, position));
                int[] formatChips = {R.id.chip_fmt_all, R.id.chip_fmt_zip, R.id.chip_fmt_rar, R.id.chip_fmt_7z, R.id.chip_fmt_tar, R.id.chip_fmt_other};
                String[] formatValues = {"all", "zip", "rar", "7z", "tar", "other"};
                int[] formatSelected = {0};
                    for(int k = 0; k < formatValues.length; k++) {
                        // typeFilter is matched exactly against the names, and an unknown value
                        // leaves chip 0, all.
                        if(formatValues[k].equals(activity.typeFilter)) {
                            formatSelected[0] = k;
                            break;
                        }
                    }
                    activity.setupFilterChips(dialogView, formatChips, formatSelected[0], new IndexSelectCallback(formatSelected, 1));
                dialogView.findViewById(R.id.btn_close_filter).setOnClickListener(new DialogDismissListener(confirmCancelDialog, 2));
                dialogView.findViewById(R.id.btn_reset).setOnClickListener(new ClickHandler(activity, 24, confirmCancelDialog));
                // The confirm listener gets the size index array first and the format index array
                // second. It maps the first to minSize and maxSize and the second through
                // formatValues.
                dialogView.findViewById(R.id.btn_confirm_filter).setOnClickListener(new FilterConfirmListener(activity, selectedSize, formatValues, formatSelected, confirmCancelDialog));
                confirmCancelDialog.show();
                return;
            }
            case 5:
                activity.tipBanner.setVisibility(View.GONE);
                break;
            case 6: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                Intent multiSelectIntent = new Intent(activity, FileSelectActivity.class);
                    multiSelectIntent.putExtra("mode", 1);
                    activity.startActivity(multiSelectIntent);
                    return;
            }
            case 7: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                activity.exitMultiSelectMode();
                return;
            }
            case 8:
                // Selects every item, then refreshes the selected count.
                activity.archiveAdapter.selectAll();
                activity.updateSelectedCount();
                return;
            case 11:
                activity.startActivity(new Intent(activity, ExternalImportActivity.class));
                return;
            case 9: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                // The selection is copied into a new list before exitMultiSelectMode runs, so
                // CompressLauncher gets its own list.
                CompressLauncher.startCompress(activity, new ArrayList<String>(activity.archiveAdapter.selectedPaths));
                activity.exitMultiSelectMode();
                return;
            }
            default: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                ArrayList selectedFiles = new ArrayList<String>(activity.archiveAdapter.selectedPaths);
                // With nothing selected, a toast asks for at least one item and the screen stays
                // in multi-select mode.
                if (selectedFiles.isEmpty()) {
                    ToastUtil.show(activity.getString(R.string.toast_select_at_least_one));
                } else {
                    ArrayList<String> paths = selectedFiles;
                    while (position < paths.size()) {
                        String str = paths.get(position);
                        position++;
                        String filePath = str;
                        // Each archive path starts its own DecompressActivity with file_path, and
                        // other paths are skipped. Multi-select mode ends after the loop even if
                        // no activity was started.
                        if (FileUtils.isArchive(filePath)) {
                    Intent intent = new Intent(activity, DecompressActivity.class);
                            intent.putExtra("file_path", filePath);
                            activity.startActivity(intent);
                }
                    }
                    activity.exitMultiSelectMode();
                }
                return;
            }
        }

    }
}
