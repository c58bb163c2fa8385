/*
 * Stamps page numbers onto a PDF and saves the result to a new path, inside a Kotlin suspend
 * lambda that returns TRUE on success and FALSE on any exception. The input path is read from the
 * activity at run time, while the output path and a PageNumberConfig are fixed at construction.
 * Each page not in the skip set gets a number formatted by DocumentHelper.formatPageNumber. The
 * number is placed in one of six top or bottom positions 36 points from the edges. It is drawn
 * through an appended content stream using the configured font weight, size, colour and opacity.
 */
package app.pdf.task;

import android.graphics.Color;
import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import app.jaldetro.PageNumberConfig;
import pdf.DocumentHelper;

import java.io.File;
import java.util.Set;

public final class PdfPageNumberTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PageNumberConfig config;
    public final PdfPageNumberActivity activity;
    public final String outputPath;

    public PdfPageNumberTask(PdfPageNumberActivity pdfPageNumberActivity, String str, PageNumberConfig pageNumberConfig, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfPageNumberActivity;
        this.outputPath = str;
        this.config = pageNumberConfig;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfPageNumberTask(this.activity, this.outputPath, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfPageNumberTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean bool;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.activity.filePath;
        String str2 = this.outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "$outputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.config, "config");
        // Holds 0-based page indices, which are matched against the loop index i4.
        Set set = this.config.skipPages;
        int i = this.config.color;
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument open = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(str));
            int pageCount = open.getNumberOfPages();
            com.tom_roush.pdfbox.pdmodel.font.PDFont pdfFont = this.config.bold ? com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA_BOLD : com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA;
            // Android colour channels run from 0 to 255, while PDF colours run from 0 to 1;
            // 0xFF8000 gives 1.0, about 0.502 and 0.0. The alpha byte is ignored, because opacity
            // comes from the config instead.
            float red = Color.red(i) / 255.0f;
            float green = Color.green(i) / 255.0f;
            float blue = Color.blue(i) / 255.0f;
            // A single graphics state is reused on every page; its non-stroking alpha makes the
            // filled text translucent.
            com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState pdfGraphicsState = new com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState();
            pdfGraphicsState.setNonStrokingAlphaConstant(this.config.opacity);
            int i2 = this.config.startNumber;
            // The total passed to the formatter is the page count minus the number of skip
            // entries; 10 pages with {0, 1} skipped gives 8. Entries outside the page range still
            // reduce the total.
            int size = pageCount - set.size();
            // i3 is the next number to print; it starts at startNumber and rises only when a page
            // is stamped.
            int i3 = i2;
            for (int i4 = 0; i4 < pageCount; i4++) {
                // Excluded pages get no number and do not advance the counter
                if (!set.contains(i4)) {
                    com.tom_roush.pdfbox.pdmodel.PDPage page = open.getPage(i4);
                    com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = page.getMediaBox();
                    float width = mediaBox.getWidth();
                    float height = mediaBox.getHeight();
                    String formatPageNumber = DocumentHelper.formatPageNumber(i3, size, this.config.format);
                    // Font widths are in thousandths of the font size, so a width of 1500 at size
                    // 12 gives 18 points.
                    float stringWidth = (pdfFont.getStringWidth(formatPageNumber) / 1000.0f) * this.config.fontSize;
                    kotlin.Pair textPosition;
                    // Ordinals 0 to 2 use y = height - 36 and ordinals 3 to 5 use y = 36, since
                    // PDF y grows upward. x is 36 for ordinals 0 and 3, centred for 1 and 4, and
                    // 36 points in from the right edge, less the text width, for 2 and 5. On a
                    // 612-wide page with 18-point text, the centred x is 297.
                    switch (this.config.position.ordinal()) {
                        case 0:
                            textPosition = new kotlin.Pair(Float.valueOf(36.0f), Float.valueOf(height - 36.0f));
                            break;
                        case 1:
                            textPosition = new kotlin.Pair(Float.valueOf((width - stringWidth) / 2.0f), Float.valueOf(height - 36.0f));
                            break;
                        case 2:
                            textPosition = new kotlin.Pair(Float.valueOf((width - stringWidth) - 36.0f), Float.valueOf(height - 36.0f));
                            break;
                        case 3:
                            textPosition = new kotlin.Pair(Float.valueOf(36.0f), Float.valueOf(36.0f));
                            break;
                        case 4:
                            textPosition = new kotlin.Pair(Float.valueOf((width - stringWidth) / 2.0f), Float.valueOf(36.0f));
                            break;
                        case 5:
                            textPosition = new kotlin.Pair(Float.valueOf((width - stringWidth) - 36.0f), Float.valueOf(36.0f));
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    float floatValue = ((Number) textPosition.getFirst()).floatValue();
                    float floatValue2 = ((Number) textPosition.getSecond()).floatValue();
                    // APPEND draws after the page's existing content; the true flag compresses the
                    // new stream.
                    com.tom_roush.pdfbox.pdmodel.PDPageContentStream pdfContentStream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(open, page, com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.APPEND, true);
                    pdfContentStream.setGraphicsStateParameters(pdfGraphicsState);
                    pdfContentStream.beginText();
                    pdfContentStream.setFont(pdfFont, this.config.fontSize);
                    pdfContentStream.setNonStrokingColor(red, green, blue);
                    pdfContentStream.newLineAtOffset(floatValue, floatValue2);
                    pdfContentStream.showText(formatPageNumber);
                    pdfContentStream.endText();
                    // Each stream is closed before the next page is handled and before save.
                    pdfContentStream.close();
                    i3++;
                }
            }
            // A bare output file name has no parent, so no directories are made.
            File parentFile = new File(str2).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            open.save(new File(str2));
            open.close();
            bool = Boolean.TRUE;
        } catch (Exception e) {
            // The exception details go only to the log; the caller receives just FALSE.
            Log.e("DocumentHelper", "pdfAddPageNumbers failed: input=" + str, e);
            bool = Boolean.FALSE;
        }
        return bool;
    }
}
