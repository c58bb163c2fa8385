/*
 * Builds a plate image from the bitmap on the IO dispatcher. When that returns, it hides the
 * loading view and either shows the plate in the preview or shows a failure toast if the builder
 * returned null.
 */
package app.idphoto.task

import android.graphics.Bitmap
import android.view.View
import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buildPlatePhoto(activity: IdPhotoPlateActivity, bitmap: Bitmap) {
    val plate = withContext(Dispatchers.IO) { plateTileBuilder(bitmap, activity) }
    activity.binding.loadingView.visibility = View.GONE

    if (plate != null) {
        activity.previewBitmap = plate
        activity.binding.platePreview.setImageBitmap(plate)
        // Resets the preview's view so the new plate does not keep the previous zoom or pan.
        activity.binding.platePreview.resetView()
    } else {
        activity.showToastRes(R.string.idphoto_plate_build_failed)
    }
}
