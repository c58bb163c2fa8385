package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompressActivity;

import compress.InvokeSpecial;
import continuation.ResumeCallback;
import coroutine.SuspendBlock;
import functions.TwoArgCallable;
import jobs.TaskScope;
import kotlinsupport.KotlinRuntime;
import suspension.SuspendMarker;
import values.UnitValue;

public final class CompressPdfCoroutine extends SuspendBlock implements TwoArgCallable {
   public final PdfCompressActivity activity;
   public final String outputPath;

   public CompressPdfCoroutine(PdfCompressActivity activity, String outputPath, ResumeCallback completion) {
      super(completion);
      this.activity = activity;
      this.outputPath = outputPath;
   }

   @Override
   public final ResumeCallback create(Object value, ResumeCallback completion) {
      return new CompressPdfCoroutine(this.activity, this.outputPath, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates a new instance and runs it at once with Unit as the input.
      return ((CompressPdfCoroutine) this.create((TaskScope) scope, (ResumeCallback) completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PdfCompressActivity activity = this.activity;
      SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
      KotlinRuntime.throwOnFailure(result);
      boolean compressed = false;
      try {
         // filePath and quality are read when the block runs, not when it is created.
         String inputPath = activity.filePath;
         String outputPath = this.outputPath;
         KotlinRuntime.checkNotNullExpressionValue(outputPath, "$outputPath");
         compressed = InvokeSpecial.compressPdf(inputPath, activity.quality, outputPath);
      } catch (Exception e) {
         // a failed compression is reported as false
      }
      return compressed;
   }
}
