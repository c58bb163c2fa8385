/*
 * Saves the plate bitmap on the IO dispatcher through saveBitmapCoroutine. When the save returns,
 * it hides the loading view and reports the outcome with a toast; the callback runs only after a
 * successful save.
 */
package app.idphoto.task

import android.graphics.Bitmap
import android.view.View
import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportPlatePhoto(
    activity: IdPhotoPlateActivity,
    downloadMode: Boolean,
    onSuccess: () -> Unit,
    bitmap: Bitmap
) {
    val saved = withContext(Dispatchers.IO) { saveBitmapCoroutine(downloadMode, activity, bitmap) }
    activity.binding.loadingView.visibility = View.GONE

    if (saved) {
        // A true downloadMode selects the export message, and false selects the preview-saved one.
        val messageRes = if (downloadMode) R.string.idphoto_export_success else R.string.idphoto_saved_preview
        activity.showToastRes(messageRes)
        onSuccess()
    } else {
        activity.showToastRes(R.string.idphoto_export_failed)
    }
}
