/*
 * Handles clicks on the buttons of the audio selection screen, choosing the behaviour from the
 * action code fixed at construction. Selection state lives in the activity's audioAdapter, whose
 * items list and selected set of paths this listener reads and, for select-all, rewrites. Chosen
 * audio reaches the compress configuration screen only as a list of path strings.
 */
package app.filelist;

import android.content.Intent;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

import app.document.convert.MultiTypeListAdapter;
import media.MediaItem;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 音频文件选择界面的按钮点击监听器，根据action区分不同操作
 */
public final class SelectActionListener implements View.OnClickListener {
    public final AudioSelectActivity activity;
    /**
     * Picks the branch in onClick: 0 closes the screen, 1 opens deep scan, 2 selects all, and
     * every other value falls to the compress branch.
     */
    public final int action;

    public SelectActionListener(AudioSelectActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                Intent intent = new Intent(activity, DeepScanActivity.class);
                intent.putExtra("scan_type", 1);
                activity.startActivity(intent);
                break;
            case 2: {
                // Select every item by putting all paths into the selection set
                MultiTypeListAdapter adapter = activity.audioAdapter;
                // The selected set holds path strings; clearing it first makes the result exactly
                // the current item paths, and duplicate paths collapse into one entry.
                Set selectedPaths = (Set) adapter.selected;
                selectedPaths.clear();
                for (MediaItem audio : (List<MediaItem>) adapter.items) {
                    selectedPaths.add(audio.path);
                }
                // Every row is redrawn so each row matches the new set, then refreshSelectionCount
                // is called once the set is final.
                adapter.notifyDataSetChanged();
                adapter.refreshSelectionCount();
                break;
            }
            // Builds the list in item order from items whose path is selected; with items a, b, c
            // and b, c selected, it sends b, c. Selected paths no longer in items are dropped.
            default: {
                MultiTypeListAdapter adapter = activity.audioAdapter;
                ArrayList<MediaItem> media = new ArrayList<>();
                for (MediaItem audio : (List<MediaItem>) adapter.items) {
                    if (((Set) adapter.selected).contains(audio.path)) {
                        media.add(audio);
                    }
                }
                // With nothing selected, only a toast is shown and no screen opens.
                if (media.isEmpty()) {
                    ToastUtil.show(activity.getString(R.string.toast_select_file_first));
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    for (MediaItem audio : media) {
                        paths.add(audio.path);
                    }
                    Intent compressIntent = new Intent(activity, CompressConfigActivity.class);
                    compressIntent.putStringArrayListExtra("file_paths", paths);
                    compressIntent.putExtra("compress_type", 0);
                    activity.startActivity(compressIntent);
                }
                break;
            }
        }
    }
}
