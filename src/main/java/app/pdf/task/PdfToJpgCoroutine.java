package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;

import pdf.DocumentHelper;

/**
 * Renders page $pageNum of the activity's PDF and passes 200 to renderPage, where
 * PdfCompareCoroutine passes 150.
 */
public final class PdfToJpgCoroutine extends la.g_2 implements ra.p {
   public final PdfToJpgActivity $this_run;
   public final int $pageNum;

   public PdfToJpgCoroutine(PdfToJpgActivity activity, int pageNum, ja.e_2 completion) {
      super(completion);
      this.$this_run = activity;
      this.$pageNum = pageNum;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
      return new PdfToJpgCoroutine(this.$this_run, this.$pageNum, completion);
   }

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfToJpgCoroutine)this.a(scope, (ja.e_2) completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
      // pdfPath is read when the body runs, not at construction, so a file chosen in between is
      // the one rendered.
      String path = this.$this_run.pdfPath;
      return DocumentHelper.renderPage(this.$pageNum, 200, path);
   }
}
