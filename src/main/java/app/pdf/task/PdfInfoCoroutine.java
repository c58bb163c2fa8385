/*
 * Coroutine body that opens the PDF at $path and returns a Triple of (encrypted flag, page count,
 * error message). A null third element means the read succeeded. Any exception becomes (false, 0,
 * message) instead of propagating to the caller.
 */
package app.pdf.task;

import java.io.File;

public final class PdfInfoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final String $path;

   public PdfInfoCoroutine(String path, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.$path = path;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new PdfInfoCoroutine(this.$path, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfInfoCoroutine)this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String path = this.$path;

      kotlin.Triple info;
      try {
         // A missing file, unreadable content or failed load all land in the catch below.
         com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(path));
         boolean flag = document.isEncrypted();
         int pageCount = document.getNumberOfPages();
         // The document is closed before the Triple is built, so only plain values leave the
         // coroutine.
         document.close();
         info = new kotlin.Triple(flag, pageCount, null);
      } catch (Exception exception) {
         // The message from getMessage may itself be null, so a null third element does not by
         // itself rule out failure; a page count of 0 together with false also appears here.
         info = new kotlin.Triple(Boolean.FALSE, 0, exception.getMessage());
      }

      return info;
   }
}
