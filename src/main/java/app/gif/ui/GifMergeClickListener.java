/*
 * Handles clicks on the GIF merge screen, with an action code set at construction choosing the
 * effect. Code 0 closes the screen, and codes 1 and 2 both open the picker. Code 3 empties the
 * merge adapter's path list, resets its selection to -1, redraws and then refreshes the screen.
 * Any other code requires privacy agreement and at least two paths. It then starts
 * GifConvertProgressActivity in "gif_merge" mode, passing the paths, maxQuality as "max_colors"
 * and selectedIndex as "loop_count".
 */
package app.gif.ui;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifMergeActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GifMergeClickListener implements View.OnClickListener {

    public final int action;
    public final GifMergeActivity activity;

    public GifMergeClickListener(GifMergeActivity gifMergeActivity, int action) {
        this.action = action;
        this.activity = gifMergeActivity;
    }

    @Override
    public final void onClick(View view) {
        GifMergeActivity gifMergeActivity = this.activity;
        switch (this.action) {
            case 0:
                int defaultFlag = GifMergeActivity.DEFAULT_FLAG;
                gifMergeActivity.finish();
                return;
            case 1:
                int defaultFlag2 = GifMergeActivity.DEFAULT_FLAG;
                gifMergeActivity.launchPicker();
                return;
            case 2:
                int defaultFlag3 = GifMergeActivity.DEFAULT_FLAG;
                gifMergeActivity.launchPicker();
                return;
            case 3:
                int defaultFlag4 = GifMergeActivity.DEFAULT_FLAG;
                ImageSequenceAdapter mergeAdapter = gifMergeActivity.mergeAdapter;
                // The list is cleared in place, and the selected index is reset so it cannot point
                // past the now-empty list. notifyDataSetChanged then redraws every row.
                mergeAdapter.paths.clear();
                mergeAdapter.selectedIndex = -1;
                mergeAdapter.notifyDataSetChanged();
                gifMergeActivity.refreshUi();
                return;
            default:
                int defaultFlag5 = GifMergeActivity.DEFAULT_FLAG;
                if (!gifMergeActivity.isPrivacyAgreed()) {
                    gifMergeActivity.showToastRes(R.string.gms_privacy_prompt);
                    return;
                }
                ImageSequenceAdapter mergeAdapter2 = gifMergeActivity.mergeAdapter;
                // Takes a copy, so the intent carries the paths as they were at click time.
                List<String> paths = CollectionsKt.toList(mergeAdapter2.paths);
                // A merge needs at least two inputs, so zero or one path only shows a toast.
                if (paths.size() < 2) {
                    gifMergeActivity.showToastRes(R.string.gms_merge_no_files);
                    return;
                }
                Intent intent = new Intent(gifMergeActivity, (Class<?>) GifConvertProgressActivity.class);
                intent.putExtra("mode", "gif_merge");
                intent.putStringArrayListExtra("merge_paths", new ArrayList<>(paths));
                intent.putExtra("max_colors", gifMergeActivity.maxQuality);
                intent.putExtra("loop_count", gifMergeActivity.selectedIndex);
                gifMergeActivity.startActivity(intent);
                return;
        }
    }
}
