/*
 * Encrypts a PDF on the IO dispatcher using the given passwords and permission flags. On success
 * it opens the result screen for the output file and closes this activity. On failure it shows the
 * error and restores the encrypt button.
 */
package app.pdf.task

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfEncryptActivity.EncryptTask(
    outputPath: String,
    userPassword: String,
    ownerPassword: String,
    allowPrint: Boolean,
    allowCopy: Boolean,
    allowEdit: Boolean,
    allowAnnotate: Boolean,
    allowForm: Boolean
) {
    // The value returned by PdfEncryptTask is cast to a suspending CoroutineScope block and
    // invoked with the IO scope as its receiver, which yields a DocResult.
    val result = withContext(Dispatchers.IO) {
        (PdfEncryptTask(this@EncryptTask, outputPath, userPassword, ownerPassword, allowPrint, allowEdit,
            allowCopy, allowAnnotate, allowForm, null) as suspend kotlinx.coroutines.CoroutineScope.() -> app.jaldetro.DocResult)(this)
    }

    PdfEncryptActivity.bindingOf(this).progressBar.visibility = View.GONE
    PdfEncryptActivity.bindingOf(this).tvProgressText.visibility = View.GONE

    if (result.success) {
        Toast.makeText(this, "加密成功！请妥善保存密码，遗忘后无法找回", Toast.LENGTH_LONG).show()
        val intent = Intent(this, DocConvertResultActivity::class.java)
        // The result screen receives the output path and a tool id under these extra keys.
        intent.putExtra("output_path", outputPath)
        intent.putExtra("tool_id", "doc_pdf_encrypt")
        startActivity(intent)
        // Finishing here takes the encrypt screen out of the back stack once the result screen has
        // started.
        finish()
    } else {
        // An empty message falls back to the generic failure text.
        val txt = if (result.message.isNotEmpty()) result.message else "加密失败，请检查文件后重试"
        Toast.makeText(this, txt, Toast.LENGTH_LONG).show()
        PdfEncryptActivity.bindingOf(this).btnEncrypt.isEnabled = true
        PdfEncryptActivity.bindingOf(this).btnEncrypt.text = "确认加密"
    }
}
