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
      fa.h_2 unit = fa.h_2.a;
      task.l(unit);
      return unit;
   }

   @Override
   public final Object l(Object $result) {
      ka.a_2 coroutineSingletons = ka.a_2.COROUTINE_SUSPENDED;
      z8.a_2.L($result);
      DocConvertProcessingActivity.updateProgress(this.activity, 100);
      return fa.h_2.a;
   }
}
