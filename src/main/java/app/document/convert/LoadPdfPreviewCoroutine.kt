package app.document.convert

import android.view.View
import com.brisabex.offline.document.ui.result.MergeResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun loadPdfPreview(activity: MergeResultActivity, pdfFile: File) {
    // 在IO线程渲染PDF预览
    val bitmap = withContext(Dispatchers.IO) {
        renderPdfPreview(pdfFile)
    }

    // Views are updated without switching dispatchers, so the caller must already be on the main
    // thread.
    MergeResultActivity.getMergeBinding(activity).progressBar.visibility = View.GONE

    // A null bitmap means rendering failed. The preview container is only made visible on success.
    if (bitmap != null) {
        activity.getBinding().previewImage.visibility = View.VISIBLE
        activity.getBinding().previewImage.setImageBitmap(bitmap)
        activity.getBinding().previewContainer.visibility = View.VISIBLE
    } else {
        activity.getBinding().errorText.visibility = View.VISIBLE
        activity.getBinding().errorText.text = "PDF预览加载失败"
    }
}
