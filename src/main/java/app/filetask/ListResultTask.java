/*
 * Swaps in a scan snapshot: both stages overwrite allFiles, and only stage 1 changes the scanning
 * flag, the visible area and the filter.
 */
package app.filetask;

import android.view.View;

import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;

import java.io.File;
import java.util.List;

/**
 * Hands an app-file scan's list to the screen: stage 0 is the merged list while sorting, stage 1
 * the sorted final list, which also ends the scan and shows the result area.
 */
public final class ListResultTask implements Runnable {
    public final AppFileDetailActivity activity;
    public final List<File> files;
    public final int stage;

    public ListResultTask(AppFileDetailActivity activity, List<File> files, int stage) {
        this.activity = activity;
        this.files = files;
        this.stage = stage;
    }

    @Override
    public final void run() {
        // files must not be allFiles itself, because clear runs first and would leave both empty.
        activity.allFiles.clear();
        activity.allFiles.addAll(files);
        if (stage == 1) {
            activity.isScanning.set(false);
            activity.scanStateLayout.setVisibility(View.GONE);
            activity.resultStateLayout.setVisibility(View.VISIBLE);
            // applyFilter comes last, once allFiles holds the final list and the result area is
            // visible.
            activity.applyFilter();
        }
    }
}
