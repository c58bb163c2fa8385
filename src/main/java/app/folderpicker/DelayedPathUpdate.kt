package app.folderpicker

import kotlinx.coroutines.delay

internal suspend fun MediaSearchFragment.delayedPathUpdate(path: String) {
    // Debounce before applying the new query
    delay(300L)

    // Skip the update if the fragment detached or lost its view during the delay.
    if (!isAdded || binding == null) return

    searchQuery = path
    searchMedia(path)
}
