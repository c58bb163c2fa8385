/*
 * Turns one batch item into an output file in a batch_temp folder under the cache directory,
 * choosing the operation from the activity's step: 0 recompresses to JPEG, 1 converts format, 2
 * resizes to PNG and 3 writes a JPEG with a DPI value. Settings come from activity fields and
 * inputs, and any exception or unknown step gives a failed result with no path.
 */
package app.image.ui

import android.graphics.Bitmap
import android.net.Uri
import v4.ImageFormat
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity
import pdf.DocumentHelper
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

internal suspend fun ImageBatchProcessActivity.batchItemJob(index: Int, uri: Uri): ProcessResult {
    return try {
        // A null decode is turned into an exception so the catch below reports the item as failed.
        val originalBitmap = DocumentHelper.decodeSampledBitmap(this@batchItemJob, uri, 4096, 4096)
            ?: throw IllegalStateException("Cannot decode image")
        val tempDir = File(cacheDir, "batch_temp").apply { mkdirs() }
        // Index plus millisecond time keeps file names apart, e.g. item 3 gives
        // batch_compress_3_<millis>.jpg.
        val timestamp = System.currentTimeMillis()
        when (step) {
            0 -> {
                val compressedBytes = DocumentHelper.encodeJpeg(null, originalBitmap, compressQuality)
                val outputFile = File(tempDir, "batch_compress_${index}_$timestamp.jpg")
                FileOutputStream(outputFile).use { it.write(compressedBytes.data) }
                BatchItemResult(uri, success = true, outputPath = outputFile.absolutePath)
            }
            1 -> {
                // Locale.ROOT keeps the matching independent of the device; under a Turkish locale
                // "GIF" would lowercase with a dotless i and miss the gif case.
                val format = targetFormat.lowercase(Locale.ROOT)
                // Unknown extensions fall back to JPEG.
                val targetFmt = when (format) {
                    "bmp" -> ImageFormat.BMP
                    "gif" -> ImageFormat.GIF
                    "jpg" -> ImageFormat.JPEG
                    "png" -> ImageFormat.PNG
                    "heic" -> ImageFormat.HEIC
                    "jpeg" -> ImageFormat.JPEG2
                    "tiff" -> ImageFormat.TIFF
                    "webp" -> ImageFormat.WEBP
                    else -> ImageFormat.JPEG
                }
                val formatted = DocumentHelper.compressBitmap(originalBitmap, targetFmt)
                // The file keeps the requested extension, so an unknown name such as xyz holds
                // JPEG data in a .xyz file.
                val outputFile = File(tempDir, "batch_format_${index}_$timestamp.${format.lowercase()}")
                FileOutputStream(outputFile).use { it.write(formatted) }
                BatchItemResult(uri, success = true, outputPath = outputFile.absolutePath)
            }
            2 -> {
                val widthVal = binding.widthInput.text?.toString()?.toIntOrNull() ?: originalBitmap.width
                // With the ratio locked and a width typed, height follows the source: 4000x3000
                // with width 800 gives ratio 0.75 and height 600, and the height input is ignored.
                val heightVal = if (keepAspectRatio && binding.widthInput.text?.toString()?.toIntOrNull() != null) {
                    val ratio = originalBitmap.height.toFloat() / originalBitmap.width
                    (widthVal * ratio).toInt()
                } else {
                    binding.heightInput.text?.toString()?.toIntOrNull() ?: originalBitmap.height
                }
                // Both sides are clamped after the ratio step, so 0 or a negative entry becomes 1
                // and larger entries stop at 10000.
                val resized = Bitmap.createScaledBitmap(originalBitmap, widthVal.coerceIn(1, 10000), heightVal.coerceIn(1, 10000), true)
                val outputFile = File(tempDir, "batch_resize_${index}_$timestamp.png")
                FileOutputStream(outputFile).use { out ->
                    resized.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                BatchItemResult(uri, success = true, outputPath = outputFile.absolutePath)
            }
            3 -> {
                val targetDpi = binding.dpiInput.text?.toString()?.toIntOrNull() ?: defaultDpi
                val outputFile = File(tempDir, "batch_dpi_${index}_$timestamp.jpg")
                // A false return from the DPI writer counts as a failure without an exception.
                if (DocumentHelper.saveJpegWithDpi(this@batchItemJob, originalBitmap, outputFile, targetDpi)) {
                    BatchItemResult(uri, success = true, outputPath = outputFile.absolutePath)
                } else {
                    BatchItemResult(uri, success = false, outputPath = null)
                }
            }
            else -> BatchItemResult(uri, success = false, outputPath = null)
        }
    } catch (_: Exception) {
        BatchItemResult(uri, success = false, outputPath = null)
    }
}
