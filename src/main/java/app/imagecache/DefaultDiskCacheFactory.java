package app.imagecache;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

/**
 * Creates the disk cache in a subdirectory of the application cache directory.
 */
public final class DefaultDiskCacheFactory extends DiskCacheFactory {
    /**
     * Subdirectory under the application cache directory that holds the disk cache.
     */
    private static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    /** Initializes the factory with the default disk cache size. */
    public DefaultDiskCacheFactory(Context context) {
        super(new c0_2(context, 15, DEFAULT_DISK_CACHE_DIR));
    }
}
