/*
 * Holds the state of a suspended load in GifImageLoader. When resumed, l stores the value it is
 * given, sets the flag bit, and calls GifImageLoader.a again with this object so the load
 * continues from that saved state.
 */
package app.image.pipeline;

import android.graphics.Bitmap;

import i2.s;

public final class LoadContinuation extends la.c_2 {
   public Bitmap bitmap;
   public Object result;
   public int continuationFlags;
   public GifImageLoader currentLoader;
   public NoOpLoadListener decoderFactory;
   public i2.k_2 scrapPool;

   public s state;

   public final GifImageLoader loader;

   public LoadContinuation(GifImageLoader loader, ja.e_2 continuation) {
      super(continuation);
      this.loader = loader;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // Set the top bit of the state flags before re-entering the loader.
      this.continuationFlags |= 0x80000000;
      return GifImageLoader.a(this.loader, null, this);
   }
}
