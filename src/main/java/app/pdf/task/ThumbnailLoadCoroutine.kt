/*
 * Wraps one page thumbnail render as a launchable suspend lambda. The adapter, page index, holder
 * and position are fixed at construction, and invoking it ignores the scope and awaits
 * adapter.pageThumbnailJob.
 */
package app.pdf.task

import kotlinx.coroutines.CoroutineScope

/** The job PageOrganizeAdapter launches per card: renders the page thumbnail into the holder (pageThumbnailJob). */
class ThumbnailLoadCoroutine(
    private val adapter: PageOrganizeAdapter,
    private val pageIndex: Int,
    private val holder: ItemViewHolder,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.pageThumbnailJob(pageIndex, holder, position)
}
