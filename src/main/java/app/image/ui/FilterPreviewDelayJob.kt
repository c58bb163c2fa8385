/*
 * Waits 30 ms, builds the preview bitmap on Dispatchers.Default, and sets it on previewImage only
 * if the passed scope is still active, so a cancelled request leaves the current preview in place.
 */
package app.image.ui

import android.graphics.Bitmap
import com.brisabex.offline.image.ui.image.ImageFilterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private suspend fun ImageFilterActivity.filterPreviewDelayJob(sourceBitmap: Bitmap, scope: CoroutineScope) {
    delay(30)
    val previewBitmap = withContext(Dispatchers.Default) {
        app.image.ui.ImageFilterBitmapTask(this@filterPreviewDelayJob)
    }
    if (!scope.isActive) return
    binding.previewImage.setImageBitmap(previewBitmap)
}
