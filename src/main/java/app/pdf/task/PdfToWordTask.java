/*
 * Coroutine body that renders one page of the PDF selected in PdfToWordActivity and returns that
 * call's result. It passes the page index, the fixed value 200 and the path to
 * DocumentHelper.renderPdfPage. Each start gets a fresh instance from create.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;

import pdf.DocumentHelper;

public final class PdfToWordTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

   public final int pageIndex;

   public final PdfToWordActivity activity;

   public PdfToWordTask(PdfToWordActivity activity, int pageIndex, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.pageIndex = pageIndex;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new PdfToWordTask(this.activity, this.pageIndex, completion);
	}

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfToWordTask) this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		// selectedPath is read when the body runs, so the path current at that moment is the one
		// rendered.
		return DocumentHelper.renderPdfPage(this.pageIndex, 200, this.activity.selectedPath);
	}
}
