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

public final class PdfPageCountReader extends g_2 implements p {
    public final File file;

    public PdfPageCountReader(File file, e_2 continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final e_2 a(Object value, e_2 completion) {
        // Each call makes a fresh instance for the new completion and carries the same file over.
        // The value argument is ignored.
        return new PdfPageCountReader(file, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((PdfPageCountReader) a((r_2) p1, (e_2) p2)).l(h_2.a);
    }

    @Override
    public final Object l(Object value) {
        a_2.L(value);
        try {
            d_2 pdfFile = d_2.D(file);
            int pageCount = pdfFile.l();
            boolean encrypted = pdfFile.x();
            pdfFile.close();
            // A null third value marks success. The failure branch below puts the exception
            // message there.
            return new f_2(Integer.valueOf(pageCount), Boolean.valueOf(encrypted), null);
        } catch (Exception e) {
            // Any exception gives 0 and FALSE, so the message is the only way to tell failure from
            // a real result.
            return new f_2(0, Boolean.FALSE, e.getMessage());
        }
    }
}
