package app.document.convert

import android.widget.Toast
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.pdfToJpgLaunchTask(sourceType: Int,targetType: Int,activity: DocConvertProcessingActivity,
                                              sourcePath: String, imageDir: String,options: Set<Int>?) {
    val convertedFiles = withContext(Dispatchers.IO) {
        pdfToJpgTask(sourceType, targetType, activity, sourcePath,imageDir,options)
    }
    withContext(Dispatchers.Main) {
        progressCompleteJob(activity)
    }
    delay(300)
    // An empty file list counts as failure, even if the conversion raised no error.
    if (convertedFiles.isNotEmpty() && isActive) {
        // Both branches close this screen. If the scope is cancelled, neither runs and it stays
        // open.
        activity.finish()
    } else if (isActive) {
        Toast.makeText(activity, "转换失败，请重试", Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
