/*
 * Converts a text file into a PDF, page by page, and reports progress along the way. invokeSuspend
 * reads the whole file, decodes it, splits it into lines and draws each line as one row of
 * 11-point text on A4-size pages, then saves to outputPath and returns TRUE. Any Exception is
 * logged and gives FALSE, as does a missing or empty input. Progress goes through a ProgressRelay
 * built from the activity and the scope that create stores in L$0: 10 at the start, 20 before
 * layout, up to 90 during layout, and 100 at the end.
 */
package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import pdf.DocumentHelper;
import app.jaldetro.DocProgress;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;

public final class TxtToPdfJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DocConvertProcessingActivity $activity;
    public final String $inputPath;
    public final String $outputPath;
    public Object L$0;

    public TxtToPdfJob(DocConvertProcessingActivity newActivity, String newInputPath, String newOutputPath, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = newActivity;
        this.$inputPath = newInputPath;
        this.$outputPath = newOutputPath;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        DocConvertProcessingActivity docConvertProcessingActivity = this.$activity;
        String inputPath = this.$inputPath;
        TxtToPdfJob txtToPdfJob = new TxtToPdfJob(docConvertProcessingActivity, inputPath, this.$outputPath, completion);
        // invokeSuspend reads this scope back to build its ProgressRelay.
        txtToPdfJob.L$0 = value;
        return txtToPdfJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TxtToPdfJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        ProgressRelay progressRelay = new ProgressRelay((kotlinx.coroutines.CoroutineScope) this.L$0, this.$activity, 9);
        String inputPath = this.$inputPath;
        String outputPath = this.$outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        try {
            progressRelay.report(new DocProgress(10, 0, 0, 12, "正在解析文本..."));
            File file = new File(inputPath);
            // A missing or zero-length file returns FALSE at once, with no log entry.
            if (!file.exists() || file.length() == 0) {
                return Boolean.FALSE;
            }
            // The whole file is held in memory for decoding.
            byte[] fileBytes = kotlin.io.FilesKt.readBytes(file);
            String string;
            try {
                Charset charset = kotlin.text.Charsets.UTF_8;
                // Strict decoding, so that text that is not valid in this charset falls back to GBK
                string = charset.newDecoder().decode(ByteBuffer.wrap(fileBytes)).toString();
            } catch (Exception unused) {
                // Used only when the bytes are not valid UTF-8; decoding through new String
                // replaces bytes that are invalid in GBK instead of throwing.
                Charset charsetForName = Charset.forName("GBK");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charsetForName, "forName(charsetName)");
                string = new String(fileBytes, charsetForName);
            }
            List<String> lines = kotlin.text.StringsKt.lines(string);
            int size = lines.size();
            if (size == 0) {
                return Boolean.FALSE;
            }
            progressRelay.report(new DocProgress(20, 0, 0, 12, "正在生成PDF..."));
            com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument2 = new com.tom_roush.pdfbox.pdmodel.PDDocument();
            com.tom_roush.pdfbox.pdmodel.font.PDFont font = DocumentHelper.findCjkFont(pdfDocument2, "中个仅供参考内部资料禁止外传专用");
            // 46.375 equals (792 − 50) / 16, the drop from the first baseline down to 50 points at
            // 16 points per line; the cast truncates it to 46 lines per page.
            int linesPerPage = (int) 46.375f;
            // 595 × 842 points is A4 size.
            com.tom_roush.pdfbox.pdmodel.PDPage pdfPage = new com.tom_roush.pdfbox.pdmodel.PDPage(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(0.0f, 0.0f, 595.0f, 842.0f));
            pdfDocument2.addPage(pdfPage);
            com.tom_roush.pdfbox.pdmodel.PDPageContentStream pdfContentStream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(pdfDocument2, pdfPage);
            // f is the baseline of the next line, i counts lines on the current page, and i2 is
            // the zero-based index of the line in the whole file.
            float f = 792.0f;
            int i = 0;
            int i2 = 0;
            for (String rawLine : lines) {
                int i3 = i2 + 1;
                if (i >= linesPerPage) {
                    pdfContentStream.close();
                    pdfPage = new com.tom_roush.pdfbox.pdmodel.PDPage(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(0.0f, 0.0f, 595.0f, 842.0f));
                    pdfDocument2.addPage(pdfPage);
                    pdfContentStream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(pdfDocument2, pdfPage);
                    i = 0;
                    f = 792.0f;
                }
                // Tabs become four spaces before the filter below, which would otherwise drop them
                // as control characters.
                String expanded = kotlin.text.StringsKt.replace(rawLine, "\t", "    ", false);
                StringBuilder sb = new StringBuilder();
                for (int i4 = 0; i4 < expanded.length(); i4++) {
                    char c = expanded.charAt(i4);
                    if (c >= ' ' || c == '\n') {
                        sb.append(c);
                    }
                }
                String filtered = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filtered, "filterTo(StringBuilder(), predicate).toString()");
                // Lines are not wrapped; anything past 100 characters after filtering is cut off.
                String line = kotlin.text.StringsKt.take(filtered, 100);
                com.tom_roush.pdfbox.pdmodel.PDPageContentStream pdfContentStream2 = pdfContentStream;
                pdfContentStream2.beginText();
                pdfContentStream.setFont(font, 11.0f);
                pdfContentStream2.newLineAtOffset(50.0f, f);
                try {
                    pdfContentStream2.showText(line);
                } catch (IllegalArgumentException unused2) {
                    // showText throws IllegalArgumentException when the font cannot encode a
                    // character; the line is then drawn with printable ASCII 32 to 126 only, so a
                    // mixed Chinese and English line keeps just its ASCII part.
                    StringBuilder sb2 = new StringBuilder();
                    for (int i5 = 0; i5 < line.length(); i5++) {
                        char c2 = line.charAt(i5);
                        if (c2 >= ' ' && c2 < 127) {
                            sb2.append(c2);
                        }
                    }
                    String asciiOnly = sb2.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asciiOnly, "filterTo(StringBuilder(), predicate).toString()");
                    pdfContentStream2.showText(asciiOnly);
                }
                pdfContentStream2.endText();
                // The next baseline sits 16 points lower on the page.
                f -= 16.0f;
                i++;
                if (i2 % 100 == 0) {
                    progressRelay.report(new DocProgress((70 * i3) / size + 20, 0, 0, 12, "正在排版 " + i3 + "/" + size + " 行..."));
                }
                pdfContentStream = pdfContentStream2;
                i2 = i3;
            }
            // The last page's stream must be closed before save so that its content is written.
            pdfContentStream.close();
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File file2 = new File(outputPath);
            pdfDocument2.save(file2);
            pdfDocument2.close();
            progressRelay.report(new DocProgress(100, 0, 0, 12, "\u5b8c\u6210"));
            return Boolean.TRUE;
        } catch (Exception e) {
            // Failures in reading, layout or saving all end here with a log under the tag
            // DocumentHelper.
            Log.e("DocumentHelper", "txtToPdf(progress) failed: input=".concat(inputPath), e);
            return Boolean.FALSE;
        }
    }
}
