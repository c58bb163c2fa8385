/*
 * Handles taps on a row of storage options, with the action chosen by the position fixed at
 * construction. Positions 0 and 1 reset navigation to a root directory, 2 runs a search, 3 opens
 * the search bar, and any other position resets the search.
 */
package app.filebrowser

import android.content.Context
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager

class StorageOptionClickListener(
    val owner: DocFileBrowserFragment,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (position) {
            0 -> {
                owner.setFilterChipSelected(0)
                // Clears the path history before jumping to the root, as position 1 also does.
                owner.pathHistory.clear()
                val internalDir = Environment.getExternalStorageDirectory()
                owner.currentDirectory = internalDir
                owner.navigateTo(internalDir)
            }
            1 -> {
                owner.setFilterChipSelected(1)
                owner.pathHistory.clear()
                val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                owner.currentDirectory = downloadDir
                owner.navigateTo(downloadDir)
            }
            2 -> {
                owner.setFilterChipSelected(2)
                owner.searchFiles()
            }
            3 -> {
                // Switch the toolbar into search mode and bring up the keyboard
                owner.searchActive = true
                owner.binding!!.btnSearchBack.visibility = View.GONE
                owner.binding!!.btnEdit.visibility = View.GONE
                owner.binding!!.btnSearch.visibility = View.GONE
                owner.binding!!.cropOverlay.visibility = View.VISIBLE
                // Focus has to be on the field before showSoftInput, since the input method only
                // opens for a focused view.
                owner.binding!!.overlayLayout.requestFocus()
                val imm = owner.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(owner.binding!!.overlayLayout, 0)
            }
            else -> {
                // Any position other than 0 to 3 ends up here.
                owner.resetSearch()
            }
        }
    }
}
