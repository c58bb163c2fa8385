package app.actionmode

// Left out of the build (build/left-out.txt): the branches of TaskRunnable.run that name screens
// not in the build yet, moved here verbatim. When a screen lands, move its branch (and its imports)
// back into TaskRunnable.

import app.ui.binding2.MergeResultBinding
import app.ui.binding2.PdfToJpgResultBinding
import com.brisabex.offline.document.ui.result.DocConvertResultActivity
import com.brisabex.offline.document.ui.result.MergeResultActivity
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity
import com.brisabex.offline.image.ui.image.ImagePickerActivity
import com.brisabex.offline.image.ui.result.ImageProcessingActivity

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
            17 -> {
                val intervalUs = arg1 as File?
                val activity = arg2 as MergeResultActivity
                val target = MergeResultActivity.STATE_INIT
                val intervalUss = if (intervalUs != null) {
                    val binding = activity.binding as MergeResultBinding
                    binding.saveButton.setAlpha(0.5f)
                    val binding1 = activity.binding as MergeResultBinding
                    binding1.saveButton.text = "已保存"
                    val binding2 = activity.binding as MergeResultBinding
                    binding2.fileNameText.text = intervalUs.name
                    activity.updateButtonStates()
                    "已保存到: ${intervalUs.parent}"
                } else {
                    val binding3 = activity.binding as MergeResultBinding
                    binding3.saveButton.isEnabled = true
                    val binding4 = activity.binding as MergeResultBinding
                    val name = ContextCompat.getDrawable(activity, R.drawable.ic_check_circle)
                    binding4.saveButton.icon = name
                    "文件不存在"
                }
                // The success toast carries a path, so it stays up longer than the failure one.
                val trigger = if (intervalUs != null) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                Toast.makeText(activity, intervalUss, trigger).show()
            }
            18 -> {
                val intervalUs = arg1 as MergeResultActivity
                val e = arg2 as Exception
                val androidMessage = MergeResultActivity.STATE_INIT
                val stateInit = intervalUs.binding as MergeResultBinding
                stateInit.saveButton.isEnabled = true
                val binding = intervalUs.binding as MergeResultBinding
                val count = ContextCompat.getDrawable(intervalUs, R.drawable.ic_check_circle)
                binding.saveButton.icon = count
                Toast.makeText(intervalUs, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
