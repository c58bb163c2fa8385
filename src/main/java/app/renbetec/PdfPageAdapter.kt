/*
 * Serves PDF pages to a pager as bitmaps rendered on demand. Binding a page either reuses a bitmap
 * from a five-entry LRU cache or launches a render job in the given lifecycle scope. That job
 * renders on the IO dispatcher, caches the result and draws it only if the holder still shows that
 * page. All jobs share one lazily opened document and renderer guarded by a mutex. Jobs are
 * tracked per position so a rebind or recycle can cancel them.
 */
package app.renbetec

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemPdfPageBinding
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfDocument2
import com.tom_roush.pdfbox.rendering.PDFRenderer as PdfPageRenderer
import java.io.File

class PdfPageAdapter(
    private val pdfPath: String,
    private val pageCount: Int,
    private val scope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * LruCache without a sizeOf override counts entries, so at most five rendered pages stay in
     * memory.
     */
    private val bitmapCache = LruCache<Int, Bitmap>(5)
    /**
     * Holds one job per adapter position, read both by the next bind of that position and by
     * onViewRecycled.
     */
    val pendingJobs = mutableMapOf<Int, Job>()
    private val mutex = Mutex()
    var document: PdfDocument2? = null
    var pageRenderer: PdfPageRenderer? = null

    override fun getItemCount(): Int = pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_page, parent, false)
        val pageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_page)
        if (pageView == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_page)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = ItemPdfPageBinding(view as FrameLayout, pageView, 1)
        return PreviewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as PreviewHolder
        val cached = bitmapCache.get(position)
        if (cached != null) {
            h.binding.pageView.setImageBitmap(cached)
            h.binding.pageView.visibility = View.VISIBLE
        } else {
            // Clears the holder's previous page so it does not show while the new one renders.
            h.binding.pageView.setImageBitmap(null)
            // Cancel any pending job for this position
            pendingJobs[position]?.cancel()
            pendingJobs[position] = scope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    renderPage(position)
                }
                if (bitmap != null) {
                    bitmapCache.put(position, bitmap)
                    // The holder may have been rebound while rendering. Draw only if adapterPosition still
                    // returns this position.
                    if (h.adapterPosition == position) {
                        h.binding.pageView.setImageBitmap(bitmap)
                        h.binding.pageView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Clears the image and cancels the render tracked for the holder's adapterPosition.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h = holder as PreviewHolder
        h.binding.pageView.setImageBitmap(null)
        val pos = h.adapterPosition
        pendingJobs[pos]?.cancel()
        pendingJobs.remove(pos)
    }

    private suspend fun renderPage(pageIndex: Int): Bitmap? {
        // The mutex lets only one render at a time touch the document, so it is opened once and
        // the renderer is never used concurrently.
        mutex.lock()
        try {
            if (document == null) {
                document = PdfDocument2.load(File(pdfPath))
                pageRenderer = PdfPageRenderer(document!!)
            }
            // Scale 2 renders at twice PDFBox's 72-dpi default; a load or render exception is
            // logged and yields null, which leaves the page blank.
            return pageRenderer?.renderImage(pageIndex, 2f)
        } catch (e: Exception) {
            Log.e("PdfPageAdapter", "renderPage failed: page=$pageIndex", e)
            return null
        } finally {
            mutex.unlock()
        }
    }


}
