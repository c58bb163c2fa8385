/*
 * Coroutine body that extracts a PDF's text page by page with PdfBox and writes it as UTF-8 plain
 * text. It returns Boolean true only after the output file is written. Progress goes out through a
 * ProgressRelay built from the scope that create stores, so create must run before invokeSuspend.
 * A missing, empty or page-less input, blank extracted text, or any thrown exception yields false
 * rather than an exception.
 */
package app.document.convert;

import android.util.Log;

import app.jaldetro.DocProgress;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.util.regex.Pattern;

public final class PdfToTxtCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope to build the progress relay.
     */
    public Object scope;
    public final String inputPath;
    public final String outputPath;
    public final DocConvertProcessingActivity activity;

    public PdfToTxtCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.inputPath = str;
        this.outputPath = str2;
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PdfToTxtCoroutine pdfToTxtCoroutine = new PdfToTxtCoroutine(this.activity, this.inputPath, this.outputPath, continuation);
        pdfToTxtCoroutine.scope = obj;
        return pdfToTxtCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfToTxtCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        ProgressRelay progressRelay = new ProgressRelay((kotlinx.coroutines.CoroutineScope) this.scope, this.activity, 6);
        String str = this.inputPath;
        String str2 = this.outputPath;
        try {
            progressRelay.report(new DocProgress(5, 0, 0, 12, "正在加载PDF..."));
            File file = new File(str);
            if (file.exists()) {
                // A zero-length file is rejected before PdfBox is asked to parse it.
                if (file.length() != 0) {
                    com.tom_roush.pdfbox.pdmodel.PDDocument openDocument = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file);
                    int pageCount = openDocument.getNumberOfPages();
                    // The loaded document is closed on this early exit too, since a PDDocument
                    // holds resources until closed.
                    if (pageCount == 0) {
                        openDocument.close();
                        z = false;
                    } else {
                        progressRelay.report(new DocProgress(15, 0, 0, 12, "正在提取文本..."));
                        com.tom_roush.pdfbox.text.PDFTextStripper pageTextExtractor = new com.tom_roush.pdfbox.text.PDFTextStripper();
                        StringBuilder sb = new StringBuilder();
                        if (1 <= pageCount) {
                            int i = 1;
                            while (true) {
                                // Setting start and end to the same page makes each getText call
                                // return only page i, which lets progress be reported between
                                // pages. Blank pages add nothing to the buffer.
                                pageTextExtractor.setStartPage(i);
                                pageTextExtractor.setEndPage(i);
                                String extractPage = pageTextExtractor.getText(openDocument);
                                if (!kotlin.text.StringsKt.isBlank(extractPage)) {
                                    sb.append(extractPage);
                                }
                                // Spreads the pages over 15 to 90. With 10 pages, page 5 gives
                                // 5*75/10 = 37 by integer division, plus 15 = 52, and page 10
                                // gives 90.
                                final int i2 = ((i * 75) / pageCount) + 15;
                                // Reports only on every fifth page and on the last page, so a
                                // 12-page file reports at pages 5, 10 and 12.
                                if (i % 5 == 0 || i == pageCount) {
                                    progressRelay.report(new DocProgress(i2, 0, 0, 12, "正在提取 " + i + "/" + pageCount + " 页..."));
                                }
                                if (i == pageCount) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // Closed before the blank check so the document is released whether or not
                        // any text was found.
                        openDocument.close();
                        if (!kotlin.text.StringsKt.isBlank(sb)) {
                            progressRelay.report(new DocProgress(92, 0, 0, 12, "正在规整文本..."));
                            String sb2 = sb.toString();
                            Pattern compile = Pattern.compile("\n{3,}");
                            // CRLF becomes LF, then runs of three or more newlines shrink to one
                            // blank line, then the ends are trimmed. For example,
                            // a\r\n\r\n\r\n\r\nb becomes a\n\nb.
                            String trim = kotlin.text.StringsKt.trim((CharSequence) compile.matcher(kotlin.text.StringsKt.replace(sb2, "\r\n", "\n", false)).replaceAll("\n\n")).toString();
                            File parentFile = new File(str2).getParentFile();
                            // getParentFile is null for a bare file name, and then no directory is
                            // created.
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            kotlin.io.FilesKt.writeText(new File(str2), trim, kotlin.text.Charsets.UTF_8);
                            progressRelay.report(new DocProgress(100, 0, 0, 12, "完成"));
                            z = true;
                        } else {
                            z = false;
                        }
                    }
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        } catch (Exception e) {
            // Logs the input path and falls through to return false, so callers learn of the
            // failure only from the result value.
            Log.e("DocumentHelper", "pdfToTxt failed: input=" + str, e);
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
