/*
 * Runs as a coroutine body that hands activity.filePath, outputPath and the page list to
 * DocumentHelper.deletePages and yields a Boolean. invoke makes a fresh instance through create
 * and runs invokeSuspend straight away. The body never suspends, so it finishes on whatever
 * dispatcher launched it.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;

import java.io.File;
import java.util.List;

import pdf.DocumentHelper;

public final class PdfDeletePagesTask2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List pages;
    public final String outputPath;
    public final PdfDeletePagesActivity activity;

    public PdfDeletePagesTask2(PdfDeletePagesActivity pdfDeletePagesActivity, String str, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pages = list;
        this.outputPath = str;
        this.activity = pdfDeletePagesActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = this.outputPath;
        return new PdfDeletePagesTask2(this.activity, str, this.pages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfDeletePagesTask2) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.pages;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z;
        try {
            String str = this.outputPath;
            // An empty list skips DocumentHelper and only creates an empty file at outputPath.
            // True is returned even when createNewFile finds a file already there.
            if (list.isEmpty()) {
                new File(str).createNewFile();
                z = true;
            } else {
                // filePath is read when the body runs, not when the task is built.
                String str2 = this.activity.filePath;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "$outputPath");
                z = DocumentHelper.deletePages(str2, str, list);
            }
        } catch (Exception e) {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
