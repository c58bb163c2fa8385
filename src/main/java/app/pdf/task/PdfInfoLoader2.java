package app.pdf.task;

import java.io.File;

/**
 * Coroutine body that opens a PDF and returns its page count, its encrypted flag and a message.
 */
public final class PdfInfoLoader2 extends la.g_2 implements ra.p {

   public final File file;

   public PdfInfoLoader2(File file, ja.e_2 completion) {
      super(completion);
      this.file = file;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
      return new PdfInfoLoader2(this.file, completion);
   }

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfInfoLoader2)this.a((za.r_2)scope, (ja.e_2)completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		try {
			c9.d_2 doc = c9.d_2.D(this.file);
			int pageCount = doc.l();
			boolean encrypted = doc.x();
			doc.close();
			return new fa.f_2(new Integer(pageCount), encrypted, null);
		} catch (Exception e) {
			return new fa.f_2(new Integer(0), Boolean.FALSE, e.getMessage());
		}
	}
}
