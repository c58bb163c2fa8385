/*
 * Runs UI follow-ups on a document-conversion result screen after a save ends, picking the branch
 * by type. Type 15 takes the saved file or null in arg1 and the screen in arg2. Type 16 takes the
 * screen in arg1 and the failure in arg2, so the argument order differs between the two. Both
 * branches change the save button through the screen's binding and end with a toast.
 */
package app.actionmode

// Left out of the build (build/left-out.txt): the branches of TaskRunnable.run that name screens
// not in the build yet, moved here verbatim. When a screen lands, move its branch (and its imports)
// back into TaskRunnable.

import app.ui.binding2.PdfToJpgResultBinding
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity
import com.brisabex.offline.image.ui.image.ImagePickerActivity
import com.brisabex.offline.image.ui.result.ImageProcessingActivity

/**
 * arg1 and arg2 are untyped and cast inside each branch, so a caller must pass what its type
 * expects, or run throws ClassCastException.
 */
class TaskRunnablePendingCases(val arg1: Any?, val type: Int, val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            15 -> {
                val itemCount = arg1 as File?
                val activity = arg2 as DocConvertResultActivity
                val target = DocConvertResultActivity.REQUEST_SAVE
                // A non-null file means the save succeeded: the button is dimmed and relabelled,
                // and the toast shows the parent folder. Null means failure, and the button is
                // re-enabled.
                val itemCounts = if (itemCount != null) {
                    val binding = activity.binding as DocConvertResultBinding
                    binding.saveButton.setAlpha(0.5f)
                    val binding1 = activity.binding as DocConvertResultBinding
                    binding1.saveButton.text = "已保存"
                    val binding2 = activity.binding as DocConvertResultBinding
                    binding2.fileNameText.text = itemCount.name
                    activity.updateActionButtons()
                    "已保存到: ${itemCount.parent}"
                } else {
                    val binding3 = activity.binding as DocConvertResultBinding
                    binding3.saveButton.isEnabled = true
                    val binding4 = activity.binding as DocConvertResultBinding
                    val name = ContextCompat.getDrawable(activity, R.drawable.ic_check_circle)
                    binding4.saveButton.icon = name
                    "保存失败，请重试"
                }
                activity.showToast(itemCounts)
            }
            // The null-file path of type 15 shows a fixed message, but this branch puts the
            // exception's message into the toast. A null message appears as the text null through
            // the string template.
            16 -> {
                val count = arg1 as DocConvertResultActivity
                val e = arg2 as Exception
                val sec = DocConvertResultActivity.REQUEST_SAVE
                val output = count.binding as DocConvertResultBinding
                output.saveButton.isEnabled = true
                val outputPath = count.binding as DocConvertResultBinding
                val notification = ContextCompat.getDrawable(count, R.drawable.ic_check_circle)
                outputPath.saveButton.icon = notification
                val stats = e.message
                count.showToast("保存失败: $stats")
            }
        }
    }
}
