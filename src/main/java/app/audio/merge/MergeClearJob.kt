/*
 * Validates the inputs and then starts a per-file run that begins with
 * AudioMergeProgressActivity.processNextVocal. clearMerge checks each path on the IO dispatcher
 * and closes the activity with a toast on the first unusable file. Otherwise it resets the
 * activity's shared index, counter and lists before calling processNextVocal.
 */
package app.audio.merge

import android.media.MediaMetadataRetriever
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun clearMerge(activity: AudioMergeProgressActivity) {
        val problemPath = withContext(Dispatchers.IO) {
            // A path counts as unusable when the retriever throws or reports no has-audio value.
            // Paths after the first unusable one are not checked.
            activity.inputPaths.firstNotNullOfOrNull { path ->
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(path)
                    if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                            .isNullOrEmpty()
                    ) path else null
                } catch (_: Exception) {
                    path
                } finally {
                    retriever.release()
                }
            }
        }
        if (problemPath != null) {
            activity.showToast("存在损坏或格式异常的音频文件：${File(problemPath).name}，请更换后再试")
            activity.finish()
            return
        }
        // The reset comes before processNextVocal, so that run starts from index 0 with empty
        // vocal, accompaniment, result and failure lists.
        activity.currentIndex = 0
        activity.successCount = 0
        activity.resultPaths.clear()
        activity.vocalPaths.clear()
        activity.accompanimentPaths.clear()
        activity.failedFileNames.clear()
        AudioMergeProgressActivity.processNextVocal(activity)
    }

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class MergeClearJob(private val activity: AudioMergeProgressActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clearMerge(activity)
}
