package app.document.convert

import android.content.Intent
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity

// Left out of the build (build/left-out.txt): PdfToJpgLaunchTask's hand-over to the image result
// screen (PdfToJpgResultActivity does not compile yet: its binding, adapters and listeners are
// missing), moved here verbatim; move it back into the success branch when that screen lands.

private fun pending(activity: DocConvertProcessingActivity, imageDir: String) {
        // 跳转到图片结果页
        val intent = Intent(activity, PdfToJpgResultActivity::class.java).apply {
            // Only the directory and a tool id are passed to the result screen, not the converted
            // file list.
            putExtra("image_dir", imageDir)
            putExtra("tool_id", "doc_pdf_to_jpg")
        }
        activity.startActivity(intent)
}
