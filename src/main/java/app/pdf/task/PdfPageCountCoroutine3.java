package app.pdf.task;

import continuation.ResumeCallback;
import coroutine.SuspendBlock;
import functions.TwoArgCallable;
import jobs.TaskScope;
import kotlinsupport.KotlinRuntime;
import pdfdoc.PdfDocument;
import suspension.SuspendMarker;
import values.Trio;
import values.UnitValue;

import java.io.File;

public final class PdfPageCountCoroutine3 extends SuspendBlock implements TwoArgCallable {
   public final File file;

   public PdfPageCountCoroutine3(File file, ResumeCallback completion) {
      super(completion);
      this.file = file;
   }

   @Override
   public final ResumeCallback create(Object value, ResumeCallback completion) {
      return new PdfPageCountCoroutine3(this.file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfPageCountCoroutine3) this.create((TaskScope) scope, (ResumeCallback) completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   // Result: page count, encryption flag and the error message on failure
   @Override
   public final Object invokeSuspend(Object value) {
      SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
      KotlinRuntime.throwOnFailure(value);
      Trio result;
      try {
         PdfDocument my = PdfDocument.open(this.file);
         int pageCount = my.getPageCount();
         boolean encrypted = my.isEncrypted();
         my.close();
         result = new Trio(new Integer(pageCount), encrypted, null);
      } catch (Exception e) {
         result = new Trio(new Integer(0), Boolean.FALSE, e.getMessage());
      }
      return result;
   }
}
