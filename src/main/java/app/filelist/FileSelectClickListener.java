/*
 * Handles clicks for a CompressFileSelectActivity, with the action chosen by the kind given at
 * construction: 0 goes back, 1 selects all in the fragment now shown, and any other value
 * confirms. To select all, the code must find the adapter from the concrete fragment type and, for
 * FileListFragment2, its category, because each fragment keeps its adapter in a different field.
 * Confirming merges the current selection into the activity's selectedPaths, sends the paths to
 * CompressConfigActivity and closes this screen.
 */
package app.filelist;

import android.content.Intent;
import android.view.View;

import app.folderpicker.MediaListAdapter;
import app.ui.BaseFragment;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;

import filelist.CompressFileAdapter;
import filelist.MediaSelectionHelper;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;

public final class FileSelectClickListener implements View.OnClickListener {
    public final CompressFileSelectActivity activity;
    public final int kind;

    public FileSelectClickListener(CompressFileSelectActivity compressFileSelectActivity, int i) {
        this.kind = i;
        this.activity = compressFileSelectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        CompressFileSelectActivity compressFileSelectActivity = this.activity;
        switch (i) {
            case 0:
                int[] iArr = CompressFileSelectActivity.TAB_TITLE_IDS;
                compressFileSelectActivity.onBackPressed();
                return;
            case 1:
                BaseFragment baseFragment = compressFileSelectActivity.currentFragment;
                if (baseFragment instanceof FileListFragment2) {
                    FileListFragment2 fileListFragment2 = (FileListFragment2) baseFragment;
                    int i2 = fileListFragment2.category;
                    // Categories 0 and 1 use the grid helper. If that helper is null, control does
                    // not return here but skips the category-2 test and ends at the singleAdapter
                    // check.
                    if (i2 == 0 || i2 == 1) {
                        MediaSelectionHelper mediaSelectionHelper = fileListFragment2.gridAdapter;
                        if (mediaSelectionHelper != null) {
                            mediaSelectionHelper.selectAll();
                            return;
                        }
                    }
                    if (i2 == 2) {
                        MediaListAdapter mediaListAdapter = fileListFragment2.listAdapter;
                        if (mediaListAdapter != null) {
                            mediaListAdapter.selectAll();
                            return;
                        }
                    }
                    // Reached for categories other than 0 to 2, and also when the adapter for 0, 1
                    // or 2 is null; a null singleAdapter makes the click do nothing.
                    CompressFileAdapter compressFileAdapter = fileListFragment2.singleAdapter;
                    if (compressFileAdapter != null) {
                        compressFileAdapter.selectAll();
                        return;
                    }
                    return;
                } else if (baseFragment instanceof FileListFragment) {
                    CompressFileAdapter compressFileAdapter2 = ((FileListFragment) baseFragment).adapter;
                    if (compressFileAdapter2 != null) {
                        compressFileAdapter2.selectAll();
                        return;
                    }
                    return;
                } else if (baseFragment instanceof CompressFileListFragment) {
                    CompressFileAdapter compressFileAdapter3 = ((CompressFileListFragment) baseFragment).fileAdapter;
                    if (compressFileAdapter3 != null) {
                        compressFileAdapter3.selectAll();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                int[] iArr2 = CompressFileSelectActivity.TAB_TITLE_IDS;
                HashSet currentSelection = compressFileSelectActivity.getCurrentSelection();
                // The current selection is added to selectedPaths rather than replacing it, so
                // paths gathered earlier are kept; the emptiness check below runs after the merge
                // and covers both sources.
                compressFileSelectActivity.selectedPaths.addAll(currentSelection);
                if (compressFileSelectActivity.selectedPaths.isEmpty()) {
                    ToastUtil.show(compressFileSelectActivity.getString(R.string.toast_select_at_least_one));
                    return;
                }
                // putStringArrayListExtra needs an ArrayList, so the paths are copied into one.
                ArrayList arrayList = new ArrayList(compressFileSelectActivity.selectedPaths);
                Intent intent = new Intent(compressFileSelectActivity, CompressConfigActivity.class);
                intent.putStringArrayListExtra("file_paths", arrayList);
                intent.putExtra("compress_type", 0);
                compressFileSelectActivity.startActivity(intent);
                // Finishing right after startActivity takes this picker off the back stack, so
                // leaving the config screen does not return here.
                compressFileSelectActivity.finish();
                return;
        }
    }
}
