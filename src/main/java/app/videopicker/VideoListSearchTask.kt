/*
 * Filters the fragment's loaded videos by the search text after a 300 ms pause and shows the
 * matches. VideoListSearchTask lets filterVideos be launched as a coroutine.
 */
package app.videopicker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun filterVideos(f: VideoListFragment) {
    // Suspends here first, so a search cancelled by the next keystroke never filters.
    delay(300) // debounce
    // The query is read after the delay, so it is the text as it stands once typing pauses.
    val query = f.searchQuery
    // An empty query shows every loaded video.
    val filtered = if (query.isEmpty()) f.videos else {
        // Case-insensitive substring match, so "cat" finds Concatenate.mp4. Every item must be a
        // VideoItem, or the cast throws.
        f.videos.filter { item -> (item as VideoItem).name.contains(query, ignoreCase = true) }
    }
    f.showVideoList(filtered)
}

/** The search that MultiTextWatcher launches on each change of the list tab's box; the continuation argument is unused. */
class VideoListSearchTask(private val fragment: VideoListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = filterVideos(fragment)
}
