package app.folderpicker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun GifFileBrowserFragment.delayedSearchUpdate(query: String) {
    // Debounce before applying the new query
    delay(300L)

    // Skip if the fragment detached or lost its view while waiting.
    if (!isAdded || binding == null) return

    searchQuery = query
    search(query)
}

/** The debounced update that the file browser's search box (MultiTextWatcher kind 8) launches; the continuation argument is unused. */
class DelayedSearchUpdate(private val fragment: GifFileBrowserFragment, private val query: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.delayedSearchUpdate(query)
}
