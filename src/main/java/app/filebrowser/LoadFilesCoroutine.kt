/*
 * Loads DocFileListFragment's list by running a MediaFileScanner block on the IO dispatcher,
 * stores the result in allFiles, hides the progress bar and applies the filter; LoadFilesCoroutine
 * wraps this as a suspend function.
 */
package app.filebrowser

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocFileListFragment.loadFilesInBackground() {
    val files = withContext(Dispatchers.IO, MediaFileScanner(this, null) as suspend CoroutineScope.() -> List<DocFileItem>)
    // Skips the update when the fragment was detached or its view destroyed during the scan.
    if (!isAdded || binding == null) return
    allFiles.clear()
    allFiles.addAll(files)
    (binding!!.progressBar as ProgressBar).visibility = View.GONE
    DocFileListFragment.applyFilter(this)
}

/** DocFileListFragment.loadFiles' coroutine: loadFilesInBackground in the fragment's scope. */
class LoadFilesCoroutine(private val fragment: DocFileListFragment, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope it is given.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadFilesInBackground()
}
