package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

import pdf.DocumentHelper;

/**
 * Coroutine body that renders one page of the crop screen's file.
 */
public final class PdfCropTask extends la.g_2 implements ra.p {

   public final int pageIndex;

   public final PdfCropActivity activity;

   public PdfCropTask(PdfCropActivity activity, int pageIndex, ja.e_2 completion) {
      super(completion);
      this.activity = activity;
      this.pageIndex = pageIndex;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
		return new PdfCropTask(this.activity, this.pageIndex, completion);
	}

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfCropTask)this.a((za.r_2)scope, (ja.e_2)completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		// currentPath is read when the body runs, not when the task is built. A file switched in
		// between is the one rendered.
		return DocumentHelper.renderPdfPage(this.pageIndex, 200, this.activity.currentPath);
	}
}
