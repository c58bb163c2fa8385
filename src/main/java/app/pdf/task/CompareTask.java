/*
 * Lets the compare screen launch its Kotlin comparison as a coroutine body. Only the activity is
 * kept. invoke ignores the scope, passes the activity and its own continuation on, and returns
 * that call's result unchanged.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;

/**
 * The coroutine that the compare screen launches for its comparison (CompareTask.kt): runs that
 * suspend function.
 */
public final class CompareTask implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PdfCompareActivity activity;

    public CompareTask(PdfCompareActivity activity, kotlin.coroutines.Continuation continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CompareTaskKt.CompareTask(this.activity, continuation);
    }
}
