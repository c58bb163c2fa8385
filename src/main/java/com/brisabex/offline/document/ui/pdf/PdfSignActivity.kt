/*
 * Lets the user open a PDF, page through it, and place signature bitmaps on its pages before
 * control passes to the sign task. Loading reads only the page count off the main thread, and
 * showPage then renders the chosen page at double size into the preview. Each signature is a
 * SignItem whose position and size are stored as fractions of the preview frame. Drags, the size
 * slider and updateSignaturePreview all read and write those same fractions, and only the newest
 * signature on the current page is shown and edited. File and image picks come back through
 * onActivityResult, matched by the request codes used to launch them.
 */
package com.brisabex.offline.document.ui.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.ads.BannerAdHelper

import app.base.BaseActivity

import app.pdf.task.SignItem

import com.ralvonia.decompressionking.R
import com.ralvonia.decompressionking.databinding.ActivityPdfSignBinding
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfSignActivity : BaseActivity<ActivityPdfSignBinding>() {

    /**
     * Built lazily on first use, so setupViews, onResume and onDestroy all bind, load and release
     * the same helper instance.
     */
    private val adBannerLazy = lazy { BannerAdHelper(this) }

    /**
     * Stays empty until loadPdf succeeds, and showSaveDialog treats empty as no file chosen.
     */
    @JvmField var selectedPath: String = ""
    @JvmField var pageCount: Int = 0
    /**
     * Zero-based, while the page indicator shows it plus one.
     */
    @JvmField var currentPage: Int = 0
    @JvmField var renderJob: Job? = null
    /**
     * True only between a finger down and up on the signature overlay, so move events outside a
     * drag are ignored.
     */
    private var isSigning = false
    private var touchStartX = 0f
    private var touchStartY = 0f

    companion object {
        const val DEFAULT_INDEX = 0
        const val NONE = DEFAULT_INDEX

        /** This screen's binding, as the page render task reads it. */
        fun getBinding(activity: PdfSignActivity): ActivityPdfSignBinding = activity.binding
    }

    @JvmField val signatures = ArrayList<SignItem>()
    /**
     * Percent of the preview width for the signature, starting at 25 and replaced by the slider
     * value.
     */
    private var signSizePercent: Float = 25f

    override fun createBinding(): ActivityPdfSignBinding = ActivityPdfSignBinding.inflate(layoutInflater)


    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Sets up the PDFBox resource loader with the application context once the screen's views
        // are ready.
        PDFBoxResourceLoader.init(applicationContext)

        // 使用 BannerAdHelper 加载横幅广告
        adBannerLazy.value.bindBottom(binding.root, R.id.layout_ad_banner)
    }

    override fun setupData() {
        binding.cardFileSelect.setOnClickListener { pickFile() }
        binding.btnHandwrite.setOnClickListener { addHandwritingSignature() }
        binding.btnImageSign.setOnClickListener { addImageSignature() }
        binding.btnClearSigns.setOnClickListener { clearAllSignatures() }
        // Both buttons are bounded, so the index stays in 0 until pageCount minus 1, and with no
        // pages loaded neither button moves.
        binding.btnPrevPage.setOnClickListener { if (currentPage > DEFAULT_INDEX) showPage(currentPage - 1) }
        binding.btnNextPage.setOnClickListener { if (currentPage < pageCount - 1) showPage(currentPage + 1) }
        binding.tvPageIndicator.setOnClickListener { showPageJumpDialog() }
        binding.btnApplySign.setOnClickListener { showSaveDialog() }

        // 添加拖拽功能
        binding.ivSignatureOverlay.setOnTouchListener { v, event ->
            when (event.action) {
                // The down point is kept in the overlay's own coordinates and is not reset during
                // the drag.
                MotionEvent.ACTION_DOWN -> {
                    isSigning = true
                    touchStartX = event.x
                    touchStartY = event.y
                    true
                }
                // Event coordinates are relative to the moving view, so each move shifts the view
                // by the finger's offset from the down point. For example, down at x 40 and a move
                // to 55 shifts the view 15 pixels right, and the finger is back at 40 in view
                // terms.
                MotionEvent.ACTION_MOVE -> {
                    if (isSigning) {
                        val dX = event.x - touchStartX
                        val dY = event.y - touchStartY
                        v.x += dX
                        v.y += dY
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    isSigning = false
                    // 保存新的位置比例
                    val currentSign = signatures.lastOrNull { it.pageIndex == currentPage }
                    if (currentSign != null) {
                        val pageWidth = binding.layoutPreview.width.toFloat()
                        val pageHeight = binding.layoutPreview.height.toFloat()
                        // Pixel position becomes a fraction of the preview so it survives
                        // re-layout; for example, x 270 in a 1080-wide preview gives 0.25.
                        currentSign.xRatio = v.x / pageWidth
                        currentSign.yRatio = v.y / pageHeight
                    }
                    true
                }
                else -> false
            }
        }

        // 添加滑块监听器
        binding.sliderSignSize.addOnChangeListener { _, value, _ ->
            signSizePercent = value
            binding.tvSizePercent.text = "${value.toInt()}%"
            // 更新最后添加的签名大小
            val currentSign = signatures.lastOrNull { it.pageIndex == currentPage }
            if (currentSign != null) {
                // This reduces to value divided by 100, so a slider value of 40 gives a width
                // ratio of 0.4.
                currentSign.widthRatio = (binding.layoutPreview.width * value / 100f) / binding.layoutPreview.width.toFloat()
                // Height follows the bitmap's shape. For example, a 400×100 bitmap has aspect 4,
                // so a width ratio of 0.25 in a square preview gives 0.0625.
                val aspect = currentSign.bitmap.width.toFloat() / currentSign.bitmap.height.toFloat()
                currentSign.heightRatio = currentSign.widthRatio * binding.layoutPreview.width / binding.layoutPreview.height / aspect
                updateSignaturePreview()
            }
        }
        binding.tvSizePercent.text = "${signSizePercent.toInt()}%"
    }

    private fun pickFile() {
        val i = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(this, "pdf", null)
        startActivityForResult(i, 6010)
    }

    private fun loadPdf(path: String) {
        // A missing file shows a message and leaves the current document, page and signatures
        // unchanged.
        val file = File(path); if (!file.exists()) { Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show(); return }
        binding.tvSelectHint.text = file.name
        binding.tvFileInfo.visibility = View.VISIBLE
        binding.tvFileInfo.text = "加载中..."

        lifecycleScope.launch {
            try {
                // Only the page count is read here, and both the descriptor and the renderer are
                // closed by use before the count is returned.
                val count = withContext(Dispatchers.IO) {
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                        PdfRenderer(fd).use { it.pageCount }
                    }
                }
                selectedPath = path
                pageCount = count
                // Signatures are cleared because their page indices belong to the previous
                // document.
                clearAllSignatures()
                binding.tvFileInfo.visibility = View.GONE
                // A document with zero pages hides the status text but renders nothing.
                if (pageCount > 0) showPage(0)
            } catch (e: Exception) {
                binding.tvFileInfo.visibility = View.VISIBLE
                binding.tvFileInfo.text = "加载失败"
            }
        }
    }

    /**
     * The page number and indicator change at once, before rendering finishes. Each call reopens
     * the file and the renderer in its own coroutine.
     */
    fun showPage(pageIndex: Int) {
        currentPage = pageIndex
        binding.tvPageIndicator.text = "${pageIndex + 1} / $pageCount"

        lifecycleScope.launch {
            try {
                // 以 2 倍缩放渲染页面
                val pageBitmap = withContext(Dispatchers.IO) {
                    ParcelFileDescriptor.open(File(selectedPath), ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                        PdfRenderer(fd).use { renderer ->
                            renderer.openPage(pageIndex).use { page ->
                                val result = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                                // The bitmap is filled white before rendering so that areas the
                                // page leaves unpainted show as paper instead of staying
                                // transparent.
                                result.eraseColor(Color.WHITE)
                                page.render(result, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                result
                            }
                        }
                    }
                }
                // Runs back on the main thread after withContext. A failed render is swallowed,
                // which leaves the previous page image in place.
                binding.ivPdfPage.setImageBitmap(pageBitmap)
                updateSignaturePreview()
            } catch (e: Exception) { /* ignore */ }
        }
    }

    private fun showPageJumpDialog() {
        if (pageCount <= 0) return
        // Entries are labelled from 1, and the chosen item index is passed as the zero-based page.
        val pages = Array<CharSequence>(pageCount) { "${it + 1}" }
        AlertDialog.Builder(this).setItems(pages) { _, which -> showPage(which) }.show()
    }

    private fun addHandwritingSignature() {
        app.pdf.task.SignClickListener(this, 2).onClick(binding.btnHandwrite)
    }

    private fun addImageSignature() {
        startActivityForResult(
            Intent(Intent.ACTION_PICK).apply { setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*") },
            6011
        )
    }

    private fun clearAllSignatures() {
        signatures.clear()
        binding.layoutSizeControl.visibility = View.GONE
        updateSignaturePreview()
    }

    // 显示当前页最后添加的签名，并按比例摆放在预览区域内
    fun updateSignaturePreview() {
        // The filter keeps insertion order, so the last item is the most recently added signature
        // on this page.
        val pageSigns = signatures.filter { it.pageIndex == currentPage }
        if (pageSigns.isEmpty()) {
            binding.ivSignatureOverlay.visibility = View.GONE
            return
        }
        val sign = pageSigns.last()
        binding.ivSignatureOverlay.visibility = View.VISIBLE
        binding.ivSignatureOverlay.setImageBitmap(sign.bitmap)
        val preview: View = binding.layoutPreview
        val previewWidth = preview.width.toFloat()
        val previewHeight = preview.height.toFloat()
        // Before layout the preview measures zero, so the bitmap is shown but sizing and placement
        // wait for a later call.
        if (previewWidth <= 0f || previewHeight <= 0f) return

        val params = binding.ivSignatureOverlay.layoutParams as FrameLayout.LayoutParams
        // For example, a width ratio of 0.25 in a 1080×1440 preview gives a width of 270 pixels.
        params.width = (sign.widthRatio * previewWidth).toInt()
        params.height = (sign.heightRatio * previewHeight).toInt()
        binding.ivSignatureOverlay.layoutParams = params
        binding.ivSignatureOverlay.x = previewWidth * sign.xRatio
        binding.ivSignatureOverlay.y = previewHeight * sign.yRatio
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored for both request codes.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The picker returns a list of paths under selected_paths, and only the first one is
            // opened.
            6010 -> data?.getStringArrayListExtra("selected_paths")?.firstOrNull()?.let { loadPdf(it) }
            6011 -> data?.data?.let { uri ->
                lifecycleScope.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        // A null stream, or an image that cannot be decoded, leaves the bitmap
                        // null, and then no signature is added.
                        contentResolver.openInputStream(uri)?.use {
                            BitmapFactory.decodeStream(it)
                        }
                    }
                    if (bitmap != null) addSignature(bitmap)
                }
            }
        }
    }

    fun addSignature(bitmap: android.graphics.Bitmap) {
        val pageWidth = binding.ivPdfPage.width.toFloat()
        val pageHeight = binding.ivPdfPage.height.toFloat()
        // If the page view has not been laid out yet, the call returns and the bitmap is not
        // added.
        if (pageWidth <= 0 || pageHeight <= 0) return

        // 签名默认占页面宽度的 25%，按图片宽高比换算高度比例
        val heightRatio = pageWidth / pageHeight * 0.25f * (bitmap.height.toFloat() / bitmap.width)

        val signItem = SignItem(
            pageIndex = currentPage,
            heightRatio = heightRatio.coerceAtMost(0.3f),
            bitmap = bitmap
        )
        signatures.add(signItem)
        // Shows the size controls, which clearAllSignatures hides again.
        binding.layoutSizeControl.visibility = View.VISIBLE

        // 更新滑块和百分比显示为当前签名大小
        binding.sliderSignSize.value = 25f.coerceIn(10f, 80f)
        signSizePercent = binding.sliderSignSize.value
        binding.tvSizePercent.text = "${signSizePercent.toInt()}%"

        updateSignaturePreview()
        Toast.makeText(this, "签名已添加，可拖拽调整位置和大小", Toast.LENGTH_SHORT).show()
    }

    private fun showSaveDialog() {
        // Saving needs a loaded file and at least one signature.
        if (selectedPath.isEmpty() || signatures.isEmpty()) { Toast.makeText(this, "请先选择文件并添加签名", Toast.LENGTH_SHORT).show(); return }
        val defaultName = "签名_${File(selectedPath).nameWithoutExtension}.pdf"
        // The sign task is given this activity and can read its public fields, such as
        // selectedPath and signatures.
        app.pdf.task.SignClickListener(this, 8).onClick(binding.btnApplySign)
    }

    override fun setupListeners() {
        // A path passed by the launching screen opens the document without going through the
        // picker.
        intent.getStringExtra("extra_preselected_path")?.let { loadPdf(it) }
    }

    override fun onResume() {
        super.onResume()
        adBannerLazy.value.load()
    }

    override fun onDestroy() {
        adBannerLazy.value.release()
        // Cancels renderJob if one has been assigned.
        renderJob?.cancel()
        super.onDestroy()
    }
}
