package app.folderpicker

import kotlinx.coroutines.delay

internal suspend fun GifFileBrowserFragment.delayedSearchUpdate(query: String) {
    // Debounce before applying the new query
    delay(300L)

    // Skip if the fragment detached or lost its view while waiting.
    if (!isAdded || binding == null) return

    searchQuery = query
    search(query)
}
