/*
 * Routes taps on the browser's shortcut buttons to actions on the owning fragment, picked by the
 * mode given at construction. Modes 0 and 1 jump to a fixed root folder, mode 2 refreshes under
 * the third chip, mode 3 opens the search input, and any other value leaves search mode. Both jump
 * modes first leave search, mark their chip and clear the directory stack, then set currentDir
 * before calling navigateTo.
 */
package app.audio.picker

import android.content.Context
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager

/** 浏览器按钮点击监听器 */
class BrowserClickListener(
    private val owner: AudioFileBrowserFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.exitSearchModeIfNeeded()
                owner.selectFilterChip(0)
                owner.directoryStack.clear()
                val root = Environment.getExternalStorageDirectory()
                owner.currentDir = root
                owner.navigateTo(root)
            }
            1 -> {
                owner.exitSearchModeIfNeeded()
                owner.selectFilterChip(1)
                owner.directoryStack.clear()
                // Same steps as mode 0, only the root is the shared Downloads folder.
                val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                owner.currentDir = downloadDir
                owner.navigateTo(downloadDir)
            }
            2 -> {
                // 激活全盘搜索模式
                owner.exitSearchModeIfNeeded()
                owner.selectFilterChip(2)
                owner.refresh()
            }
            3 -> {
                // 激活搜索模式
                owner.isSearchMode = true
                // binding!! throws if the view is already destroyed, so this mode needs the
                // fragment's view alive when the tap arrives.
                owner.binding!!.apply {
                    layoutBreadcrumb.visibility = View.GONE
                    tvCurrentPath.visibility = View.GONE
                    layoutChips.visibility = View.GONE
                    layoutSearchInput.visibility = View.VISIBLE
                    etSearch.requestFocus()
                    val imm = owner.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etSearch, 0)
                }
            }
            else -> owner.exitSearchMode()
        }
    }
}
