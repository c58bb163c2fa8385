package app.renbetec

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.brisabex.offline.document.ui.preview.RenbeTecActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extraction runs off the main thread, then the result shows as text, slide images or the empty
 * view. The loading view is hidden in every case.
 */
internal suspend fun PreviewTextLoader(activity: RenbeTecActivity, path: String, name: String) {
    val text = withContext(Dispatchers.IO) {
        DocumentTextExtractor(activity, name, path)
    }
    RenbeTecActivity.bindingOf(activity).loadingView.visibility = View.GONE
    // The extractor returns this marker for slide decks instead of text, so the marker itself is
    // never displayed.
    if (text == "__PPT__") {
        // Slides are previewed as a column of images instead of text
        activity.lifecycleScope.launch {
            val images = withContext(Dispatchers.IO) {
                ZipEntryLister(path)
            }
            // If no images are found, the empty view is shown, the same as for blank text.
            if (images.isNotEmpty()) {
                RenbeTecActivity.bindingOf(activity).contentText.visibility = View.GONE
                val container = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(0, 0, 0, 0)
                }
                images.forEachIndexed { index, bmp ->
                    val iv = ImageView(activity).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Leaves an 8 pixel gap between images; the first image has no top
                            // margin.
                            if (index > 0) topMargin = 8
                        }
                        adjustViewBounds = true
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setImageBitmap(bmp)
                    }
                    container.addView(iv)
                }
                // Clears earlier content so a repeated load doesn't stack a second column.
                activity.getBinding().contentContainer.removeAllViews()
                activity.getBinding().contentContainer.addView(container)
                activity.getBinding().contentContainer.visibility = View.VISIBLE
                activity.getBinding().emptyView.visibility = View.GONE
            } else {
                RenbeTecActivity.bindingOf(activity).contentContainer.visibility = View.GONE
                activity.getBinding().emptyView.visibility = View.VISIBLE
            }
        }
        // The launched coroutine finishes on its own later. Returning here keeps the marker out of
        // the text branch.
        return@PreviewTextLoader
    }
    // Whitespace-only text counts as empty.
    if (!text.isBlank()) {
        activity.getBinding().contentText.text = text
        activity.getBinding().contentContainer.visibility = View.VISIBLE
        activity.getBinding().emptyView.visibility = View.GONE
    } else {
        activity.getBinding().contentContainer.visibility = View.GONE
        activity.getBinding().emptyView.visibility = View.VISIBLE
    }
}
