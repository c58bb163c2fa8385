/*
 * Connects file-list events and a filter-chip index back to an ArchiveListActivity, working on its
 * public fields and views directly. A long press (onFileAction) puts the screen into multi-select
 * mode and selects the pressed file. Later taps (onFileClick) toggle selection while that mode is
 * on, or open DecompressActivity for an archive file when it is off. onIndexSelected stores the
 * value it receives as the activity's day filter.
 */
package app.archive.ui;

import android.content.Intent;
import android.view.View;

import app.files.FileUtils;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

import filelist.OnFileActionListener;
import filelist.OnFileClickListener;

import java.io.File;

public final class ArchiveListCallback implements OnFileActionListener, OnFileClickListener, IndexCallback {
    public final ArchiveListActivity activity;

    public ArchiveListCallback(ArchiveListActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the index exactly as received; nothing here converts a chip position into a day
     * count, so that depends on what the caller passes.
     */
    @Override
    public final void onIndexSelected(int index) {
        this.activity.dateFilterDays = index;
    }
    @Override public final void onFileAction(File file) {
        ArchiveListActivity activity = this.activity;
                // Only enters the mode, so a long press while already selecting does nothing;
                // leaving the mode goes through exitMultiSelectMode. The toolbars, tip banner and
                // add button are swapped for the selection bars before the pressed file is
                // toggled, which makes it the first selected item.
                if (!activity.isMultiSelectMode) {
                activity.isMultiSelectMode = true;
                activity.archiveAdapter.setSelectionMode(true);
                activity.toolbar.setVisibility(View.GONE);
                activity.searchBar.setVisibility(View.GONE);
                activity.multiToolbar.setVisibility(View.VISIBLE);
                activity.tipBanner.setVisibility(View.GONE);
                activity.multiBottomBar.setVisibility(View.VISIBLE);
                activity.fabLayout.setVisibility(View.GONE);
                activity.updateSelectedCount();
                activity.archiveAdapter.toggleSelection(file.getAbsolutePath());
                activity.updateSelectedCount();
            }
    }
    @Override public final void onFileClick(File file) {
        final ArchiveListActivity activity = this.activity;
                // While selecting, a tap only toggles the file and refreshes the count. Otherwise
                // non-archive files are ignored.
                if (activity.isMultiSelectMode) {
                    activity.archiveAdapter.toggleSelection(file.getAbsolutePath());
                    activity.updateSelectedCount();
                } else {
                    String absPath = file.getAbsolutePath();
                    // The archive check uses the file name only, so it depends on the extension.
                    if (FileUtils.isArchive(file.getName())) {
                        Intent intent = new Intent(activity, DecompressActivity.class);
                // DecompressActivity receives the absolute path under the file_path key.
                intent.putExtra("file_path", absPath);
                        activity.startActivity(intent);
            }
        }
    }
}
