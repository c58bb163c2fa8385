package app.util;

// Left out of the build (build/left-out.txt): the parts of UiUpdateTask that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into UiUpdateTask.

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

final class UiUpdateTaskPendingCases {
    // cases of: public final void run() {
    void pending() {
        switch (kind) {
            case 1:
                GifFrameExtractActivity extractActivity = (GifFrameExtractActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extractActivity, "this$0");
                // A task posted earlier can still run after the screen closes, so it is dropped
                // once the activity is finishing.
                if (!extractActivity.isFinishing()) {
                    ((GifFrameExtractBinding) extractActivity.getBinding()).progressBar.setIndeterminate(false);
                    ((GifFrameExtractBinding) extractActivity.getBinding()).progressBar.setProgress(value);
                    ((GifFrameExtractBinding) extractActivity.getBinding()).progressText.setText(extractActivity.getString(R.string.gfe_extract_progress, Integer.valueOf(value)));
                    return;
                }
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
