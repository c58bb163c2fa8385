/*
 * Merges inside one IO block that yields true or false, then acts on that flag back in the
 * caller's context: true starts the result screen, false shows a long toast, and the processing
 * activity finishes either way. Pages keep the order of filePaths, and within each file the order
 * of its pages.
 */
package app.document.convert

import android.content.Intent
import android.widget.Toast
import com.brisabex.offline.document.ui.result.MergeResultActivity
import com.brisabex.offline.document.ui.result.PdfMergeProcessingActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Appends every page of each input, in list order, to one new document at outputPath; the progress
 * screen gets a value after each file (MergeProgressCoroutine). The written file goes on to the
 * merge result screen (MergeResultActivity, extra output_path); a failure shows a toast.
 */
suspend fun mergePdfFiles(activity: PdfMergeProcessingActivity, outputPath: String, filePaths: List<String>) {
    val success = withContext(Dispatchers.IO) {
        try {
            PDFBoxResourceLoader.init(activity.applicationContext)
            File(outputPath).parentFile?.mkdirs()
            PDDocument().use { merged ->
                val sources = mutableListOf<PDDocument>()
                try {
                    filePaths.forEachIndexed { index, path ->
                        val source = PDDocument.load(File(path))
                        sources.add(source)
                        for (page in source.pages) merged.importPage(page)
                        // Integer percent after each file: three files give 33, 66 and 100. With
                        // an empty list the loop never runs, so the size is never used as a
                        // divisor.
                        val progress = (index + 1) * 100 / filePaths.size
                        withContext(Dispatchers.Main) {
                            (MergeProgressCoroutine(activity, progress, null) as suspend CoroutineScope.() -> Any?)(this)
                        }
                    }
                    merged.save(File(outputPath))
                } finally {
                    // Sources stay open until after save, because imported pages can still read
                    // from their source documents; they are closed even when a load or the save
                    // throws.
                    sources.forEach { it.close() }
                }
            }
            true
        } catch (e: Exception) {
            // Removes whatever part of the output was written before the failure.
            File(outputPath).delete()
            false
        }
    }
    if (success) {
        activity.startActivity(Intent(activity, MergeResultActivity::class.java).putExtra("output_path", outputPath))
    } else {
        Toast.makeText(activity, "合并失败，请重试", Toast.LENGTH_LONG).show()
    }
    activity.finish()
}
