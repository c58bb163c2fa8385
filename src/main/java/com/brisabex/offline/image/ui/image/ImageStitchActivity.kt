/*
 * Lets the user pick images, choose one of nine layouts, spacing, corner radius and a background
 * color, and preview one combined bitmap. setupViews builds the style grid and color swatches in
 * code. Each style or color change calls generatePreview, which downscales the chosen bitmaps on
 * the main thread and queues them, with the current settings, on a single-thread executor.
 * stitchImages turns a bitmap list and settings into one bitmap by switching on the style id
 * between DocumentHelper calls and canvas drawing, then can clip it to rounded corners. State sits
 * in public fields next to listener and runnable objects built with this activity, and onDestroy
 * stops the executor before recycling bitmaps.
 */
package com.brisabex.offline.image.ui.image

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.scale
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.callback.CallbackDispatcher
import app.ads.BannerAdHelper
import app.audio.ItemTouchCallback
import app.base.BaseActivity
import app.gif.ui.ThumbnailAdapter
import app.image.ui.BgColorItem
import app.image.ui.StitchClickListener
import app.image.ui.StitchPickerAction
import app.image.ui.StitchRunnable
import app.image.ui.StitchSeekListener
import app.image.ui.StitchStyle
import app.permission.PermissionHelper
import com.google.android.material.button.MaterialButton
import com.ralvonia.ad.core.AdType
import com.ralvonia.decompressionking.R
import app.ui.binding.ItemListBinding as ActivityImageStitchBinding
import androidx.activity.result.contract.ActivityResultContracts
import pdf.DocumentHelper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ImageStitchActivity : BaseActivity<ActivityImageStitchBinding>() {

    /**
     * Created on first access; setupViews binds it into the banner container, onResume loads it
     * and onDestroy releases it.
     */
    val adHelper by lazy {
        BannerAdHelper(this)
    }

    /**
     * The first argument of each StitchStyle is the id stored in selectedStyle and matched by the
     * when branches in stitchImages; ids run 0 to 8 in list order, so a style's position here
     * equals its id.
     */
    val styleOptions: List<StitchStyle> = listOf(
        StitchStyle(0, R.string.istch_style_vertical, "⬇"),
        StitchStyle(1, R.string.istch_style_horizontal, "➡"),
        StitchStyle(2, R.string.istch_style_grid, "⊞"),
        StitchStyle(3, R.string.istch_style_two_row, "☰"),
        StitchStyle(4, R.string.istch_style_t_shape, "⊤"),
        StitchStyle(5, R.string.istch_style_l_shape, "⌐"),
        StitchStyle(6, R.string.istch_style_border, "▣"),
        StitchStyle(7, R.string.istch_style_2col, "⊟"),
        StitchStyle(8, R.string.istch_style_3col, "⊞")
    )

    /**
     * The first entry is transparent, which matches the initial backgroundColor and the initial
     * selectedIndex of 0; each label is shown as it stands under its swatch.
     */
    val colorOptions = listOf(
        BgColorItem("透明", android.graphics.Color.TRANSPARENT),
        BgColorItem("白色", android.graphics.Color.WHITE),
        BgColorItem("黑色", android.graphics.Color.BLACK),
        BgColorItem("灰色", 0xFFE0E0E0.toInt()),
        BgColorItem("蓝色", 0xFF1677FF.toInt()),
        BgColorItem("粉色", 0xFFFFCDD2.toInt())
    )

    /**
     * Registering in a property initializer runs while the activity is constructed, which meets
     * the androidx rule that result launchers be registered before the activity is started.
     */
    @JvmField val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 19) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
    /**
     * One worker thread, so preview jobs run one at a time in the order they were queued; it is
     * shut down in onDestroy.
     */
    @JvmField val executor = Executors.newSingleThreadExecutor()

    /**
     * Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var thumbAdapter: ThumbnailAdapter

    /**
     * Full-size bitmaps that generatePreview reads on the main thread and that onDestroy recycles
     * after the executor has stopped.
     */
    @JvmField val selectedBitmaps = ArrayList<Bitmap>()

    /**
     * Holds a StitchStyle id, not a list position; the initial 0 reaches the else branch of
     * stitchImages.
     */
    @JvmField var selectedStyle = 0
    @JvmField var spacing = 0
    /**
     * Handed to StitchRunnable as a float; stitchImages treats its cornerRadius argument as dp and
     * multiplies it by display density.
     */
    @JvmField var cornerRadius = 0
    /**
     * Styles 4, 5 and 6 in stitchImages replace a transparent background with white; the other
     * styles pass it on unchanged.
     */
    @JvmField var backgroundColor = Color.TRANSPARENT

    /**
     * Recycled in onDestroy if set and not already recycled.
     */
    @JvmField var previewBitmap: Bitmap? = null

    /**
     * Gets only the style buttons and never the spacer views, so positions here line up with
     * styleOptions, which updateStyleButtons relies on.
     */
    val styleButtons = ArrayList<View>()
    val colorViews = ArrayList<View>()
    /**
     * Position in colorOptions of the highlighted swatch, read by buildColorOptions while it draws
     * each item.
     */
    var selectedIndex = 0


    override fun createBinding(): ActivityImageStitchBinding {
        return ActivityImageStitchBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        adHelper.bind(binding.root, R.id.ad_banner_container, AdType.BANNER_TOP)
        binding.toolbar.toolbar.setTitle(getString(R.string.istch_title))
        binding.toolbar.toolbar.setNavigationOnClickListener(StitchClickListener(this, 5))

        thumbAdapter = ThumbnailAdapter(this)
        binding.rvImages.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = thumbAdapter

        ItemTouchHelper(
            ItemTouchCallback(this, 6, 0)
        ).attachToRecyclerView(binding.rvImages)

        // Clearing both the container and styleButtons keeps the list in step with the views if
        // setupViews runs again.
        binding.llStyleGrid.removeAllViews()
        styleButtons.clear()

        // Finds the start index of the last row of three: nine options give starts 0, 3 and 6, so
        // the last is 6; seven options would also end at 6, leaving one button and two spacers in
        // that row; an empty list gives -1 and builds no rows.
        val rows = (styleOptions.indices step 3).lastOrNull() ?: -1
        if (rows >= 0) {
            for (rowStart in 0..rows step 3) {
                val row = LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = dpToPx(8)
                    }
                }
                for (col in 0 until 3) {
                    val idx = rowStart + col
                    if (idx < styleOptions.size) {
                        val option = styleOptions[idx]
                        val btn = MaterialButton(
                            this,
                            null,
                            R.attr.materialButtonOutlinedStyle
                        ).apply {
                            text = getString(option.nameRes)
                            textSize = 12f
                            // Inside apply the implicit receiver is the button, so this sets the
                            // button's own cornerRadius, not the activity field of the same name.
                            cornerRadius = dpToPx(20)
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                dpToPx(40),
                                1f
                            ).apply {
                                // Only the first two columns get a trailing gap, so the third
                                // column ends flush with the row.
                                if (col < 2) marginEnd = dpToPx(8)
                            }
                            // Stores the id, redraws highlights, then rebuilds the preview with
                            // the new layout.
                            setOnClickListener {
                                selectedStyle = option.id
                                updateStyleButtons()
                                generatePreview()
                            }
                        }
                        styleButtons.add(btn)
                        row.addView(btn)
                    } else {
                        val spacer = View(this).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                dpToPx(40),
                                1f
                            )
                        }
                        row.addView(spacer)
                    }
                }
                binding.llStyleGrid.addView(row)
            }
        }
        // Applies the initial highlight for the default selectedStyle of 0.
        updateStyleButtons()

        buildColorOptions()
        updateCountDisplay()

    }

    override fun setupData() {

        // Each control gets a listener built with this activity and its own integer code; the two
        // seek bars share StitchSeekListener with codes 0 and 1.
        binding.btnAdd.setOnClickListener(StitchClickListener(this, 0))

        binding.btnPick.setOnClickListener(StitchClickListener(this, 1))

        binding.tvHint.setOnClickListener(StitchClickListener(this, 2))

        binding.btnClear.setOnClickListener(StitchClickListener(this, 3))

        binding.sbSpacing.setOnSeekBarChangeListener(StitchSeekListener(this,0))
        binding.sbCorner.setOnSeekBarChangeListener(StitchSeekListener(this,1))

        binding.btnGenerate.setOnClickListener(StitchClickListener(this, 4))


    }

    fun pickImages() {
        // The permission flow is left to PermissionHelper, given two action objects built with
        // this activity and codes 1 and 2.
        PermissionHelper.request(
            this,
            StitchPickerAction(this, 1),
            StitchPickerAction(this, 2)
        )
    }

    fun generatePreview() {
        // With fewer than two images the preview card is hidden and no work is queued.
        if (selectedBitmaps.size < 2) {
            binding.cardPreview.visibility = View.GONE
            return
        }
        binding.cardPreview.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.VISIBLE

        // Downscale each image so its longer side is at most 600 px for the preview
        val copies = selectedBitmaps.map { original ->
            val maxDim = 600
            val w = original.width
            val h = original.height
            // maxOf with 1 keeps the divisor nonzero for a zero-sized bitmap. For example,
            // 1200x800 gives a scale of 0.5 and a 600x400 copy, while 300x200 gives 2.0 and is
            // kept as is.
            val scale = maxDim.toFloat() / maxOf(w, h, 1)
            if (scale < 1f) {
                // coerceAtLeast(1) keeps very thin images valid: 3000x2 scales by 0.2 to a height
                // of 0.4, which truncates to 0 and is raised to 1.
                val scaledW = (w * scale).toInt().coerceAtLeast(1)
                val scaledH = (h * scale).toInt().coerceAtLeast(1)
                Bitmap.createScaledBitmap(original, scaledW, scaledH, true)
            } else {
                // Small images are not copied, so the list handed to the executor can share
                // bitmaps with selectedBitmaps.
                original
            }
        }

        // The Int and Float arguments are passed by value, so later changes to spacing, color,
        // style or radius do not affect a job already queued.
        executor.execute(
            StitchRunnable(this, copies, spacing, backgroundColor, selectedStyle, cornerRadius.toFloat(), 0)
        )
    }

    fun buildColorOptions() {
        // Every swatch is rebuilt from scratch; the click handler calls this again so each stroke
        // and label color matches the new selectedIndex.
        binding.llBgColors.removeAllViews()
        colorViews.clear()

        colorOptions.forEachIndexed { index, color ->
            val itemLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                setOnClickListener {
                    selectedIndex = index
                    backgroundColor = color.value
                    buildColorOptions()
                    generatePreview()
                }
            }

            val dot = View(this).apply {
                val dotSize = dpToPx(32)
                layoutParams = LinearLayout.LayoutParams(dotSize, dotSize)
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    // Transparent is drawn as a white dot with a gray ring and never gets the blue
                    // selection ring, so its selection shows only through the label color.
                    if (color.value == Color.TRANSPARENT) {
                        setColor(Color.WHITE)
                        setStroke(dpToPx(2), 0xFFCCCCCC.toInt())
                    } else {
                        setColor(color.value)
                        if (selectedIndex == index) setStroke(dpToPx(3), 0xFF1677FF.toInt())
                    }
                }
                background = drawable
            }

            val label = TextView(this).apply {
                text = color.label
                textSize = 10f
                setTextColor(if (selectedIndex == index) 0xFF1677FF.toInt() else 0xFF86909C.toInt())
                gravity = Gravity.CENTER
            }

            itemLayout.addView(dot)
            itemLayout.addView(label)
            colorViews.add(itemLayout)
            binding.llBgColors.addView(itemLayout)
        }
    }

    fun updateStyleButtons() {
        // The selected button gets a solid blue fill and no stroke; all others get a transparent
        // fill and a 1 dp gray stroke.
        styleButtons.forEachIndexed { index, view ->
            val btn = view as MaterialButton
            if (index < styleOptions.size && styleOptions[index].id == selectedStyle) {
                btn.setBackgroundColor(0xFF1677FF.toInt())
                btn.setTextColor(Color.WHITE)
                btn.strokeWidth = 0
            } else {
                btn.setBackgroundColor(Color.TRANSPARENT)
                btn.setTextColor(0xFF1D2129.toInt())
                btn.strokeColor = ColorStateList.valueOf(0xFFE0E0E0.toInt())
                btn.strokeWidth = dpToPx(1)
            }
        }
    }

    fun updateCountDisplay() {
        binding.tvCount.text = getString(R.string.istch_count, selectedBitmaps.size)
        // The hint and the thumbnail list are shown in turn, so exactly one of them is visible.
        binding.tvHint.visibility = if (selectedBitmaps.isEmpty()) View.VISIBLE else View.GONE
        binding.rvImages.visibility = if (selectedBitmaps.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Switches on the style id and recycles the intermediate bitmaps it builds along the way, but
     * not the caller's input bitmaps.
     */
    fun stitchImages(imageList:List<Bitmap>, spacing:Int, backgroundColor:Int, style:Int, cornerRadius:Float):Bitmap{

        var stitched:Bitmap
        when (style) {
            1 -> stitched = DocumentHelper.stitchBitmapsVertically(spacing, backgroundColor, imageList)
            2 -> stitched = DocumentHelper.mergeBitmapsGrid(imageList, 0, spacing, backgroundColor)
            3 -> {
                // With fewer than two images style 3 falls back to a single
                // stitchBitmapsVertically call.
                if (imageList.size < 2) {
                    stitched = DocumentHelper.stitchBitmapsVertically(spacing, backgroundColor, imageList)
                } else {
                    // Rounds up so the first part gets the extra image: five images split into 3
                    // and 2, four into 2 and 2.
                    val splitIndex = (imageList.size + 1) / 2
                    val row1 = DocumentHelper.stitchBitmapsVertically(
                        spacing,
                        backgroundColor,
                        imageList.subList(0, splitIndex)
                    )
                    val row2 = DocumentHelper.stitchBitmapsVertically(
                        spacing,
                        backgroundColor,
                        imageList.subList(splitIndex, imageList.size)
                    )
                    stitched = DocumentHelper.stitchBitmapsHorizontally(
                        spacing,
                        backgroundColor,
                        listOf(row1, row2)
                    )
                    // row1 and row2 are only inputs to the combined bitmap, so they are freed once
                    // it is built.
                    row1.recycle()
                    row2.recycle()
                }
            }
            4 -> {
                val bgColor = if (backgroundColor == Color.TRANSPARENT) Color.WHITE else backgroundColor
                if (imageList.size < 2) {
                    stitched = DocumentHelper.stitchBitmapsHorizontally(spacing, bgColor, imageList)
                } else {
                    // The first image stands alone on top; all remaining images form the bottom
                    // block.
                    val top = imageList[0]
                    val bottom = DocumentHelper.stitchBitmapsVertically(
                        spacing,
                        bgColor,
                        imageList.subList(1, imageList.size)
                    )
                    // Both parts are scaled to the wider width with their aspect kept: a 400x300
                    // top over a 600x900 bottom gives a 600x450 top and a total height of 450 +
                    // spacing + 900.
                    val unifiedWidth = maxOf(top.width, bottom.width)
                    val scaledTop = top.scale(
                        unifiedWidth,
                        (top.height.toFloat() * unifiedWidth / top.width).toInt(),
                        true
                    )
                    val scaledBottom = bottom.scale(
                        unifiedWidth,
                        (bottom.height.toFloat() * unifiedWidth / bottom.width).toInt(),
                        true
                    )
                    val totalWidth = unifiedWidth
                    val totalHeight = scaledTop.height + spacing + scaledBottom.height
                    val res = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(res)
                    canvas.drawColor(bgColor)
                    canvas.drawBitmap(scaledTop, 0f, 0f, null)
                    canvas.drawBitmap(
                        scaledBottom,
                        0f,
                        (scaledTop.height + spacing).toFloat(),
                        null
                    )
                    // Bitmap.createScaledBitmap, which scale uses, returns the source itself when
                    // the size does not change, so the identity check stops the caller's top image
                    // from being recycled.
                    if (scaledTop != top) scaledTop.recycle()
                    scaledBottom.recycle()
                    bottom.recycle()
                    stitched = res
                }
            }
            5 -> {
                val bgColor = if (backgroundColor == Color.TRANSPARENT) Color.WHITE else backgroundColor
                if (imageList.size < 2) {
                    stitched = DocumentHelper.stitchBitmapsHorizontally(spacing, bgColor, imageList)
                } else {
                    // The last image goes on the right; every other image is stitched into the
                    // left block.
                    val leftImages = imageList.subList(0, imageList.size - 1)
                    val rightBitmap = imageList.last()
                    val leftStitched = DocumentHelper.stitchBitmapsHorizontally(spacing, bgColor, leftImages)
                    // The right image is scaled to the left block's height: with an 800x400 left
                    // block and a 300x600 right image, the right becomes 200x400 and the total
                    // width is 800 + spacing + 200.
                    val rightHeight = leftStitched.height
                    val rightScaled = rightBitmap.scale(
                        (rightBitmap.width.toFloat() * rightHeight / rightBitmap.height).toInt(),
                        rightHeight,
                        true
                    )
                    val totalWidth = leftStitched.width + spacing + rightScaled.width
                    val res = Bitmap.createBitmap(totalWidth, rightHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(res)
                    canvas.drawColor(bgColor)
                    canvas.drawBitmap(leftStitched, 0f, 0f, null)
                    canvas.drawBitmap(rightScaled, (leftStitched.width + spacing).toFloat(), 0f, null)
                    leftStitched.recycle()
                    if (rightScaled != rightBitmap) rightScaled.recycle()
                    stitched = res
                }
            }
            6 -> {
                // The border depends on density: at 2.0 it is 40 px per side, so a 600x400 inner
                // bitmap becomes 680x480.
                val borderWidth = dpToPx(20)
                val bgColor = if (backgroundColor == Color.TRANSPARENT) Color.WHITE else backgroundColor
                val inner = DocumentHelper.stitchBitmapsHorizontally(spacing, bgColor, imageList)
                val totalWidth = inner.width + 2 * borderWidth
                val totalHeight = inner.height + 2 * borderWidth
                val res = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(res)
                canvas.drawColor(bgColor)
                canvas.drawBitmap(inner, borderWidth.toFloat(), borderWidth.toFloat(), null)
                inner.recycle()
                stitched = res
            }
            7 -> stitched = DocumentHelper.mergeBitmapsGrid(imageList, 2, spacing, backgroundColor)
            // Styles 7 and 8 pass 2 and 3 as the second argument of mergeBitmapsGrid; any id not
            // listed, including 0, reaches the else branch below.
            8 -> stitched = DocumentHelper.mergeBitmapsGrid(imageList, 3, spacing, backgroundColor)
            else -> stitched = DocumentHelper.stitchBitmapsHorizontally(spacing, backgroundColor, imageList)
        }

        if (cornerRadius > 0f) {
            // The radius is in dp and becomes pixels here: 10 at density 3.0 gives 30 px.
            val radiusPx = cornerRadius * resources.displayMetrics.density
            val w = stitched.width
            val h = stitched.height
            val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
            val path = Path().apply {
                addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW)
            }
            // Drawing after clipPath leaves everything outside the rounded rectangle transparent
            // in the new ARGB_8888 bitmap.
            canvas.clipPath(path)
            canvas.drawBitmap(stitched, 0f, 0f, paint)
            // output is always newly created here, so the unclipped bitmap is released before
            // output is returned.
            if (output != stitched) stitched.recycle()
            stitched = output
        }

        return stitched
    }

    fun dpToPx(dp: Int): Int {
        // Truncates toward zero: at density 2.75, 8 dp gives 22 px and 3 dp gives 8.25, truncated
        // to 8 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper.release()
        // Stopping the executor first drops any queued stitch. The bitmaps are recycled only after
        // a stitch that is already running has finished reading them.
        executor.shutdownNow()
        // The wait runs on a new thread so the main thread is not blocked while a running stitch
        // finishes; Long.MAX_VALUE nanoseconds makes the wait practically unbounded.
        Thread {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
            previewBitmap?.let { if (!it.isRecycled) it.recycle() }
            selectedBitmaps.forEach { if (!it.isRecycled) it.recycle() }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // The banner is loaded again on every resume, not only on the first.
        adHelper.load()
    }

    companion object{
        const val defaultPosition=0
        const val FLAG_NONE = 0
    }

}
