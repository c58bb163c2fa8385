package app.audio.picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun filterAudioFiles(f: AudioListFragment) {
    // Suspends here first, so a call cancelled during the delay never filters.
    delay(300) // debounce
    val query = f.searchQuery
    // An empty query shows every loaded item.
    val filtered = if (query.isEmpty()) f.allItems else {
        f.allItems.filter { item -> (item as AudioItem).name.contains(query, ignoreCase = true) }
    }
    f.showList(filtered)
}

/** The search that MultiTextWatcher launches on each change; the continuation argument is unused. */
class AudioListSearchTask(private val fragment: AudioListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = filterAudioFiles(fragment)
}
