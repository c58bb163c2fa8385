package app.folderpicker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun MediaSearchFragment.delayedPathUpdate(path: String) {
    // Debounce before applying the new query
    delay(300L)

    // Skip the update if the fragment detached or lost its view during the delay.
    if (!isAdded || binding == null) return

    searchQuery = path
    searchMedia(path)
}

/** The debounced update that the album's search box (MultiTextWatcher kind 7) launches; the continuation argument is unused. */
class DelayedPathUpdate(private val fragment: MediaSearchFragment, private val path: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.delayedPathUpdate(path)
}
