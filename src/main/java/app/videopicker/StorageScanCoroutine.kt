/*
 * Runs the fragment's full video query and returns its result unchanged.
 */
package app.videopicker

suspend fun scanStorage(browser: VideoFileBrowserFragment): List<BrowserItem> = VideoFileBrowserFragment.queryVideoFiles(browser)
