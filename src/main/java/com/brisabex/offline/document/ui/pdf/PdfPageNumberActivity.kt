/*
 * Lets the user choose a PDF, set how page numbers should look, and preview the number for the
 * shown page before applying it. The layout is inflated and bound by hand, and each control is
 * wired to listener objects that receive this activity and an integer. A file path, from the
 * launching intent or a picker result, goes to loadFile, which starts an async load task. Page
 * changes go through showPage, which records currentPage before updatePreview reads it together
 * with the public style fields. Ad banner loading follows onResume and is released, with any
 * renderJob cancelled, in onDestroy.
 */
package com.brisabex.offline.document.ui.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.BannerAdHelper as AdBannerController
import app.audio.CheckedChangeHandler
import app.base.BaseActivity
import app.pdf.task.PageNumberChipListener
import app.pdf.task.PdfPageNumberClickListener
import app.pdf.task.PdfPageNumberTask2
import app.pdf.task.PdfPagePreviewTask
import app.pdf.task.SliderChangeListener
import app.jaldetro.PageNumberFormat
import app.jaldetro.PageNumberPosition
import app.ui.binding2.PdfPageNumberBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.ralvonia.decompressionking.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import pdf.DocumentHelper as ResourceInit
import java.io.File

class PdfPageNumberActivity : BaseActivity<PdfPageNumberBinding>() {

    /**
     * Lazy, so the banner controller is created on first use, in setupViews, and never for an
     * activity that stops earlier.
     */
    private val adManager by lazy { AdBannerController(this) }

    /** 当前选中的文件路径 */
    @JvmField
    var filePath = ""
    /** PDF总页数 */
    @JvmField
    var pageCount = 0
    /** 当前预览的页码 */
    @JvmField
    var currentPage = 0
    /** 后台协程任务 */
    @JvmField
    var renderJob: Job? = null

    /** 编号格式（阿拉伯数字/罗马数字/中文数字/第X页/X/总页数） */
    @JvmField
    var numberFormat = PageNumberFormat.ARABIC
    /** 编号位置（6种选项） */
    @JvmField
    var numberPosition = PageNumberPosition.BOTTOM_CENTER
    /** 字号大小 */
    @JvmField
    var fontSize = 12f
    /** 文字颜色（ARGB值） */
    @JvmField
    var textColor = Color.BLACK
    /** 是否加粗 */
    @JvmField
    var boldText = false

    /**
     * Requires every listed view to be in the layout; it either returns a complete binding or
     * throws.
     */
    override fun createBinding(): PdfPageNumberBinding {
        val inflated = layoutInflater.inflate(R.layout.activity_pdf_page_number, null, false)
        // 记录最后查找的视图ID，缺失时用于报错
        var missingId = R.id.btn_apply
        // Stores the id before each lookup, so after a failed lookup missingId names the view that
        // was not found.
        fun <T : View> find(id: Int): T? {
            missingId = id
            return ViewBindings.findChildViewById(inflated, id)
        }
        // A null lookup leaves the block through return@run and falls through to the throw below;
        // only a full set of views reaches the return.
        run {
            val btnApply = find<MaterialButton>(R.id.btn_apply) ?: return@run
            val btnColorBlack = find<View>(R.id.btn_color_black) ?: return@run
            val btnColorBlue = find<View>(R.id.btn_color_blue) ?: return@run
            val btnColorGray = find<View>(R.id.btn_color_gray) ?: return@run
            val btnNextPage = find<ImageView>(R.id.btn_next_page) ?: return@run
            val btnPrevPage = find<ImageView>(R.id.btn_prev_page) ?: return@run
            val cardConfig = find<MaterialCardView>(R.id.card_config) ?: return@run
            val cardFileSelect = find<MaterialCardView>(R.id.card_file_select) ?: return@run
            // These chips are looked up only to make sure they exist and are not kept in the
            // binding; the chip groups handle selection.
            find<Chip>(R.id.chip_arabic) ?: return@run
            find<Chip>(R.id.chip_bottom_center) ?: return@run
            find<Chip>(R.id.chip_bottom_left) ?: return@run
            find<Chip>(R.id.chip_bottom_right) ?: return@run
            find<Chip>(R.id.chip_chinese) ?: return@run
            val chipGroupFormat = find<ChipGroup>(R.id.chip_group_format) ?: return@run
            val chipGroupPosition = find<ChipGroup>(R.id.chip_group_position) ?: return@run
            find<Chip>(R.id.chip_page_x) ?: return@run
            find<Chip>(R.id.chip_roman) ?: return@run
            find<Chip>(R.id.chip_top_center) ?: return@run
            find<Chip>(R.id.chip_top_left) ?: return@run
            find<Chip>(R.id.chip_top_right) ?: return@run
            find<Chip>(R.id.chip_x_of_y) ?: return@run
            val etSkipPages = find<TextInputEditText>(R.id.et_skip_pages) ?: return@run
            val etStartNumber = find<TextInputEditText>(R.id.et_start_number) ?: return@run
            val ivPdfPage = find<ImageView>(R.id.iv_pdf_page) ?: return@run
            find<FrameLayout>(R.id.layout_ad_banner) ?: return@run
            val layoutPreview = find<FrameLayout>(R.id.layout_preview) ?: return@run
            val progressBar = find<LinearProgressIndicator>(R.id.progress_bar) ?: return@run
            val sliderFontSize = find<Slider>(R.id.slider_font_size) ?: return@run
            val switchBold = find<SwitchMaterial>(R.id.switch_bold) ?: return@run
            val toolbar = find<MaterialToolbar>(R.id.toolbar) ?: return@run
            val tvFileInfo = find<TextView>(R.id.tv_file_info) ?: return@run
            val tvFontSize = find<TextView>(R.id.tv_font_size) ?: return@run
            val tvPageIndicator = find<TextView>(R.id.tv_page_indicator) ?: return@run
            val tvPageNumberPreview = find<TextView>(R.id.tv_page_number_preview) ?: return@run
            val tvSelectHint = find<TextView>(R.id.tv_select_hint) ?: return@run
            return PdfPageNumberBinding(inflated as LinearLayout, btnApply, btnColorBlack, btnColorBlue, btnColorGray, btnNextPage, btnPrevPage, cardConfig, cardFileSelect, chipGroupFormat, chipGroupPosition, etSkipPages, etStartNumber, ivPdfPage, layoutPreview, progressBar, sliderFontSize, switchBold, toolbar, tvFileInfo, tvFontSize, tvPageIndicator, tvPageNumberPreview, tvSelectHint)
        }
        // getResourceName turns the last id tried into a readable name, so the message shows which
        // view is absent.
        throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
    }

    override fun setupViews() {
        val binding = getBinding() as PdfPageNumberBinding
        binding.toolbar.setNavigationOnClickListener(PdfPageNumberClickListener(this, 0))
        // 首次使用时保存PDF资源加载所需的AssetManager
        if (!ResourceInit.initialized) {
            PDFBoxResourceLoader.init(applicationContext.applicationContext)
            ResourceInit.initialized = true
        }

        // 初始化字号显示
        binding.tvFontSize.text = fontSize.toInt().toString()

        // 绑定广告横幅
        adManager.bindBottom(binding.root, R.id.layout_ad_banner)
    }

    override fun setupListeners() {
        val binding = getBinding() as PdfPageNumberBinding

        // 翻页
        binding.btnPrevPage.setOnClickListener(PdfPageNumberClickListener(this, 3))
        binding.btnNextPage.setOnClickListener(PdfPageNumberClickListener(this, 4))

        // 点击文件选择区域打开文件选择器
        binding.cardFileSelect.setOnClickListener(PdfPageNumberClickListener(this, 1))

        binding.tvPageIndicator.setOnClickListener(PdfPageNumberClickListener(this, 5))

        // 应用添加页码
        binding.btnApply.setOnClickListener(PdfPageNumberClickListener(this, 6))

        // Chip选择器
        binding.chipGroupFormat.setOnCheckedStateChangeListener(PageNumberChipListener(this, 0))
        binding.chipGroupPosition.setOnCheckedStateChangeListener(PageNumberChipListener(this, 1))

        // 滑块
        binding.sliderFontSize.addOnChangeListener(SliderChangeListener(this, 0))

        // 颜色选择
        binding.btnColorBlack.setOnClickListener(PdfPageNumberClickListener(this, 7))
        binding.btnColorGray.setOnClickListener(PdfPageNumberClickListener(this, 8))
        binding.btnColorBlue.setOnClickListener(PdfPageNumberClickListener(this, 2))

        // 加粗开关
        binding.switchBold.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
    }

    /**
     * A preselected path starts loading at once; without the extra the screen waits for the user
     * to pick a file.
     */
    override fun setupData() {
        // 检查是否有传入的文件路径
        val passedPath = intent.getStringExtra("extra_preselected_path")
        if (passedPath != null) {
            loadFile(passedPath)
        }
    }

    /** 加载PDF文件 */
    fun loadFile(path: String) {
        val file = File(path)
        // A missing file only shows a toast, and the hint, file info and page count stay as they
        // were.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show()
            return
        }

        val binding = getBinding() as PdfPageNumberBinding
        // The UI changes happen before the coroutine starts, so "加载中..." shows while the task is
        // still running.
        binding.tvSelectHint.text = file.name
        binding.tvFileInfo.isVisible = true
        binding.tvFileInfo.text = "加载中..."

        // 异步加载PDF
        lifecycleScope.launch {
            // The task gets the activity plus both the path and the File, and runs in
            // lifecycleScope, so it is cancelled when the activity is destroyed.
            PdfPageNumberTask2.executeLoadFile(this@PdfPageNumberActivity, path, file)
        }
    }

    /** 显示指定页面的预览 */
    fun showPage(pageIndex: Int) {
        // Must be set before updatePreview, which works out the number from currentPage, not from
        // the argument.
        currentPage = pageIndex
        val binding = getBinding() as PdfPageNumberBinding
        binding.tvPageIndicator.text = "${pageIndex + 1} / $pageCount"
        // Page rendering runs in a coroutine and the number overlay is updated synchronously
        // below, so the overlay can change before the new image shows.
        lifecycleScope.launch { PdfPagePreviewTask.execute(this@PdfPageNumberActivity, pageIndex) }
        updatePreview()
    }

    /** 更新页码预览 */
    fun updatePreview() {
        // With no document loaded yet, the preview is left unchanged.
        if (pageCount == 0) return
        val binding = getBinding() as PdfPageNumberBinding

        // Empty or non-numeric input falls back to skipping no pages and starting at 1.
        val skipPages = binding.etSkipPages.text.toString().toIntOrNull() ?: 0
        val startNum = binding.etStartNumber.text.toString().toIntOrNull() ?: 1

        // 计算当前页对应的编号
        val skippedSet = (0 until skipPages).toSet()
        // A skipped page shows no number at all, and the style and position are left as they were.
        if (currentPage in skippedSet) {
            binding.tvPageNumberPreview.isVisible = false
            return
        }

        // 计算编号：跳过页不计入
        var calcNum = startNum
        // Counts only non-skipped pages before the current one. Example: skip 2, start 1,
        // currentPage 4 means indices 2 and 3 count, so calcNum is 3.
        for (i in 0 until currentPage) {
            if (i !in skippedSet) calcNum++
        }

        // 根据格式转换编号
        val totalPageNum = pageCount - skippedSet.size

        val previewText = when (numberFormat) {
            PageNumberFormat.ARABIC -> calcNum.toString()
            PageNumberFormat.ROMAN -> toRomanNumeral(calcNum)
            PageNumberFormat.CHINESE -> toChineseNumeral(calcNum)
            PageNumberFormat.PAGE_X -> "第${calcNum}页"
            PageNumberFormat.X_OF_Y -> "$calcNum/$totalPageNum"
        }

        val tvPreview = binding.tvPageNumberPreview

        // 应用样式
        tvPreview.text = previewText
        tvPreview.textSize = fontSize
        tvPreview.setTextColor(textColor)
        tvPreview.typeface = if (boldText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tvPreview.isVisible = true

        // 设置布局位置（通过LayoutParams）
        val params = tvPreview.layoutParams as FrameLayout.LayoutParams
        params.gravity = when (numberPosition) {
            PageNumberPosition.TOP_LEFT -> Gravity.TOP or Gravity.START
            PageNumberPosition.TOP_CENTER -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            PageNumberPosition.TOP_RIGHT -> Gravity.TOP or Gravity.END
            PageNumberPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            PageNumberPosition.BOTTOM_CENTER -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            PageNumberPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        }
        // Margins are raw pixels, not dp, so their on-screen size depends on screen density.
        params.setMargins(16, 40, 16, 16)
        // Setting the params again makes the view lay out at its new gravity.
        tvPreview.layoutParams = params
    }

    /** 转换为罗马数字，非正数得到空字符串 */
    private fun toRomanNumeral(number: Int): String {
        val values = intArrayOf(1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1)
        val symbols = arrayOf("M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I")
        var remaining = number
        val builder = StringBuilder()
        // Greedy, largest value first: 14 takes X (left 4), then IV, giving "XIV". Values of 4000
        // or more just repeat M.
        for (i in values.indices) {
            while (remaining >= values[i]) {
                builder.append(symbols[i])
                remaining -= values[i]
            }
        }
        return builder.toString()
    }

    /** 转换为中文数字，仅支持0~99，其余保留阿拉伯数字 */
    private fun toChineseNumeral(number: Int): String {
        val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        // Examples: 7 gives "七", 10 gives "十", 15 gives "十五", 30 gives "三十", 25 gives "二十五";
        // negative numbers and 100 and up stay as plain digits.
        return when (number) {
            in 0..9 -> digits[number]
            in 10..19 -> "十" + (if (number % 10 != 0) digits[number % 10] else "")
            in 20..99 -> digits[number / 10] + "十" + (if (number % 10 != 0) digits[number % 10] else "")
            else -> number.toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 9001 is handled; cancellations and other
        // codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 9001) {
            val paths = data?.getStringArrayListExtra("selected_paths")
            // Only the first selected path is loaded; a null intent or an empty list does nothing.
            paths?.firstOrNull()?.let { loadFile(it) }
        }
    }

    override fun onDestroy() {
        // The banner and any job held in renderJob are stopped before super.onDestroy runs.
        adManager.release()
        renderJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Asks for a banner load on every resume, not only the first.
        adManager.load()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val NONE = 0
    }
}
