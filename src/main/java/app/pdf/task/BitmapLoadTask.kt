/*
 * Built to be launched directly as a coroutine body; its continuation argument is dropped.
 */
package app.pdf.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The page-select grid's load of one thumbnail, as PageSelectAdapter launches it: renders the page
 * on IO, caches it under its index and shows it if the holder still sits at that page.
 */
class BitmapLoadTask(
    private val adapter: PageSelectAdapter,
    private val pageIndex: Int,
    private val holder: PdfToolViewHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null render ends the task, so nothing is cached or shown.
        val bitmap = withContext(Dispatchers.IO) { adapter.renderPage(pageIndex) } ?: return
        adapter.bitmapCache.put(pageIndex, bitmap)
        // The holder may have moved to another page during the render. This check keeps a late
        // bitmap off that row, though the bitmap is still cached.
        if (holder.adapterPosition == pageIndex) {
            holder.binding.thumbnail.setImageBitmap(bitmap)
        }
    }
}
