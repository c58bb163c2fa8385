/*
 * Runs once a split job has ended. Unless the activity is already destroyed, it clears the
 * activity's processing state and stops the spinner. It then either reports success and opens the
 * result screen, or shows the last recorded error. The two Ref holders are shared with the worker
 * that filled them, so their values are read when this task runs, not when it is built.
 */
package app.gif.resultui;

import android.content.Intent;
import android.widget.Toast;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;

import kotlin.jvm.internal.Ref;

public final class ConvertFinishTask implements Runnable {
    public final Ref.BooleanRef allSuccess;
    public final int splitCount;
    public final GifConvertProgressActivity activity;
    public final Ref.ObjectRef lastError;

    public ConvertFinishTask(GifConvertProgressActivity activity, Ref.BooleanRef allSuccess, int splitCount, Ref.ObjectRef lastError) {
        this.activity = activity;
        this.allSuccess = allSuccess;
        this.splitCount = splitCount;
        this.lastError = lastError;
    }

    @Override
    public final void run() {
        GifConvertProgressActivity activity = this.activity;
        Ref.BooleanRef allSuccess = this.allSuccess;
        Ref.ObjectRef lastError = this.lastError;
        // A destroyed activity gets no UI calls, so a late run after teardown does nothing.
        if (!activity.destroyed) {
            activity.isProcessing = false;
            activity.workerThread = null;
            activity.stopSpinner();
            // The result screen receives the output path, the original gif_path extra from the
            // activity's own intent, and the tool mode. Finishing afterwards takes the progress
            // screen off the back stack.
            if (allSuccess.element) {
                Toast.makeText(activity, activity.getString(R.string.gms_split_success, this.splitCount), 0).show();
                Intent intent = new Intent(activity, GifConvertResultActivity.class);
                intent.putExtra("output_path", activity.outputPath);
                intent.putExtra("source_path", activity.getIntent().getStringExtra("gif_path"));
                intent.putExtra("tool_id", activity.mode);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // The error must be a String or null, because the Ref is cast here.
                activity.showError((String) lastError.element);
            }
        }
    }
}
