/*
 * Coroutine body that renders one page of the crop activity's current PDF and returns the result.
 * It calls DocumentHelper.renderPdfPage with the page index, the fixed value 200 and the path.
 * create copies the activity and page index into a fresh instance for each start, and invoke runs
 * it at once.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

import pdf.DocumentHelper;

public final class PdfCropTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

   public final int pageIndex;

   public final PdfCropActivity activity;

   public PdfCropTask(PdfCropActivity activity, int pageIndex, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.pageIndex = pageIndex;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new PdfCropTask(this.activity, this.pageIndex, completion);
	}

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfCropTask) this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		// currentPath is read when the body runs, not when the task is built, so a path changed in
		// between is the one rendered.
		return DocumentHelper.renderPdfPage(this.pageIndex, 200, this.activity.currentPath);
	}
}
