/*
 * Handles browser clicks, with the action code fixed at construction choosing the effect: 0 and 1
 * clear search, select that filter chip, empty the path stack and navigate to the storage root or
 * the downloads folder; 2 clears search, selects chip 2 and refreshes search state; 3 opens the
 * search box; any other code resets search. Every branch works only through the fragment's own
 * members and binding.
 */
package app.videopicker

import android.content.Context
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager

class BrowserClickListener(val browser: VideoFileBrowserFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Same order as code 1: clear search, select chip, empty the stack, then set
                // currentDir before navigateTo.
                browser.clearSearchIfActive(); browser.updateFilterChips(0); browser.pathStack.clear(); val dir = Environment.getExternalStorageDirectory(); browser.currentDir = dir
                browser.navigateTo(dir)
            }

            1 -> {
                browser.clearSearchIfActive()
                browser.updateFilterChips(1)
                browser.pathStack.clear()
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                browser.currentDir = dir
                browser.navigateTo(dir)
            }

            2 -> {
                browser.clearSearchIfActive(); browser.updateFilterChips(2); browser.refreshSearchState()
            }

            3 -> {
                // Show the search box and bring up the keyboard for it
                browser.searchActive = true
                // The !! throws if the fragment's view binding is gone, so this branch assumes the
                // click arrives while the view exists.
                val binding = browser.binding!!
                binding.seekTrack.visibility = View.GONE
                binding.sizeText.visibility = View.GONE
                binding.controlsPanel.visibility = View.GONE
                binding.cropOverlay.visibility = View.VISIBLE
                binding.overlayLayout.requestFocus()
                val context = browser.requireContext()
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is requested after requestFocus, so it targets the focused
                // overlayLayout.
                manager.showSoftInput(binding.overlayLayout, 0)
            }

            else -> {
                browser.resetSearch()
            }
        }
    }
}
