/*
 * Records the outcome of one file in a batch audio job on the shared AudioMergeProgressActivity,
 * then asks that activity to go on to the next file. A file succeeds only when useInput is true
 * and the output at path exists with a length above zero; then successCount and resultPaths grow,
 * otherwise the input file's name goes into failedFileNames. kind picks the follow-up: 0 compress,
 * 1 denoise, 2 convert, 3 speed, any other value trim. All counters are updated before
 * processNext* is called, so the next step already sees the raised currentIndex.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

import java.io.File;
import java.util.ArrayList;

public final class AudioMergeFileRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 3 all fall to the trim branch.
     */
    public final int kind;
    /**
     * When false, the file is counted as failed without looking at path at all.
     */
    public final boolean useInput;
    /**
     * Output path checked for existence and size; it is what goes into resultPaths on success.
     */
    public final String path;
    public final AudioMergeProgressActivity receiver;
    /**
     * Input file; only its name is used, and only on failure.
     */
    public final File file;

    public AudioMergeFileRunnable(boolean useInput, String path, AudioMergeProgressActivity audioMergeProgressActivity, File file, int kind) {
        this.kind = kind;
        this.useInput = useInput;
        this.path = path;
        this.receiver = audioMergeProgressActivity;
        this.file = file;
    }

    @Override
    public final void run() {
        String path = this.path;
        boolean useInput = this.useInput;
        File file = this.file;
        AudioMergeProgressActivity receiver = this.receiver;
        switch (this.kind) {
            case 0:
                {
                    ArrayList failedNames = receiver.failedFileNames;
                    File output;
                    // An output counts only if it exists and is not empty.
                    if (useInput && (output = new File(path)).exists() && output.length() > 0L) {
                        // Only this compress branch adds to compressedSize. For example, outputs
                        // of 1200 and 800 bytes give 2000.
                        receiver.successCount++;
                        ArrayList outputPaths = receiver.resultPaths;
                        outputPaths.add(path);
                        long total = receiver.compressedSize;
                        receiver.compressedSize = output.length() + total;
                    } else {
                        // The failure list holds the input's bare name, not the output path.
                        // Example: useInput is true but the output is 0 bytes, so the name of
                        // file, say a.mp3, is added and successCount stays put.
                        String name = file.getName();
                        failedNames.add(name);
                    }
                    // currentIndex rises on success and failure alike, so it counts attempts,
                    // while successCount counts only non-empty outputs.
                    receiver.currentIndex++;
                    // Called last, after currentIndex is raised, so the activity picks up the
                    // following file rather than the one just handled.
                    AudioMergeProgressActivity.processNextCompress(receiver);
                    return;
                }
            case 1:
                {
                    ArrayList failedNames = receiver.failedFileNames;
                    File output;
                    // Same existence and non-empty test as the compress branch, but no size total
                    // is kept.
                    if (useInput && (output = new File(path)).exists() && output.length() > 0L) {
                        receiver.successCount++;
                        ArrayList outputPaths = receiver.resultPaths;
                        outputPaths.add(path);
                    } else {
                        String name = file.getName();
                        failedNames.add(name);
                    }
                    receiver.currentIndex++;
                    AudioMergeProgressActivity.processNextDenoise(receiver);
                    return;
                }
            case 2:
                {
                    ArrayList failedNames = receiver.failedFileNames;
                    File output;
                    if (useInput && (output = new File(path)).exists() && output.length() > 0L) {
                        receiver.successCount++;
                        ArrayList outputPaths = receiver.resultPaths;
                        outputPaths.add(path);
                    } else {
                        String name = file.getName();
                        failedNames.add(name);
                    }
                    receiver.currentIndex++;
                    AudioMergeProgressActivity.processNextConvert(receiver);
                    return;
                }
            case 3:
                {
                    ArrayList failedNames = receiver.failedFileNames;
                    File output;
                    if (useInput && (output = new File(path)).exists() && output.length() > 0L) {
                        receiver.successCount++;
                        ArrayList outputPaths = receiver.resultPaths;
                        outputPaths.add(path);
                    } else {
                        String name = file.getName();
                        failedNames.add(name);
                    }
                    receiver.currentIndex++;
                    AudioMergeProgressActivity.processNextSpeed(receiver);
                    return;
                }
            // Kind 4, or any value not matched above such as -1, ends up here and continues the
            // trim batch.
            default:
                {
                    ArrayList failedNames = receiver.failedFileNames;
                    File output;
                    if (useInput && (output = new File(path)).exists() && output.length() > 0L) {
                        receiver.successCount++;
                        ArrayList outputPaths = receiver.resultPaths;
                        outputPaths.add(path);
                    } else {
                        String name = file.getName();
                        failedNames.add(name);
                    }
                    receiver.currentIndex++;
                    AudioMergeProgressActivity.processNextTrim(receiver);
                    return;
                }
        }
    }
}
