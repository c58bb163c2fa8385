/*
 * Counts the pages of a PDF off the main thread. It then sets up the preview activity's pager with
 * at most five pages and a "current / shown" label. For longer files it also shows the total and a
 * save hint. A count of zero or less shows the empty view instead.
 */
package app.renbetec

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brisabex.offline.document.ui.preview.PdfPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PageCountLoader(activity: PdfPreviewActivity, path: String) {
    val total = withContext(Dispatchers.IO) {
        (PdfPageCounter(path, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Int)(this)
    }
    activity.getBinding().progressLoading.visibility = View.GONE
    if (total > 0) {
        // Only the first five pages are paged: total 12 gives loadCount 5 and the label "1 / 5
        // (共12页)", while total 3 gives "1 / 3".
        val loadCount = if (total > 5) 5 else total
        activity.getBinding().viewpager.visibility = View.VISIBLE
        activity.diskCache = PdfPageAdapter(path, loadCount, activity.lifecycleScope)
        activity.getBinding().viewpager.setAdapter(activity.diskCache)
        activity.getBinding().tvPageInfo.text = buildString {
            append("1 / ")
            append(loadCount)
            if (total > 5) {
                append(" (共")
                append(total)
                append("页)")
            }
        }
        if (total > 5)
            activity.getBinding().tvSaveHint.visibility = View.VISIBLE
        activity.getBinding().viewpager.registerOnPageChangeCallback(
            PageIndicatorListener(
                activity,
                total,
                loadCount
            )
        )
    } else {
        activity.getBinding().tvEmpty.visibility = View.VISIBLE
    }
}
