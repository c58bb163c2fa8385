/*
 * Coroutine body that opens a PDF file and returns a Triple of page count, encrypted flag and
 * error message. A successful open yields (count, flag, null). Any exception yields (0, false, the
 * exception's message).
 */
package app.pdf.task;

import java.io.File;

public final class PdfInfoLoader2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

   public final File file;

   public PdfInfoLoader2(File file, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.file = file;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new PdfInfoLoader2(this.file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfInfoLoader2) this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		try {
			com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(this.file);
			int pageCount = doc.getNumberOfPages();
			boolean encrypted = doc.isEncrypted();
			// The document is closed before the Triple is built, since only the two plain values
			// are returned.
			doc.close();
			return new kotlin.Triple(new Integer(pageCount), encrypted, null);
		} catch (Exception e) {
			// getMessage can return null, so a null third element alone does not show that loading
			// succeeded.
			return new kotlin.Triple(new Integer(0), Boolean.FALSE, e.getMessage());
		}
	}
}
