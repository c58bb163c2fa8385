/*
 * Shows search results in MediaSearchFragment. MediaSearchLoader runs the query on the IO
 * dispatcher, then mediaItems is replaced, and either a no-result message or a new
 * MediaListAdapter is shown. It matches the full media load except for three things: the loader,
 * one empty text for every mediaType, and check-listener kind 1 instead of 0.
 */
package app.folderpicker

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ralvonia.decompressionking.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaSearchFragment.searchImageLoader(query: String) {
    val items = withContext(Dispatchers.IO) {
        // This runs off the caller's thread, and the cast throws if the result is not a List.
        MediaSearchLoader(this@searchImageLoader, query, null).invokeSuspend(Unit) as List<*>
    }

    // A detached fragment or a cleared binding ends the update before any view or string resource
    // is touched.
    if (!isAdded)
        return

    val currentBinding = binding ?: return

    (currentBinding.totalTimeText as ProgressBar).visibility = View.GONE

    mediaItems.clear()
    mediaItems.addAll(items)

    if (items.isEmpty()) {
        (currentBinding.playPauseButton as LinearLayout).visibility = View.VISIBLE
        (currentBinding.videoView as RecyclerView).visibility = View.GONE

        val text = getString(R.string.gmp_no_search_result)
        currentBinding.currentTimeText.setText(text)
    } else {
        (currentBinding.playPauseButton as LinearLayout).visibility = View.GONE
        (currentBinding.videoView as RecyclerView).visibility = View.VISIBLE

        adapter = MediaListAdapter(
            items, mediaType, allowMultiple, pickerListener,
            MediaItemCheckListener(this, 1)
        )
        (currentBinding.videoView as RecyclerView).adapter = adapter
    }
}

/** The coroutine that MediaSearchFragment.searchMedia launches; the continuation argument is unused. */
class SearchImageLoader(private val fragment: MediaSearchFragment, private val query: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.searchImageLoader(query)
}
