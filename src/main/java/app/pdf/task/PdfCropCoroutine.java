/*
 * Coroutine body that writes a cropped copy of the crop screen's currentPath to outputPath and
 * returns success as a Boolean. Crop boxes are kept as CropRect ratios of the page: left and right
 * are measured from the left edge, and top and bottom from the top edge. They are turned into PDF
 * crop boxes against each page's media box. When the activity's isLoading flag is set, the current
 * page's ratios go to every page. Otherwise each entry of cropRatiosByPage goes to its own page,
 * and the crop view's live selection is used when that map is empty. Loading, changing and saving
 * all happen in one call, and the body never suspends.
 */
package app.pdf.task;

import android.graphics.RectF;
import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

import app.ui.binding2.PdfCropBinding;
import app.jaldetro.CropRect;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PdfCropCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfCropActivity activity;
    public final String outputPath;

    public PdfCropCoroutine(PdfCropActivity activity, String path, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.outputPath = path;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfCropCoroutine(this.activity, this.outputPath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PdfCropCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PdfCropActivity pdfCropActivity = this.activity;
        boolean isLoadingDialog = pdfCropActivity.isLoading;
        // Keys are page indices in the form doc.getPage expects, which is zero-based.
        LinkedHashMap cropRatiosByPage = pdfCropActivity.cropRatiosByPage;
        Map normalizedByPage = cropRatiosByPage;
        String output = this.outputPath;
        boolean success;
        if (isLoadingDialog) {
            // Apply current page ratio to all pages
            int currentPageNum = pdfCropActivity.currentPage;
            // If the current page has no saved ratio, a default inset of 5% on every side is used.
            CropRect currentRatio = (CropRect) cropRatiosByPage.get(currentPageNum);
            if (currentRatio == null) {
                currentRatio = new CropRect(0.05f, 0.05f, 0.95f, 0.95f);
            }

            String input = pdfCropActivity.currentPath;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(output, "$outputPath");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "inputPath");
            try {
                com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(input));
                int pageCount = doc.getNumberOfPages();
                for (int i = 0; i < pageCount; i++) {
                    com.tom_roush.pdfbox.pdmodel.PDPage page = doc.getPage(i);
                    com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = page.getMediaBox();
                    float pw = mediaBox.getWidth();
                    float ph = mediaBox.getHeight();
                    // PDF y grows upward while ratios count from the top, so bottom and top are
                    // flipped with 1 - ratio. Take a 600 by 800 box at the origin with left 0.1,
                    // top 0.2, right 0.9 and bottom 0.7. Then x = 60, y = 0.3 * 800 = 240, width =
                    // 540 - 60 = 480 and height = 640 - 240 = 400.
                    float cropX = mediaBox.getLowerLeftX() + (currentRatio.leftRatio * pw);
                    float cropY = mediaBox.getLowerLeftY() + ((1 - currentRatio.bottomRatio) * ph);
                    float cropW = (mediaBox.getLowerLeftX() + (currentRatio.rightRatio * pw)) - cropX;
                    float cropH = (mediaBox.getLowerLeftY() + ((1 - currentRatio.topRatio) * ph)) - cropY;
                    com.tom_roush.pdfbox.pdmodel.common.PDRectangle cropBox = new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(cropX, cropY, cropW, cropH);
                    page.setCropBox(cropBox);
                }
                // Parent directories of the output are created first. The result of mkdirs is not
                // checked, so a failure there shows up when save throws.
                File outDir = new File(output).getParentFile();
                if (outDir != null) outDir.mkdirs();
                doc.save(new File(output));
                doc.close();
                success = true;
            } catch (Exception e) {
                Log.e("DocumentHelper", "pdfCropAll failed: input=" + input, e);
                success = false;
            }
        } else {
            // With no saved per-page ratios, the crop view's current selection is used, and only
            // for the current page.
            if (normalizedByPage.isEmpty()) {
                RectF currentRatio = ((PdfCropBinding) pdfCropActivity.getBinding()).cropView.getCropRatios();
                normalizedByPage = Collections.singletonMap(new Integer(pdfCropActivity.currentPage), new CropRect(currentRatio.left, currentRatio.top, currentRatio.right, currentRatio.bottom));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(normalizedByPage, "singletonMap(pair.first, pair.second)");
            }

            String input = pdfCropActivity.currentPath;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(output, "$outputPath");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "inputPath");
            try {
                com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(input));
                // Pages missing from the map keep their existing crop box.
                for (Map.Entry entry : (Set<Map.Entry>) normalizedByPage.entrySet()) {
                    int pageNum = ((Number) entry.getKey()).intValue();
                    CropRect ratio = (CropRect) entry.getValue();
                    // Keys outside 0 to pageCount - 1 are skipped without error.
                    if (pageNum < 0 || pageNum >= doc.getNumberOfPages()) continue;
                    com.tom_roush.pdfbox.pdmodel.PDPage page = doc.getPage(pageNum);
                    com.tom_roush.pdfbox.pdmodel.common.PDRectangle mediaBox = page.getMediaBox();
                    float pw = mediaBox.getWidth();
                    float ph = mediaBox.getHeight();
                    float cropX = mediaBox.getLowerLeftX() + (ratio.leftRatio * pw);
                    float cropY = mediaBox.getLowerLeftY() + ((1 - ratio.bottomRatio) * ph);
                    float cropW = (mediaBox.getLowerLeftX() + (ratio.rightRatio * pw)) - cropX;
                    float cropH = (mediaBox.getLowerLeftY() + ((1 - ratio.topRatio) * ph)) - cropY;
                    com.tom_roush.pdfbox.pdmodel.common.PDRectangle cropBox = new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(cropX, cropY, cropW, cropH);
                    page.setCropBox(cropBox);
                }
                File outDir = new File(output).getParentFile();
                if (outDir != null) outDir.mkdirs();
                doc.save(new File(output));
                doc.close();
                success = true;
            } catch (Exception e) {
                Log.e("DocumentHelper", "pdfCrop failed: input=" + input, e);
                success = false;
            }
        }
        // The Boolean becomes the coroutine's result value; this body never returns
        // COROUTINE_SUSPENDED.
        return success;
    }
}
