package app.pdf.task;

import java.io.File;

/**
 * Classifies a PDF path as "empty", "encrypted", "no_pages", "repairable" or "damaged".
 */
public final class PdfStateChecker extends la.g_2 implements ra.p {

   public final String path;

   public PdfStateChecker(String path, ja.e_2 completion) {
      super(completion);
      this.path = path;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
		return new PdfStateChecker(this.path, completion);
	}

   @Override
   public final Object g(Object scope, Object completion) {
      return ((PdfStateChecker)this.a((za.r_2)scope, (ja.e_2)completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		// Any exception, including failing to open, leaves this default.
		String resultStr = "damaged";
		try {
			File f = new File(this.path);
			// File.length() returns 0 for a missing file too, so that case also reports "empty".
			if (f.length() == 0) {
				return "empty";
			}
			c9.d_2 doc = c9.d_2.D(f);
			boolean encrypted = doc.x();
			int pageCount = doc.l();
			doc.close();
			// Encryption is checked before the page count.
			if (encrypted) {
				resultStr = "encrypted";
			} else if (pageCount == 0) {
				resultStr = "no_pages";
			} else {
				resultStr = "repairable";
			}
		} catch (Exception unused) {
		}
		return resultStr;
	}
}
