/*
 * Prepares the page-reordering screen for a PDF in much the same way as the deletion setup. The
 * page count, encryption flag and error are read on Dispatchers.IO. A file with an error, with
 * encryption or with zero pages gets a long toast and a status text, then the function returns.
 * Otherwise the path and count go onto the activity, and a draggable three-column grid is built.
 * In that grid, an ItemTouchHelper is attached to the list and also stored on the adapter. The
 * activity's pages list and the adapter's list start with the same identity order but are separate
 * objects. updateCountText runs last, once the adapter is in place.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.audio.ItemTouchCallback
import androidx.lifecycle.lifecycleScope
import app.files.FileUtils
import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfOrganizeTask(
    activity: PdfOrganizeActivity,
    password: String,
    file: File,
) {
    // The triple is destructured as count, then encrypted flag, then error, matching its declared
    // type order.
    val (pageCount, isEncrypted, error) = withContext(Dispatchers.IO) {
        (PdfEncryptionLoader(file, null) as suspend CoroutineScope.() -> Triple<Int, Boolean, String?>)(this)
    }

    if (error != null) {
        Toast.makeText(activity, "文件损坏或格式无效，请更换文件重试", Toast.LENGTH_LONG).show()
        activity.getBinding().n.text = "文件无法解析"
        return
    }

    if (isEncrypted) {
        Toast.makeText(activity, "当前文件已加密，请解锁文件后重试", Toast.LENGTH_LONG).show()
        activity.getBinding().n.text = "文件已加密"
        return
    }

    if (pageCount == 0) {
        Toast.makeText(activity, "当前文件无有效页面内容，无法组织排版", Toast.LENGTH_LONG).show()
        activity.getBinding().n.text = "空白文件"
        return
    }

    activity.filePath = password
    activity.pageCount = pageCount
    val sizeStr = FileUtils.formatFileSize(file.length())
    activity.getBinding().n.text =
        "${file.name} · ${activity.pageCount}页 · $sizeStr"

    // Only more than 100 pages shows the short toast. Exactly 100 does not, and neither case stops
    // the setup.
    if (activity.pageCount > 100) {
        Toast.makeText(activity, "文件页数较多，操作耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show()
    }

    activity.getBinding().k.visibility = View.VISIBLE
    activity.getBinding().b.isEnabled = true
    // Holds zero-based page indices in their original order. For example, 4 pages give [0, 1, 2,
    // 3].
    activity.pages = (0 until activity.pageCount).toMutableList()
    // A second toMutableList call makes a distinct list, so edits made through the adapter do not
    // change activity.pages.
    val currentListState = (0 until activity.pageCount).toMutableList()
    // Any previous adapter is released before the new one replaces it.
    activity.organizeState?.release()
    activity.organizeState = PageOrganizeAdapter(
        currentListState,
        activity.lifecycleScope,
        activity.filePath,
        PdfOrganizeStepTask(activity, 1),
    )
    activity.getBinding().l.apply {
        layoutManager = GridLayoutManager(activity, 3)
        adapter = activity.organizeState
        val callback = ItemTouchCallback(activity)
        val helper = ItemTouchHelper(callback)
        // The helper is attached to this grid before being stored on the adapter, so the adapter
        // receives one that is already bound.
        helper.attachToRecyclerView(this)
        activity.organizeState?.itemTouchHelper = helper
        addOnItemTouchListener(EmptyTouchListener())
    }
    activity.organizeState?.let {
        activity.getBinding().l.adapter = it
    }
    activity.updateCountText()
}
