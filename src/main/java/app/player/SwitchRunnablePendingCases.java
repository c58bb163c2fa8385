/*
 * Runs an action code against a target; code 12 is the only case, and any other code returns
 * without effect. Code 12 calls the result screen's exportResult directly and then posts a
 * TaskRunnable through runOnUiThread. That runnable carries the exported file on success and the
 * caught exception on failure.
 */
package app.player;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import app.base.BaseActivity;
import app.files.FileUtils;
import app.image.ui.ImageBucket;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.DispatchTask;
import app.ui.binding.ItemListBinding;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Cases of SwitchRunnable for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class SwitchRunnablePendingCases {
    static void run(int action, Object target) {
        switch (action) {
            case 12:
                DocConvertResultActivity docConvertResultActivity = (DocConvertResultActivity) this.target;
                Intrinsics.checkNotNullParameter(docConvertResultActivity, "this$0");
                try {
                    // The export runs on whatever thread calls this; only the outcome is posted to
                    // the UI thread.
                    File exportResult = docConvertResultActivity.exportResult();
                    // Success and failure both go through runOnUiThread. The task codes 15 and 16
                    // tell the two outcomes apart.
                    docConvertResultActivity.runOnUiThread(new TaskRunnable(exportResult, 15, docConvertResultActivity));
                    return;
                } catch (Exception e2) {
                    docConvertResultActivity.runOnUiThread(new TaskRunnable(docConvertResultActivity, 16, e2));
                    return;
                }
        }
    }
}
