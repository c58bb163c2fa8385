package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;

import pdf.DocumentHelper;

/**
 * Renders page $pageIndex of the activity's old file, passing 150 to renderPage instead of
 * PdfToJpgCoroutine's 200.
 */
public final class PdfCompareCoroutine extends la.g_2 implements ra.p {
   public final int $pageIndex;
   public final PdfCompareActivity this$0;

   public PdfCompareCoroutine(int pageIndex, PdfCompareActivity activity, ja.e_2 completion) {
      super(completion);
      this.this$0 = activity;
      this.$pageIndex = pageIndex;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
      PdfCompareActivity activity = this.this$0;
      return new PdfCompareCoroutine(this.$pageIndex, activity, completion);
   }

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfCompareCoroutine)this.a(scope, (ja.e_2) completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
      // oldFilePath is read when the body runs, so it reflects whichever file is set at that
      // moment.
      String path = this.this$0.oldFilePath;
      return DocumentHelper.renderPage(this.$pageIndex, 150, path);
   }
}
