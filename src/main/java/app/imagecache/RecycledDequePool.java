/*
 * Holds one ArrayDeque used as a pool; type 1 starts it with initial capacity 0, and every other
 * type uses the default capacity.
 */
package app.imagecache;

import java.util.ArrayDeque;

import util.BitmapLruCache;

public final class RecycledDequePool {
    public final ArrayDeque pool;

    public RecycledDequePool(int type) {
        switch (type) {
            case 1:
                char[] chars = BitmapLruCache.CHARS;
                pool = new ArrayDeque<>(0);
                break;
            default:
                pool = new ArrayDeque<>();
                break;
        }
    }
}
