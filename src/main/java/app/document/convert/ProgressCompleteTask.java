/*
 * Coroutine body that sets DocConvertProcessingActivity's progress to 100 through its static
 * updateProgress method. invoke builds a fresh task for the same activity, runs its body directly
 * and returns Unit whatever that body returns.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

public final class ProgressCompleteTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final DocConvertProcessingActivity activity;

   public ProgressCompleteTask(DocConvertProcessingActivity activity, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ProgressCompleteTask(this.activity, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ProgressCompleteTask task = (ProgressCompleteTask) this.create((kotlinx.coroutines.CoroutineScope)value, (kotlin.coroutines.Continuation)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // Runs the body within this call; its return value is discarded.
      task.l(unit);
      return unit;
   }

   @Override
   public final Object l(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in $result is rethrown before progress is touched.
      kotlin.ResultKt.throwOnFailure($result);
      DocConvertProcessingActivity.updateProgress(this.activity, 100);
      return kotlin.Unit.INSTANCE;
   }
}
