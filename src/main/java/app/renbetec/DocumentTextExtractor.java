/*
 * Runs as a coroutine body that turns a document file into plain text for the preview activity,
 * choosing a reader by the extension passed in. Plain-text and csv files are read whole as UTF-8.
 * Word .doc files go through POI's HWPF extractor, .docx through DocumentHelper, and PDFs through
 * PdfBox's text stripper. Both Excel formats are dumped sheet by sheet as tab-separated rows.
 * Slide decks are not read at all. Unknown extensions and failures in the doc, pdf and spreadsheet
 * readers give the empty string, while csv and txt read errors propagate.
 */
package app.renbetec;

import com.brisabex.offline.document.ui.preview.RenbeTecActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import pdf.DocumentHelper;

import kotlin.jvm.functions.Function2;

import org.apache.poi.ss.usermodel.Workbook;

import kotlinx.coroutines.CoroutineScope;

public final class DocumentTextExtractor extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RenbeTecActivity activity;
    /**
     * Matched exactly against lowercase names, so a value such as "PDF" reaches the default branch
     * and yields "".
     */
    public final String extension;
    public final String filePath;

    public DocumentTextExtractor(RenbeTecActivity renbeTecActivity, String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.extension = str;
        this.filePath = str2;
        this.activity = renbeTecActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start builds a new instance carrying the same activity, extension and path, so
        // separate runs share no coroutine state.
        return new DocumentTextExtractor(this.activity, this.extension, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentTextExtractor) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume. Nothing below suspends, so the body runs top to
        // bottom in a single call.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = "";
        String str2 = this.extension;
        // Branches on String.hashCode first and then confirms with equals, so an extension that
        // merely shares a hash with a listed name still returns "".
        int hashCode = str2.hashCode();
        RenbeTecActivity renbeTecActivity = this.activity;
        String str3 = this.filePath;
        switch (hashCode) {
            case 98822:
                if (str2.equals("csv")) {
                    // Not inside a try, so a missing or unreadable csv throws out of the coroutine
                    // instead of returning "".
                    return kotlin.io.FilesKt.readText(new File(str3), kotlin.text.Charsets.UTF_8);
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
                            // HWPF reads only the older binary Word format. A .docx renamed to
                            // .doc fails here and ends as "" through the outer catch.
                            org.apache.poi.hwpf.HWPFDocument document = new org.apache.poi.hwpf.HWPFDocument(fileInputStream);
                            org.apache.poi.hwpf.extractor.WordExtractor extractor = new org.apache.poi.hwpf.extractor.WordExtractor(document);
                            text = extractor.getText();
                            extractor.close();
                            document.close();
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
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
                        com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(str3));
                        com.tom_roush.pdfbox.text.PDFTextStripper pdfTextStripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
                        // Position sorting emits text in on-page reading order rather than the
                        // order it is stored in the content stream.
                        pdfTextStripper.setSortByPosition(true);
                        String text = pdfTextStripper.getText(document);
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
                    // Slide decks get this fixed marker instead of text; it is distinct from the
                    // "" used for failures and unknown types.
                    return "__PPT__";
                }
                return str;
            case 115312:
                if (str2.equals("txt")) {
                    return kotlin.io.FilesKt.readText(new File(str3), kotlin.text.Charsets.UTF_8);
                }
                return str;
            case 118783:
                if (str2.equals("xls")) {
                    // Both Excel formats break out of the switch into the shared workbook reader
                    // after it.
                    break;
                }
                return str;
            case 3088960:
                if (str2.equals("docx")) {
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
                // WorkbookFactory detects the format from the stream contents, so one path serves
                // .xls and .xlsx.
                Workbook workbook = org.apache.poi.ss.usermodel.WorkbookFactory.create(fileInputStream2);
                StringBuilder sb = new StringBuilder();
                int sheetCount = workbook.getNumberOfSheets();
                for (int i5 = 0; i5 < sheetCount; i5++) {
                    org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(i5);
                    // The sheet-name header line is written only for workbooks with more than one
                    // sheet; a single-sheet file yields bare rows.
                    if (workbook.getNumberOfSheets() > 1) {
                        sb.append("=== " + sheet.getSheetName() + " ===");
                        sb.append('\n');
                    }
                    // At most 200 rows are read from each sheet
                    int min = Math.min(sheet.getLastRowNum() + 1, 200);
                    // For example, if the last row is 9, rows 0 to 9 are read. If it is 500, only
                    // rows 0 to 199 are read.
                    for (int i6 = 0; i6 < min; i6++) {
                        org.apache.poi.ss.usermodel.Row row = sheet.getRow(i6);
                        // Absent rows produce no output line, so the text can have fewer lines
                        // than the row range read.
                        if (row != null) {
                            ArrayList arrayList = new ArrayList();
                            org.apache.poi.ss.usermodel.Row rowImpl = row;
                            // getLastCellNum is one past the last cell index, or -1 for a row with
                            // no cells. In the -1 case the loop is skipped and an empty line is
                            // appended.
                            short cellCount = rowImpl.getLastCellNum();
                            for (int i7 = 0; i7 < cellCount; i7++) {
                                org.apache.poi.ss.usermodel.Cell cell = rowImpl.getCell(i7);
                                String cellText;
                                // Missing cells become empty strings so that later columns keep
                                // their positions. Cells A, missing, C give the line A, tab, tab,
                                // C.
                                if (cell == null || (cellText = cell.toString()) == null) {
                                    cellText = str;
                                }
                                arrayList.add(cellText);
                            }
                            sb.append(String.join("\t", arrayList));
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
