/*
 * Refreshes only the last entry of selectedFiles; an empty list passes index -1.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfMergeActivity

/**
 * 处理合并列表中的最后一项
 */
suspend fun PdfMergeActivity.initMerge() {
    loadAndRefreshItem(selectedFiles.size - 1)
}
