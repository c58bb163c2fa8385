package app.pdf.task;

import java.io.File;

public final class PdfInfoCoroutine extends la.g_2 implements ra.p {
   public final String $path;

   public PdfInfoCoroutine(String path, ja.e_2 completion) {
      super(completion);
      this.$path = path;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
      return new PdfInfoCoroutine(this.$path, completion);
   }

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfInfoCoroutine)this.a(scope, (ja.e_2) completion)).l(kotlin.Unit.INSTANCE);
   }

   /**
    * This method does not throw for a bad file. Any Exception yields FALSE, 0 pages and the
    * exception message.
    */
   @Override
   public final Object l(Object result) {
      String path = this.$path;

      fa.f_2 info;
      try {
         c9.d_2 document = c9.d_2.D(new File(path));
         boolean flag = document.x();
         int pageCount = document.l();
         document.close();
         // On success the third value is null. On failure it holds getMessage(), which can itself
         // be null.
         info = new fa.f_2(flag, pageCount, null);
      } catch (Exception exception) {
         info = new fa.f_2(Boolean.FALSE, 0, exception.getMessage());
      }

      return info;
   }
}
