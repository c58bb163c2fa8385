/*
 * Gets a state string from PdfStateChecker on the IO dispatcher, then maps it to a status title, a
 * detail text and the repair button's enabled state. "repairable" and "damaged" enable the button
 * and give it different labels. "encrypted", "no_pages" and "empty" disable it and leave its label
 * unchanged. Any other string matches no branch, so every view keeps what it showed before.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfRepairActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查PDF文件损坏状态
 *
 * @param pdfPath PDF文件路径
 */
suspend fun PdfRepairActivity.showRepairStatus(pdfPath: String) {
    // PdfStateChecker(pdfPath, null) is cast to a suspending CoroutineScope function and called
    // with the withContext scope, so the check runs on the IO dispatcher.
    val state = withContext(Dispatchers.IO) { (PdfStateChecker(pdfPath, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String)(this) }

    // Matching is by exact string equality, so the values must match what PdfStateChecker returns,
    // including case.
    when (state) {
        "repairable" -> {
            PdfRepairActivity.getBindingOf(this).tvStatusTitle.text = "检测结果：可尝试修复"
            PdfRepairActivity.getBindingOf(this).tvStatusDetail.text = "文件可正常解析，将重建文件结构优化修复"
            PdfRepairActivity.getBindingOf(this).btnRepair.isEnabled = true
            PdfRepairActivity.getBindingOf(this).btnRepair.text = "开始修复"
        }
        "damaged" -> {
            PdfRepairActivity.getBindingOf(this).tvStatusTitle.text = "检测结果：文件异常"
            PdfRepairActivity.getBindingOf(this).tvStatusDetail.text = "文件存在结构损坏，将尝试智能修复"
            PdfRepairActivity.getBindingOf(this).btnRepair.isEnabled = true
            PdfRepairActivity.getBindingOf(this).btnRepair.text = "尝试修复"
        }
        "encrypted" -> {
            PdfRepairActivity.getBindingOf(this).tvStatusTitle.text = "检测结果：文件已加密"
            PdfRepairActivity.getBindingOf(this).tvStatusDetail.text = "当前文件已加密，请解锁文件后重试"
            PdfRepairActivity.getBindingOf(this).btnRepair.isEnabled = false
        }
        "no_pages" -> {
            PdfRepairActivity.getBindingOf(this).tvStatusTitle.text = "检测结果：无有效页面"
            PdfRepairActivity.getBindingOf(this).tvStatusDetail.text = "当前文件无有效页面内容，无法修复"
            PdfRepairActivity.getBindingOf(this).btnRepair.isEnabled = false
        }
        "empty" -> {
            PdfRepairActivity.getBindingOf(this).tvStatusTitle.text = "检测结果：无效文件"
            PdfRepairActivity.getBindingOf(this).tvStatusDetail.text = "当前文件无有效内容，无法修复"
            PdfRepairActivity.getBindingOf(this).btnRepair.isEnabled = false
        }
    }
}
