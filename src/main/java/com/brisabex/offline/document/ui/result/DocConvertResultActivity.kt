/*
 * Shows the output file of a document tool, lets the user save it into a per-tool folder, and then
 * share, rename, inspect or delete it. setupViews reads the path from the intent, picks a loader
 * by extension and builds the inline preview on a coroutine, while setupData wires the buttons.
 * The `saved` flag is the shared state: it dims share, rename and delete, chooses between a
 * watermarked quick preview and the full viewer, and decides whether onDestroy deletes the file.
 * exportResult moves the file, records it in the database and repoints outputPath, which rename
 * then updates again.
 */
package com.brisabex.offline.document.ui.result

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ads.BannerAdHelper
import app.ads.RewardAdHelper

import app.base.BaseActivity
import com.brisabex.offline.data.AppDatabase
import com.brisabex.offline.document.ui.preview.RenbeTecActivity
import com.brisabex.offline.document.ui.preview.PdfPreviewActivity
import com.brisabex.offline.model.ExportRecord
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.ralvonia.decompressionking.R
import app.ui.binding2.DocConvertResultBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.DocumentHelper
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import java.io.File
import java.util.concurrent.Executors

class DocConvertResultActivity : BaseActivity<DocConvertResultBinding>() {

    /**
     * Bound to the bottom banner in setupViews, loaded on every onResume and released in
     * onDestroy.
     */
    private val adManager by lazy { BannerAdHelper(this) }
    /**
     * Lazy, and only touched in onDestroy.
     */
    private val messageHelper by lazy { RewardAdHelper(this) }

    /**
     * Starts as the intent's output_path and is replaced after a successful export or rename, so
     * every action must read it fresh.
     */
    private var outputPath: String = ""
    private var toolId: String = ""
    /**
     * Becomes true only after exportResult copies the file into the tool folder; while false,
     * closing the screen deletes the output.
     */
    private var saved = false
    /**
     * A single worker, so watermark renders from repeated taps run one at a time in tap order;
     * shutdownNow in onDestroy drops any still queued.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun createBinding(): DocConvertResultBinding {
        val view = layoutInflater.inflate(R.layout.activity_doc_convert_result, null, false)
        // Holds the ID currently being looked up, so when a lookup returns null and return@run
        // leaves the block, the exception below names that view.
        var missingId = R.id.action_delete
        run {
            val actionDelete = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_delete) ?: return@run
            missingId = R.id.action_info
            val actionInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_info) ?: return@run
            missingId = R.id.action_preview
            val actionPreview = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_preview) ?: return@run
            missingId = R.id.action_rename
            val actionRename = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_rename) ?: return@run
            missingId = R.id.action_share
            val actionShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_share) ?: return@run
            missingId = R.id.btn_fullscreen
            val btnFullscreen = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_fullscreen) ?: return@run
            missingId = R.id.btn_save
            val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_save) ?: return@run
            missingId = R.id.iv_preview
            val ivPreview = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_preview) ?: return@run
            missingId = R.id.layout_ad_banner
            // layout_ad_banner, layout_preview and tv_notice must exist but are not passed to the
            // binding; the banner is found again by ID in setupViews.
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_ad_banner) ?: return@run
            missingId = R.id.layout_preview
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_preview) ?: return@run
            missingId = R.id.progress_preview
            val progressPreview = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_preview) ?: return@run
            missingId = R.id.scroll_text_preview
            val scrollTextPreview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_text_preview) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) ?: return@run
            missingId = R.id.tv_filename
            val tvFileName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_filename) ?: return@run
            missingId = R.id.tv_notice
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_notice) ?: return@run
            missingId = R.id.tv_preview_hint
            val tvPreviewHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_preview_hint) ?: return@run
            missingId = R.id.tv_text_preview
            val tvTextPreview = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text_preview) ?: return@run
            // The arguments must follow the binding constructor's order, and the root must be a
            // LinearLayout or the cast throws.
            return DocConvertResultBinding(
                view as LinearLayout,
                actionDelete,
                actionInfo,
                actionPreview,
                actionRename,
                actionShare,
                btnFullscreen,
                btnSave,
                ivPreview,
                progressPreview,
                scrollTextPreview,
                toolbar,
                tvFileName,
                tvPreviewHint,
                tvTextPreview
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        binding.toolbar.title = "处理结果"
        binding.toolbar.setNavigationOnClickListener { confirmExit() }

        // A missing extra becomes an empty string, which the next check treats as no result.
        outputPath = intent.getStringExtra("output_path") ?: ""
        toolId = intent.getStringExtra("tool_id") ?: ""

        // Returning right after finish skips the preview, the banner and the button setup for a
        // screen that is closing anyway.
        if (outputPath.isEmpty()) {
            showToast("未找到处理结果")
            finish()
            return
        }

        val file = File(outputPath)
        if (!file.exists()) {
            showToast("文件不存在")
            finish()
            return
        }

        // Lowercased so that, for example, "Report.PDF" gives "pdf" and reaches the PDF branch.
        val ext = FileUtils.getExtension(outputPath).lowercase()

        // Show file name
        binding.tvFileName.text = file.name

        // Load the PDF resource assets once per process
        if (!PDFBoxResourceLoader.isReady()) {
            // The loader keeps the asset manager and marks itself ready.
            PDFBoxResourceLoader.init(applicationContext.applicationContext)
        }

        // Route to appropriate preview method
        binding.progressPreview.visibility = View.VISIBLE
        // Only the spinner starts visible; each loader hides it and shows either the image, the
        // text scroll or the hint.
        binding.ivPreview.visibility = View.GONE
        binding.scrollTextPreview.visibility = View.GONE
        binding.tvPreviewHint.visibility = View.GONE

        // Runs on the main thread; each loader moves to Dispatchers.IO only to read the file and
        // comes back to touch the views.
        lifecycleScope.launch {
            // The old and new Office formats share a loader, while csv and any unknown extension
            // show their raw text.
            when (ext) {
                "doc" -> {
                    loadDocumentText(file)
                }
                "docx" -> {
                    loadDocumentText(file)
                }
                "txt" -> {
                    loadTextFileText(file)
                }
                "xls" -> {
                    loadExcelText(file)
                }
                "xlsx" -> {
                    loadExcelText(file)
                }
                "ppt" -> {
                    loadPptPreview(file)
                }
                "pptx" -> {
                    loadPptPreview(file)
                }
                "pdf" -> {
                    loadPdfPreview(file)
                }
                "csv" -> {
                    loadPlainTextPreview(file)
                }
                "jpg", "jpeg", "png" -> {
                    loadImagePreview(file)
                }
                else -> {
                    loadPlainTextPreview(file)
                }
            }
        }

        BannerAdHelper.bindBottom(adManager, binding.root, R.id.layout_ad_banner)
        // Dims share, delete and rename because nothing has been saved yet.
        updateActionButtons()
    }

    override fun setupData() {
        binding.btnSave.setOnClickListener {
            // Disabled for the whole export so a second tap cannot start another copy of the same
            // file; it is enabled again whether or not the export worked.
            binding.btnSave.isEnabled = false
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) {
                    // Runs on the IO dispatcher; a null result means there was no file or the copy
                    // failed.
                    exportResult()
                }
                if (result != null) {
                    showToast("已保存")
                    // Needed because exportResult has just set saved, which turns the dimmed
                    // actions back on.
                    updateActionButtons()
                } else {
                    showToast("保存失败")
                }
                binding.btnSave.isEnabled = true
            }
        }
        binding.actionPreview.setOnClickListener {
            previewOrConvert()
        }
        binding.actionShare.setOnClickListener {
            shareFile()
        }
        binding.actionRename.setOnClickListener {
            renameFile()
        }
        binding.actionInfo.setOnClickListener {
            showFileInfo()
        }
        binding.actionDelete.setOnClickListener {
            confirmDelete()
        }
        binding.btnFullscreen.setOnClickListener {
            openPreviewActivity()
        }
        binding.ivPreview.setOnClickListener {
            openPreviewActivity()
        }
        // Setting the listeners made share, delete and rename clickable again; until the output
        // is saved they stay dimmed and take no tap.
        updateActionButtons()
    }

    private suspend fun loadDocumentText(file: File) {
        val text = withContext(Dispatchers.IO) {
            try {
                // A null from the parser and a thrown exception both end as an empty string, which
                // shows the hint below.
                DocumentHelper.parseDocFile(file) ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        binding.progressPreview.visibility = View.GONE
        // isNotBlank treats a document holding only whitespace as empty.
        if (text.isNotBlank()) {
            binding.scrollTextPreview.visibility = View.VISIBLE
            binding.tvTextPreview.text = text
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "文档内容为空或无法读取"
        }
    }

    private suspend fun loadTextFileText(file: File) {
        val text = withContext(Dispatchers.IO) {
            try {
                DocumentHelper.parseTextFile(file.absolutePath) ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        binding.progressPreview.visibility = View.GONE
        if (text.isNotBlank()) {
            binding.scrollTextPreview.visibility = View.VISIBLE
            binding.tvTextPreview.text = text
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "文档内容为空或无法读取"
        }
    }

    private suspend fun loadExcelText(file: File) {
        val text = withContext(Dispatchers.IO) {
            try {
                // Unlike the Word branch there is no null fallback here; only an exception becomes
                // an empty string.
                DocumentHelper.parseExcelFile(file)
            } catch (e: Exception) {
                ""
            }
        }

        binding.progressPreview.visibility = View.GONE
        if (text.isNotBlank()) {
            binding.scrollTextPreview.visibility = View.VISIBLE
            binding.tvTextPreview.text = text
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "Excel内容为空或无法读取"
        }
    }

    private suspend fun loadImagePreview(file: File) {
        val bitmap = withContext(Dispatchers.IO) {
            try {
                // decodeFile returns null for data it cannot decode, which reaches the same
                // failure hint as an exception.
                BitmapFactory.decodeFile(file.absolutePath)
            } catch (e: Exception) {
                null
            }
        }

        binding.progressPreview.visibility = View.GONE
        if (bitmap != null) {
            binding.ivPreview.visibility = View.VISIBLE
            binding.ivPreview.setImageBitmap(bitmap)
            binding.btnFullscreen.visibility = View.VISIBLE
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "图片加载失败"
        }
    }

    private suspend fun loadPdfPreview(file: File) {
        val bitmap = withContext(Dispatchers.IO) {
            try {
                // The same render call that previewOrConvert watermarks, here shown without a
                // watermark.
                DocumentHelper.renderPdfPage(0, 72, file.absolutePath)
            } catch (e: Exception) {
                null
            }
        }

        binding.progressPreview.visibility = View.GONE
        if (bitmap != null) {
            binding.ivPreview.visibility = View.VISIBLE
            binding.ivPreview.setImageBitmap(bitmap)
            binding.btnFullscreen.visibility = View.VISIBLE
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "PDF预览加载失败"
        }
    }

    private suspend fun loadPptPreview(file: File) {
        val bitmap = withContext(Dispatchers.IO) {
            try {
                // Whatever bitmap DocumentHelper.extractFirstImage returns is shown; null or an
                // exception shows the failure hint.
                DocumentHelper.extractFirstImage(file)
            } catch (e: Exception) {
                null
            }
        }

        binding.progressPreview.visibility = View.GONE
        if (bitmap != null) {
            binding.ivPreview.visibility = View.VISIBLE
            binding.ivPreview.setImageBitmap(bitmap)
            binding.btnFullscreen.visibility = View.VISIBLE
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "PPT预览加载失败"
        }
    }

    private suspend fun loadPlainTextPreview(file: File) {
        val text = withContext(Dispatchers.IO) {
            try {
                // The whole file is read before trimming, so a 5000-character CSV shows its first
                // 2000 characters; a read or decode error gives an empty string.
                file.readText().take(2000)
            } catch (e: Exception) {
                ""
            }
        }

        binding.progressPreview.visibility = View.GONE
        if (text.isNotBlank()) {
            binding.scrollTextPreview.visibility = View.VISIBLE
            binding.tvTextPreview.text = text
        } else {
            binding.tvPreviewHint.visibility = View.VISIBLE
            binding.tvPreviewHint.text = "文件内容为空"
        }
    }

    private fun addWatermark(bitmap: Bitmap): Bitmap {
        // A mutable ARGB_8888 copy is drawn on and the input is recycled, so callers must use only
        // the returned bitmap.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        bitmap.recycle()
        val canvas = Canvas(mutableBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Black at alpha 80 of 255, so the stamp is translucent.
            color = Color.argb(80, 0, 0, 0)
            // Text size grows with the width: a 1000-pixel-wide page gets 60-pixel text.
            textSize = mutableBitmap.width * 0.06f
            textAlign = Paint.Align.CENTER
        }
        val xStep = mutableBitmap.width / 3f
        val yStep = mutableBitmap.height / 4f
        // Five rows by four columns give 20 stamps; for a 900 by 1200 bitmap both steps are 300,
        // so the first stamp is centred at (150, 150).
        for (row in 0..4) {
            for (col in 0..3) {
                // save and restore keep each -30 degree rotation around its own stamp centre, so
                // the rotations do not add up.
                canvas.save()
                val x = col * xStep + xStep / 2f
                val y = row * yStep + yStep / 2f
                canvas.rotate(-30f, x, y)
                canvas.drawText("示例水印", x, y, paint)
                canvas.restore()
            }
        }
        return mutableBitmap
    }

    private fun getMimeType(ext: String): String {
        return when (ext) {
            "pdf" -> "application/pdf"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "doc" -> "application/msword"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "xls" -> "application/vnd.ms-excel"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "ppt" -> "application/vnd.ms-powerpoint"
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "txt" -> "text/plain"
            "csv" -> "text/plain"
            else -> "*/*"
        }
    }

    private fun confirmExit() {
        // While a reward ad is showing, back and toolbar navigation are ignored.
        if (RewardAdHelper.adShowing) return
        // For unsaved output the dialog warns that leaving deletes the file, which onDestroy then
        // does; saved output closes at once.
        if (!saved) {
            AlertDialogBuilder(this).apply {
                setTitle("提示")
                setMessage("文件尚未保存，退出后将被删除。确定退出吗？")
                setPositiveButton("退出", DialogInterface.OnClickListener { _, _ ->
                    finish()
                })
                setNegativeButton("取消", null)
                show()
            }
        } else {
            finish()
        }
    }

    private fun openPreviewActivity() {
        val file = File(outputPath)
        if (!file.exists()) return
        val ext = FileUtils.getExtension(outputPath).lowercase()
        // The image list is wider than the one previewOrConvert watermarks, so webp, bmp and gif
        // images still open here.
        when (ext) {
            "pdf" -> {
                val intent = Intent(this, PdfPreviewActivity::class.java)
                intent.putExtra("file_path", outputPath)
                intent.putExtra("file_name", file.name)
                startActivity(intent)
            }
            "jpg", "jpeg", "png", "webp", "bmp", "gif" -> {
                val intent = Intent()
                // The target is named by a class string, so it resolves only if an activity with
                // exactly that name is declared.
                intent.setClassName(this, "com.brisabex.offline.ui.preview.ImagePreviewActivity")
                intent.putExtra("file_path", outputPath)
                intent.putExtra("file_name", file.name)
                startActivity(intent)
            }
            else -> {
                // Unlike the PDF and image viewers, this one gets only the path and no file_name
                // extra.
                val intent = Intent(this, RenbeTecActivity::class.java)
                intent.putExtra("file_path", outputPath)
                startActivity(intent)
            }
        }
    }

    private fun previewOrConvert() {
        if (!File(outputPath).exists()) return
        // Saved output opens the full viewer; unsaved PDF and image output only gets a watermarked
        // copy in the inline preview.
        if (saved) {
            openPreviewActivity()
        } else {
            val ext = FileUtils.getExtension(outputPath).lowercase()
            val isPdf = ext == "pdf"
            if (isPdf) {
                // Unsaved PDF: show the first page with a watermark
                val path = outputPath
                executor.execute {
                    val page = DocumentHelper.renderPdfPage(0, 72, path)
                    if (page != null) {
                        // A null render or decode does nothing, leaving the current preview in
                        // place.
                        val marked = addWatermark(page)
                        runOnUiThread { binding.ivPreview.setImageBitmap(marked) }
                    }
                }
            } else if (ext in listOf("png", "jpg", "jpeg", "bmp", "webp")) {
                // Unsaved image: show it with a watermark
                val path = outputPath
                executor.execute {
                    val image = BitmapFactory.decodeFile(path)
                    if (image != null) {
                        val marked = addWatermark(image)
                        runOnUiThread { binding.ivPreview.setImageBitmap(marked) }
                    }
                }
            } else {
                // Other unsaved types open the full viewer without a watermark.
                openPreviewActivity()
            }
        }
    }

    /**
     * Called on the IO dispatcher from the save button; it returns the saved file, or null when
     * there is nothing to save or the copy fails.
     */
    private fun exportResult(): File? {
        if (outputPath.isEmpty()) return null
        val file = File(outputPath)
        if (!file.exists()) return null
        // A second save after a successful one returns the same file without copying it again.
        if (saved) return file // already saved

        // An empty toolId falls back to "doc_convert", the same folder name recordExport stores.
        val toolDir = FileUtils.getToolOutputDir(this, toolId.ifEmpty { "doc_convert" })
        val destFile = File(toolDir, file.name)
        try {
            // overwrite is true, so a file of the same name already in the tool folder is
            // replaced.
            file.copyTo(destFile, true)
        } catch (e: Exception) {
            return null
        }
        // The source is deleted only after the copy succeeds; on a failed copy it stays in place
        // and saved remains false.
        file.delete()

        // Record in database
        try {
            // A database failure is swallowed, so the file still counts as saved even without a
            // record.
            recordExport(destFile)
        } catch (_: Exception) { }

        // Repointing outputPath and setting saved let every later action use the exported copy,
        // and stop onDestroy from deleting it.
        outputPath = destFile.absolutePath
        saved = true
        return destFile
    }

    /** Stores the export record of a saved output, under the same toolId fallback as its folder. */
    private fun recordExport(file: File) {
        // The size and timestamp are read when the row is inserted, so a rename records them anew.
        AppDatabase.lock.getInstance(this).exportRecordDao.insert(
            ExportRecord(file.name, file.absolutePath, file.length(), toolId.ifEmpty { "doc_convert" }, System.currentTimeMillis())
        )
    }

    private fun shareFile() {
        if (outputPath.isEmpty()) return
        val file = File(outputPath)
        if (!file.exists()) return

        val ext = FileUtils.getExtension(outputPath).lowercase()
        val mimeType = getMimeType(ext)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            // Lets the chosen app read the content URI from FileUtils.getShareUri without storage
            // permission of its own.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, FileUtils.getShareUri(this@DocConvertResultActivity, file))
        }
        startActivity(Intent.createChooser(shareIntent, "分享文件"))
    }

    private fun renameFile() {
        if (outputPath.isEmpty()) return
        val file = File(outputPath)
        if (!file.exists()) return

        // The extension is kept out of the editable text and added back, so "report.pdf" renamed
        // to "final" becomes "final.pdf" in the same folder.
        val currentName = file.nameWithoutExtension
        val input = EditText(this).apply {
            setText(currentName)
        }

        AlertDialogBuilder(this).apply {
            setTitle("重命名")
            setView(input)
            setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                val newName = input.text.toString().trim()
                // Blank input closes the dialog without a message or a rename.
                if (newName.isNotEmpty()) {
                    val newFile = File(file.parent, newName + "." + file.extension)
                    // Keeping the same name is allowed, but any other existing file blocks the
                    // rename rather than being overwritten.
                    if ((newFile == file || !newFile.exists()) && file.renameTo(newFile)) {
                        outputPath = newFile.absolutePath
                        // The export record follows the file: the old path's row gives way to one
                        // for the new name.
                        if (saved) lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                // Unsaved output has no row yet, so the record is replaced only
                                // once saved; the old path comes from the captured file.
                                AppDatabase.lock.getInstance(this@DocConvertResultActivity).exportRecordDao.deleteByPath(file.absolutePath)
                                recordExport(newFile)
                            } catch (_: Exception) { }
                        }
                        binding.tvFileName.text = newFile.name
                        updateActionButtons()
                        showToast("重命名成功")
                    } else {
                        showToast("重命名失败")
                    }
                }
            })
            setNegativeButton("取消", null)
            show()
        }
    }

    private fun showFileInfo() {
        if (outputPath.isEmpty()) return
        val file = File(outputPath)
        if (!file.exists()) return

        val info = buildString {
            appendLine("文件名：${file.name}")
            appendLine("大小：${FileUtils.formatFileSize(file.length())}")
            appendLine("路径：${file.absolutePath}")
            // The time shown is the file's last-modified time.
            appendLine("创建时间：${FileUtils.timestampFormat.format(java.util.Date(file.lastModified()))}")
            appendLine("格式：${file.extension.uppercase()}")
        }

        AlertDialogBuilder(this).apply {
            setTitle("文件信息")
            setMessage(info)
            setPositiveButton("确定", null)
            show()
        }
    }

    private fun confirmDelete() {
        AlertDialogBuilder(this).apply {
            setTitle("确认删除")
            setMessage("确定要删除此文件吗？")
            setPositiveButton("删除", DialogInterface.OnClickListener { _, _ ->
                try {
                    // The result of delete is ignored, and the toast below appears either way.
                    File(outputPath).delete()
                } catch (_: Exception) { }
                showToast("已删除")
                // Clearing saved before finish lets onDestroy run its cleanup; the file is already
                // gone, so its exists check skips the second delete.
                saved = false
                updateActionButtons()
                finish()
            })
            setNegativeButton("取消", null)
            show()
        }
    }

    private fun updateActionButtons() {
        // Unsaved output shows share, delete and rename at 40% opacity and ignores taps on them;
        // save, preview and info are not affected.
        val alpha = if (saved) 1f else 0.4f
        binding.actionShare.alpha = alpha
        binding.actionShare.isClickable = saved
        binding.actionDelete.alpha = alpha
        binding.actionDelete.isClickable = saved
        binding.actionRename.alpha = alpha
        binding.actionRename.isClickable = saved
    }

    override fun onBackPressed() {
        // System back goes through the same ad check and unsaved-file dialog as the toolbar arrow.
        confirmExit()
    }

    override fun onDestroy() {
        adManager.release()
        // Makes sure the lazy reward ad helper has been created
        messageHelper::class.java
        // Interrupts a running watermark render and drops queued ones so they do not post to a
        // destroyed screen.
        executor.shutdownNow()
        // Clean up output if not saved; a rotation keeps it for the recreated screen.
        if (!saved && !isChangingConfigurations) {
            val file = File(outputPath)
            if (file.exists()) {
                file.delete()
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A banner load is requested on every resume, not only on the first.
        adManager.load()
    }
}
