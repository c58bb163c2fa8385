/*
 * Produces one of two cache objects on request, chosen by the kind fixed at construction. Kind 0
 * sizes a new in-memory cache from the app's memory class and returns it. Every other kind builds
 * the disk cache at most once, storing it in a static slot under a shared lock, so later calls
 * from any instance return that same object.
 */
package app.image.pipeline;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import androidx.lifecycle.m0_2;

import java.io.File;

import sb.n_2;
import sb.u_2;
import sb.y_2;

import za.a0_2;

/**
 * Lazily builds the memory cache (kind 0) or the shared disk cache (any other kind).
 */
public final class CacheFactory extends sa.g_2 implements ra.a_2 {
   public final int kind;
   public final ImageLoaderFactory owner;

   public CacheFactory(ImageLoaderFactory owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object a() {

      // Kind 0 builds a fresh memory cache on every call; only the default branch reuses an
      // earlier result.
      switch (this.kind){

         case 0:
            Context context = owner.appContext;
            Bitmap.Config[] configs = n2.h_2.a;
            double ratio;
            // Share of the app's memory class to use; smaller on low-RAM devices.
            try {
               Object service = b0.b_2.b(context, ActivityManager.class);
               kotlin.jvm.internal.Intrinsics.checkNotNull(service);
               ActivityManager activityManager = (ActivityManager) service;
               // The share is 0.15 on low-RAM devices and 0.2 otherwise; if the service lookup
               // throws, the catch uses 0.2.
               ratio = activityManager.isLowRamDevice() ? 0.15 : 0.2;
            } catch (Exception e) {
               ratio = 0.2;
            }

            g2.j_2 pool = new g2.j_2();

            int maxSize = 0;
            if (ratio > 0.0) {
               Bitmap.Config[] configsAgain = n2.h_2.a;
               // 256 stays if the memory class lookup throws, so a failure still sizes the cache
               // from 256 MiB.
               maxSize = 256;
               ActivityManager manager;
               try {
                  Object managerService = b0.b_2.b(context, ActivityManager.class);
                  kotlin.jvm.internal.Intrinsics.checkNotNull(managerService);
                  manager = (ActivityManager) managerService;
                  // ApplicationInfo.FLAG_LARGE_HEAP
                  boolean largeHeap = (context.getApplicationInfo().flags & 1048576) != 0;
                  if (largeHeap) {
                     maxSize = manager.getLargeMemoryClass();
                  } else {
                     maxSize = manager.getMemoryClass();
                  }
               } catch (Exception ignored) {
               }

               // Memory class is in MiB; convert the share to bytes.
               double share = ratio;
               double kilo = 1024;
               // Example: memory class 256 at ratio 0.2 gives 256 × 0.2 × 1024 × 1024 =
               // 53687091.2, truncated to 53687091 bytes.
               maxSize = (int)(maxSize * share * kilo * kilo);
            }

            g2.k_2 strongCache;
            // A positive byte count selects the size-bounded cache; zero or less selects the other
            // cache type, which takes only the pool.
            if (maxSize > 0) {
               strongCache = (g2.k_2)(new g2.h_2(maxSize, pool));
            } else {
               strongCache = (g2.k_2)(new g2.a_2(pool));
            }

            return new g2.e_2(strongCache, pool);

         default:

            m0_2 lock = m0_2.k;
            Context cxt = owner.appContext;
            // Holding the lock across the null check and the assignment makes concurrent first
            // callers build the disk cache just once.
            synchronized(lock) {
               a2.l_2 cache = m0_2.l;
               if (cache == null) {
                  u_2 fs = n_2.a;
                  eb.c_2 dispatcher = a0_2.b;
                  File cacheDir = ga.k_2.d2(n2.h_2.d(cxt));
                  String label = y_2.b;
                  y_2 directory = nb.c_2.j(cacheDir);
                  // 10485760 is 10 MiB, the size kept if creating or statting the directory
                  // throws.
                  long diskSize = 10485760L;

                  // 2% of the volume, kept between 10 MiB and 250 MiB.
                  try {
                     File dir = directory.e();
                     // The directory is created first so that StatFs is given a path that exists.
                     dir.mkdir();
                     String path = dir.getAbsolutePath();
                     StatFs statFs = new StatFs(path);
                     double blockCount = (double)statFs.getBlockCountLong();
                     double blockSize = (double)statFs.getBlockSizeLong();
                     // Example: 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes; 2% of that
                     // is 81,920,000, which lies inside 10485760..262144000 and is used unchanged.
                     diskSize = kotlin.ranges.RangesKt.coerceIn((long)(blockCount * 0.02 * blockSize), 10485760L, 262144000L);
                  } catch (Exception ignored) {
                  }

                  cache = new a2.l_2(diskSize, directory, fs, dispatcher);
                  m0_2.l = cache;
               }

               return cache;
            }
      }
   }
}
