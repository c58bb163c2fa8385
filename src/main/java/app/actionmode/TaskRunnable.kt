/*
 * Dispatches many small screen jobs through one Runnable: the integer type picks a branch, and the
 * two untyped arguments are cast to whatever that branch needs. Branches 8, 21 and 24 build data
 * and then start a new TaskRunnable with a follow-up type (9, 22 or 25). They send it through a
 * handler or runOnUiThread, passing the activity and the result. Other branches reset save buttons
 * and show toasts after a save ends, open the soft keyboard for an EditText, or pass a stitched
 * image to the processing screen. No state is kept beyond the three constructor values.
 */
package app.actionmode
import com.brisabex.offline.document.ui.pdf.PdfSignActivity
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity
import app.ui.binding2.PdfToJpgResultBinding
import com.brisabex.offline.document.ui.pdf.PdfCompareActivity
import com.brisabex.offline.document.ui.pdf.PdfRedactActivity
import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity
import app.gif.ui.ThumbnailAdapter
import app.binding.ActivityGifCropTrimBinding
import com.brisabex.offline.image.ui.image.ImagePickerActivity
import com.brisabex.offline.image.ui.image.ImageStitchActivity

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import ui.binding.IdPhotoAlbumBinding
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity
import app.binding2.ActivityAudioPreviewBinding
import com.brisabex.offline.image.ui.result.ImageProcessingActivity
import app.binding2.AudioMergeResultBinding
import app.ui.binding.ItemListBinding
import app.ui.binding2.DocConvertResultBinding
import androidx.core.content.ContextCompat
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity
import com.ralvonia.decompressionking.R
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity
import com.brisabex.offline.document.ui.result.SplitResultActivity
import app.ui.binding2.SplitResultBinding
import app.ui.binding2.MergeResultBinding
import com.brisabex.offline.document.ui.result.MergeResultActivity
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.Random

/**
 * Runs one of several deferred actions, selected by [type], on the two captured arguments.
 */
class TaskRunnable(
    val arg1: Any?,
    val type: Int,
    val arg2: Any?
) : Runnable {

    /**
     * Each branch casts arg1 and arg2 to the types it expects, so a mismatched pair fails here
     * with a ClassCastException. Types 0 to 7 have no branch and fall through to the else case.
     */
    override fun run() {
        when (type) {
            19 -> {
                // Save failure on the PDF-to-JPG result screen: the button is enabled again and
                // its check icon put back so the user can retry, then the reason is placed in the
                // formatted failure string, with a null message becoming empty text.
                val error = arg1 as PdfToJpgResultActivity
                val e = arg2 as Exception
                val intervalUs = PdfToJpgResultActivity.NO_FLAG
                val msg = error.binding as PdfToJpgResultBinding
                msg.saveButton.isEnabled = true
                val binding = error.binding as PdfToJpgResultBinding
                val isSaving = ContextCompat.getDrawable(error, R.drawable.ic_check_circle)
                binding.saveButton.icon = isSaving
                val sec = e.message
                val source = error.getString(R.string.doc_pdf_to_jpg_save_failed, sec ?: "")
                Toast.makeText(error, source, Toast.LENGTH_SHORT).show()
            }
            // Builds the waveform for the audio preview; the samples always go on to type 9, even
            // when empty, so the loading text is cleared in every case.
            8 -> {
                val activity = arg1 as AudioPreviewActivity
                val file = arg2 as String
                val speeds = AudioPreviewActivity.PLAYBACK_SPEEDS
                var reader: RandomAccessFile? = null
                // Peak-normalised amplitudes of 500 evenly spaced 16-bit samples; empty when the file can't be read
                val samples = try {
                    val source = File(file)
                    if (!source.exists()) {
                        FloatArray(0)
                    } else {
                        val opened = RandomAccessFile(source, "r")
                        reader = opened
                        val length = opened.length()
                        val result = FloatArray(500)
                        val dataOffset = AudioPreviewActivity.getAudioDataOffset(file)
                        // Each sample is 2 bytes past the header offset, e.g. a length of
                        // 1,000,044 with offset 44 gives 500,000 samples and a step of 1000.0.
                        val sampleCount = ((length - dataOffset) / 2).toInt()
                        // With fewer than one sample the divisor is held at 1, so the step is
                        // 0.002 and all 500 entries read the data offset, where fewer than two
                        // bytes remain, and so become zero.
                        val step = (if (sampleCount >= 1) sampleCount else 1).toFloat() / 500
                        var peak = 0.0f
                        for (i in 0 until 500) {
                            // Index 3 with step 1000.0 lands on sample 3000, byte 6044 for offset
                            // 44; the step is truncated before doubling, so positions stay on
                            // 2-byte boundaries from the offset.
                            val position = (i * step).toLong() * 2 + dataOffset
                            // Any entry whose two bytes would run past the end is set to zero
                            // instead of being read.
                            if (position + 2 <= length) {
                                opened.seek(position)
                                // The low byte is masked to 0..255 while the high byte keeps its
                                // sign, forming a signed little-endian 16-bit value; abs over
                                // 32768 maps it into 0..1, with -32768 giving exactly 1.0.
                                val amplitude = kotlin.math.abs(
                                    (opened.readByte().toInt() and 0xff) or (opened.readByte().toInt() shl 8)
                                ) / 32768.0f
                                result[i] = amplitude
                                if (amplitude > peak) {
                                    peak = amplitude
                                }
                            } else {
                                result[i] = 0.0f
                            }
                        }
                        // Dividing by the peak scales the loudest point to 1.0, e.g. a peak of
                        // 0.25 turns 0.1 into 0.4; a silent file keeps its zeros and never divides
                        // by zero.
                        if (peak > 0.0f) {
                            for (i in 0 until 500) {
                                result[i] /= peak
                            }
                        }
                        result
                    }
                } catch (e: Exception) {
                    // Any read failure yields the empty array, the same as a missing file.
                    FloatArray(0)
                } finally {
                    // Errors from close are ignored so they can't replace the computed result.
                    try {
                        reader?.close()
                    } catch (e: Exception) {
                    }
                }
                // The view update is left to type 9, posted through the activity's retryHandler
                // together with the samples.
                activity.retryHandler.post(TaskRunnable(activity, 9, samples))
            }
            // Types 11 to 14 each open the soft keyboard for the passed EditText on their own PDF
            // screen; "input_method" is the value of Context.INPUT_METHOD_SERVICE and flag 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            12 -> {
                val outputPath = arg1 as PdfPageNumberActivity
                val sec = arg2 as EditText
                val notification = PdfPageNumberActivity.DEFAULT_INDEX
                val input = outputPath.getSystemService("input_method") as InputMethodManager
                input.showSoftInput(sec, 1)
            }
            // Split-result save failure: enables the button and restores the save icon before the
            // toast; the string template prints a null message as the text null.
            20 -> {
                val intervalUs = arg1 as SplitResultActivity
                val exception = arg2 as Exception
                val result = SplitResultActivity.NO_FLAG
                val binding = intervalUs.binding as SplitResultBinding
                binding.saveButton.isEnabled = true
                val binding1 = intervalUs.binding as SplitResultBinding
                binding1.saveButton.icon = ContextCompat.getDrawable(intervalUs, R.drawable.ic_save)
                intervalUs.showToast("保存失败: ${exception.message}")
            }

            // Receives the type 8 samples; the finishing and destroyed checks skip view work if
            // the screen closed while the file was read.
            9 -> {
                val screenPositions = arg1 as AudioPreviewActivity
                val samples = arg2 as FloatArray
                val speeds = AudioPreviewActivity.PLAYBACK_SPEEDS
                if (!screenPositions.isFinishing && !screenPositions.isDestroyed) {
                    val binding = screenPositions.binding as ActivityAudioPreviewBinding
                    binding.waveformLoadingText.visibility = View.GONE
                    val binding1 = screenPositions.binding as ActivityAudioPreviewBinding
                    binding1.waveformView.visibility = View.VISIBLE
                    val binding2 = screenPositions.binding as ActivityAudioPreviewBinding
                    // An empty array still reaches setSamples, so the waveform view decides how to
                    // show no data.
                    binding2.waveformView.setSamples(samples)
                }
            }
            // Audio merge save failure: the local-save button is enabled again with its check
            // icon, and the ?: "" keeps a null message out of the formatted text.
            10 -> {
                val file = arg1 as AudioMergeResultActivity
                val e = arg2 as Exception
                val androidMessage = AudioMergeResultActivity.DEFAULT_POSITION
                val screenPositions = file.binding as AudioMergeResultBinding
                screenPositions.btnSaveLocal.isEnabled = true
                val configuration = ContextCompat.getDrawable(file, R.drawable.ic_check_circle)
                screenPositions.btnSaveLocal.icon = configuration
                val trigger = e.message
                val merge = file.getString(R.string.audio_result_save_failed_with_reason, trigger ?: "")
                file.showToast(merge)
            }
            // Loads image URIs of one MediaStore bucket, newest first by date_modified, with arg1
            // as the bucket id bound to the ? placeholder.
            24 -> {
                val type = arg1 as String
                val activity = arg2 as ImagePickerActivity
                val bucketId = ImagePickerActivity.defaultState
                val formattedBucketIds = arrayOf(type)
                val images = ArrayList<Uri>()
                val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)
                val selection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // A null cursor skips the loop and leaves the list empty; type 25 still runs and
                // shows the empty state.
                activity.contentResolver.query(
                    selection,
                    projection,
                    "bucket_id = ?",
                    formattedBucketIds,
                    "date_modified DESC"
                )?.use { cursor ->
                    val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    while (cursor.moveToNext()) {
                        val imageUri = ContentUris.withAppendedId(selection, cursor.getLong(idIndex))
                        // With a search query, a row is kept only if its display name contains the
                        // query case-insensitively; lowercasing with Locale.ROOT keeps the match
                        // independent of the device language, and a null name counts as empty, so
                        // it never matches.
                        val keepClicking = if (!activity.searchQuery.isEmpty()) {
                            val name = cursor.getString(nameIndex) ?: ""
                            val lowerName = name.lowercase(Locale.ROOT)
                            val query = activity.searchQuery.lowercase(Locale.ROOT)
                            lowerName.contains(query, false)
                        } else {
                            true
                        }
                        if (keepClicking) {
                            images.add(imageUri)
                        }
                    }
                }
                // The list goes to type 25 on the UI thread, where the adapter and views are
                // updated.
                activity.runOnUiThread(TaskRunnable(activity, 25, images))
            }
            25 -> {
                val handoffDelayMs = arg1 as ImagePickerActivity
                val uris = arg2 as List<Uri>
                val target = ImagePickerActivity.defaultState
                // filteredUris is emptied and refilled, so each query result replaces the previous
                // one instead of adding to it.
                val clear = handoffDelayMs.filteredUris
                clear.clear()
                clear.addAll(uris)
                val adapter = handoffDelayMs.adapter
                // A copy is submitted, so later clear calls on filteredUris don't change the list
                // the adapter was given.
                val items = clear.toList()
                adapter.submitList(items)
                handoffDelayMs.updateSubtitle()
                // The empty-or-content choice is made after the refill, so a search with no hits
                // shows the empty state.
                if (clear.isEmpty()) {
                    handoffDelayMs.showEmptyState()
                } else {
                    handoffDelayMs.showContent()
                }
            }
            // Album load result for the ID photo screen.
            23 -> {
                val callback = arg1 as IdPhotoAlbumActivity
                val uris = arg2 as List<Uri>
                val maxItems = IdPhotoAlbumActivity.REQUEST_CODE
                val photos = callback.photos
                // Unlike type 25, the uris are appended to photos without clearing, so running
                // this twice with the same list doubles the entries.
                photos.addAll(uris)
                val adapter = callback.adapter
                val clear = photos.toList()
                // The adapter's own items list is replaced with a copy of photos and fully redrawn
                // through notifyDataSetChanged.
                val items = adapter.items
                items.clear()
                items.addAll(clear)
                adapter.notifyDataSetChanged()
                if (photos.isEmpty()) {
                    callback.showEmpty(
                        R.string.idphoto_album_empty_title,
                        R.string.idphoto_album_empty_desc,
                        false,
                        null
                    )
                } else {
                    val binding = callback.binding as IdPhotoAlbumBinding
                    binding.albumList.visibility = View.VISIBLE
                    val binding1 = callback.binding as IdPhotoAlbumBinding
                    binding1.emptyView.visibility = View.GONE
                }
                // updateEmptyView runs after either branch, so whatever it sets overrides the
                // visibility set just above.
                callback.updateEmptyView()
            }
            // Builds thumbnails for the GIF crop and trim strip from arg1, a file path;
            // OutOfMemoryError and other exceptions both leave frames empty, and type 22 then
            // leaves the strip as it was.
            21 -> {
                val intervalUs = arg1 as String
                val activity = arg2 as GifCropTrimActivity
                val target = GifCropTrimActivity.DEFAULT_EDIT_MODE
                val frames = ArrayList<Bitmap>()
                try {
                    val options = BitmapFactory.Options()
                    // A bounds-only decode reads the size without allocating pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(intervalUs, options)
                    val width = options.outWidth
                    val aspectRatio = if (width > 0) options.outHeight.toFloat() / width else 1.0f
                    // Thumbnails are 80 pixels wide and keep the aspect ratio, e.g. 400x300 gives
                    // 0.75 and a height of 60; unreadable bounds fall back to 80x80.
                    val gifThumbnailHeight = (80 * aspectRatio).toInt().coerceAtLeast(1)
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    var sampleSize = 1
                    if (outWidth > 0 && outHeight > 0) {
                        if (outHeight > gifThumbnailHeight || outWidth > 80) {
                            val halfHeight = outHeight / 2
                            val halfWidth = outWidth / 2
                            // sampleSize doubles while half the image still covers the target: for
                            // 400x300 against 80x60 it goes 1, 2, 4, stopping because 150/4 is 37,
                            // below 60, so the decode is about 100x75.
                            while (halfHeight / sampleSize >= gifThumbnailHeight && halfWidth / sampleSize >= 80) {
                                sampleSize *= 2
                            }
                        }
                    }
                    val opts2 = BitmapFactory.Options()
                    opts2.inSampleSize = sampleSize
                    var bitmap = BitmapFactory.decodeFile(intervalUs, opts2)
                    if (bitmap != null) {
                        // The sampled decode is rarely the exact size, so it is scaled to 80 by
                        // the computed height and the larger bitmap recycled.
                        if (bitmap.width != 80 || bitmap.height != gifThumbnailHeight) {
                            val scaled = Bitmap.createScaledBitmap(bitmap, 80, gifThumbnailHeight, true)
                            bitmap.recycle()
                            bitmap = scaled
                        }
                        // One bitmap object fills all 10 slots, so the strip shows one image
                        // repeated, and recycling any slot affects them all.
                        for (i in 0 until 10) {
                            frames.add(bitmap)
                        }
                    }
                } catch (e: OutOfMemoryError) {
                } catch (e: Exception) {
                }
                // Posted to mainHandler even when empty, with the activity, for type 22.
                activity.mainHandler.post(TaskRunnable(activity, 22, frames))
            }
            22 -> {
                val customInterval = arg1 as GifCropTrimActivity
                val intervalUs = arg2 as List<Bitmap>
                val target = GifCropTrimActivity.DEFAULT_EDIT_MODE
                // A new adapter is set only while the screen is open and at least one frame
                // exists.
                if (!customInterval.isFinishing && !customInterval.isDestroyed && !intervalUs.isEmpty()) {
                    val binding = customInterval.binding as ActivityGifCropTrimBinding
                    val photoList = binding.thumbnailList
                    val thumbnailAdapter = ThumbnailAdapter(intervalUs)
                    photoList.adapter = thumbnailAdapter
                }
            }
            // Stitch finished: hides the top panel, enables the primary button and opens the
            // processing screen with tool_id and the file's absolute path as input_path.
            26 -> {
                val activity = arg1 as ImageStitchActivity
                val cacheFile = arg2 as File
                val cachedLocation = ImageStitchActivity.defaultPosition
                val snapshot = activity.binding as ItemListBinding
                snapshot.topPanel.visibility = View.GONE
                val _this = activity.binding as ItemListBinding
                _this.primaryButton.isEnabled = true
                val intent = Intent(activity, ImageProcessingActivity::class.java)
                intent.putExtra("tool_id", "image_stitch")
                intent.putExtra("input_path", cacheFile.absolutePath)
                activity.startActivity(intent)
            }
            // Stitch failure: the same panel and button reset as type 26, then a formatted failure
            // toast.
            27 -> {
                val activity = arg1 as ImageStitchActivity
                val exception = arg2 as Exception
                val defaultPosition = ImageStitchActivity.defaultPosition
                val binding = activity.binding as ItemListBinding
                binding.topPanel.visibility = View.GONE
                val binding1 = activity.binding as ItemListBinding
                binding1.primaryButton.isEnabled = true
                val message = exception.message
                val string = activity.getString(R.string.img_save_failed, message ?: "")
                activity.showToast(string)
            }
            // Swaps in a new stitch preview; the old bitmap is recycled first unless it is null or
            // already recycled, freeing its pixel memory before the view shows the new one.
            28 -> {
                val bitmap = arg1 as ImageStitchActivity
                val px = arg2 as Bitmap
                val dir = ImageStitchActivity.defaultPosition
                val previewBitmap = bitmap.previewBitmap
                if (previewBitmap != null && !previewBitmap.isRecycled) {
                    previewBitmap.recycle()
                }
                bitmap.previewBitmap = px
                val binding = bitmap.binding as ItemListBinding
                binding.topPanel.visibility = View.GONE
                val binding1 = bitmap.binding as ItemListBinding
                binding1.emptyIcon.setImageBitmap(px)
            }
            13 -> {
                val result = arg1 as PdfRedactActivity
                val sec = arg2 as EditText
                val output = PdfRedactActivity.REQUEST_NONE
                val outputPath = result.getSystemService("input_method") as InputMethodManager
                outputPath.showSoftInput(sec, 1)
            }
            11 -> {
                val cached = arg1 as PdfCompareActivity
                val sec = arg2 as EditText
                val errorItems = PdfCompareActivity.initialMode
                val save = cached.getSystemService("input_method") as InputMethodManager
                save.showSoftInput(sec, 1)
            }
            14 -> {
                val input = arg1 as PdfSignActivity
                val sec = arg2 as EditText
                val output = PdfSignActivity.DEFAULT_INDEX
                val items = input.getSystemService("input_method") as InputMethodManager
                items.showSoftInput(sec, 1)
            }
            // Merge-save outcome: a non-null file means the save succeeded, null means the file
            // was not there.
            17 -> {
                val intervalUs = arg1 as File?
                val activity = arg2 as MergeResultActivity
                val target = MergeResultActivity.STATE_INIT
                // On success the button is dimmed to half alpha and given new text but not enabled
                // again, the file name is shown and updateButtonStates called; the branch value
                // becomes the toast text, naming the parent folder.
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
                    // On null the button is enabled again with its check icon so the user can
                    // retry.
                    val binding3 = activity.binding as MergeResultBinding
                    binding3.saveButton.isEnabled = true
                    val binding4 = activity.binding as MergeResultBinding
                    val name = ContextCompat.getDrawable(activity, R.drawable.ic_check_circle)
                    binding4.saveButton.icon = name
                    "文件不存在"
                }
                // Success uses LENGTH_LONG, the missing-file case LENGTH_SHORT.
                val trigger = if (intervalUs != null) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                Toast.makeText(activity, intervalUss, trigger).show()
            }
            // Merge-save exception: resets the button as the null case of type 17 does, then shows
            // the message in a short toast.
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
            else -> {
                // This branch handles types 0 to 7 and any type above 28. It shows the failure with the
                // given text and closes the activity.
                val context = arg1 as ImageProcessingActivity
                // Types 15 and 16 also have no branch, so they land here too and must carry an
                // ImageProcessingActivity and a String.
                val error = arg2 as String
                val detailZoomLevel = ImageProcessingActivity.NO_FLAGS
                // The error text fills the imgproc_failed format string, and finish then closes
                // the screen after the toast is queued.
                val onError = context.getString(R.string.imgproc_failed, error)
                context.showToast(onError)
                context.finish()
            }
        }
    }
}
