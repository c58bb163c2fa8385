/*
 * Builds a watermarked copy of the source bitmap on Dispatchers.Default, writes it as a PNG into
 * the cache directory on Dispatchers.IO, re-enables the save and generate buttons, and then opens
 * ImageProcessingActivity on the written file. The steps run in order, so resultBitmap and
 * outputFile are set before the intent reads them.
 */
package app.image.ui

import android.content.Intent
import android.graphics.Bitmap
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity
import com.brisabex.offline.image.ui.result.ImageProcessingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun ImageWatermarkActivity.watermarkSaveJob(sourceBitmap: Bitmap) {
    val result = withContext(Dispatchers.Default) {
        sourceBitmap.DecodeWatermarkJob(this@watermarkSaveJob)
    }
    resultBitmap = result
    // The millisecond timestamp gives each save a new cache file.
    val out = File(cacheDir, "watermark_${System.currentTimeMillis()}.png")
    withContext(Dispatchers.IO) {
        app.image.ui.SavePngCoroutineCopy(out, result, null).invokeSuspend(Unit)
    }
    outputFile = out
    (binding as app.ui.binding.WatermarkScreenBinding).btnSave.isEnabled = true
    (binding as app.ui.binding.WatermarkScreenBinding).btnGenerate.isEnabled = true
    outputFile?.let { file ->
        startActivity(
            Intent(
                this@watermarkSaveJob,
                ImageProcessingActivity::class.java,
            ).apply {
                putExtra("tool_id", "image_watermark")
                putExtra("input_path", file.absolutePath)
                putExtra("output_ext", "png")
                // Passes the watermarked bitmap's own size along as resize_width and
                // resize_height.
                resultBitmap?.let { b ->
                    putExtra("resize_width", b.width)
                    putExtra("resize_height", b.height)
                }
            },
        )
    }
}
