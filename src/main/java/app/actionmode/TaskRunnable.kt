package app.actionmode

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
import app.binding2.ActivityAudioPreviewBinding
import app.binding2.AudioMergeResultBinding
import app.ui.binding.ItemListBinding
import app.ui.binding2.DocConvertResultBinding
import androidx.core.content.ContextCompat
import com.ralvonia.decompressionking.R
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
        }
    }
}
