/*
 * Runs the crop on the IO dispatcher, then, back on the caller's context, hides the progress
 * layout and either opens the result screen or restores the confirm button, depending on the
 * returned flag.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfCropActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在后台执行裁剪：成功后跳转结果页，失败则恢复确认按钮。 */
suspend fun CropExport(activity: PdfCropActivity, outputPath: String) {
    val success = withContext(Dispatchers.IO) {
        PdfCropCoroutine(activity, outputPath)
    }
    PdfCropActivity.bindingOf(activity).progressLayout.visibility = View.GONE
    if (success) {
        Toast.makeText(activity, "裁剪完成！", Toast.LENGTH_LONG).show()
        activity.startActivity(Intent(activity, DocConvertResultActivity::class.java).apply {
            putExtra("output_path", outputPath)
            putExtra("tool_id", "doc_pdf_crop")
        })
        // Closes the crop screen so that Back from the result screen does not return to it.
        activity.finish()
    } else {
        Toast.makeText(activity, "裁剪失败，请重试", Toast.LENGTH_LONG).show()
        activity.getBinding().confirmButton.isEnabled = true
        activity.getBinding().confirmButton.text = "确认裁剪"
    }
}
