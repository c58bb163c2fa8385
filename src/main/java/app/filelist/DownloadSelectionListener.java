/*
 * Handles taps and file actions in the download file list. A tap opens the file in normal mode or
 * toggles its selection in multi mode. The first file action turns on multi mode, shows the multi
 * toolbar and bottom bar, hides the tip banner, and selects that file.
 */
package app.filelist;

import app.files.FileUtils;
import android.view.View;

import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;

import java.io.File;

import filelist.OnFileActionListener;
import filelist.OnFileClickListener;

public final class DownloadSelectionListener implements OnFileClickListener, OnFileActionListener {
    public final DownloadFileActivity activity;
    public DownloadSelectionListener(DownloadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(File file) {
        if (activity.mInMultiMode) {
            activity.mAdapter.toggleSelection(file.getAbsolutePath());
            activity.updateSelectionUi();
        } else {
            FileUtils.openFile(activity, file);
        }
    }

    @Override
    public void onFileAction(File file) {
        // A file action during multi mode is ignored, so it cannot undo the selection made by the
        // tap path.
        if (!activity.mInMultiMode) {
            activity.mInMultiMode = true;
            activity.mAdapter.setSelectionMode(true);
            activity.mToolbarNormal.setVisibility(View.GONE);
            activity.mToolbarMulti.setVisibility(View.VISIBLE);
            activity.mBottomMulti.setVisibility(View.VISIBLE);
            activity.mTipBanner.setVisibility(View.GONE);
            // The UI is refreshed before and after the toggle, so the visible count ends up
            // including the acted-on file.
            activity.updateSelectionUi();
            activity.mAdapter.toggleSelection(file.getAbsolutePath());
            activity.updateSelectionUi();
        }
    }
}
