/*
 * Gives the PDF to JPG tasks suspend lambdas and field names to work with. Each lambda builds a
 * fresh coroutine body with a null continuation only when it is invoked, and runs it through
 * runBody, so creating the lambda does no work. The three extension properties hold no state; they
 * read or write filePath, pageCount and currentPage on the activity directly.
 */
package app.pdf.task

import android.graphics.Bitmap
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity
import java.io.File

/*
 * The names that the PDF to JPG screen's load and page tasks (PdfToJpgLoader, PdfToJpgThumbLoader)
 * call: the info step runs PdfEncryptionReader (page count, encrypted, error message or null), the
 * render step PdfToJpgCoroutine, and the screen's file, page count and page fields stand under the
 * names the tasks set.
 */

/** The chosen file's page count, encryption and error message, as PdfEncryptionReader reads them. */
internal fun PdfEncryptionReader(file: File): suspend () -> Triple<Int, Boolean, String?> =
    { runBody(PdfEncryptionReader(file, null)) }

/** One page of the screen's file as PdfToJpgCoroutine renders it, null when it can't be read. */
internal fun PdfToJpgCoroutine(activity: PdfToJpgActivity, pageIndex: Int): suspend () -> Bitmap? =
    { runBody(PdfToJpgCoroutine(activity, pageIndex, null)) }

/** The file the convert button sends. */
internal var PdfToJpgActivity.selectedFilePath: String
    get() = filePath
    set(value) {
        // Writes go straight to filePath, so both names always show the same value.
        filePath = value
    }

/** The page count that the page buttons and the range read. */
internal var PdfToJpgActivity.totalPages: Int
    get() = pageCount
    set(value) {
        pageCount = value
    }

/** The zero-based page on show. */
internal var PdfToJpgActivity.selectedPageIndex: Int
    get() = currentPage
    set(value) {
        currentPage = value
    }
