/*
 * Binds an error callback to one loader under the key passed to super. The only work l does is a
 * getClass call on the loader, so nothing is logged or rethrown.
 */
package app.image.pipeline;

import za.q_2;

public final class LoadErrorHandler extends ja.a_2 implements q_2 {
   public final GifImageLoader loader;

   public LoadErrorHandler(GifImageLoader loader) {
      super(ue.e_2.r);
      this.loader = loader;
   }

   // The error itself is ignored.
   @Override
   public final void l(ja.i_2 context, Throwable throwable) {
      this.loader.getClass();
   }
}
