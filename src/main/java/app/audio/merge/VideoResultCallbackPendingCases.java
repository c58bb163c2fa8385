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
        }
    }
}
