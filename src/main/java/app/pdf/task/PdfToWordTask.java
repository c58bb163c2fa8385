package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;

import pdf.DocumentHelper;

/**
 * Coroutine body that renders one page of the selected file for the PDF-to-Word screen.
 */
public final class PdfToWordTask extends la.g_2 implements ra.p {

   public final int pageIndex;

   public final PdfToWordActivity activity;

   public PdfToWordTask(PdfToWordActivity activity, int pageIndex, ja.e_2 completion) {
      super(completion);
      this.activity = activity;
      this.pageIndex = pageIndex;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
		return new PdfToWordTask(this.activity, this.pageIndex, completion);
	}

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfToWordTask)this.a((za.r_2)scope, (ja.e_2)completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		// selectedPath is read when the body runs, so a file chosen after the task was built is
		// the one rendered.
		return DocumentHelper.renderPdfPage(this.pageIndex, 200, this.activity.selectedPath);
	}
}
