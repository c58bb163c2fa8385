/*
 * Coroutine body that classifies a PDF path as empty, encrypted, no_pages, repairable or damaged.
 * The checks run in that order, so an encrypted file is reported as encrypted even with no pages.
 * Any exception while opening or reading leaves the default, damaged.
 */
package app.pdf.task;

import java.io.File;

public final class PdfStateChecker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

   public final String path;

   public PdfStateChecker(String path, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.path = path;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new PdfStateChecker(this.path, completion);
	}

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfStateChecker) this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		String resultStr = "damaged";
		try {
			File f = new File(this.path);
			// File.length returns 0 for a missing file too, so a nonexistent path reports empty,
			// not damaged.
			if (f.length() == 0) {
				return "empty";
			}
			com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(f);
			boolean encrypted = doc.isEncrypted();
			int pageCount = doc.getNumberOfPages();
			doc.close();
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
