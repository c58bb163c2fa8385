/*
 * Click handler for the compress screen. Kind 0 opens the processing screen for the loaded video
 * with the chosen compression level, and any other kind closes this screen.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoCompressActivity;

import java.util.Map;

public final class VideoCompressClickListener implements View.OnClickListener {

    public final int kind;
    public final VideoCompressActivity activity;

    public VideoCompressClickListener(VideoCompressActivity videoCompressActivity, int i) {
        this.kind = i;
        this.activity = videoCompressActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Map concurrentHashMap = VideoCompressActivity.compressRatios;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // When no video is loaded, the click is ignored and no message is shown.
                if (activity.inputPath.length() != 0) {//不为空
                    VideoCompressActivity videoCompressActivity = activity;
                    int i = VideoProcessingActivity.DEFAULT_FLAGS;
                    // createIntent gets the tool id video_compress, the input path and null. The
                    // level is then added as extra_compress_level before the activity starts.
                    Intent intent = VideoProcessingActivity.createIntent(videoCompressActivity, "video_compress", videoCompressActivity.inputPath, null);
                    videoCompressActivity.startActivity(intent.putExtra("extra_compress_level", videoCompressActivity.selectedLevel));
                }
                return;
            default:
                Map concurrentHashMap2 = VideoCompressActivity.compressRatios;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // finish closes this screen without starting any work.
                activity.finish();
                return;
        }
    }
}
