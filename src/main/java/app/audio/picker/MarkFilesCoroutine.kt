/*
 * Fills in per-folder audio-file counts for rows already held by the adapter. Counting runs on the
 * IO dispatcher and yields a path-to-count map; rows are then rebuilt on the calling context, and
 * the adapter is notified only once.
 */
package app.audio.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 后台扫描目录下的音频文件数量并回填标记 */
internal suspend fun AudioFileBrowserFragment.markFiles(items: List<BrowserItem>) {
    val fileCountMap = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, Int>()
        for (item in items) {
            if (!item.isDir) continue
            val dir = java.io.File(item.path)
            if (!dir.exists() || !dir.isDirectory) continue
            // Counts only direct children that are visible regular files with an audio extension,
            // e.g. "Song.MP3" is tested as "mp3"; a failed listing counts as 0.
            val count = dir.listFiles()?.count { file ->
                file.isFile && !file.name.startsWith(".")
                        && file.name.substringAfterLast('.', "").lowercase() in AudioFileBrowserFragment.AUDIO_EXTENSIONS
            } ?: 0
            map[item.path] = count
        }
        map
    }
    // The fragment may have been detached while counting, so stop before touching the adapter.
    if (!isAdded || binding == null) return
    val a = adapter
    var updated = false
    val current = a.items as MutableList<Any?>
    for (i in current.indices) {
        val item = current[i] as? BrowserItem ?: continue
        if (item.isDir && fileCountMap.containsKey(item.path)) {
            val count = fileCountMap[item.path] ?: 0
            current[i] = BrowserItem(
                item.name,
                item.path,
                item.isDir,
                item.size,
                item.date,
                count
            )
            updated = true
        }
    }
    if (updated) a.notifyDataSetChanged()
}
