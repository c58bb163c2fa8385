/*
 * Runs as a coroutine body that compresses the PDF at the activity's filePath into outputPath at
 * the activity's quality setting, then yields a Boolean success flag. For each run, create copies
 * the activity and the output path into a fresh instance, and invoke runs that copy's
 * invokeSuspend at once. The body never suspends, so the whole compression runs on whatever
 * dispatcher the caller launches it with. Any exception from compression becomes false rather than
 * propagating.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompressActivity;

import pdf.DocumentHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class CompressPdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PdfCompressActivity activity;
   public final String outputPath;

   public CompressPdfCoroutine(PdfCompressActivity activity, String outputPath, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.outputPath = outputPath;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CompressPdfCoroutine(this.activity, this.outputPath, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CompressPdfCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PdfCompressActivity activity = this.activity;
      CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any compression starts.
      kotlin.ResultKt.throwOnFailure(result);
      boolean compressed = false;
      try {
         String inputPath = activity.filePath;
         String outputPath = this.outputPath;
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outputPath, "$outputPath");
         // The input path and quality are read from the activity when the body runs, not when the
         // coroutine was created.
         compressed = pdf.DocumentHelper.compressPdf(inputPath, activity.quality, outputPath);
      } catch (Exception e) {
         // a failed compression is reported as false
      }
      // Returned boxed as the coroutine's result; it is false both when compressPdf reports
      // failure and when it throws.
      return compressed;
   }
}
