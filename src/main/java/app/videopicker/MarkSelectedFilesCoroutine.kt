/*
 * Computes per-path counts on the IO dispatcher, then rewrites the matching folder items in place
 * in the adapter's list and redraws once if any item changed.
 */
package app.videopicker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Updates the count of every listed folder found in the computed map
suspend fun markSelectedFiles(browser: VideoFileBrowserFragment, directory: List<BrowserItem>) {
    val counts = withContext(Dispatchers.IO) { PathCountJob(browser, directory, null).invoke(this, null) as Map<String, Int?> }
    // Counts that arrive after the view is gone are discarded.
    if (!browser.isUiReady() || browser.binding == null) return
    val adapter = browser.adapter ?: return
    val items = adapter.getItems()
    var changed = false
    for (i in items.indices) {
        val item = items[i]
        if (item.isDir && counts.containsKey(item.path)) {
            // A path mapped to null still counts as present and is stored as 0.
            val count = counts[item.path] ?: 0
            items[i] = BrowserItem(item.name, item.path, item.isDir, item.size, item.date, count)
            changed = true
        }
    }
    if (changed) adapter.notifyDataSetChanged()
}
