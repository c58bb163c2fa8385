/*
 * Continuation that keeps the value a resumed call delivers and re-enters
 * DocConvertResultActivity.loadImagePreview, passing itself as the continuation. The activity is
 * fixed at construction.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

/** 结果页挂起函数的续体 */
public final class DocConvertResultContinuation extends la.c_2 {
   public Object result;
   public int resultState;
   public DocConvertResultActivity cachedActivity;
   public final DocConvertResultActivity activity;

   public DocConvertResultContinuation(DocConvertResultActivity activity, kotlin.coroutines.Continuation continuation) {
      super(continuation);
      this.activity = activity;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // Sets the top bit of resultState and keeps its other bits, then re-enters with a null
      // second argument.
      this.resultState |= Integer.MIN_VALUE;
      return DocConvertResultActivity.loadImagePreview(this.activity, null, this);
   }
}
