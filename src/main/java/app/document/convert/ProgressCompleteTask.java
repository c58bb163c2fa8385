package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

/**
 * Sets the processing screen's progress to 100.
 */
public final class ProgressCompleteTask extends la.g_2 implements ra.p {
   public final DocConvertProcessingActivity activity;

   public ProgressCompleteTask(DocConvertProcessingActivity activity, ja.e_2 continuation) {
      super(continuation);
      this.activity = activity;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
      return new ProgressCompleteTask(this.activity, completion);
   }

   @Override
   public final Object g(Object value, Object completion) {
      // The value returned by l is ignored; the unit value is returned directly.
      ProgressCompleteTask task = (ProgressCompleteTask)this.a((za.r_2)value, (ja.e_2)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      task.l(unit);
      return unit;
   }

   @Override
   public final Object l(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure($result);
      DocConvertProcessingActivity.updateProgress(this.activity, 100);
      return kotlin.Unit.INSTANCE;
   }
}
