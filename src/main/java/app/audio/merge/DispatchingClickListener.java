/*
 * Handles button clicks across many screens with one View.OnClickListener: kind chooses a branch
 * and target is cast to the type that branch expects. Most branches just finish an activity;
 * others cancel a job before leaving, confirm before abandoning audio processing, toggle video
 * playback, move up a folder, clear a search box, cycle a sort order or forward a list click. A
 * target whose type does not match its kind fails with ClassCastException only when the click
 * arrives. Any kind without its own case, such as 3, 12 to 15, 21, 23 or above 27, treats target
 * as a VideoConvertActivity.
 */
package app.audio.merge;
import app.image.ui.ImagePickerAdapter;

import android.app.Activity;
import com.brisabex.offline.idphoto.ui.IdPhotoActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoSpecListActivity;
import android.view.View;
import android.widget.EditText;
import app.binding2.AudioItemBinding;
import app.filebrowser.DocFileListFragment;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.ui.decompress.FolderBrowserActivity;
import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;
import com.brisabex.offline.document.ui.pdf.PdfToolsActivity;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;
import com.ralvonia.decompressionking.ui.files.FilesActivity;
import com.ralvonia.decompressionking.ui.privacy.PermissionInfoActivity;

import app.videopreview.VideoPreviewController;
import app.home.StorageFragment;
import app.gif.ui.FrameViewHolder;
import kotlinx.coroutines.Job;
import com.ralvonia.decompressionking.R;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import androidx.appcompat.app.AlertDialog;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.ralvonia.formatfactory.ui.audio.AudioConvertActivity;
import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;
import com.ralvonia.formatfactory.ui.gif.GifConvertActivity;
import com.ralvonia.formatfactory.ui.image.ImageConvertActivity;
import com.ralvonia.formatfactory.ui.video.VideoConvertActivity;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast per click, so the creator must pair each kind with the matching
     * type.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 1:
                {
                    // Kinds 1, 6, 7, 9, 18, 22 and 24 to 27 only cast target to its activity type
                    // and finish it.
                    Activity activity = (PdfToolsActivity) this.target;
                    activity.finish();
                    return;
                }
            case 4:
                {
                    PdfSplitProcessingActivity activity = (PdfSplitProcessingActivity) this.target;
                    // processingJob is null when no work was started; otherwise it is cancelled,
                    // with no cause, before the activity finishes.
                    Job job = activity.processingJob;
                    if (job != null) {
                        kotlinx.coroutines.JobKt.cancel(job, null);
                    }
                    activity.finish();
                    return;
                }
            case 6:
                {
                    Activity activity = (IdPhotoActivity) this.target;
                    activity.finish();
                    return;
                }
            case 7:
                {
                    Activity activity = (IdPhotoSpecListActivity) this.target;
                    activity.finish();
                    return;
                }
            case 9:
                {
                    Activity activity = (ImageProcessingActivity) this.target;
                    activity.finish();
                    return;
                }
            case 8:
                {
                    ImagePickerAdapter adapter = (ImagePickerAdapter) this.target;
                    // Forwards the click to the adapter's onCameraClick callback without
                    // arguments.
                    adapter.onCameraClick.invoke();
                    return;
                }
            case 0:
                {
                    AudioMergeProgressActivity activity = (AudioMergeProgressActivity) this.target;
                    // While processing has started, the click only opens a confirmation dialog and
                    // leaving happens through its positive button; before that, the activity
                    // finishes at once.
                    if (activity.processingStarted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("\u53d6\u6d88\u5904\u7406");
                        builder.setMessage("\u97f3\u9891\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u786e\u5b9a\u8981\u53d6\u6d88\u5417\uff1f\u5df2\u5904\u7406\u7684\u8fdb\u5ea6\u5c06\u4e22\u5931\u3002");
                        // The positive button maps to DispatchingDialogListener kind 0, which
                        // cancels FFmpeg, clears processingStarted and finishes the activity.
                        builder.setPositiveButton("\u786e\u5b9a\u53d6\u6d88", new DispatchingDialogListener(activity, 0));
                        // A null listener means the negative button only closes the dialog and
                        // processing goes on.
                        builder.setNegativeButton("\u7ee7\u7eed\u7b49\u5f85", null);
                        builder.show();
                    } else {
                        activity.finish();
                    }
                    return;
                }
            case 10:
                {
                    VideoPreviewController controller = (VideoPreviewController) this.target;
                    controller.togglePlayback();
                    return;
                }
            case 11:
                {
                    VideoProcessingActivity activity = (VideoProcessingActivity) this.target;
                    // Goes through the back dispatcher rather than finish, so any registered back
                    // callbacks get the chance to handle it.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 16:
                {
                    FolderBrowserActivity activity = (FolderBrowserActivity) this.target;
                    // Finishes only when navigateUp reports false; otherwise the screen stays
                    // open.
                    if (!activity.navigateUp()) {
                        activity.finish();
                    }
                    return;
                }
            case 19:
                {
                    FilesActivity activity = (FilesActivity) this.target;
                    // Calls the activity's own onBackPressed, so whatever that override does
                    // decides the result.
                    activity.onBackPressed();
                    return;
                }
            case 18:
                {
                    Activity activity = (FeedbackActivity) this.target;
                    activity.finish();
                    return;
                }
            case 22:
                {
                    Activity activity = (PermissionInfoActivity) this.target;
                    activity.finish();
                    return;
                }
            case 2:
                {
                    DocFileListFragment fragment = (DocFileListFragment) this.target;
                    // etSearch is cast to EditText; clearing its Editable empties the box without
                    // replacing the text object.
                    AudioItemBinding binding = fragment.binding;
                    ((EditText) binding.etSearch).getText().clear();
                    return;
                }
            case 20:
                {
                    String[] labels = new String[3];
                    StorageFragment fragment = (StorageFragment) this.target;
                    // Cycle through name, time and size ordering.
                    fragment.sortMode = (fragment.sortMode + 1) % 3;
                    // The array order must match sortMode: 0 name, 1 time, 2 size. Example:
                    // sortMode 2 becomes (2 + 1) % 3 = 0, so the name label is shown.
                    labels[0] = fragment.getString(R.string.sort_by_name);
                    labels[1] = fragment.getString(R.string.sort_by_time);
                    labels[2] = fragment.getString(R.string.sort_by_size);
                    fragment.sortText.setText(labels[fragment.sortMode]);
                    // Reloads currentPath so the list is rebuilt with the new sortMode.
                    fragment.loadDirectory(fragment.currentPath);
                    return;
                }
            case 24:
                {
                    Activity activity = (AudioConvertActivity) this.target;
                    activity.finish();
                    return;
                }
            case 25:
                {
                    Activity activity = (DocumentConvertActivity) this.target;
                    activity.finish();
                    return;
                }
            case 26:
                {
                    Activity activity = (GifConvertActivity) this.target;
                    activity.finish();
                    return;
                }
            case 27:
                {
                    Activity activity = (ImageConvertActivity) this.target;
                    activity.finish();
                    return;
                }
            case 5:
                {
                    FrameViewHolder holder = (FrameViewHolder) this.target;
                    // -1 means the holder has no bound position, so the click is dropped;
                    // otherwise the position is boxed and passed to onFrameClick.
                    int position = holder.boundPosition;
                    if (position != -1) {
                        holder.onFrameClick.invoke(Integer.valueOf(position));
                    }
                    return;
                }
            // Here target is a Dialog and the click just dismisses it.
            case 17:
                ((android.app.Dialog) this.target).dismiss();
                return;
            // Every kind not matched above lands here, so target must be a VideoConvertActivity
            // for those.
            default:
                {
                    Activity activity = (VideoConvertActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }
}
