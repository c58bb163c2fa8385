/*
 * Builds the browser list for one folder. A non-empty search query skips the folder and returns
 * the fragment's video query instead. Otherwise visible subfolders, and files whose lowercased
 * extension is in VIDEO_EXTENSIONS, become BrowserItems, with folders placed ahead of videos.
 */
package app.videopicker

import android.util.Log
import java.io.File

suspend fun listDirectory(browser: VideoFileBrowserFragment, dir: File): List<BrowserItem> {
    if (browser.searchQuery.isNotEmpty()) return VideoFileBrowserFragment.queryVideoFiles(browser)
    val out = mutableListOf<BrowserItem>()
    val files = dir.listFiles()
    // listFiles gives null for a path that is not a readable directory, so this case returns an
    // empty list instead of failing.
    if (files == null) { Log.w("VideoFileBrowser", "listFiles返回null, dir=${dir.absolutePath}"); return out }
    // Hidden entries are skipped
    val cands = files.filter { !it.name.startsWith(".") }
    val dirItems = mutableListOf<BrowserItem>()
    val vidItems = mutableListOf<BrowserItem>()
    for (f in cands) {
        if (f.isDirectory) {
            dirItems += BrowserItem(name = f.name, path = f.absolutePath, isDir = true, size = 0L, date = f.lastModified())
        } else {
            // A name with no dot gives an empty extension, and "clip.MP4" gives "mp4".
            val e = f.name.substringAfterLast('.', "").lowercase()
            if (e in VideoFileBrowserFragment.VIDEO_EXTENSIONS) {
                vidItems += BrowserItem(name = f.name, path = f.absolutePath, isDir = false, size = f.length(), date = f.lastModified())
            }
        }
    }
    // Folders first, then videos, each sorted with its own comparator
    if (dirItems.size > 1) dirItems.sortWith(ItemComparator(0))
    if (vidItems.size > 1) vidItems.sortWith(ItemComparator(1))
    out.addAll(dirItems)
    out.addAll(vidItems)
    return out
}
