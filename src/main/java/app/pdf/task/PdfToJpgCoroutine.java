/*
 * Coroutine body that renders page $pageNum of the activity's filePath by passing 200 to
 * DocumentHelper.renderPdfPage, and returns the result unchanged. create copies the activity and
 * page number into a new instance per run. invoke chains create and invokeSuspend.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;

import pdf.DocumentHelper;

public final class PdfToJpgCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final PdfToJpgActivity $this_run;
   public final int $pageNum;

   public PdfToJpgCoroutine(PdfToJpgActivity activity, int pageNum, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.$this_run = activity;
      this.$pageNum = pageNum;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new PdfToJpgCoroutine(this.$this_run, this.$pageNum, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfToJpgCoroutine)this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // filePath is read at run time, so it reflects whatever file the activity holds when the
      // coroutine executes.
      String path = this.$this_run.filePath;
      return DocumentHelper.renderPdfPage(this.$pageNum, 200, path);
   }
}
