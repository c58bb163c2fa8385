/*
 * Case 4 of an index handler removes one file from the merge screen's list, then refreshes its
 * adapter and its state. The other two dispatchers have no cases, so every kind falls through them
 * with no effect.
 */
package app.ui;

// Left out of the build (build/left-out.txt): the parts of LambdaAdapter that name screens or classes
// not in the build yet, moved here verbatim. When a screen lands, move its case (and its imports)
// back into LambdaAdapter.

import app.spec.Spec;
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;
import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.PdfToolsActivity;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageRemoveWatermarkActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;

final class LambdaAdapterPendingCases {
    // cases of: public final Object invoke(Object arg) {
    void pending() {
        switch (kind) {
        }
    }

    // cases of: public final void handleIndex(int index) {
    void pending() {
        switch (kind) {
            case 4:
                PdfMergeActivity pdfMergeActivity = (PdfMergeActivity) target;
                ArrayList files = pdfMergeActivity.files;
                // An index below zero, or at or past the size, clears inRangeFlag; with three
                // files, index 3 or -1 removes nothing and the method returns.
                if (index < 0 || index >= files.size()) {
                    inRangeFlag = 0;
                }
                if (inRangeFlag != 0) {
                    // remove(int) shifts later files down, so removing index 1 from [a, b, c]
                    // leaves [a, c]; because positions changed, the whole adapter is refreshed
                    // afterwards.
                    files.remove(index);
                    androidx.recyclerview.widget.RecyclerView.Adapter mergeAdapter = pdfMergeActivity.mergeAdapter;
                    if (mergeAdapter != null) {
                        // Unlike kind 2, a null mergeAdapter here never returns normally.
                        mergeAdapter.notifyDataSetChanged();
                        // The screen's state is updated only after the adapter has been told that
                        // the list changed.
                        pdfMergeActivity.updateState();
                        return;
                    }
                    // This call throws an exception naming the uninitialized mergeAdapter
                    // property, after the file has already been removed from the list.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mergeAdapter");
                    throw null;
                }
                return;
                throw null;
        }
    }

    // cases of: public final void handleDuration(long duration) {
    void pending() {
        switch (kind) {
        }
    }

}
