/*
 * Loads a PDF with PDFBox from a coroutine, then packs its page count, its encryption flag and a
 * null into an f_2. When an exception is thrown the f_2 holds 0, false and the exception message
 * instead, so an unreadable file yields a value rather than an exception.
 */
package app.pdf.task;

import java.io.File;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import z8.a_2;

public final class PdfPageCountLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public PdfPageCountLoader(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PdfPageCountLoader(file, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke builds a fresh instance bound to the given continuation and runs its body with
        // Unit as the resume value.
        return ((PdfPageCountLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        try {
            PDDocument pdfDocument = PDDocument.load(file);
            int pageCount = pdfDocument.getNumberOfPages();
            boolean hasPassword = pdfDocument.isEncrypted();
            pdfDocument.close();
            return new f_2(Integer.valueOf(pageCount), Boolean.valueOf(hasPassword), null);
        } catch (Exception e) {
            return new f_2(0, Boolean.FALSE, e.getMessage());
        }
    }
}
