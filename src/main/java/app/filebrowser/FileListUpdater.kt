/*
 * Runs a background file collection for the fragment, hides the progress bar, then shows either
 * the empty-state text or a fresh list adapter.
 */
package app.filebrowser

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.audio.picker.FileListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Collects the files in the background, then shows them or an empty-state message.
suspend fun FileListUpdater(owner: DocFileBrowserFragment) {
    val remPositions = withContext(Dispatchers.IO, CodecPickerListener(owner, null))

    // Stops here if the fragment was detached or its binding was cleared while the IO work ran.
    if (!owner.isAdded || owner.binding == null) return
    owner.binding?.progressBar?.visibility = View.GONE

    if (remPositions.isEmpty()) {
        owner.binding?.flipButton?.visibility = View.VISIBLE
        owner.binding?.textureView?.visibility = View.GONE
        // The message names the search query only when one is set.
        owner.binding?.ratioText?.text = if (owner.searchQuery.isNotEmpty())
            "未找到\"${owner.searchQuery}\"相关文件"
        else "未找到相关文件"
        return
    }

    owner.binding?.flipButton?.visibility = View.GONE
    owner.binding?.textureView?.visibility = View.VISIBLE

    owner.fileAdapter = FileListAdapter(owner, remPositions.toMutableList())
    (owner.binding!!.textureView as RecyclerView).adapter = owner.fileAdapter
}
