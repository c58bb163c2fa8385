package app.filelist;

import android.view.View;

import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;

import java.io.File;

import filelist.OnFileActionListener;
import filelist.OnFileClickListener;

/**
 * Behaves like the deep-scan listener, but refreshes through updateSelectionUi and leaves the sort
 * bar untouched.
 */
public final class DownloadSelectionListener implements OnFileClickListener, OnFileActionListener {
    public final DownloadFileActivity activity;
    public DownloadSelectionListener(DownloadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(File file) {
        if (activity.inMultiMode) {
            activity.adapter.toggleSelection(file.getAbsolutePath());
            activity.updateSelectionUi();
        } else {
            com.bumptech.glide.c_2.L0(activity, file);
        }
    }

    @Override
    public void onFileAction(File file) {
        // Multi-select is entered once. A repeat action in that mode is ignored.
        if (!activity.inMultiMode) {
            activity.inMultiMode = true;
            activity.adapter.setSelectionMode(true);
            activity.toolbarNormal.setVisibility(View.GONE);
            activity.toolbarMulti.setVisibility(View.VISIBLE);
            activity.bottomMulti.setVisibility(View.VISIBLE);
            activity.tipBanner.setVisibility(View.GONE);
            activity.updateSelectionUi();
            // Toggling the pressed file makes it the first selected item.
            activity.adapter.toggleSelection(file.getAbsolutePath());
            activity.updateSelectionUi();
        }
    }
}
