package app.renbetec;

import com.brisabex.offline.document.ui.preview.RenbeTecActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import pdf.DocumentHelper;

import ra.p;

import xe.o_2;

import za.r_2;

/**
 * Extracts plain text for the preview, based on extension. An unknown extension, or a failed doc,
 * pdf or spreadsheet read, gives "". Extensions are compared with lowercase literals, so "PDF"
 * falls to the default case.
 */
public final class DocumentTextExtractor extends la.g_2 implements p {

    public final RenbeTecActivity activity;
    public final String extension;
    public final String filePath;

    public DocumentTextExtractor(RenbeTecActivity renbeTecActivity, String str, String str2, ja.e_2 continuation) {
        super(continuation);
        this.extension = str;
        this.filePath = str2;
        this.activity = renbeTecActivity;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new DocumentTextExtractor(this.activity, this.extension, this.filePath, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((DocumentTextExtractor) a((r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = "";
        String str2 = this.extension;
        int hashCode = str2.hashCode();
        RenbeTecActivity renbeTecActivity = this.activity;
        String str3 = this.filePath;
        // The equals check inside each case matters. A different string with the same hashCode
        // still returns "".
        switch (hashCode) {
            case 98822:
                if (str2.equals("csv")) {
                    // csv and txt are read whole, with no catch. A read error reaches the caller
                    // instead of becoming "".
                    return k9.p.C1(new File(str3), ya.a_2.a);
                }
                return str;
            case 99640:
                if (str2.equals("doc")) {
                    int i2 = RenbeTecActivity.DEFAULT_VALUE;
                    renbeTecActivity.getClass();
                    try {
                        FileInputStream fileInputStream = new FileInputStream(new File(str3));
                        String text;
                        try {
                            jd.a_2 document = new jd.a_2(fileInputStream);
                            ld.a_2 extractor = new ld.a_2(document);
                            text = extractor.a();
                            extractor.close();
                            document.close();
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                // On failure the stream is closed with the original throwable,
                                // then the throwable is rethrown. The outer catch turns it into
                                // "".
                                kotlin.io.CloseableKt.closeFinally(fileInputStream, th);
                                throw th2;
                            }
                        }
                        kotlin.io.CloseableKt.closeFinally(fileInputStream, null);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                        return text;
                    } catch (Exception unused) {
                        return str;
                    }
                }
                return str;
            case 110834:
                if (str2.equals("pdf")) {
                    int i3 = RenbeTecActivity.DEFAULT_VALUE;
                    renbeTecActivity.getClass();
                    try {
                        c9.d_2 document = c9.d_2.D(new File(str3));
                        ba.e_2 pdfTextStripper = new ba.e_2();
                        pdfTextStripper.B = true;
                        String text = pdfTextStripper.y(document);
                        document.close();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                        return text;
                    } catch (Exception unused2) {
                        return str;
                    }
                }
                return str;
            case 111220:
                if (str2.equals("ppt")) {
                    // ppt and pptx return this fixed marker instead of text, and the file is never
                    // opened.
                    return "__PPT__";
                }
                return str;
            case 115312:
                if (str2.equals("txt")) {
                    return k9.p.C1(new File(str3), ya.a_2.a);
                }
                return str;
            case 118783:
                if (str2.equals("xls")) {
                    // xls and xlsx break out of the switch to the shared workbook code after it.
                    break;
                }
                return str;
            case 3088960:
                if (str2.equals("docx")) {
                    // docx is not wrapped here, so its failures reach the caller.
                    return DocumentHelper.readDocxText(str3);
                }
                return str;
            case 3447940:
                if (str2.equals("pptx")) {
                    return "__PPT__";
                }
                return str;
            case 3682393:
                if (str2.equals("xlsx")) {
                    break;
                }
                return str;
            default:
                return str;
        }
        int i4 = RenbeTecActivity.DEFAULT_VALUE;
        renbeTecActivity.getClass();
        try {
            FileInputStream fileInputStream2 = new FileInputStream(new File(str3));
            String text;
            try {
                o_2 workbook = w1.b_2.a(fileInputStream2);
                StringBuilder sb = new StringBuilder();
                int sheetCount = workbook.N();
                for (int i5 = 0; i5 < sheetCount; i5++) {
                    xe.n_2 sheet = workbook.p0(i5);
                    // A sheet-name header is written only when the workbook has more than one
                    // sheet.
                    if (workbook.N() > 1) {
                        sb.append("=== " + sheet.x() + " ===");
                        sb.append('\n');
                    }
                    // At most 200 rows are read from each sheet
                    int min = Math.min(sheet.a() + 1, 200);
                    // For example, if a() returns 9, rows 0 to 9 are read. If it returns 500, only
                    // rows 0 to 199 are read.
                    for (int i6 = 0; i6 < min; i6++) {
                        xe.m_2 row = sheet.O(i6);
                        // Missing rows are skipped, with no blank line in their place.
                        if (row != null) {
                            ArrayList arrayList = new ArrayList();
                            hd.g_2 rowImpl = (hd.g_2) row;
                            short cellCount = rowImpl.d();
                            for (int i7 = 0; i7 < cellCount; i7++) {
                                xe.a_2 cell = rowImpl.c(i7);
                                String cellText;
                                // Null cells become "" so later cells keep their tab position.
                                if (cell == null || (cellText = cell.toString()) == null) {
                                    cellText = str;
                                }
                                arrayList.add(cellText);
                            }
                            // Cells are joined with tabs, one line per row.
                            sb.append(ga.o_2.n2(arrayList, "\t", null, null, null, 62));
                            sb.append('\n');
                        }
                    }
                }
                workbook.close();
                text = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    kotlin.io.CloseableKt.closeFinally(fileInputStream2, th3);
                    throw th4;
                }
            }
            kotlin.io.CloseableKt.closeFinally(fileInputStream2, null);
            return text;
        } catch (Exception unused3) {
            return str;
        }
    }
}
