package app.filelist;

import android.view.View;

import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

import java.io.File;

import filelist.OnFileActionListener;
import filelist.OnFileClickListener;

/**
 * Routes file taps on the deep-scan screen. In multi-select mode a tap toggles that file's
 * selection. A file action switches the screen into multi-select mode.
 */
public final class DeepScanSelectionListener implements OnFileClickListener, OnFileActionListener {
    public final DeepScanActivity activity;
    public DeepScanSelectionListener(DeepScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(File file) {
        if (activity.inMultiMode) {
            activity.adapter.toggleSelection(file.getAbsolutePath());
            activity.updateSelectedCount();
        } else {
            com.bumptech.glide.c_2.L0(activity, file);
        }
    }

    @Override
    public void onFileAction(File file) {
        // A repeat action while already in multi-select mode does nothing, so the file is not
        // toggled twice.
        if (activity.inMultiMode) return;
        activity.inMultiMode = true;
        activity.adapter.setSelectionMode(true);
        activity.toolbarNormal.setVisibility(View.GONE);
        activity.toolbarMulti.setVisibility(View.VISIBLE);
        activity.sortBar.setVisibility(View.GONE);
        activity.tipBanner.setVisibility(View.GONE);
        activity.bottomMulti.setVisibility(View.VISIBLE);
        activity.updateSelectedCount();
        // The pressed file becomes the first selected item. The count is refreshed again to show
        // it.
        activity.adapter.toggleSelection(file.getAbsolutePath());
        activity.updateSelectedCount();
    }
}
