package app.pdf.task;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Page thumbnails of the organize screen by page index, bounded by their size in KB (maxSize is
 * the KB budget PageOrganizeAdapter gives it).
 */
public final class ThumbnailCache extends LruCache<Object, Object> {
    public final int kind;

    public ThumbnailCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
