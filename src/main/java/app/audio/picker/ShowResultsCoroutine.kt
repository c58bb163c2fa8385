/*
 * Shows the full-storage audio query in the list, or an empty-state message when it finds nothing.
 */
package app.audio.picker

import android.view.View
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 后台查询全盘结果并刷新列表 */
internal suspend fun AudioFileBrowserFragment.showResults() {
    val results = withContext(Dispatchers.IO) { queryAudioFiles() }
    // Returns early if the fragment was detached or its view destroyed while the query ran.
    if (!isAdded) return
    val b = binding ?: return
    b.progressBar.visibility = View.GONE

    if (results.isEmpty()) {
        b.layoutEmpty.visibility = View.VISIBLE
        b.rvFiles.visibility = View.GONE
        // With a search query the message quotes it; otherwise a plain no-files text is shown.
        b.tvEmpty.text = if (searchQuery.isNotEmpty()) {
            getString(R.string.audio_picker_browser_search_no_result, searchQuery)
        } else {
            getString(R.string.audio_picker_browser_no_files)
        }
        return
    }

    b.layoutEmpty.visibility = View.GONE
    b.rvFiles.visibility = View.VISIBLE
    b.tvCurrentPath.text = getString(R.string.audio_picker_browser_full_search_result_count, results.size)
    b.tvCurrentPath.visibility = View.VISIBLE
    b.layoutBreadcrumb.visibility = View.VISIBLE
    // The adapter gets its own ArrayList copy of the results.
    adapter.setItems(ArrayList(results))
}
