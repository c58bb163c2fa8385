/*
 * Waits 300 milliseconds, then asks the given fragment to refresh.
 */
package app.videopicker

import kotlinx.coroutines.delay

internal suspend fun DelayedRefresh(fragment: VideoFileBrowserFragment) {
    delay(300L)
    fragment.refresh()
}
