/*
 * Adapts one page render on the redaction screen to the Function2 shape that a coroutine launch
 * takes. The screen and page index are fixed at construction, and invoke ignores its scope and
 * forwards them with its own continuation to RedactPageRenderKt.RedactPageRender.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

/**
 * The coroutine that the redaction screen launches for a page's render (RedactPageRender.kt): runs that suspend function.
 */
public final class RedactPageRender implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfRedactActivity activity;
    public final int pageIndex;

    public RedactPageRender(PdfRedactActivity activity, int pageIndex, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return RedactPageRenderKt.RedactPageRender(this.activity, this.pageIndex, continuation);
    }
}
