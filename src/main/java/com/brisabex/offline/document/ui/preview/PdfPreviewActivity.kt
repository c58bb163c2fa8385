/*
 * Opens a PDF preview screen from the "file_name" and "file_path" intent extras. createBinding
 * looks up each required child view by id and throws if one is absent. setupViews uses that
 * binding to set the toolbar, lay a watermark over the content area and set up the PDFBox resource
 * loader once per process. It then either shows an empty-state message for a bad path or shows the
 * spinner and starts loading on lifecycleScope. onDestroy tears down whatever diskCache holds
 * (pending jobs, document, renderer) before the base class finishes.
 */
package com.brisabex.offline.document.ui.preview

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.ralvonia.decompressionking.R
import androidx.lifecycle.lifecycleScope
import app.ui.binding2.ActivityPdfPreviewBinding
import app.renbetec.PageCountLoader
import app.renbetec.PdfPageAdapter
import app.renbetec.WatermarkView

import kotlinx.coroutines.launch
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import androidx.viewbinding.ViewBindings

/**
 * PDF预览Activity - 异步加载 + 水印
 */
class PdfPreviewActivity : BaseActivity<ActivityPdfPreviewBinding>() {

    companion object {
        const val initialPage = 0
    }

    var diskCache: PdfPageAdapter? = null

    override fun createBinding(): ActivityPdfPreviewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_pdf_preview, null, false)
        // missingId is moved forward before each lookup, so when one lookup returns null the
        // thrown message names that view; for example, a layout without a toolbar fails with
        // R.id.toolbar.
        var missingId = R.id.progress_loading
        val progressLoading = ViewBindings.findChildViewById(rootView, R.id.progress_loading) as ProgressBar?
        if (progressLoading != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.tv_empty
                val tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty) as TextView?
                if (tvEmpty != null) {
                    missingId = R.id.tv_page_info
                    val tvPageInfo = ViewBindings.findChildViewById(rootView, R.id.tv_page_info) as TextView?
                    if (tvPageInfo != null) {
                        missingId = R.id.tv_save_hint
                        val tvSaveHint = ViewBindings.findChildViewById(rootView, R.id.tv_save_hint) as TextView?
                        if (tvSaveHint != null) {
                            missingId = R.id.viewpager
                            val viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager) as ViewPager2?
                            if (viewpager != null) {
                                // Reached only when all six child views were found; the root is
                                // cast to ConstraintLayout, which the layout's root must be.
                                return ActivityPdfPreviewBinding(
                                    rootView as ConstraintLayout,
                                    progressLoading,
                                    toolbar,
                                    tvEmpty,
                                    tvPageInfo,
                                    tvSaveHint,
                                    viewpager
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:id/name" form for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupData() {}

    override fun setupViews() {
        val fileName = intent.getStringExtra("file_name") ?: ""
        val filePath = intent.getStringExtra("file_path") ?: ""

        // An empty or absent "file_name" extra falls back to the fixed "PDF预览" title.
        binding.toolbar.title = fileName.ifEmpty { "PDF预览" }
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 水印视图：覆盖在 toolbar 与页码信息之间，不拦截点击
        binding.root.addView(WatermarkView(this).apply {
            // ConstraintLayout resolves constraints by view id, so the overlay gets a fresh unique
            // id.
            id = android.view.View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // With MATCH_CONSTRAINT in both directions, these four constraints stretch the
                // overlay from the toolbar's bottom to the page info's top, across the full parent
                // width.
                topToBottom = binding.toolbar.id
                bottomToTop = binding.tvPageInfo.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            isClickable = false
            isFocusable = false
        })

        // 渲染所需的 AssetManager 只设置一次
        if (!PDFBoxResourceLoader.isReady()) {
            // The application context is given, so the loader is not tied to this activity. The
            // loader's ready flag keeps later activities from setting it again.
            PDFBoxResourceLoader.init(applicationContext.applicationContext)
        }

        // An empty path and a path to a missing file are treated alike; with an empty path the
        // message ends right after the colon.
        val filePathValidator = filePath.isNotEmpty() && java.io.File(filePath).exists()
        if (!filePathValidator) {
            Log.e("PdfPreviewActivity", "File not found: $filePath")
            binding.progressLoading.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvEmpty.text = "文件不存在: $filePath"
            // The watermark was already added, but nothing further is set up, and the pager keeps
            // whatever visibility the layout gives it.
            return
        }

        binding.progressLoading.visibility = View.VISIBLE
        // The pager is hidden here and the spinner shown; nothing in this method reverses either.
        binding.viewpager.visibility = View.GONE

        // 异步加载 PDF
        lifecycleScope.launch {
            // Runs inside lifecycleScope, so the coroutine is cancelled when the activity is
            // destroyed.
            PageCountLoader(this@PdfPreviewActivity, filePath)
        }
    }

    override fun onDestroy() {
        // 取消未完成的任务并关闭文档
        diskCache?.apply {
            // Jobs are cancelled before the document is closed below, so none is left working
            // against a closed document.
            pendingJobs.values.forEach { it.cancel() }
            pendingJobs.clear()
            try {
                // A failure while closing is swallowed, and the references are nulled either way.
                document?.close()
            } catch (e: Exception) { /* ignore */ }
            document = null
            pageRenderer = null
        }
        // Cleanup runs before super.onDestroy so diskCache is released while the activity is still
        // in its destroy call.
        super.onDestroy()
    }
}
