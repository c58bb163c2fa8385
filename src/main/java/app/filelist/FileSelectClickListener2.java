/*
 * Handles the back button and the confirm button of the file picker. Code 0 goes up one folder, or
 * closes the screen when navigateUp returns false. Any other code collects the selected files,
 * opens one decompress screen per file in mode 1 or a compress config screen for the whole set
 * otherwise, and then closes the picker.
 */
package app.filelist;

import android.content.Intent;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.fileselect.FileSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;
import filelist.FileSelectAdapter;

public final class FileSelectClickListener2 implements View.OnClickListener {
    public final FileSelectActivity activity;
    public final int action;
    public FileSelectClickListener2(FileSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (!activity.navigateUp()) {
                    activity.finish();
                }
                return;
            default:
                FileSelectAdapter adapter = activity.fileAdapter;
                ArrayList<File> selectedFiles = new ArrayList<>();
                // Selection is rebuilt by walking the listed files and checking selectedPaths, so
                // only paths of files in the current listing count, in list order.
                List<File> files = adapter.files;
                if (files != null) {
                    for (File f : files) {
                        if (adapter.selectedPaths.contains(f.getAbsolutePath())) selectedFiles.add(f);
                    }
                }
                // With nothing selected the user gets a toast and the picker stays open; nothing
                // is launched.
                if (selectedFiles.isEmpty()) {
                    ToastUtil.show(activity.getString(R.string.toast_select_at_least_one));
                    return;
                }
                ArrayList<String> selectedPaths = new ArrayList<>();
                for (File f : selectedFiles) selectedPaths.add(f.getAbsolutePath());
                // Mode 1 decompresses: each selected file gets its own DecompressActivity launch,
                // and a single file goes through the same steps.
                if (activity.mode == 1) {
                    if (selectedFiles.size() == 1) {
                        Intent intentDecompress = new Intent(activity, DecompressActivity.class);
                        intentDecompress.putExtra("file_path", selectedPaths.get(0));
                        activity.startActivity(intentDecompress);
                    } else {
                        for (String path : selectedPaths) {
                            Intent intentDecompress = new Intent(activity, DecompressActivity.class);
                            intentDecompress.putExtra("file_path", path);
                            activity.startActivity(intentDecompress);
                        }
                    }
                } else {
                    Intent intentCompress = new Intent(activity, CompressConfigActivity.class);
                    intentCompress.putStringArrayListExtra("file_paths", selectedPaths);
                    // compress_type follows the picker mode: mode 2 gives 1, mode 3 gives 2, and
                    // any other mode, for example 0, gives 0.
                    intentCompress.putExtra("compress_type", activity.mode == 2 ? 1 : activity.mode == 3 ? 2 : 0);
                    activity.startActivity(intentCompress);
                }
                // The picker closes after launching in both the decompress and the compress
                // branch.
                activity.finish();
                return;
        }
    }
}
