/*
 * Lists one folder in the file browser. FolderLoader reads it on the IO dispatcher. Then the
 * fragment's fileList is replaced, and either an empty-folder message or a new PickerAdapter is
 * shown. FolderListLoader wraps this work as a suspend lambda over a CoroutineScope.
 */
package app.folderpicker

import android.view.View
import com.ralvonia.decompressionking.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GifFileBrowserFragment.folderListLoader(folder: File) {
    val files = withContext(Dispatchers.IO) {
        // This runs off the caller's thread, and the cast throws if the loader returns anything
        // other than a List.
        FolderLoader(this@folderListLoader, folder, null).invokeSuspend(Unit) as List<*>
    }

    // All view work is skipped if the fragment was detached, or its binding cleared, while the
    // folder was being read.
    if (!isAdded)
        return

    val currentBinding = binding ?: return

    currentBinding.progressBar.visibility = View.GONE
    fileList.clear()
    fileList.addAll(files)

    if (files.isEmpty()) {
        currentBinding.emptyLayout.visibility = View.VISIBLE
        currentBinding.recyclerView.visibility = View.GONE
        currentBinding.emptyText.text = getString(R.string.gmp_empty_folder)
    } else {
        currentBinding.emptyLayout.visibility = View.GONE
        currentBinding.recyclerView.visibility = View.VISIBLE

        // Click kind 0 is passed here, and the search results pass 1 to the same handler.
        adapter = PickerAdapter(files, GifFileBrowserFragment.asHost(this), mediaType, FolderClickHandler(this, 0))
        currentBinding.recyclerView.adapter = adapter
    }
}

/** The coroutine that GifFileBrowserFragment.loadDirectory launches; the continuation argument is unused. */
class FolderListLoader(private val fragment: GifFileBrowserFragment, private val folder: File, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.folderListLoader(folder)
}
