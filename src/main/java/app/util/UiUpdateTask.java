package app.util;

import android.view.View;

import app.binding.GifFrameExtractBinding;
import app.binding.GifToImageBinding;
import com.ralvonia.decompressionking.R;

import java.util.HashMap;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

/**
 * Applies a progress or position update to one UI target. tag selects the target type and action,
 * and value is the number shown or applied.
 */
public final class UiUpdateTask implements Runnable {
    public final int tag;
    public final Object target;
    public final int value;

    /**
     * The argument order is value, tag, target, which differs from the field order.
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
            default:
                DeepScanActivity deepScanActivity = (DeepScanActivity) target;
                String[] extensions = DeepScanActivity.DOC_EXTENSIONS;
                
                if (!deepScanActivity.isFinishing() && !deepScanActivity.isDestroyed()) {
                    deepScanActivity.mProgressBar.setProgress(value);
                    // Shown as a plain percentage, e.g. 42 gives "42%".
                    deepScanActivity.mProgressText.setText(value + "%");
                    return;
                }
                return;
        }
    }
}
