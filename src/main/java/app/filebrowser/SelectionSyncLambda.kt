package app.filebrowser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fills in the child counts of the given folders once they have been counted in the background.
suspend fun SelectionSyncLambda(owner: DocFileBrowserFragment, selected: List<FileItem>) {
    val folderCounts = withContext(Dispatchers.IO, ImagePreviewBinding(owner, selected, null))
    if (!owner.isAdded || owner.binding == null) return
    // If no adapter is set yet, there is nothing to update.
    val adapter = owner.fileAdapter ?: return
    var hasChanges = false
    for (i in adapter.items.indices) {
        val item = adapter.items[i]
        // Only counted folders change; others keep their current count.
        if (item.isDir && folderCounts.containsKey(item.path)) {
            adapter.items[i] = item.copy(childCount = folderCounts[item.path] ?: 0)
            hasChanges = true
        }
    }
    // One full refresh, and only when an item was replaced.
    if (hasChanges) adapter.notifyDataSetChanged()
}
