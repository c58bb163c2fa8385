package app.video.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.audio.merge.DialogActionListener;
import app.binding.editor.AudioMergeBinding;
import app.dialog.FileOperationCallback;
import app.tasks.DispatchTask;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * One click listener for three dialogs. The kind decides how target, values and extra are cast, so
 * a mismatched combination fails with ClassCastException only when an item is clicked.
 */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object values;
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
                // i10 is the index of the chosen item. stepValues and stepLabels must be parallel
                // arrays at least as long as the item list, or the index throws.
                videoTrimActivity.stepMs = stepValues[i10];
                ((AudioMergeBinding) videoTrimActivity.getBinding()).stepStart.setText(stepLabels[i10]);
                ((AudioMergeBinding) videoTrimActivity.getBinding()).stepEnd.setText(stepLabels[i10]);
                // This runs after stepMs is set, so the hint reads the new step.
                videoTrimActivity.updateStepHint();
                return;
            case 1:
                File file = (File) obj3;
                Activity activity = (Activity) obj2;
                FileOperationCallback fileOperationCallback = (FileOperationCallback) obj;
                // The work runs on a fresh single-thread executor, off the UI thread. Any UI
                // update in the task's callbacks has to get back to the main thread on its own.
                Executors.newSingleThreadExecutor().execute(new DispatchTask(file, activity, fileOperationCallback, 11));
                return;
        }
    }
}
