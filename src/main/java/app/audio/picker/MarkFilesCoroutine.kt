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
            // Only direct children are counted; an unreadable directory gives null and is recorded
            // as 0.
            val count = dir.listFiles()?.count { file ->
                file.isFile && !ya.k_2.H2(file.name, ".", false)
                        && ya.k_2.K2(file.name, '.', "").lowercase() in AUDIO_EXTENSIONS
            } ?: 0
            map[item.path] = count
        }
        map
    }
    // After the IO wait the view may be destroyed.
    if (!isViewAlive() || binding == null) return
    val a = adapter ?: return
    var updated = false
    // The adapter's list may differ from items by now, so entries are matched by path and replaced
    // in place; paths no longer listed are skipped.
    val current = a.getItems()
    for (i in current.indices) {
        val item = current[i]
        if (item.isDir && fileCountMap.containsKey(item.path)) {
            val count = fileCountMap[item.path] ?: 0
            current[i] = BrowserItem(
                name = item.name,
                path = item.path,
                isDir = item.isDir,
                size = item.size,
                date = item.date,
                audioFileCount = count
            )
            updated = true
        }
    }
    // One full refresh, only if any count changed.
    if (updated) a.notifyDataSetChanged()
}
