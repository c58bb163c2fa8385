/*
 * Recomposes the matted photo with a new background colour on the IO dispatcher. On success it
 * shows the new photo, records it and its colour in CollectionUtils, and resets both export
 * buttons. The colour options are rebuilt afterwards whatever the outcome.
 */
package app.idphoto.task

import android.view.View
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.CollectionUtils

internal suspend fun loadMattedPhoto(colorValue: Int, activity: IdPhotoEditActivity) {
    val preview = withContext(Dispatchers.IO) { composePhotoCoroutine(colorValue, activity) }
    activity.binding.loadingView.visibility = View.GONE

    if (preview != null) {
        activity.previewBitmap = preview
        // Keep the shared photo state in step with the new background colour
        CollectionUtils.pendingBitmap = preview
        CollectionUtils.pendingColor = colorValue
        activity.binding.ivPreview.setImageBitmap(preview)
        // A freshly composed photo has not been saved yet, so both saved flags are cleared and the
        // buttons get their initial labels back.
        activity.freeSaved = false
        activity.noWatermarkSaved = false
        val exportButton = activity.binding.btnFreeDownload
        activity.styleButton(exportButton, R.string.idphoto_free_download)
        val plateButton = activity.binding.btnNoWatermark
        activity.styleButton(plateButton, R.string.idphoto_get_no_watermark)
    } else {
        activity.showToastRes(R.string.idphoto_matte_failed)
    }

    // This runs on failure too. indexOf gives -1 when selectedColor is not in spec.colors.
    activity.buildColorOptions(activity.spec.colors.indexOf(activity.selectedColor), activity.spec.colors)
}
