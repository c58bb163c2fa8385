/*
 * Collects PDF file paths for a merge and lists them. Paths come from the launching intent and
 * from the system document picker. addFile is the single entry point for both sources: it rejects
 * duplicates, files past the 50-file limit and missing files, appends the item, then loads its
 * page count on the IO dispatcher and refreshes that row. The adapter shares selectedFiles, so
 * each change is followed by an adapter notification and updateUi. Starting the merge hands the
 * paths and an output path to a processing screen, then closes this one.
 */
package com.brisabex.offline.document.ui.pdf

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads.BannerAdHelper
import app.base.BaseActivity
import databinding.ActivityPdfMergeBinding
import app.pdf.task.MergeFileItem
import app.pdf.task.MultiTypeListAdapter
import app.audio.ItemTouchCallback

import com.brisabex.offline.document.ui.result.PdfMergeProcessingActivity
import com.ralvonia.decompressionking.R

import androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments as c_2

import app.util.StringUtils

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * PDF 合并 Activity
 */
class PdfMergeActivity : BaseActivity<ActivityPdfMergeBinding>() {

    override fun createBinding(): ActivityPdfMergeBinding = ActivityPdfMergeBinding.inflate(layoutInflater)

    /**
     * The adapter holds this same list instance, and its order is the order in which paths are
     * sent for merging.
     */
    val selectedFiles = mutableListOf<MergeFileItem>()
    lateinit var mergeAdapter: MultiTypeListAdapter

    val adBanner: BannerAdHelper by lazy { BannerAdHelper(this) }
    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The removal callback routes through removeFiles so the list, the adapter and the
        // counters stay in step.
        mergeAdapter = MultiTypeListAdapter(
            selectedFiles,
            { items -> removeFiles(items) }
        )
        binding.rvFiles.apply {
            layoutManager = LinearLayoutManager(this@PdfMergeActivity)
            adapter = mergeAdapter
            ItemTouchHelper(ItemTouchCallback(this@PdfMergeActivity, 1)).attachToRecyclerView(this)
        }

        updateUi()
        BannerAdHelper.bindBottom(adBanner, binding.root as android.view.ViewGroup, R.id.layout_ad_banner)
    }

    override fun setupListeners() {
        // Each preselected path goes through addFile, so it gets the same duplicate, limit and
        // existence checks as a picked file.
        intent.getStringArrayListExtra("extra_preselected_paths")?.forEach { addFile(it) }
    }

    override fun setupData() {
        binding.btnAddFiles.setOnClickListener { pickFilesLauncher.launch(arrayOf("application/pdf")) }
        binding.btnStartMerge.setOnClickListener { startMerge() }
        binding.btnClearAll.setOnClickListener {
            selectedFiles.clear()
            mergeAdapter.notifyDataSetChanged()
            updateUi()
        }
    }

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the result API requires. Each returned uri is resolved to a file path. A uri that can't be
     * resolved only shows a toast, and the remaining uris are still added.
     */
    val pickFilesLauncher =
        registerForActivityResult(c_2()) { uris ->
            uris.forEach { uri ->
                val filePath = com.brisabex.offline.document.utils.FileAdapter.getPath(this, uri)
                if (filePath != null) {
                    addFile(filePath)
                } else {
                    android.widget.Toast.makeText(this, "无法读取所选文件", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }

    fun addFile(path: String) {
        // Compares exact path strings, so one file reached by two different path strings counts as
        // two entries.
        if (selectedFiles.any { it.path == path }) {
            Toast.makeText(this, "该文件已添加", Toast.LENGTH_SHORT).show()
            return
        }
        // Runs before the add, so the list never exceeds 50. With 50 already present, the new file
        // is refused.
        if (selectedFiles.size >= 50) {
            Toast.makeText(this, "最多支持选择50个文件", Toast.LENGTH_SHORT).show()
            return
        }
        val file = java.io.File(path)
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // Name and size are read from the file once here. The page count is filled in later by
        // loadAndRefreshItem.
        selectedFiles.add(MergeFileItem(path, file.name, file.length()))
        mergeAdapter.notifyItemInserted(selectedFiles.size - 1)
        updateUi()

        // The index is captured right after the add, for example 3 when the fourth file was just
        // appended.
        lifecycleScope.launch { loadAndRefreshItem(selectedFiles.size - 1) }
    }

    private suspend fun loadAndRefreshItem(index: Int) {
        // Returns early if the list shrank, for example through Clear All, before the coroutine
        // ran.
        if (index >= selectedFiles.size) return
        val item = selectedFiles[index]

        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            item.loadPageCount()
        }
        // The list may have shrunk while the item was being loaded
        if (index < selectedFiles.size) {
            mergeAdapter.notifyItemChanged(index)
        }
    }

    fun startMerge() {
        // The output goes into a fixed subfolder of the cache directory, which is created when
        // absent.
        val workDir = java.io.File(cacheDir, "pdf_merge_temp")
        if (!workDir.exists()) workDir.mkdirs()

        // The file name carries the current time to the second, so merges started in different
        // seconds get different names.
        val outputName = "合并PDF_" + StringUtils.formatNow(SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())) + ".pdf"
        val outputPath = java.io.File(workDir, outputName).absolutePath

        val intent = Intent(this, PdfMergeProcessingActivity::class.java).apply {
            // Paths are copied into an ArrayList because that extra requires one. They keep the
            // on-screen order.
            putStringArrayListExtra("file_paths", ArrayList(selectedFiles.map { it.path }))
            putExtra("output_path", outputPath)
            putExtra("file_count", selectedFiles.size)
        }
        startActivity(intent)
        // Finishing means Back from the processing screen does not return to this list.
        finish()
    }

    fun removeFiles(items: List<MergeFileItem>) {
        // Removes every list entry equal to any of the given items.
        selectedFiles.removeAll(items.toSet())
        mergeAdapter.notifyDataSetChanged()
        updateUi()
    }

    fun updateUi() {
        val count = selectedFiles.size
        binding.tvFileCount.text = "已选择 $count 个文件"
        binding.layoutEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE
        binding.rvFiles.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tvHint.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.btnClearAll.visibility = if (count > 0) View.VISIBLE else View.GONE
        // A merge needs at least two files. With one file the button is disabled and drawn at 0.5
        // alpha.
        binding.btnStartMerge.isEnabled = count >= 2
        binding.btnStartMerge.alpha = if (count >= 2) 1f else 0.5f
    }

    override fun onDestroy() {
        // The banner is released before the base class tears down the activity.
        adBanner.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adBanner.load()
    }

    companion object {
        const val START_INDEX = 0
    }
}
