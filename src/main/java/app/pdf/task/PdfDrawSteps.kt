package app.pdf.task

import android.graphics.Bitmap
import com.brisabex.offline.document.ui.pdf.PdfCropActivity
import java.io.File

// The steps that the crop, sign, redact and compare screens' Kotlin tasks call as suspend
// functions, run through the coroutine bodies (SuspendLambda classes) that hold their work.

/** (page count, encrypted, error message) of a PDF, as CropFileLoad destructures it. */
@Suppress("UNCHECKED_CAST")
fun DocInfoCoroutine(file: File): Triple<Int, Boolean, String?> =
    DocInfoCoroutine(file, null).invokeSuspend(Unit) as Triple<Int, Boolean, String?>

/** Renders one page of the crop screen's file (null when it can't be rendered). */
fun PdfCropActivity.PdfCropTask(pageIndex: Int): Bitmap? =
    PdfCropTask(this, pageIndex, null).invokeSuspend(Unit) as Bitmap?

/** Writes the cropped PDF to outputPath; true on success. */
fun PdfCropCoroutine(activity: PdfCropActivity, outputPath: String): Boolean =
    PdfCropCoroutine(activity, outputPath, null).invokeSuspend(Unit) as Boolean
