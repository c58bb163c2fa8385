/*
 * Runs as a Kotlin suspend lambda that opens a file with PdfBox and reports its page count and
 * whether it is encrypted. Each start of the coroutine goes through create, which makes a fresh
 * instance for the same file. invokeSuspend never suspends, so all the work runs on whatever
 * dispatcher the caller launches it on. A successful load returns Triple(pageCount, encrypted,
 * null). Any exception from loading or reading returns Triple(0, false, exception message) instead
 * of being thrown to the caller.
 */
package app.pdf.task;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.io.File;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import kotlin.Unit;
import kotlin.Triple;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReadPdfInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public ReadPdfInfoAction(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadPdfInfoAction(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance through create and runs its body at once with Unit as
        // the resume value.
        return ((ReadPdfInfoAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any file work starts.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            PDDocument doc = PDDocument.load(this.file);
            int i = doc.getNumberOfPages();
            boolean encrypted = doc.isEncrypted();
            doc.close();
            return new Triple(new Integer(i), encrypted, null);
        } catch (Exception e) {
            return new Triple(new Integer(0), Boolean.FALSE, e.getMessage());
        }
    }
}
