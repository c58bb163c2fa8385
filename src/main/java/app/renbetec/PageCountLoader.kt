package app.renbetec

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brisabex.offline.document.ui.preview.PdfPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PageCountLoader(activity: PdfPreviewActivity, path: String) {
    val total = withContext(Dispatchers.IO) {
        PdfPageCounter(path)
    }
    PdfPreviewActivity.bindingOf(activity).loadingView.visibility = View.GONE
    if (total > 0) {
        // Only the first five pages get an adapter. For example, total 12 gives loadCount 5 and
        // the indicator "1 / 5 (共12页)".
        val loadCount = if (total > 5) 5 else total
        activity.getBinding().viewPager.visibility = View.VISIBLE
        activity.diskCache = PdfPageAdapter(path, loadCount, activity.lifecycleScope)
        activity.getBinding().viewPager.setAdapter(activity.diskCache)
        activity.getBinding().pageIndicator.text = buildString {
            append("1 / ")
            append(loadCount)
            if (total > 5) {
                append(" (共")
                append(total)
                append("页)")
            }
        }
        // The hint appears only when pages were cut off.
        if (total > 5)
            activity.getBinding().truncatedHint.visibility = View.VISIBLE
        activity.getBinding().viewPager.registerOnPageChangeCallback(
            PageIndicatorListener(
                activity,
                total,
                loadCount
            )
        )
    } else {
        // A count of zero or below shows the empty view, and no adapter is set.
        activity.getBinding().emptyView.visibility = View.VISIBLE
    }
}
