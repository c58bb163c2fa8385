package app.audio

import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addFileToList(
    activity: AudioFormatConvertActivity,
    inputPath: String,
    inputFile: File,
) {
    val duration = withContext(Dispatchers.IO) { readFileDuration(activity, inputPath) }
    // The duplicate check runs after the IO read, so a path added meanwhile is not added twice.
    if (activity.selectedFiles.any { it.inputPath == inputPath }) return

    // The list holds at most 50 files.
    val newSize = activity.selectedFiles.size + 1
    if (newSize > 50) return

    val item = AudioFileItem(
        inputPath = inputPath,
        name = inputFile.name,
        ext = inputFile.extension.uppercase(),
        size = inputFile.length(),
        durationMs = duration,
    )
    activity.selectedFiles.add(item)
    // A copy is submitted, so later edits to selectedFiles do not alter the list the adapter
    // holds.
    activity.fileAdapter.submitList(activity.selectedFiles.toList())
    activity.refreshList()
    activity.updateBottomCount()
}
