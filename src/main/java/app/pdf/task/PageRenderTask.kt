/*
 * Renders one page at 0.5 scale while holding renderLock, so renders run one at a time; a null
 * renderer or any failure gives null.
 */
package app.pdf.task

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.sync.withLock

/**
 * 从PDF渲染单页为Bitmap，渲染过程加锁串行执行。
 *
 * @param pageIndex 页码
 * @return 渲染后的Bitmap，渲染器不可用或渲染失败时返回null
 */
suspend fun PageSelectAdapter.renderPage(pageIndex: Int): Bitmap? {
    renderLock.withLock {
        try {
            val currentRenderer = renderer
            if (currentRenderer != null) {
                return currentRenderer.renderImage(pageIndex, 0.5f)
            }
        } catch (e: OutOfMemoryError) {
            Log.e("PageSelectAdapter", "OOM rendering page $pageIndex", e)
            // After an OutOfMemoryError the whole bitmapCache is emptied and a GC requested before
            // null is returned.
            bitmapCache.evictAll()
            System.gc()
        } catch (e: Exception) {
            Log.e("PageSelectAdapter", "Error rendering page $pageIndex", e)
        }
        // withLock is inline, so each return here leaves renderPage itself.
        return null
    }
}
