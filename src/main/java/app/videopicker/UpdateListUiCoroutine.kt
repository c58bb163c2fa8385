/*
 * Scans storage off the main thread. If the view still exists, it hides the progress bar and shows
 * either an empty-state message or the result count together with the list.
 */
package app.videopicker

import android.view.View
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateListUi(browser: VideoFileBrowserFragment) {
    val list = withContext(Dispatchers.IO) { scanStorage(browser) }
    if (!browser.isUiReady() || browser.binding == null) return
    val b = browser.binding!!
    b.progressBar.visibility = View.GONE
    if (list.isEmpty()) {
        b.flipButton.visibility = View.VISIBLE
        b.textureView.visibility = View.GONE
        // The message names the search query when one is active and otherwise uses the generic
        // no-files text.
        b.ratioText.text = if (browser.searchQuery.isNotEmpty()) browser.getString(R.string.video_picker_search_no_result, browser.searchQuery)
        else browser.getString(R.string.video_picker_no_files)
    } else {
        b.flipButton.visibility = View.GONE
        b.textureView.visibility = View.VISIBLE
        b.sizeText.text = browser.getString(R.string.video_picker_full_search_result_count, list.size)
        b.sizeText.visibility = View.VISIBLE
        b.seekTrack.visibility = View.VISIBLE
        browser.adapter?.setItems(list.toMutableList())
    }
}
