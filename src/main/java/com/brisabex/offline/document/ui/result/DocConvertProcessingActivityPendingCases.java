package com.brisabex.offline.document.ui.result;

import app.document.convert.ConvertDocResultCoroutine;
import app.document.convert.PdfSplitWaitTask;

// Left out of the build (build/left-out.txt): the conversion starts of DocConvertProcessingActivity's
// modes whose tasks do not compile yet (pdf_to_txt, word/excel/ppt_to_pdf, pdf_to_jpg/word/ppt/excel/pdfa,
// webview_snapshot, image_to_pdf), moved here verbatim in the order of the switch; the case labels
// and their checks stay. Move each back when its task lands.

final class DocConvertProcessingActivityPendingCases {
    void pending() {
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new PdfSplitWaitTask(this, null));
                conversionJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ConvertDocResultCoroutine(this, outputPath, null));
    }
}
