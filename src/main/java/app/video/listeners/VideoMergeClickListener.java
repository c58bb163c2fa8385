/*
 * Dispatches clicks on the merge screen by the action index fixed at construction: 0 closes it, 1
 * toggles the merger's playback, 2 and 3 open the picker, and any other value starts the merge.
 */
package app.video.listeners;

import android.view.View;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

/** Click handlers of the video merge screen, selected by action index. */
public final class VideoMergeClickListener implements View.OnClickListener {
    public final int action;
    public final VideoMergeActivity activity;

    public VideoMergeClickListener(VideoMergeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VideoMergeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (!activity.selectedPaths.isEmpty()) {
                    activity.getMerger().togglePlayback();
                }
                return;
            case 2:
                activity.openVideoPicker();
                return;
            case 3:
                activity.openVideoPicker();
                return;
            default: {
                ArrayList list = activity.selectedPaths;
                // With zero or one selected path only a hint toast appears. From two paths on, the
                // first path is passed as the main input and a copy of the whole list as the merge
                // inputs, so later edits to selectedPaths do not change what was handed to
                // createIntent.
                if (list.size() < 2) {
                    String message = activity.getString(R.string.merge_min_videos_hint);
                    activity.showToast(message);
                } else {
                    activity.startActivity(VideoProcessingActivity.createIntent(activity, "video_merge",
                            (String) kotlin.collections.CollectionsKt.first(list), new ArrayList<>(list)));
                }
                return;
            }
        }
    }
}
