/*
 * An LruCache of bitmaps that weighs each entry by its byte count in whole kilobytes, so the
 * maxSize passed to the constructor is a budget in kilobytes. The mode fixed at construction
 * decides which key type sizeOf expects: string keys in mode 1, and numeric keys in mode 0 and in
 * any other mode.
 */
package app.pdf.task;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.ResultKt;

public final class BitmapCache extends LruCache {
   public final int mode;

   public BitmapCache(int maxSize, int mode) {
      super(maxSize);
      this.mode = mode;
   }

   // Bitmap size in kilobytes
   public final int sizeOfBitmap(Bitmap bitmap) {
      switch (this.mode) {
         case 0:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "value");
            // Integer division truncates, so a bitmap under 1024 bytes weighs 0. For example, a
            // 1000x1000 ARGB_8888 bitmap has 4,000,000 bytes and weighs 3906.
            return bitmap.getByteCount() / 1024;
         default:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "value");
            return bitmap.getByteCount() / 1024;
      }
   }

   @Override
   public int sizeOf(Object key, Object value) {
      switch (this.mode) {
         // The cast requires a Number key, so a key of any other type throws ClassCastException
         // before the size is computed.
         case 0: {
            ((Number) key).intValue();
            return sizeOfBitmap((Bitmap) value);
         }
         // Mode 1 is the only mode that takes String keys, and both the key and the value must be
         // non-null.
         case 1: {
            String name = (String) key;
            Bitmap bitmap = (Bitmap) value;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "key");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "value");
            return bitmap.getByteCount() / 1024;
         }
         default: {
            ((Number) key).intValue();
            return sizeOfBitmap((Bitmap) value);
         }
      }
   }
}
