/*
 * Decodes one image file into a Bitmap as a coroutine body and returns BitmapFactory's result,
 * which is null when the file can't be decoded. invoke builds a fresh task for the same file and
 * runs it at once, with no suspension point.
 */
package app.document.convert;

import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapDecodeTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final File file;

   public BitmapDecodeTask(File file, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.file = file;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new BitmapDecodeTask(this.file, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((BitmapDecodeTask) this.create((kotlinx.coroutines.CoroutineScope)value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      return l($result);
   }

   /**
    * Any failure carried in $result is rethrown before decoding. The decode reads the whole file
    * into memory on whichever thread runs the coroutine.
    */
   public final Object l(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure($result);
      return BitmapFactory.decodeFile(this.file.getAbsolutePath());
   }
}
