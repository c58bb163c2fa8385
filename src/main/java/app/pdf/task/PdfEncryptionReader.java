/*
 * Opens the given file as a PDF through PDFBox inside a coroutine and reports Triple(pageCount,
 * encrypted, null); if loading or reading throws, it reports Triple(0, false, message) instead of
 * propagating the exception.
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

import kotlin.jvm.internal.Intrinsics;

public final class PdfEncryptionReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public PdfEncryptionReader(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PdfEncryptionReader(file, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfEncryptionReader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume result is rethrown here, before any file access.
        kotlin.ResultKt.throwOnFailure(value);
        try {
            PDDocument pdfFile = PDDocument.load(file);
            int pageCount = pdfFile.getNumberOfPages();
            boolean encrypted = pdfFile.isEncrypted();
            // Both values are read before close, because a closed PDDocument can no longer be
            // queried.
            pdfFile.close();
            return new Triple(Integer.valueOf(pageCount), Boolean.valueOf(encrypted), null);
        } catch (Exception e) {
            return new Triple(0, Boolean.FALSE, e.getMessage());
        }
    }
}
