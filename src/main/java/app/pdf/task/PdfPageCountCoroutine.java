/*
 * Runs as a coroutine body that loads a PDF file with PDDocument, reads its page count and whether
 * it is encrypted, and returns both in a Triple whose third slot holds an error message. For each
 * run, create builds a fresh instance for the same file, and invoke runs it at once. The body
 * never suspends, so the file is read on the caller's dispatcher. Any exception from loading or
 * reading becomes the result (0, false, message) instead of being thrown.
 */
package app.pdf.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Triple;
import kotlin.Unit;

import java.io.File;

public final class PdfPageCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File file;

   public PdfPageCountCoroutine(File file, Continuation completion) {
      super(2, completion);
      this.file = file;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PdfPageCountCoroutine(this.file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfPageCountCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   // Result: page count, encryption flag and the error message on failure
   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure the coroutine was resumed with, before the file is touched.
      kotlin.ResultKt.throwOnFailure(value);
      Triple result;
      try {
         PDDocument my = PDDocument.load(this.file);
         int pageCount = my.getNumberOfPages();
         boolean encrypted = my.isEncrypted();
         // The document is closed only after both the count and the encryption flag have been read
         // from it.
         my.close();
         // A null third slot marks success; a document that loads with no pages would also give a
         // count of 0.
         result = new Triple(new Integer(pageCount), encrypted, null);
      } catch (Exception e) {
         // On failure the count is 0 and the flag is false; the message is whatever the exception
         // carries, which can itself be null.
         result = new Triple(new Integer(0), Boolean.FALSE, e.getMessage());
      }
      return result;
   }
}
