package app.util;

// Left out of the build (build/left-out.txt): the parts of UiUpdateTask that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into UiUpdateTask.

import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

final class UiUpdateTaskPendingCases {
    // cases of: public final void run() {
    void pending() {
        switch (kind) {
                return;
            case 4:
                AppFileDetailActivity appFileDetailActivity = (AppFileDetailActivity) target;
                HashMap map = AppFileDetailActivity.showHiddenFiles;

                if (!appFileDetailActivity.isFinishing() && !appFileDetailActivity.isDestroyed()) {
                    appFileDetailActivity.scanCountView.setText(appFileDetailActivity.getString(R.string.scan_count_format, Integer.valueOf(value)));
                    return;
                }
                return;
        }
    }
}
