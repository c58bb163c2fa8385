/*
 * Mattes the chosen image for the selected spec on the IO dispatcher, then hides the loading view.
 * On success it stores the spec, cut-out and first colour in CollectionUtils and opens the edit
 * screen; otherwise it shows a failure toast.
 */
package app.idphoto.task

import android.content.Intent
import android.net.Uri
import android.view.View
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity
import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.CollectionUtils

internal suspend fun openEditPhoto(activity: IdPhotoSpecDetailActivity, imageUri: Uri) {
    val matted = withContext(Dispatchers.IO) { mattePhotoFromSpec(activity, imageUri) }
    activity.binding.loadingView.visibility = View.GONE

    if (matted != null) {
        // Hand the spec, the matted photo and its first colour over to the edit screen
        CollectionUtils.pendingSpec = activity.selectedSpec
        CollectionUtils.pendingBitmap = matted
        CollectionUtils.pendingColor = activity.selectedSpec.colors.first()
        // Starts only after the shared fields are set, so they are already in place when the edit
        // screen is created.
        activity.startActivity(Intent(activity, IdPhotoEditActivity::class.java))
    } else {
        activity.showToastRes(R.string.idphoto_matte_failed)
    }
}
