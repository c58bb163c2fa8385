/*
 * Click listener for the download file screen, with one button per action code. Codes 1 and 2 only
 * show a toast, and code 3 hides the tip banner. Other codes close the screen, leave multi mode,
 * select all, start compression of the selection, or open one selected file for decompression.
 */
package app.filelist;

import android.content.Intent;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;

import java.util.ArrayList;

import app.dialog.CompressLauncher;
import app.util.ToastUtil;

public final class DownloadFileClickListener implements View.OnClickListener {
    public final DownloadFileActivity activity;
    public final int action;
    public DownloadFileClickListener(DownloadFileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                ToastUtil.show(activity.getString(R.string.toast_search_in_dev));
                return;
            case 2:
                ToastUtil.show(activity.getString(R.string.toast_sort_in_dev));
                return;
            case 3:
                activity.mTipBanner.setVisibility(View.GONE);
                return;
            case 4:
                activity.exitMultiMode();
                return;
            case 5:
                activity.mAdapter.selectAll();
                // selectAll alone does not refresh the counters, so updateSelectionUi runs right
                // after it.
                activity.updateSelectionUi();
                return;
            case 6:
                // The selected paths are copied into a new list before exitMultiMode runs, so the
                // compress launcher gets a snapshot taken at click time.
                CompressLauncher.startCompress(activity, new ArrayList<>(activity.mAdapter.selectedPaths));
                activity.exitMultiMode();
                return;
            default:
                // Codes 7 and above land here. With zero or several files selected nothing
                // happens, so multi mode stays on and the selection is kept.
                ArrayList<String> paths = new ArrayList<>(activity.mAdapter.selectedPaths);
                // Only a single selected archive can be opened for decompression
                if (paths.size() == 1) {
                    Intent intent = new Intent(activity, DecompressActivity.class);
                    intent.putExtra("file_path", paths.get(0));
                    activity.startActivity(intent);
                    activity.exitMultiMode();
                }
                return;
        }
    }
}
