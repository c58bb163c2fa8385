/*
 * Extends a size-bounded LRU cache in two modes. Type 0 weighs each ImageData by its reported size
 * and hands evicted images to a recycler. Type 1 gives every entry weight 1 against a limit of 500
 * and returns removed keys to a shared pool.
 */
package app.imagecache;

import engine.ExportCallback;
import engine.ImageData;
import engine.SplashHolder;
import load.Key;
import media.AudioListAdapter;
import util.BaseLruCache;

public final class SizedResourceCache extends BaseLruCache {
    public final int type;
    public Object target;

    /**
     * This constructor leaves target null, so evictions skip recycling until target is assigned an
     * ExportCallback.
     */
    public SizedResourceCache(long maxSize) {
        super(maxSize);
        this.type = 0;
    }

    public SizedResourceCache(SplashHolder splashHolder) {
        super(500L);
        this.type = 1;
        this.target = splashHolder;
    }

    @Override
    public final int sizeOf(Object value) {
        int sum = 1;
        switch (type) {
            case 0:
                ImageData imageData = (ImageData) value;
                if (imageData != null) {
                    sum = imageData.getSize();
                }
                return sum;
            case 1:
            default:
                return sum;
        }
    }

    @Override
    public final void entryRemoved(Object key, Object oldValue) {
        switch (type) {
            case 0:
                final Key resourceKey = (Key) key;
                final ImageData previous = (ImageData) oldValue;
                if (target != null && previous != null) {
                    ((ExportCallback) target).recycler.recycle(previous, true);
                }
                break;
            case 1:
                final AudioListAdapter audioData = (AudioListAdapter)key;
                // getClass throws NullPointerException on a null key before the pool is touched,
                // and the lock on the pool keeps concurrent offers from interleaving.
                audioData.getClass();
                synchronized (AudioListAdapter.POOL) {
                    AudioListAdapter.POOL.offer(audioData);
                }
                break;
            default:
                break;
        }
    }

}
