package app.folderpicker

import android.view.View
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GifFileBrowserFragment.searchFolderLoader(query: String) {
    // Scanning runs on the IO dispatcher; views are updated after it returns.
    val files = withContext(Dispatchers.IO) {
        mediaScanner(query)
    }

    // A result arriving after detach or view teardown is dropped.
    if (!isAdded)
        return

    val currentBinding = binding ?: return

    currentBinding.progressBar.visibility = View.GONE
    // Replaced so the list holds only this query's matches.
    fileList.clear()
    fileList.addAll(files)

    if (files.isEmpty()) {
        currentBinding.emptyLayout.visibility = View.VISIBLE
        currentBinding.recyclerView.visibility = View.GONE
        currentBinding.emptyText.text = getString(R.string.gmp_no_search_result)
    } else {
        currentBinding.emptyLayout.visibility = View.GONE
        currentBinding.recyclerView.visibility = View.VISIBLE

        adapter = PickerAdapter(files, asHost(), mediaType, FolderClickHandler())
        currentBinding.recyclerView.adapter = adapter
    }
}
