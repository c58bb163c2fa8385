/*
 * Burns coloured redaction boxes into a PDF and writes the result to a new file. It runs as a
 * coroutine body with no suspension points and returns whether the work succeeded. The input path
 * and box colour are read from the activity when the body runs, not when it is built. Areas are
 * grouped by page, and each page gets filled rectangles appended. The page is then rasterised and
 * replaced by a single image of itself, so the covered content leaves the file. An exception makes
 * the result false instead of propagating.
 */
package app.pdf.task;

import android.graphics.Color;
import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;

import app.jaldetro.RedactArea;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PdfRedactCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfRedactActivity activity;
    public final String outputPath;
    /**
     * Raw list whose elements are cast to RedactArea, each giving a page index plus a position and
     * size as fractions of the page, measured from the top-left.
     */
    public final List areas;

    public PdfRedactCoroutine(PdfRedactActivity activity, String path, List areas, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.outputPath = path;
        this.areas = areas;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance for each start, carrying the same activity, output path and
        // areas.
        return new PdfRedactCoroutine(this.activity, this.outputPath, this.areas, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument goes unused by create, and the body runs at once with Unit.
        return ((PdfRedactCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        PdfRedactActivity pdfRedactActivity = this.activity;
        String selectedPath = pdfRedactActivity.selectedPath;
        String outputPath = this.outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outputPath, "$outputPath");
        int strokeColor = pdfRedactActivity.strokeColor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPath, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(areas, "areas");
        boolean success = true;
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(selectedPath));
            // Alpha is dropped and each channel is scaled to 0..1, so 0xFFFF0000 gives r=1, g=0,
            // b=0.
            float r = Color.red(strokeColor) / 255.0f;
            float g = Color.green(strokeColor) / 255.0f;
            float b = Color.blue(strokeColor) / 255.0f;

            // Group areas by page index
            Map<Integer, List<RedactArea>> areasByPageIdx = new LinkedHashMap<Integer, List<RedactArea>>();
            // The LinkedHashMap keeps pages in first-seen order. Grouping lets each page be
            // opened, drawn and rasterised once, however many areas it has.
            for (Object element : areas) {
                Integer key = ((RedactArea) element).pageIndex;
                List<RedactArea> group = areasByPageIdx.get(key);
                if (group == null) {
                    group = new ArrayList<RedactArea>();
                    areasByPageIdx.put(key, group);
                }
                group.add((RedactArea) element);
            }

            // Process each page that has redact areas
            for (Map.Entry<Integer, List<RedactArea>> pageEntry : areasByPageIdx.entrySet()) {
                int pageIdx = pageEntry.getKey().intValue();
                List<RedactArea> pageAreas = pageEntry.getValue();

                // Areas on pages that do not exist are dropped without error.
                if (pageIdx < 0 || pageIdx >= doc.getNumberOfPages()) continue;

                com.tom_roush.pdfbox.pdmodel.PDPage page = doc.getPage(pageIdx);
                com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = page.getMediaBox();
                float pageWidth = mediaBox.getWidth();
                float pageHeight = mediaBox.getHeight();

                // Paint a filled rectangle in the chosen colour over each area on this page.
                com.tom_roush.pdfbox.pdmodel.PDPageContentStream writer = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(doc, page, com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.APPEND, true);
                writer.setNonStrokingColor(r, g, b);

                for (RedactArea redactArea : pageAreas) {
                    float x = redactArea.xRatio * pageWidth;
                    // PDF space grows upward from the bottom, so the top-based ratio is flipped.
                    // On an 800 pt page, yRatio 0.1 and heightRatio 0.2 give y = 0.7 × 800 = 560
                    // and rh = 160, a box from 80 to 240 pt below the top.
                    float y = (1f - redactArea.yRatio - redactArea.heightRatio) * pageHeight;
                    float rw = redactArea.widthRatio * pageWidth;
                    float rh = redactArea.heightRatio * pageHeight;
                    writer.addRect(x, y, rw, rh);
                    writer.fill();
                }
                writer.close();
                // The page is then replaced by a picture of itself with the boxes burned in, so
                // the covered text and images are gone from the file, not only hidden.
                int rotation = page.getRotation();
                // Rendering with rotation 0 keeps the image in unrotated page space. Restoring the
                // rotation afterwards makes viewers turn the image just as they turned the page.
                page.setRotation(0);
                // At 150 DPI a 612 × 792 pt page becomes 1275 × 1650 pixels.
                android.graphics.Bitmap picture = new com.tom_roush.pdfbox.rendering.PDFRenderer(doc).renderImageWithDPI(pageIdx, 150);
                page.setRotation(rotation);
                com.tom_roush.pdfbox.pdmodel.common.PDRectangle cropBox = page.getCropBox();
                // This must come after rendering. The empty resources and the OVERWRITE stream
                // below discard the page's fonts, images and drawing, leaving only the picture
                // stretched over the crop box.
                page.setResources(new com.tom_roush.pdfbox.pdmodel.PDResources());
                writer = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(doc, page, com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.OVERWRITE, true);
                writer.drawImage(com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(doc, picture), cropBox.getLowerLeftX(), cropBox.getLowerLeftY(), cropBox.getWidth(), cropBox.getHeight());
                writer.close();
            }

            File outputDir = new File(outputPath).getParentFile();
            // Creates missing parent folders so the save does not fail on a new output directory.
            if (outputDir != null) outputDir.mkdirs();
            doc.save(new File(outputPath));
            doc.close();
        } catch (Exception e) {
            // Any failure in loading, drawing, rendering or saving ends here, and the result
            // becomes false.
            Log.e("DocumentHelper", "pdfRedact failed: input=" + selectedPath, e);
            success = false;
        }
        return success;
    }
}
