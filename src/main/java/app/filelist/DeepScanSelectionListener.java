/*
 * Handles taps and file actions on deep scan results. A tap opens the file in normal mode or
 * toggles its selection in multi-select mode. A file action switches the activity into
 * multi-select mode, swaps the toolbars and bars, and selects that file.
 */
package app.filelist;

import app.files.FileUtils;
import android.view.View;

import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

import java.io.File;

import filelist.OnFileActionListener;
import filelist.OnFileClickListener;

public final class DeepScanSelectionListener implements OnFileClickListener, OnFileActionListener {
    public final DeepScanActivity activity;
    public DeepScanSelectionListener(DeepScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(File file) {
        if (activity.mInMultiMode) {
            activity.mAdapter.toggleSelection(file.getAbsolutePath());
            activity.updateSelectedCount();
        } else {
            FileUtils.openFile(activity, file);
        }
    }

    @Override
    public void onFileAction(File file) {
        // Ignoring the action while already in multi mode keeps a repeated action from toggling
        // the file back off.
        if (activity.mInMultiMode) return;
        activity.mInMultiMode = true;
        activity.mAdapter.setSelectionMode(true);
        activity.mToolbarNormal.setVisibility(View.GONE);
        activity.mToolbarMulti.setVisibility(View.VISIBLE);
        activity.mSortBar.setVisibility(View.GONE);
        activity.mTipBanner.setVisibility(View.GONE);
        activity.mBottomMulti.setVisibility(View.VISIBLE);
        // The count is refreshed once for the new multi-select UI and again after the toggle, so
        // the final count includes the acted-on file.
        activity.updateSelectedCount();
        activity.mAdapter.toggleSelection(file.getAbsolutePath());
        activity.updateSelectedCount();
    }
}
