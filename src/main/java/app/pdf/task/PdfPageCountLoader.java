package app.pdf.task;

import java.io.File;

import c9.d_2;

import fa.f_2;
import kotlin.Unit;

import ja.e_2;

import la.g_2;

import ra.p;

import za.r_2;

import z8.a_2;

public final class PdfPageCountLoader extends g_2 implements p {
    public final File file;

    public PdfPageCountLoader(File file, e_2 continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final e_2 a(Object value, e_2 completion) {
        // Each call makes a fresh instance for the new completion and carries the same file over.
        // The value argument is ignored.
        return new PdfPageCountLoader(file, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((PdfPageCountLoader) a((r_2) p1, (e_2) p2)).l(h_2.a);
    }

    @Override
    public final Object l(Object value) {
        a_2.L(value);
        try {
            d_2 pdfDocument = d_2.D(file);
            int pageCount = pdfDocument.l();
            boolean hasPassword = pdfDocument.x();
            // The document is closed only after both values have been read from it.
            pdfDocument.close();
            return new f_2(Integer.valueOf(pageCount), Boolean.valueOf(hasPassword), null);
        } catch (Exception e) {
            // Any exception gives 0, FALSE and the exception message. On success the third value
            // is null.
            return new f_2(0, Boolean.FALSE, e.getMessage());
        }
    }
}
