/*
 * Renders one page at scale 0.5 while holding renderMutex, so calls through this function never
 * overlap; any failure returns null instead of throwing.
 */
package app.pdf.task

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.sync.withLock

/**
 * 渲染 PDF 页面为 bitmap
 * @param pageIndex 页面索引
 */
internal suspend fun PageOrganizeAdapter.pageRenderJob(pageIndex: Int): Bitmap? {
    return renderMutex.withLock {
        try {
            renderer?.renderImage(pageIndex, 0.5f)
        } catch (e: OutOfMemoryError) {
            Log.e("PageOrganizeAdapter", "OOM rendering page $pageIndex", e)
            // On out-of-memory, drop every cached bitmap before hinting a GC.
            bitmapCache.evictAll()
            System.gc()
            null
        } catch (e: Exception) {
            Log.e("PageOrganizeAdapter", "Error rendering page $pageIndex", e)
            null
        }
    }
}
