/*
 * Turns a GlideUrl into LoadData backed by an HttpUrlFetcher. When a model cache is present, the
 * URL is first swapped for an equal one already cached, so repeated requests reuse one instance.
 * The fetch timeout comes from the request options through timeoutOption.
 */
package app.media;

import java.util.ArrayDeque;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import memcache.ModelCache;

import options.Option;
import options.TransformConfig;

import holder.SplashHolder;

import model.GlideUrl;
import model.LoadData;
import model.ModelLoader;
import model.PooledKey;

public final class UrlCacheLoader implements ModelLoader {
   public static final Option timeoutOption;
   public final SplashHolder modelCache;

   static {
      timeoutOption = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
   }

   public UrlCacheLoader(SplashHolder modelCache) {
      this.modelCache = modelCache;
   }

   @Override
   public LoadData buildLoadData(Object source, int width, int height, TransformConfig config) {
      GlideUrl url = (GlideUrl) source;
      SplashHolder cacheHolder = this.modelCache;
      // Without a cache holder the incoming URL is used as is.
      if (cacheHolder != null) {
         PooledKey key = PooledKey.obtain(url);
         ModelCache cache = (ModelCache) cacheHolder.cache;
         Object cached = cache.get(key);
         // Hand the lookup key back to the shared pool
         ArrayDeque queue = PooledKey.queue;
         synchronized (queue) {
            queue.offer(key);
         }
         GlideUrl cachedUrl = (GlideUrl) cached;
         // A miss stores the URL under a newly obtained key, because the lookup key is already
         // back in the pool.
         if (cachedUrl == null) {
            cache.put(PooledKey.obtain(url), url);
         } else {
            url = cachedUrl;
         }
      }

      // Unboxing throws NullPointerException if config.get returns null.
      int timeout = (Integer) config.get(timeoutOption);
      return new LoadData(url, new HttpUrlFetcher(url, timeout));
   }

   @Override
   public boolean handles(Object source) {
      return true;
   }
}
