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

import media.MediaItem;
import app.util.ToastUtil;

/**
 * Action 0 closes the screen, 1 opens deep scan, and 2 selects all. Any other value sends the
 * selection to compression.
 */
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
                activity.startActivity(new Intent(activity, DeepScanActivity.class).putExtra("scan_type", scanType));
                return;
            }
            case 2: {
                    activity.mediaAdapter.selectAll();
                return;
            }
            default: {
                final List<MediaItem> selected;
                    selected = activity.mediaAdapter.getSelectedItems();
                // With nothing selected, a toast is shown and the screen stays open.
                if (selected.isEmpty()) {
                    ToastUtil.show(activity.getString(R.string.toast_select_file_first));
                    return;
                }
                ArrayList<String> imagePaths = new ArrayList<>();
                for (MediaItem item : selected) imagePaths.add(item.path);
                // Media type to compress type: 0 -> 1, 1 -> 2, otherwise 0. Unlike the file
                // picker, this screen stays open after launching.
                final int compressType = activity.mediaType == 0
                        ? 1
                        : activity.mediaType == 1
                        ? 2
                        : 0;
                Intent intent = new Intent(activity, CompressConfigActivity.class);
                intent.putStringArrayListExtra("file_paths", imagePaths);
                intent.putExtra("compress_type", compressType);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
