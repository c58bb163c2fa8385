/*
 * Lists a directory on the IO dispatcher and shows the result either in a fresh adapter or as the
 * empty-state text. It then starts a separate coroutine that counts the children of the listed
 * folders and patches those counts into the adapter.
 */
package app.filebrowser

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.audio.picker.FileListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

// Loads the contents of a directory in the background and shows them.
suspend fun FileLoadLambda(owner: DocFileBrowserFragment, directory: File) {
    val files = withContext(Dispatchers.IO, PageTouchListener(owner, directory, null))

    // Returns early if the fragment was detached or lost its binding during the listing.
    if (!owner.isAdded || owner.binding == null) return
    owner.binding?.progressBar?.visibility = View.GONE

    if (files.isEmpty()) {
        owner.binding?.flipButton?.visibility = View.VISIBLE
        owner.binding?.textureView?.visibility = View.GONE
        owner.binding?.ratioText?.text = if (owner.searchQuery.isNotEmpty())
            "未找到\"${owner.searchQuery}\"相关文件"
        else "此文件夹为空"
        return
    }

    owner.binding?.flipButton?.visibility = View.GONE
    owner.binding?.textureView?.visibility = View.VISIBLE

    owner.fileAdapter = FileListAdapter(owner, files.toMutableList())
    (owner.binding!!.textureView as RecyclerView).adapter = owner.fileAdapter

    val folders = ArrayList<FileItem>()
    files.forEach { item -> if (item.isDir) folders.add(item) }

    // Folder child counts are filled in afterwards
    if (folders.isNotEmpty()) {
        // This runs separately so the list appears without waiting for folder counting, and it is
        // skipped when no entries are directories.
        za.t_2.e0(owner).launch {
            SelectionSyncLambda(owner, folders)
        }
    }
}
