package app.document.convert;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes the whole file into a Bitmap. The result is null when the file cannot be decoded.
 */
public final class BitmapDecodeTask extends la.g_2 implements ra.p {
   public final File file;

   public BitmapDecodeTask(File file, ja.e_2 continuation) {
      super(continuation);
      this.file = file;
   }

   @Override
   public final ja.e_2 a(Object value, ja.e_2 completion) {
      return new BitmapDecodeTask(this.file, completion);
   }

   @Override
   public final Object g(Object value, Object completion) {
      return ((BitmapDecodeTask)this.a((za.r_2)value, (ja.e_2)completion)).l(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object l(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure($result);
      return BitmapFactory.decodeFile(this.file.getAbsolutePath());
   }
}
