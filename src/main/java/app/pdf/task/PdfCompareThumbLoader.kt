/*
 * Renders the same page index from the left and right PDFs so they can be shown side by side. Each
 * side is rendered on the IO dispatcher only when the index is below that side's stored page
 * count. A side with no such page gets a cleared image with a light grey background.
 */
package app.pdf.task

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF 比对：缩略图渲染 lambda。
 * 左右 PDF 页并排渲染供对比。
 */
internal class PdfCompareThumbLoader(
    private val pageIndex: Int,
    private val activity: PdfCompareActivity,
) {
    suspend operator fun invoke() {
        // The bound comes from the left page count set by PdfCompareLoader. For example, if left
        // has 3 pages and right has 5, index 4 gives a null left image and a rendered right image.
        val leftBmp = if (pageIndex < activity.diffFilterType) {
            withContext(Dispatchers.IO) { TrimRange(pageIndex, activity)() }
        } else {
            null
        }
        val rightBmp = if (pageIndex < activity.selectedDiffType) {
            // The right render starts only after the left one finishes, not in parallel.
            withContext(Dispatchers.IO) { RenderRightPage(pageIndex, activity)() }
        } else {
            null
        }
        if (leftBmp != null) {
            activity.binding.leftImage.setImageBitmap(leftBmp)
        } else {
            // Clearing the image first stops a bitmap from an earlier page staying visible behind
            // the grey fill.
            activity.binding.leftImage.setImageResource(0)
            activity.binding.leftImage.setBackgroundColor(0xFFF5F5F5.toInt())
        }
        if (rightBmp != null) {
            activity.binding.rightImage.setImageBitmap(rightBmp)
        } else {
            activity.binding.rightImage.setImageResource(0)
            activity.binding.rightImage.setBackgroundColor(0xFFF5F5F5.toInt())
        }
    }

}
