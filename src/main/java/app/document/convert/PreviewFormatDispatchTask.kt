/*
 * Picks a preview loader on the result activity from the file extension, compared by exact string
 * equality; anything unmatched hides the image preview and shows a no-preview message instead.
 */
package app.document.convert

import android.view.View
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import app.ui.binding2.DocConvertResultBinding
import java.io.File

suspend fun previewFormatDispatchTask(extension: String,activity: DocConvertResultActivity,file: File) {
    // Matching is case-sensitive: "PDF" fails every check and falls through to the no-preview
    // branch.
    if (extension == "pdf") {
        activity.loadPdfPreview(file)
    } else if (listOf("png", "jpg", "jpeg", "bmp", "webp").contains(extension)) {
        activity.loadImagePreview(file)
    } else if (listOf("txt", "csv").contains(extension)) {
        activity.loadPlainTextPreview(file)
    } else if (listOf("docx").contains(extension)) {
        activity.loadTextFileText(file)
    } else if (listOf("doc").contains(extension)) {
        activity.loadDocumentText(file)
    } else if (listOf("xlsx","xls").contains(extension)) {
        activity.loadExcelText(file)
    } else if (listOf("pptx","ppt").contains(extension)) {
        activity.loadPptPreview(file)
    } else {
        (activity.binding as DocConvertResultBinding).ivPreview.visibility = View.GONE
        (activity.binding as DocConvertResultBinding).tvNoPreview.visibility = View.VISIBLE
        (activity.binding as DocConvertResultBinding).tvNoPreview.text = "该格式暂不支持内联预览\n请点击下方【预览】按钮查看"
    }
}
