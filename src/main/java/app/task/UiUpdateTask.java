/*
 * Each instance captures one update's target, value, text and kind at construction. run() casts
 * target according to kind and writes straight into that screen's views or fields. Kinds with no
 * case, such as 0 or 1, make run() a no-op, and kind 6 appends a deep-scan match instead of
 * showing progress. The task reads no state beyond the target it was given.
 */
package app.task;

import binding.AudioMergeProcessingBinding;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;


/**
 * Applies a progress value, with a text beside it, to one screen on the UI thread. kind selects the
 * screen: 2 is the audio progress screen, where text is the remaining-time label; 3 the GIF frame
 * export (value = frames written, text = last error); 4 the video
 * processing screen; 5 the compress settings screen.
 */
public final class UiUpdateTask implements Runnable {
    public final Object target;
    public final int value;
    public final Object text;
    public final int kind;

    public UiUpdateTask(Object target, int value, Object text, int kind) {
        this.target = target;
        this.value = value;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                AudioMergeProgressActivity activity = (AudioMergeProgressActivity) target;
                AudioMergeProcessingBinding binding = (AudioMergeProcessingBinding) activity.getBinding();
                binding.progressLinear.setProgress(value);
                // The percent label is built from the same value, so 42 gives "42%". value is not
                // clamped here.
                binding.tvPct.setText(value + "%");
                // The cast accepts null, so a missing estimate reaches setText as null.
                binding.tvEta.setText((String) text);
                return;
            }
            case 3: {
                // GIF frame export finished; value is the number of frames written, text the last error.
                com.brisabex.offline.gif.ui.result.GifConvertProgressActivity activity =
                        (com.brisabex.offline.gif.ui.result.GifConvertProgressActivity) target;
                // A destroyed activity is left untouched, so isProcessing and workerThread keep
                // their values.
                if (activity.destroyed) return;
                activity.isProcessing = false;
                activity.workerThread = null;
                activity.stopSpinner();
                // Any positive frame count opens the result screen, even if text carries an error.
                // Zero or below shows the error, with "" when text is null.
                if (value > 0) {
                    com.brisabex.offline.gif.ui.result.GifConvertProgressActivity.openResultScreen(activity);
                } else {
                    activity.showError(text != null ? (String) text : "");
                }
                return;
            }
            case 5: {
                // Compression progress on the compress settings screen; text is the current file.
                app.compress.ui.CompressTaskController controller = (app.compress.ui.CompressTaskController) target;
                com.ralvonia.decompressionking.ui.compress.CompressConfigActivity activity =
                        (com.ralvonia.decompressionking.ui.compress.CompressConfigActivity) controller.quaternary;
                // value drives both the bar and the label: 30 with text a.zip gives "30% - a.zip".
                // A null text prints as "null".
                activity.progressBar.setProgress(value);
                activity.progressText.setText(value + "% - " + text);
                return;
            }
            case 6: {
                // A deep-scan match: text is the file, value the number of matches so far.
                com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity activity =
                        (com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity) target;
                // mResults grows by one per task and the whole list goes to the adapter each time.
                // The count shows value as given, not mResults.size().
                activity.mResults.add((java.io.File) text);
                activity.mAdapter.setFiles(activity.mResults);
                activity.mCountText.setText(activity.getString(com.ralvonia.decompressionking.R.string.scan_count_format, value));
                return;
            }
            default:
                return;
            case 4: {
                // Video processing progress; text is the remaining-time estimate, or null for none.
                com.brisabex.offline.video.ui.result.VideoProcessingActivity activity =
                        (com.brisabex.offline.video.ui.result.VideoProcessingActivity) target;
                app.binding.editor.ProcessingBinding binding = (app.binding.editor.ProcessingBinding) activity.getBinding();
                binding.progressLinear.setProgress(value);
                binding.tvProgressPercent.setText(value + "%");
                binding.tvEstimatedTime.setText((String) text);
                return;
            }
        }
    }
}
