/*
 * Click listener for the media picker, with one button per action code: 0 closes, 1 opens a deep
 * scan, 2 selects all, and any other code sends the selection to compression. Media type 2 works
 * on pdfAdapter, reading its raw items and selection set directly. Other media types use
 * mediaAdapter's own selectAll and getSelectedItems.
 */
package app.filelist;

import android.content.Intent;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.folderpicker.PickerAdapter;
import media.MediaItem;
import app.util.ToastUtil;

public final class MediaSelectClickListener implements View.OnClickListener {
    public final MediaSelectActivity activity;
    public final int action;
    public MediaSelectClickListener(MediaSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // Media type to deep scan type: 1 -> 3, 2 -> 0, otherwise 2
                final int scanType = activity.mediaType == 1
                        ? 3
                        : activity.mediaType == 2
                        ? 0
                        : 2;
                // The scan type is worked out from the media type, so that, for example, media
                // type 1 opens the deep scan with scan type 3.
                activity.startActivity(new Intent(activity, DeepScanActivity.class).putExtra("scan_type", scanType));
                return;
            }
            case 2: {
                // For media type 2, select-all is done by hand: clear the selection set, add every
                // item path, redraw, then report the new count.
                if (activity.mediaType == 2) {
                    PickerAdapter pdfAdapter = activity.pdfAdapter;
                    if (pdfAdapter != null) {
                        Set<String> selectedPaths = (Set<String>) pdfAdapter.selection;
                        // Clearing first makes the set hold exactly the current item paths; items
                        // sharing a path collapse into one entry.
                        selectedPaths.clear();
                        for (MediaItem item : (List<MediaItem>) pdfAdapter.items) {
                            selectedPaths.add(item.path);
                        }
                        pdfAdapter.notifyDataSetChanged();
                        // The adapter callback must be null or a MediaSelectCountListener for this
                        // cast, and null skips the count update.
                        MediaSelectCountListener listener = (MediaSelectCountListener) pdfAdapter.callback;
                        if (listener != null) {
                            // The count reported is the set size, so five items with two sharing a
                            // path report 4.
                            listener.onSelectionChanged(selectedPaths.size());
                        }
                    }
                } else if (activity.mediaAdapter != null) {
                    activity.mediaAdapter.selectAll();
                }
                return;
            }
            default: {
                final List<MediaItem> selected;
                // For media type 2 the selected items are taken in list order by checking each
                // item path against the selection set.
                if (activity.mediaType == 2) {
                    PickerAdapter pdfAdapter = activity.pdfAdapter;
                    selected = new ArrayList<>();
                    for (MediaItem item : (List<MediaItem>) pdfAdapter.items) {
                        if (((Set<?>) pdfAdapter.selection).contains(item.path)) {
                            selected.add(item);
                        }
                    }
                } else {
                    selected = activity.mediaAdapter.getSelectedItems();
                }
                if (selected.isEmpty()) {
                    ToastUtil.show(activity.getString(R.string.toast_select_file_first));
                    return;
                }
                ArrayList<String> imagePaths = new ArrayList<>();
                for (MediaItem item : selected) imagePaths.add(item.path);
                // compress_type by media type: 0 gives 1, 1 gives 2, and any other type, including
                // 2, gives 0.
                final int compressType = activity.mediaType == 0
                        ? 1
                        : activity.mediaType == 1
                        ? 2
                        : 0;
                Intent intent = new Intent(activity, CompressConfigActivity.class);
                intent.putStringArrayListExtra("file_paths", imagePaths);
                intent.putExtra("compress_type", compressType);
                // Unlike the file picker, this screen stays open after starting the compress
                // config screen.
                activity.startActivity(intent);
                return;
            }
        }
    }
}
