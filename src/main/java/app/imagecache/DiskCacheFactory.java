package app.imagecache;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import java.io.File;

import disklru.DiskLruCache;

@SuppressWarnings("JavadocReference")
public abstract class DiskCacheFactory {
    /** Context and cache directory name. */
    public final c0_2 cacheConfig;
    /** The number of bytes in the cache. */
    public final long maxSize;

    /** Initializes the factory with the given cache configuration and a fixed size of 250 MB. */
    public DiskCacheFactory(c0_2 cacheConfig) {
        // 250 * 1024 * 1024 = 262,144,000 bytes, which fits in an int before widening to long.
        this.maxSize = 250*1024*1024;
        this.cacheConfig = cacheConfig;
    }

    /**
     * Returns null when there is no cache directory or the directory cannot be created, so callers
     * must handle null.
     */
    public final DiskLruCache createDiskCache() {
        final c0_2 config = cacheConfig;

        File cacheDir = ((Context) config.b).getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // With no name set, the cache lives directly in the cache directory.
        if ((String) config.c != null) {
            cacheDir = new File(cacheDir, (String) config.c);
        }

        if (cacheDir == null) {
            return null;
        } else if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
            return new DiskLruCache(cacheDir, maxSize);
        } else {
            return null;
        }
    }
}
