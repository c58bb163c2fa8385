/*
 * Shows search results in the file browser. MediaScanner runs the query on the IO dispatcher, then
 * fileList is replaced, and either a no-result message or a new PickerAdapter is shown. It follows
 * the folder listing step for step, except for the loader, the empty text and the click kind
 * passed to FolderClickHandler.
 */
package app.folderpicker

import android.view.View
import com.ralvonia.decompressionking.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GifFileBrowserFragment.searchFolderLoader(query: String) {
    val files = withContext(Dispatchers.IO) {
        MediaScanner(this@searchFolderLoader, query, null).invokeSuspend(Unit) as List<*>
    }

    // The views are left alone if the fragment was detached, or its binding cleared, while the
    // scan ran.
    if (!isAdded)
        return

    val currentBinding = binding ?: return

    currentBinding.progressBar.visibility = View.GONE
    fileList.clear()
    fileList.addAll(files)

    if (files.isEmpty()) {
        currentBinding.emptyLayout.visibility = View.VISIBLE
        currentBinding.recyclerView.visibility = View.GONE
        currentBinding.emptyText.text = getString(R.string.gmp_no_search_result)
    } else {
        currentBinding.emptyLayout.visibility = View.GONE
        currentBinding.recyclerView.visibility = View.VISIBLE

        // Click kind 1 is passed here, and the folder listing passes 0.
        adapter = PickerAdapter(files, GifFileBrowserFragment.asHost(this), mediaType, FolderClickHandler(this, 1))
        currentBinding.recyclerView.adapter = adapter
    }
}

/** The coroutine that GifFileBrowserFragment.search launches; the continuation argument is unused. */
class SearchFolderLoader(private val fragment: GifFileBrowserFragment, private val query: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.searchFolderLoader(query)
}
