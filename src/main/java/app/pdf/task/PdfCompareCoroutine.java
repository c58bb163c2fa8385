/*
 * Coroutine body that renders page $pageIndex of the activity's oldFilePath by passing 150 to
 * DocumentHelper.renderPdfPage, and returns that result unchanged. create copies the page index
 * and activity into a fresh instance for each run. invoke chains create and invokeSuspend with
 * Unit.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;

import pdf.DocumentHelper;

public final class PdfCompareCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final int $pageIndex;
   public final PdfCompareActivity this$0;

   public PdfCompareCoroutine(int pageIndex, PdfCompareActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = activity;
      this.$pageIndex = pageIndex;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      PdfCompareActivity activity = this.this$0;
      return new PdfCompareCoroutine(this.$pageIndex, activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfCompareCoroutine)this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The path is read when the body runs, not when the coroutine is built, so an assignment to
      // oldFilePath made before the launch is picked up.
      String path = this.this$0.oldFilePath;
      return DocumentHelper.renderPdfPage(this.$pageIndex, 150, path);
   }
}
