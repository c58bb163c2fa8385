/*
 * Turns a source image into a cut-out sized for the selected spec. It returns null at the first
 * failing step: starting the matting engine, decoding the image, or matting.
 */
package app.idphoto.task

import android.graphics.Bitmap
import android.net.Uri
import com.brisabex.offline.idphoto.matting.IdPhotoMatting
import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity

internal suspend fun mattePhotoFromSpec(activity: IdPhotoSpecDetailActivity, sourceUri: Uri): Bitmap? {
    // Init is attempted only when the engine is not already loaded.
    if (!IdPhotoMatting.isLoaded() && !IdPhotoMatting.init(activity.applicationContext, 0)) {
        return null
    }
    val decoded = IdPhotoMatting.decodeSampledBitmap(activity, sourceUri) ?: return null
    // Mattes onto the spec's first colour; first() throws if the spec lists no colours.
    val cutout = IdPhotoMatting.matte(decoded, activity.selectedSpec.colors.first()) ?: return null
    // Scale the cut-out to the spec's pixel size
    return android.media.ThumbnailUtils.extractThumbnail(cutout, activity.selectedSpec.pxWidth, activity.selectedSpec.pxHeight)
}
