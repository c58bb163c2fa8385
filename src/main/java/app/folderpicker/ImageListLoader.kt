/*
 * Loads the media list for MediaSearchFragment. MediaListLoader runs on the IO dispatcher, then
 * mediaItems is replaced, and either a no-video or no-image message or a new MediaListAdapter is
 * shown. The binding's views are used through casts: totalTimeText as the ProgressBar,
 * playPauseButton as the LinearLayout shown when empty, and videoView as the RecyclerView list.
 * ImageListLoader wraps this work as a suspend lambda.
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

internal suspend fun MediaSearchFragment.imageListLoader() {
    val items = withContext(Dispatchers.IO) {
        // The cast throws if the loader returns anything other than a List.
        MediaListLoader(this@imageListLoader, null).invokeSuspend(Unit) as List<*>
    }

    if (!isAdded)
        return

    val currentBinding = binding ?: return

    (currentBinding.totalTimeText as ProgressBar).visibility = View.GONE

    mediaItems.clear()
    mediaItems.addAll(items)

    if (items.isEmpty()) {
        (currentBinding.playPauseButton as LinearLayout).visibility = View.VISIBLE
        (currentBinding.videoView as RecyclerView).visibility = View.GONE

        // Only a mediaType equal to "video" picks the video message, and any other value gets the
        // image one.
        val emptyText = getString(
            if (mediaType == "video") R.string.gmp_no_video
            else R.string.gmp_no_image
        )
        currentBinding.currentTimeText.setText(emptyText)
    } else {
        (currentBinding.playPauseButton as LinearLayout).visibility = View.GONE
        (currentBinding.videoView as RecyclerView).visibility = View.VISIBLE

        adapter = MediaListAdapter(items, mediaType, allowMultiple, pickerListener, MediaItemCheckListener(this, 0))
        (currentBinding.videoView as RecyclerView).adapter = adapter
    }
}

/** The coroutine that MediaSearchFragment.loadMedia launches; the continuation argument is unused. */
class ImageListLoader(private val fragment: MediaSearchFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.imageListLoader()
}
