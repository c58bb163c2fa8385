/*
 * Extracts a document's text on the IO dispatcher and shows it in the activity's scroll view, or
 * shows the empty view when the text is blank. When the extractor returns the "__PPT__" marker, a
 * separate coroutine in the activity's lifecycle scope loads a list of bitmaps instead. Those
 * bitmaps are stacked vertically in the scroll view, replacing the text view. The progress bar is
 * hidden as soon as extraction finishes, before either path runs.
 */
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

suspend fun PreviewTextLoader(activity: RenbeTecActivity, path: String, name: String) {
    val text = withContext(Dispatchers.IO) {
        (DocumentTextExtractor(activity, name, path, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String)(this)
    }
    RenbeTecActivity.bindingOf(activity).progressBar.visibility = View.GONE
    if (text == "__PPT__") {
        // Slides are previewed as a column of images instead of text
        activity.lifecycleScope.launch {
            val images = withContext(Dispatchers.IO) {
                (ZipEntryLister(path, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<android.graphics.Bitmap>)(this)
            }
            if (images.isNotEmpty()) {
                RenbeTecActivity.bindingOf(activity).tvContent.visibility = View.GONE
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
                            // Only the gaps between images get this margin, 8 raw pixels; the
                            // first image sits flush at the top.
                            if (index > 0) topMargin = 8
                        }
                        // adjustViewBounds with a WRAP_CONTENT height lets each image take the
                        // height that keeps its aspect ratio at full width.
                        adjustViewBounds = true
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setImageBitmap(bmp)
                    }
                    container.addView(iv)
                }
                RenbeTecActivity.bindingOf(activity).scrollContent.removeAllViews()
                RenbeTecActivity.bindingOf(activity).scrollContent.addView(container)
                RenbeTecActivity.bindingOf(activity).scrollContent.visibility = View.VISIBLE
                RenbeTecActivity.bindingOf(activity).tvEmpty.visibility = View.GONE
            } else {
                // An empty image list falls back to the empty view, the same as blank text does.
                RenbeTecActivity.bindingOf(activity).scrollContent.visibility = View.GONE
                RenbeTecActivity.bindingOf(activity).tvEmpty.visibility = View.VISIBLE
            }
        }
        return@PreviewTextLoader
    }
    if (!text.isBlank()) {
        RenbeTecActivity.bindingOf(activity).tvContent.text = text
        RenbeTecActivity.bindingOf(activity).scrollContent.visibility = View.VISIBLE
        RenbeTecActivity.bindingOf(activity).tvEmpty.visibility = View.GONE
    } else {
        RenbeTecActivity.bindingOf(activity).scrollContent.visibility = View.GONE
        RenbeTecActivity.bindingOf(activity).tvEmpty.visibility = View.VISIBLE
    }
}
