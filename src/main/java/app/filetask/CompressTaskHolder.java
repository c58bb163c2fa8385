/*
 * Captures the progress and file count on the thread that creates it and hands both to
 * updateScanProgress when run. Because the values are fixed at construction, each instance reports
 * the state at the moment it was made.
 */
package app.filetask;

import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;

/** Posted to the UI thread during an app-file scan: shows the progress and the files found so far. */
public final class CompressTaskHolder implements Runnable {
    public final AppFileDetailActivity activity;
    public final int progress;
    public final int fileCount;

    public CompressTaskHolder(AppFileDetailActivity activity, int progress, int fileCount) {
        this.activity = activity;
        this.progress = progress;
        this.fileCount = fileCount;
    }

    @Override
    public final void run() {
        activity.updateScanProgress(progress, fileCount);
    }
}
