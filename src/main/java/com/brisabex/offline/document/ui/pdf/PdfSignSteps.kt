package com.brisabex.offline.document.ui.pdf

import android.graphics.Bitmap
import app.pdf.task.SignItem

/** A signature on a page, with the names the sign screen passes (SignItem's own start place and width). */
fun SignItem(pageIndex: Int, heightRatio: Float, bitmap: Bitmap): SignItem =
    app.pdf.task.SignItem(pageIndex, heightRatio, bitmap)
