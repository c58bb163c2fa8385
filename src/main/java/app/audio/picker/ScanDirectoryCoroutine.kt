/*
 * Builds the list for one folder: visible subfolders first, then audio files, each group sorted by
 * name ignoring case. A non-empty search query skips the folder entirely and returns the query
 * results instead.
 */
package app.audio.picker

import android.util.Log
import java.io.File

/** 扫描目录并返回排序后的列表（先目录后文件） */
internal suspend fun AudioFileBrowserFragment.scanDirectory(directory: File): List<BrowserItem> {
    // 搜索模式处理
    if (searchQuery.isNotEmpty()) {
        return queryAudioFiles()
    }

    val items = mutableListOf<BrowserItem>()
    // listFiles gives null when the folder can't be read; that case logs a warning and returns an
    // empty list instead of failing.
    val files = directory.listFiles()
    if (files == null) {
        Log.w("AudioFileBrowser", "listFiles返回null, dir=${directory.absolutePath}")
        return items
    }

    // 过滤隐藏文件
    val filtered = files.filter { !it.name.startsWith(".") }

    // 分类：目录和音频文件
    val dirs = mutableListOf<BrowserItem>()
    val audioFiles = mutableListOf<BrowserItem>()
    for (file in filtered) {
        if (file.isDirectory) {
            // Folders get size 0 and count 0 here; markFiles can later replace the count with the
            // number of audio files inside.
            dirs.add(
                BrowserItem(
                    file.name,
                    file.absolutePath,
                    true,
                    0L,
                    file.lastModified(),
                    0
                )
            )
        } else {
            // Only the text after the last dot is checked, lowercased, so "Track.FLAC" is tested
            // as "flac".
            val ext = file.name.substringAfterLast('.', "").lowercase()
            if (ext in AudioFileBrowserFragment.AUDIO_EXTENSIONS) {
                audioFiles.add(
                    BrowserItem(
                        file.name,
                        file.absolutePath,
                        false,
                        file.length(),
                        file.lastModified(),
                        0
                    )
                )
            }
        }
    }

    // 目录与音频文件分别排序
    if (dirs.size > 1) {
        dirs.sortWith { a, b -> a.name.compareTo(b.name, ignoreCase = true) }
    }
    if (audioFiles.size > 1) {
        audioFiles.sortWith { a, b -> a.name.compareTo(b.name, ignoreCase = true) }
    }

    items.addAll(dirs)
    items.addAll(audioFiles)

    return items
}
