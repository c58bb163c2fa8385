/*
 * Loads the bitmap LRU cache, when an instance already exists, inside a named systrace section so
 * the load appears in traces.
 */
package app.tasks;

import android.os.Trace;
import trace.TraceState;

public final class EmojiInitTask implements Runnable {
    @Override 
    public final void run() {
        try {
            int i = TraceState.id;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if ((BitmapLruCache.

instance != null)) {
                BitmapLruCache.

getInstance().load();
            }
        } finally {
            int i2 = TraceState.id;
            // Runs in finally, so the section closes even when load throws.
            Trace.endSection();
        }
    }
}
