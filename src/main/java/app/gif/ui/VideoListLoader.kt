/*
 * Extracts frames from the video on the IO dispatcher, then shows them in the activity's thumbnail
 * list only when at least one frame came back.
 */
package app.gif.ui

import android.graphics.Bitmap
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideoList(alias: VideoToGifActivity, targetRef: String, extra: Long) {
    val frames = withContext(Dispatchers.IO) { FrameExtractionCoroutine(alias, targetRef, extra, null).invokeSuspend(Unit) as List<Bitmap> }
    if (frames.isNotEmpty()) {
        val binding = VideoToGifActivity.getBinding(alias)
        binding.thumbnailList.adapter = ThumbnailAdapter(frames)
    }
}
