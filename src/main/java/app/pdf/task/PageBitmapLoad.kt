/*
 * Renders a page on the IO dispatcher and caches it, but shows it only if the holder still sits at
 * that page. The rotation is applied to the view, not to the bitmap.
 */
package app.pdf.task

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 协程加载并旋转位图。 */
suspend fun PageRotateAdapter.loadAndRotateBitmap(
    cacheKey: String,
    holder: FrameViewHolder,
    pageIndex: Int,
    rotation: Int
) {
    val bitmap = withContext(Dispatchers.IO) {
        renderPage(pageIndex)
    }
    if (bitmap != null) {
        bitmapCache.put(cacheKey, bitmap)
        if (holder.adapterPosition == pageIndex) {
            holder.binding.pageImage.setImageBitmap(bitmap)
            holder.binding.pageImage.rotation = rotation.toFloat()
        }
    }
}

