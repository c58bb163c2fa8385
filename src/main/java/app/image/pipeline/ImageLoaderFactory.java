/*
 * Gathers the application context, default options, optional component lists and a scratch pool,
 * then assembles a GifImageLoader in build. build wraps the memory-cache factory, the disk-cache
 * factory and the service factory each in a holder object rather than calling them. If components
 * was never set, it uses five empty lists.
 */
package app.image.pipeline;

import android.content.Context;

import ga.q_2;

public final class ImageLoaderFactory {

   public final Context appContext;
   public final i2.c_2 options;
   public ComponentsConfig components;
   public final n2.l_2 scratchPool;

   public ImageLoaderFactory(Context context) {
      // Keeping the application context rather than the caller's prevents an Activity from being
      // held alive by the loader.
      Context applicationContext = context.getApplicationContext();
      this.appContext = applicationContext;
      this.options = n2.f_2.a;
      this.components = null;
      this.scratchPool = new n2.l_2();
   }

   public final GifImageLoader build() {
      Context context = this.appContext;
      i2.c_2 options = this.options;
      CacheFactory memoryCacheFactory = new CacheFactory(this, 0);
      fa.e_2 memoryCache = new fa.e_2(memoryCacheFactory);
      CacheFactory diskCacheFactory = new CacheFactory(this, 1);
      fa.e_2 diskCache = new fa.e_2(diskCacheFactory);
      // The shared factory instance is wrapped, not invoked here; its object is made only through
      // the holder.
      ServiceFactory CERTS_FACTORY = ServiceFactory.CERTS_FACTORY;
      fa.e_2 service = new fa.e_2(CERTS_FACTORY);
      ComponentsConfig registry = this.components;
      // Fall back to empty component lists when none were set.
      if (registry == null) {
         q_2 empty = q_2.a_3;
         registry = new ComponentsConfig(empty, empty, empty, empty, empty);
      }

      n2.l_2 scratchPool = this.scratchPool;
      return new GifImageLoader(context, options, memoryCache, diskCache, service, registry, scratchPool);
   }

}
