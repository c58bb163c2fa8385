/*
 * Lets the crop screen launch one page preview as a coroutine body. The page index is fixed when
 * the object is built, so each page change needs a new object. invoke ignores the scope and calls
 * previewCrop with the activity, that index and its continuation.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

/**
 * The coroutine that the crop screen launches for its page preview (CropPreviewTask.kt): runs that suspend function.
 */
public final class CropPreviewTask implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfCropActivity activity;
    public final int pageIndex;

    public CropPreviewTask(PdfCropActivity activity, int pageIndex, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CropPreviewTaskKt.previewCrop(this.activity, this.pageIndex, continuation);
    }
}
