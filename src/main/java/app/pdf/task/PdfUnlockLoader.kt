/*
 * Runs the unlock task on the IO dispatcher and then updates the screen with the outcome. The
 * progress views are hidden either way. On success, it opens the result screen with the output
 * path and tool id, then finishes this activity. On failure, a wrong-password message shows an
 * inline error and focuses the password field. Other errors show a toast, and the unlock button is
 * re-enabled with its label restored.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PDF 解锁：解锁 lambda，调用解锁任务并跳转结果。
 */
class PdfUnlockLoader(
    private val activity: PdfUnlockActivity,
    private val outputPath: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        // PdfUnlockTask2 is invoked as a suspend lambda with the IO scope as receiver and returns
        // a DocResult.
        val result = withContext(Dispatchers.IO) {
            (PdfUnlockTask2(activity, outputPath, password, null) as suspend kotlinx.coroutines.CoroutineScope.() -> app.jaldetro.DocResult)(this)
        }
        PdfUnlockActivity.bindingOf(activity).progressBar.visibility = View.GONE
        PdfUnlockActivity.bindingOf(activity).tvProgressText.visibility = View.GONE
        if (result.success) {
            Toast.makeText(activity, "解锁成功！文件已移除所有加密限制", Toast.LENGTH_LONG).show()
            activity.startActivity(
                Intent(
                    activity,
                    DocConvertResultActivity::class.java,
                ).apply {
                    // The result screen reads these two extras by these exact keys.
                    putExtra("output_path", outputPath)
                    putExtra("tool_id", "doc_pdf_unlock")
                },
            )
            // Finishing removes the unlock screen, so going back does not return to it.
            activity.finish()
        } else {
            val err = result.message
            // The wrong-password case is found only by a substring match on the message text, so a
            // change in that wording would send it to the generic toast.
            if (err.contains("密码错误")) {
                PdfUnlockActivity.bindingOf(activity).tvPasswordError.visibility = View.VISIBLE
                PdfUnlockActivity.bindingOf(activity).tvPasswordError.text = "密码错误，请重新输入"
                PdfUnlockActivity.bindingOf(activity).etPassword.requestFocus()
            } else {
                // An empty message falls back to a generic failure text.
                Toast.makeText(activity, err.ifEmpty { "解锁失败，请检查文件后重试" }, Toast.LENGTH_LONG).show()
            }
            PdfUnlockActivity.bindingOf(activity).btnUnlock.isEnabled = true
            PdfUnlockActivity.bindingOf(activity).btnUnlock.text = "确认解锁"
        }
    }

}
