/*
 * Carries one progress or count value to an activity's views when run, with tag choosing which
 * activity type target is cast to and which views are updated. Each branch first checks that the
 * activity is still alive and does nothing otherwise.
 */
package app.util;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import android.view.View;

import app.binding.GifFrameExtractBinding;
import app.binding.GifToImageBinding;
import com.ralvonia.decompressionking.R;

import java.util.HashMap;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;

public final class UiUpdateTask implements Runnable {
    public final int tag;
    public final Object target;
    public final int value;

    /**
     * The arguments come in the order value, tag, target, unlike the field order; swapping value
     * and tag still compiles but routes the update to the wrong branch.
     */
    public UiUpdateTask(int value, int tag, Object target) {
        this.tag = tag;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int progress = this.tag;
        int value = this.value;
        Object target = this.target;
        
        // Every tag other than 1, 2 and 4 is treated as a DeepScanActivity, so target must match its tag
        // or the cast throws ClassCastException.
        switch (progress) {
            case 1:
                GifFrameExtractActivity extractActivity = (GifFrameExtractActivity) target;
                // checkNotNullParameter throws NullPointerException for a null target.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extractActivity, "this$0");
                // Only isFinishing is checked here. The bar leaves indeterminate mode before the
                // value is set, and the text formats value into gfe_extract_progress.
                if (!extractActivity.isFinishing()) {
                    ((GifFrameExtractBinding) extractActivity.getBinding()).progressBar.setIndeterminate(false);
                    ((GifFrameExtractBinding) extractActivity.getBinding()).progressBar.setProgress(value);
                    ((GifFrameExtractBinding) extractActivity.getBinding()).progressText.setText(extractActivity.getString(R.string.gfe_extract_progress, Integer.valueOf(value)));
                    return;
                }
                return;
            case 2:
                GifToImageActivity gifToImageActivity = (GifToImageActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifToImageActivity, "this$0");
                // This branch checks isDestroyed instead, so it still updates an activity that is
                // finishing but not yet destroyed.
                if (!gifToImageActivity.isDestroyed()) {
                    ((GifToImageBinding) gifToImageActivity.getBinding()).progressBar.setIndeterminate(false);
                    ((GifToImageBinding) gifToImageActivity.getBinding()).progressBar.setProgress(value);
                    ((GifToImageBinding) gifToImageActivity.getBinding()).progressText.setText(gifToImageActivity.getString(R.string.gti_parse_progress, Integer.valueOf(value)));
                    return;
                }
                return;
            case 4:
                AppFileDetailActivity appFileDetailActivity = (AppFileDetailActivity) target;
                HashMap map = AppFileDetailActivity.app_directory_map;

                // Both finishing and destroyed activities are skipped; only the scan count label
                // changes, formatted from value.
                if (!appFileDetailActivity.isFinishing() && !appFileDetailActivity.isDestroyed()) {
                    appFileDetailActivity.tvScanCount.setText(appFileDetailActivity.getString(R.string.scan_count_format, Integer.valueOf(value)));
                    return;
                }
                return;
            default:
                DeepScanActivity deepScanActivity = (DeepScanActivity) target;
                String[] extensions = DeepScanActivity.DOC_EXTENSIONS;
                
                if (!deepScanActivity.isFinishing() && !deepScanActivity.isDestroyed()) {
                    // value is treated as a percentage: 42 sets the bar to 42 and the label to
                    // "42%".
                    deepScanActivity.mProgressBar.setProgress(value);
                    deepScanActivity.mProgressText.setText(value + "%");
                    return;
                }
                return;
        }
    }
}
