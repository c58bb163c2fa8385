/*
 * Checks every input on the IO dispatcher and, if one is bad, shows a toast naming that file and
 * closes the activity. Otherwise it resets the index, success count and result lists, then starts
 * the first step through processNextDenoise. ValidateMergeResultJob wraps this as the suspend
 * lambda the activity launches.
 */
package app.audio.merge

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 校验音频文件并初始化状态，校验通过后开始首个任务。
 *
 * 校验在 IO 线程执行，返回校验结果后初始化状态。
 */
internal suspend fun AudioMergeProgressActivity.validateMergeResultJob() {
    val invalidFileName = withContext(Dispatchers.IO) {
        AudioMergeProgressActivity.findFirstInvalidInput(this@validateMergeResultJob)
    }

    // Returning here leaves the counters and lists untouched.
    if (invalidFileName != null) {
        showToast("存在损坏或格式异常的音频文件：" + File(invalidFileName).name + "，请更换后再试")
        finish()
        return
    }

    // 初始化状态
    currentIndex = 0
    successCount = 0
    resultPaths.clear()
    failedFileNames.clear()

    // 开始第一个任务
    AudioMergeProgressActivity.processNextDenoise(this)
}

/** The coroutine body that AudioMergeProgressActivity launches; the continuation argument is unused. */
class ValidateMergeResultJob(private val activity: AudioMergeProgressActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.validateMergeResultJob()
}
