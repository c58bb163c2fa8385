/*
 * Handles a click on a dialog item or button: the kind fixed at construction picks one of three
 * behaviours, and the clicked index i10 picks within it. Kind 0 applies a trim step size to
 * VideoTrimActivity, taken from parallel value and label arrays. Kind 1 starts a DispatchTask for
 * a file on a new background thread, whatever button was pressed. Any other kind turns a storage
 * menu choice into a decompress, compress, share or delete action. The three Object fields are
 * cast according to the kind, so the objects passed to the constructor must match the kind used.
 */
package app.video.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.audio.merge.DialogActionListener;
import app.binding.editor.AudioMergeBinding;
import app.dialog.FileOperationCallback;
import app.home.StorageFragment;
import app.tasks.DispatchTask;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast by kind to VideoTrimActivity, File or StorageFragment; an object whose type does not
     * match the kind fails with ClassCastException on click.
     */
    public final Object target;
    /**
     * Per kind: the step values as long[], the Activity for the task, or the list of action codes.
     */
    public final Object values;
    /**
     * Per kind: the step labels as String[], the FileOperationCallback, or the File the menu acts
     * on.
     */
    public final Object extra;

    public ChoiceDialogListener(Object target, Object values, Object extra, int i10) {
        this.kind = i10;
        this.target = target;
        this.values = values;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        int i11 = this.kind;
        Object obj = this.extra;
        Object obj2 = this.values;
        Object obj3 = this.target;
        switch (i11) {
            case 0:
                VideoTrimActivity videoTrimActivity = (VideoTrimActivity) obj3;
                long[] stepValues = (long[]) obj2;
                String[] stepLabels = (String[]) obj;
                // Values and labels are read at the same clicked index, so both arrays must be at
                // least as long as the list shown; e.g. a click on item 2 stores stepValues[2] and
                // writes stepLabels[2] into both the start and end step buttons.
                videoTrimActivity.stepMs = stepValues[i10];
                ((AudioMergeBinding) videoTrimActivity.getBinding()).stepStart.setText(stepLabels[i10]);
                ((AudioMergeBinding) videoTrimActivity.getBinding()).stepEnd.setText(stepLabels[i10]);
                // Runs after stepMs and both labels are updated, so the hint is refreshed with the
                // new step.
                videoTrimActivity.updateStepHint();
                return;
            case 1:
                File file = (File) obj3;
                Activity activity = (Activity) obj2;
                FileOperationCallback fileOperationCallback = (FileOperationCallback) obj;
                // The index i10 is never read, so every button starts the same task; a fresh
                // single-thread executor runs it off the UI thread, with 11 passed as the task's
                // kind.
                Executors.newSingleThreadExecutor().execute(new DispatchTask(file, activity, fileOperationCallback, 11));
                return;
            default:
                StorageFragment storageFragment = (StorageFragment) obj3;
                List list = (List) obj2;
                File file2 = (File) obj;
                // The list maps the visible item position to an action code, so item order can
                // differ from the codes. 0 opens decompression, 1 opens compression, 2 hands the
                // file to FileUtils.shareFile, and 3 asks before deleting. Any other code does nothing.
                int intValue = ((Number) ((List) list).get(i10)).intValue();
                if (intValue != 0 ) {
                    if (intValue != 1 ) {
                        if (intValue != 2) {
                            if (intValue == 3) {
                                // Deletion does not happen here: it runs only from
                                // DialogActionListener kind 9 when the positive button is pressed,
                                // and the cancel button has no listener, so it only closes the
                                // dialog.
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(storageFragment.attachedContext, R.style.AppDialogTheme);
                                builder.setTitle(R.string.action_delete);
                                builder.setMessage(storageFragment.getString(R.string.confirm_delete_file, file2.getName()));
                                builder.setPositiveButton(R.string.action_delete, new DialogActionListener(storageFragment, 9, file2));
                                builder.setNegativeButton(storageFragment.getString(R.string.cancel), null);
                                builder.show();
                                return;
                            }
                            return;
                        } else {
                            app.files.FileUtils.shareFile(storageFragment.attachedContext, file2);
                            return;
                        }
                    } else {
                        // The compression screen reads a list of paths under file_paths, so the
                        // single file is wrapped in a one-element list.
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(file2.getAbsolutePath());
                        Intent intent = new Intent(storageFragment.attachedContext, CompressConfigActivity.class);
                        intent.putStringArrayListExtra("file_paths", arrayList);
                        storageFragment.startActivity(intent);
                        return;
                    }
                } else {
                    // Decompression takes one absolute path under the singular file_path key
                    // instead.
                    Intent intent2 = new Intent(storageFragment.attachedContext, DecompressActivity.class);
                    intent2.putExtra("file_path", file2.getAbsolutePath());
                    storageFragment.startActivity(intent2);
                    return;
                }
        }
    }
}
