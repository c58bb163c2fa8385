/*
 * Loads the video list for VideoListFragment. LoadVideosJob runs on the IO dispatcher. Back on the
 * calling dispatcher, the result is stored in f.videos and shown, and the progress bar is hidden.
 * LoadFilesContinuation runs loadVideos for its fragment when launched.
 */
package app.videopicker

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideos(f: VideoListFragment) {
    val list = withContext(Dispatchers.IO) {
        // The job is invoked directly with Unit as its resume value, and its result is cast to a
        // list.
        LoadVideosJob(f, null).invokeSuspend(Unit) as List<*>
    }
    // The fragment may detach or lose its view while the query runs on IO.
    if (f.isAdded) {
        // Without a view the whole result is dropped, and f.videos is not updated either.
        val binding = f.binding ?: return
        // Kept so the search can filter in memory without querying again.
        f.videos = list
        binding.progressBar.visibility = View.GONE
        f.showVideoList(list)
    }
}

/** The coroutine that VideoListFragment launches to load its list; the continuation argument is unused. */
class LoadFilesContinuation(private val fragment: VideoListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadVideos(fragment)
}
