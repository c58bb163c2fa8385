package app.audio.merge;

// Left out of the build (build/left-out.txt): the cases of VideoResultCallback that name screens not in
// the build yet, moved here verbatim. When a screen lands, move its case (and its imports) back into
// VideoResultCallback.

import android.content.Intent;
import app.files.FileUtils;
import app.gif.resultui.ConvertCompletionTask;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class VideoResultCallbackPendingCases {
    public final void onResult(String str, boolean z) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                AudioMergeProgressActivity audioMergeProgressActivity = (AudioMergeProgressActivity) this.target;
                // The message is ignored for kind 0.
                audioMergeProgressActivity.runOnUiThread(new ConvertCompletionTask(z, (String) this.path, audioMergeProgressActivity));
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) this.target;
                // Results that arrive when processing has not started are dropped.
                if (videoProcessingActivity.processingStarted) {
                    if (z) {
                        File file = new File((String) this.path);
                        // The success flag alone is not enough. A missing or zero-length output is
                        // reported as an empty-output error.
                        if (file.exists() && file.length() != 0) {
                            videoProcessingActivity.updateProgress(100);
                            videoProcessingActivity.keepTempFiles = true;
                            SimpleDateFormat simpleDateFormat = FileUtils.timestampFormat;
                            String extension = FileUtils.getExtension(videoProcessingActivity.inputPath);
                            Locale locale = Locale.ROOT;
                            // The source extension is upper-cased with Locale.ROOT, so "mp4"
                            // becomes "MP4".
                            String upperCase = extension.toUpperCase(locale);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                            Intent intent = new Intent(videoProcessingActivity, VideoResultActivity.class);
                            intent.putExtra("output_path", (String) this.path);
                            intent.putExtra("tool_id", videoProcessingActivity.toolId);
                            intent.putExtra("source_format", upperCase);
                            videoProcessingActivity.startActivity(intent);
                            videoProcessingActivity.finish();
                            return;
                        }
                        str = videoProcessingActivity.getString(R.string.vidproc_error_empty_output);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                    videoProcessingActivity.showError(str);
                    return;
                }
                return;
        }
    }
}
