package app.gif.resultui;

// Left out of the build (build/left-out.txt): the parts of ConvertCompletionTask that name the audio
// merge screen, not in the build yet, moved here verbatim. When AudioMergeProgressActivity lands,
// move them (and their imports) back into ConvertCompletionTask.

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import java.io.File;

final class ConvertCompletionTaskPendingCases {
    // Audio-merge completion always runs as kind 7.
    public ConvertCompletionTask(boolean s, String m, AudioMergeProgressActivity a) {
        this.kind = 7;
        this.succeeded = s;
        this.message = m;
        this.target = a;
    }

    public void run() {
        switch (k) {
            // For a merge, success alone is not enough: m must be the path of an output file that
            // exists and is non-empty. Otherwise a failure toast is shown and the activity
            // finishes. This branch has no destroyed check.
            default -> {
                var c = (AudioMergeProgressActivity) a;
                if (s) {
                    var file = new File(m);
                    if (file.exists() && file.length() != 0) {
                        // The path is added to resultPaths before launchResult runs.
                        c.resultPaths.add(m);
                        c.launchResult();
                    } else {
                        var t = AudioMergeProgressActivity.FILE_NAME_FORMAT;
                        c.showToast("\u5408\u5e76\u5931\u8d25\uff0c\u8f93\u51fa\u6587\u4ef6\u65e0\u6548");
                        c.finish();
                    }
                } else {
                    var t = AudioMergeProgressActivity.FILE_NAME_FORMAT;
                    c.showToast("\u5408\u5e76\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6587\u4ef6\u683c\u5f0f");
                    c.finish();
                }
            }
        }
    }
}
