package app.pdf.task

import android.graphics.Bitmap

/** 在互斥锁内渲染指定页，内存不足时清空位图缓存。 */
suspend fun PageRotateAdapter.renderPage(position: Int): Bitmap? {
    // Renders serialize on pdfAccessLock, which is released in finally on every path.
    lock.lock()
    try {
        // Renders at scale 0.5f. A null renderer yields null without throwing.
        return reader?.renderImage(position, 0.5f)
    } catch (oom: OutOfMemoryError) {
        // Catch OOM specifically as it won't be caught by "catch (e: Exception)"
        android.util.Log.e("PageRotateAdapter", "OOM rendering page $position", oom)
        // Cached bitmaps are dropped to free memory for later renders. This call still returns
        // null.
        bitmapCache.evictAll()
        System.gc()
    } catch (e: Exception) {
        android.util.Log.e("PageRotateAdapter", "Error rendering page $position", e)
    } finally {
        lock.unlock()
    }
    return null
}
