/*
 * Polls every 200 ms until the file exists or 150 polls have passed.
 */
package app.document.convert

import kotlinx.coroutines.delay
import java.io.File

/**
 * 等待文件生成的辅助函数
 */
internal suspend fun waitForFile(outputPath: String): Boolean {
    val outputFile = File(outputPath)
    var retries = 0
    val maxRetries = 150 // 最多等待30秒（每次200ms）
    while (!outputFile.exists() && retries < maxRetries) {
        delay(200)
        retries++
    }
    // A file that appears but is empty ends the wait, yet still returns false.
    return outputFile.exists() && outputFile.length() > 0
}
