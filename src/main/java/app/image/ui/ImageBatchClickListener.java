/*
 * Routes clicks on the batch image screen by action code. The codes close the screen, reopen the
 * mode panel, start batch processing, open the picker after a permission request, or toggle the
 * lock-ratio option. Starting a batch switches the layout to its progress view, resets the
 * progress display and hands the work to BatchProcessCoroutine on the activity's lifecycle scope.
 */
package app.image.ui;

import android.view.View;

import app.ui.binding.BatchProcessBinding;

import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

public final class ImageBatchClickListener implements View.OnClickListener {
    public final int action;
    public final ImageBatchProcessActivity activity;

    public ImageBatchClickListener( ImageBatchProcessActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override 
    public final void onClick( View view) {
        int action = this.action;
        int size;
        ImageBatchProcessActivity activity = this.activity;
        switch (action) {
            // Actions 0 and 3 both close the activity.
            case 0:
                activity.finish();
                return;
            case 1:
                activity.showModePanel();
                return;
            case 2:
                ArrayList items = activity.selectedImages;
                // With no images selected nothing is reset or launched; only a toast is shown.
                if (items.isEmpty()) {
                    activity.showToastRes(R.string.ibatch_no_images);
                    return;
                }
                // Earlier results and their rows are cleared before a new run, so the list
                // reflects only this batch; after that only the progress view stays visible.
                activity.results.clear();
                ((BatchProcessBinding) activity.getBinding()).itemList.removeAllViews();
                ((BatchProcessBinding) activity.getBinding()).placeholderView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).contentView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).footerView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).progressView.setVisibility( 0);
                ((BatchProcessBinding) activity.getBinding()).resultView.setVisibility( 8);
                ((BatchProcessBinding) activity.getBinding()).doneView.setVisibility( 8);
                // The count is taken once and passed both to the detail text, formatted with 0 and
                // the count, and to the coroutine; e.g. 5 selected images start as 0 against 5.
                size = ((ArrayList) activity.selectedImages).size();
                ((BatchProcessBinding) activity.getBinding()).progressBar.setMax( 100);
                ((BatchProcessBinding) activity.getBinding()).progressBar.setProgressCompat( 0, false);
                ((BatchProcessBinding) activity.getBinding()).progressPercentText.setText("0%");
                ((BatchProcessBinding) activity.getBinding()).progressDetailText.setText( activity.getString(R.string.batch_processing_progress, new Object[]{0, Integer.valueOf(size)}));
                // Running on the lifecycle scope ties the batch to the activity, so the coroutine
                // is cancelled when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch( androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope( activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BatchProcessCoroutine( activity, size, null));
                return;
            case 3:
                activity.finish();
                return;
            case 4:
                app.permission.PermissionHelper.request( activity, new ImageBatchPickerLauncher(activity, 1), new ImageBatchPickerLauncher(activity, 2));
                return;
            default:
                // Any code above 4, such as the 5 given to the lock-ratio button, flips lockRatio
                // and relabels the button, appending a check mark while locked.
                boolean locked = !activity.lockRatio;
                activity.lockRatio = locked;
                BatchProcessBinding binding = (BatchProcessBinding) activity.getBinding();
                String label;
                if (locked) {
                    label = activity.getString(R.string.batch_lock_ratio) + " ✓";
                } else {
                    label = activity.getString(R.string.batch_lock_ratio);
                }
                binding.lockRatioButton.setText( label);
                return;
        }
    }
}
