/*
 * Case 4 of a dispatched task opens an image preview from a result screen. It casts its three
 * captured values to the result activity, the cached file and the original image path, rejects any
 * null, and starts the preview screen from that activity with two string extras.
 */
package app.tasks;

// Left out of the build (build/left-out.txt): the parts of DispatchTask that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into DispatchTask.

import app.audio.merge.VideoResultCallback;
import app.image.ui.ImageBucket;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;

final class DispatchTaskPendingCases {
    // cases of: public final void run() {
    void pending() {
        switch (kind) {
            case 4:
                DocConvertResultActivity docActivity = (DocConvertResultActivity) first;
                File cacheFile2 = (File) second;
                String imgPath2 = (String) third;
                int docFlag = DocConvertResultActivity.NO_FLAG;
                // These checks run before the intent is built, so a null value fails with an
                // exception naming the captured parameter, and no screen is started.
                Intrinsics.checkNotNullParameter(docActivity, "this$0");
                Intrinsics.checkNotNullParameter(cacheFile2, "$cacheFile");
                Intrinsics.checkNotNullParameter(imgPath2, "$path");
                Intent intent = new Intent();
                // The target is named by a string, so it must match a declared activity's full
                // class name. A mismatch shows up only when startActivity runs, unlike case 8,
                // which uses a class reference.
                intent.setClassName(docActivity, "com.brisabex.offline.ui.preview.ImagePreviewActivity");
                // file_path is the cached copy, while file_name is only the last segment of the
                // original path. For example, "/x/y/b.jpg" gives "b.jpg".
                intent.putExtra("file_path", cacheFile2.getAbsolutePath());
                intent.putExtra("file_name", new File(imgPath2).getName());
                // The preview is started through the document activity, so that activity is the
                // caller; the case returns right away without waiting for any result.
                docActivity.startActivity(intent);
                return;
        }
    }
}
