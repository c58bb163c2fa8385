package app.audio.picker

import kotlinx.coroutines.delay

suspend fun filterAudioFiles(f: AudioListFragment) {
    // Suspends here first, so a call cancelled during the delay never filters.
    delay(300) // debounce
    val query = f.searchQuery
    // An empty query shows every loaded item.
    val filtered = if (query.isEmpty()) f.allItems else {
        f.allItems.filter { item -> item.name.contains(query, ignoreCase = true) }
    }
    f.showList(filtered)
}
