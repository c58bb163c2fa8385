/*
 * Converts a .docx or .doc file to PDF. It extracts the text as a list of lines and passes them to
 * DocumentHelper.writeTextToPdf. It returns Boolean.TRUE on success, and Boolean.FALSE for any
 * other extension or any exception. The body never suspends. It reports progress through a
 * ProgressRelay built from the scope and activity at three fixed points: 10 before parsing, 50
 * before writing and 100 when done. Only plain text moves across, one string per line, so the
 * source's styling is not passed to the writer.
 */
package app.document.convert;

import android.util.Log;

import kotlin.io.CloseableKt;
import app.jaldetro.DocProgress;
import app.player.FileNameBuilder;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import pdf.DocumentHelper;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class WordToPdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver given to create. invokeSuspend casts it to CoroutineScope for the
     * ProgressRelay.
     */
    public Object scope;
    public final String inputPath;
    public final String outputPath;
    public final DocConvertProcessingActivity activity;

    public WordToPdfCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, String inputPath, String outputPath, Continuation continuation) {
        super(2, continuation);
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String outputPath = this.outputPath;
        WordToPdfCoroutine wordToPdfCoroutine = new WordToPdfCoroutine(this.activity, this.inputPath, outputPath, continuation);
        wordToPdfCoroutine.scope = obj;
        return wordToPdfCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((WordToPdfCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List lines;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The shared DocumentHelper instance that writes the PDF.
        DocumentHelper documentHelper = DocumentHelper.instance;
        ProgressRelay progressRelay = new ProgressRelay(coroutineScope, this.activity, 10);
        String inputPath = this.inputPath;
        Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        String outputPath = this.outputPath;
        Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        try {
            progressRelay.report(new DocProgress(10, 0, 0, 12, "正在解析文档..."));
            // The extension is the text after the last dot, lowercased with Locale.ROOT so the
            // result does not depend on the device language. Report.DOCX gives docx, and a name
            // with no dot gives an empty string, which leads to FALSE.
            String lowerCase = StringsKt.substringAfterLast(inputPath, '.', "").toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (Intrinsics.areEqual(lowerCase, "docx")) {
                final FileInputStream fileInputStream = new FileInputStream(new File(inputPath));
                try {
                    org.apache.poi.xwpf.usermodel.XWPFDocument wordDocument = new org.apache.poi.xwpf.usermodel.XWPFDocument(fileInputStream);
                    // Each body paragraph of the .docx becomes one entry via
                    // XWPFParagraph.getText. An empty paragraph becomes an empty string, which
                    // keeps blank lines.
                    Iterable unmodifiableList = Collections.unmodifiableList(wordDocument.getParagraphs());
                    Intrinsics.checkNotNullExpressionValue(unmodifiableList, "getParagraphs(...)");
                    List mutableList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unmodifiableList, 10));
                    Iterator it = unmodifiableList.iterator();
                    while (it.hasNext()) {
                        mutableList.add(((org.apache.poi.xwpf.usermodel.XWPFParagraph) it.next()).getText());
                    }
                    lines = mutableList;
                    // The document is closed first. closeFinally then closes the input stream on
                    // either path.
                    wordDocument.close();
                } catch (Throwable th) {
                    try {
                        // Rethrowing closes the input stream even when parsing fails, with any
                        // close error kept as suppressed. The error then reaches the outer catch,
                        // which returns FALSE.
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileInputStream, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(fileInputStream, null);
            } else if (Intrinsics.areEqual(lowerCase, "doc")) {
                final FileInputStream docInputStream = new FileInputStream(new File(inputPath));
                try {
                    org.apache.poi.hwpf.HWPFDocument document = new org.apache.poi.hwpf.HWPFDocument(docInputStream);
                    org.apache.poi.hwpf.extractor.WordExtractor extractor = new org.apache.poi.hwpf.extractor.WordExtractor(document);
                    // getText returns the whole .doc text as a single string, which is split into
                    // lines below.
                    String text = extractor.getText();
                    extractor.close();
                    document.close();
                    Intrinsics.checkNotNull(text);
                    // Splits on either a carriage return or a line feed, with no limit. A CRLF
                    // pair leaves an empty entry, so "a\r\nb" gives "a", "", "b".
                    lines = StringsKt.split(text, new String[]{"\r", "\n"}, false, 0);
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } catch (Throwable th4) {
                        CloseableKt.closeFinally(docInputStream, th3);
                        throw th4;
                    }
                }
                CloseableKt.closeFinally(docInputStream, null);
            } else {
                // Other extensions return FALSE right after the 10 percent report, without opening
                // the file.
                return Boolean.FALSE;
            }
            progressRelay.report(new DocProgress(50, 0, 0, 12, "正在生成PDF..."));
            // lines is set at this point, because each supported branch either assigns it or
            // throws.
            documentHelper.writeTextToPdf(lines, outputPath);
            progressRelay.report(new DocProgress(100, 0, 0, 12, "完成"));
            return Boolean.TRUE;
        } catch (Exception e) {
            // Every failure is logged under the DocumentHelper tag and returned as FALSE instead
            // of being thrown.
            Log.e("DocumentHelper", "wordToPdf(progress) failed: input=" + inputPath, e);
            return Boolean.FALSE;
        }
    }
}
