package app.filebrowser

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocFileListFragment.loadFilesInBackground() {
    val files = withContext(Dispatchers.IO) { queryMediaStoreFiles() }
    if (!isAdded || binding == null) return
    allFiles.clear()
    allFiles.addAll(files)
    (binding!!.progressBar as ProgressBar).visibility = View.GONE
    // allFiles is replaced first so the filter works on the new result.
    applyFilter()
}
