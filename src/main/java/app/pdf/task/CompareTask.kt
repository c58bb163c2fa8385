/*
 * Runs the PDF comparison off the main thread and then fills the comparison screen with its
 * result. A failed comparison or an empty diff list shows a toast, re-enables the start button and
 * returns early. Otherwise the diff lists, page count and current page are stored on the activity
 * first. The summary, tabs and list adapter are built next, and page 0 is shown last so that it
 * reads the state just set.
 */
package app.pdf.task

import android.view.View
import android.widget.Toast
import app.jaldetro.DiffType
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PdfCompareActivity.CompareTask() {
    // CompareDiffTask runs on Dispatchers.IO, and the code after this block resumes on the
    // caller's context, where the views are updated.
    val result = withContext(Dispatchers.IO) {
        CompareDiffTask()
    }

    bindingOf().progressBar.visibility = View.GONE
    binding.loading.visibility = View.GONE

    if (!result.success) {
        // An empty message falls back to the generic failure text.
        val errMsg = if (result.message.isNotEmpty()) result.message else "比对失败"
        Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show()
        binding.startButton.isEnabled = true
        binding.startButton.text = "开始比对"
        return
    }

    // Identical documents are reported with a toast instead of an empty result list.
    if (result.diffs.isEmpty()) {
        Toast.makeText(this, "两份PDF文件内容完全一致，无差异内容", Toast.LENGTH_LONG).show()
        binding.startButton.isEnabled = true
        binding.startButton.text = "开始比对"
        return
    }

    allDiffs = result.diffs
    filteredDiffs = result.diffs
    // The page count follows the longer document, so 5 old pages and 7 new pages give 7.
    totalPages = maxOf(result.oldPages, result.newPages)
    currentPage = 0

    // 显示结果
    binding.emptyView.visibility = View.GONE
    binding.listView.visibility = View.VISIBLE

    // 统计摘要
    val addCount = allDiffs.count { it.type == DiffType.ADDED }
    val deleteCount = allDiffs.count { it.type == DiffType.DELETED }
    val modifyCount = allDiffs.count { it.type == DiffType.MODIFIED }

    binding.summaryText.text = "共 ${allDiffs.size} 处差异：新增${addCount} 删除${deleteCount} 修改${modifyCount}"

    // Tabs 更新
    binding.tabAll.text = "全部(${allDiffs.size})"
    binding.tabAdded.text = "新增(${addCount})"
    binding.tabDeleted.text = "删除(${deleteCount})"
    binding.tabModified.text = "修改(${modifyCount})"

    // Tapping an item shows the page stored in that diff's pageIndex.
    binding.recyclerView.adapter = MultiTypeListAdapter(
        filteredDiffs,
        { diff -> showPage((diff as app.jaldetro.DiffItem).pageIndex) },
        2
    )

    showPage(0)
}
