/*
 * Renders one filtered thumbnail per view and strength pair, one after another, each computed on
 * Dispatchers.Default before it is stored in previewCache under its strength and set on its view.
 */
package app.image.ui

import android.graphics.Bitmap
import android.widget.ImageView
import com.brisabex.offline.image.ui.image.ImageFilterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private suspend fun ImageFilterActivity.filterPreviewJob(
    jobs: List<Pair<ImageView, Int>>,
    previewBitmap: Bitmap,
    scope: CoroutineScope,
) {
    for ((imageView, strength) in jobs) {
        val bitmap = withContext(Dispatchers.Default) {
            previewBitmap.PickerCallback(this@filterPreviewJob, strength)
        }
        // Results that arrive after the scope was cancelled are dropped.
        if (!scope.isActive) continue
        // A later pair with the same strength overwrites the earlier cache entry.
        previewCache[strength] = bitmap!!
        imageView.setImageBitmap(bitmap)
    }
}
