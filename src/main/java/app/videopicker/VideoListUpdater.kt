/*
 * Lists a folder on the IO dispatcher, hides the progress bar, then shows either an empty-state
 * message or the items in the adapter. Directory entries then go to markSelectedFiles in a
 * lifecycle-scoped coroutine kept in searchJob.
 */
package app.videopicker

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralvonia.decompressionking.R
import ga.o_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun VideoListUpdater(fragment: VideoFileBrowserFragment, folder: File) {
    val allItems = withContext(Dispatchers.IO) { fragment.listDirectory(folder) }
    val binding = fragment.binding
    // The fragment may detach during the IO wait, so views are touched only if it is still added
    // and bound.
    if (!fragment.isAdded || binding == null) return
    binding.progressBar.visibility = View.GONE
    if (allItems.isEmpty()) {
        binding.flipButton.visibility = View.VISIBLE
        binding.textureView.visibility = View.GONE
        // A query such as "cat" yields the no-result text formatted with "cat".
        binding.ratioText.text = if (fragment.searchQuery.isNotEmpty())
            fragment.getString(R.string.video_picker_search_no_result, fragment.searchQuery)
        else
            fragment.getString(R.string.video_picker_empty_folder)
        return
    }
    binding.flipButton.visibility = View.GONE
    binding.textureView.visibility = View.VISIBLE
    fragment.adapter?.setItems(o_2.z2(allItems))
    // Marking runs in a separate coroutine once the list is shown
    val dirs = allItems.filter { it.isDir }
    if (dirs.isNotEmpty()) {
        fragment.searchJob = fragment.lifecycleScope.launch {
            markSelectedFiles(fragment, dirs)
        }
    }
}
