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
        LinkedHashMap cropRatiosByPage = pdfCropActivity.cropRatiosByPage;
        Map normalizedByPage = cropRatiosByPage;
        String output = this.outputPath;
        boolean success;
        if (isLoadingDialog) {
            // Apply current page ratio to all pages
            int currentPageNum = pdfCropActivity.currentPage;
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
                    c9.g_2 page = doc.getPage(i);
                    d9.h_2 mediaBox = page.i();
                    float pw = mediaBox.i();
                    float ph = mediaBox.b();
                    float cropX = mediaBox.c() + (currentRatio.leftRatio * pw);
                    float cropY = mediaBox.e() + (currentRatio.bottomRatio * ph);
                    float cropW = (mediaBox.c() + (currentRatio.rightRatio * pw)) - cropX;
                    float cropH = (mediaBox.e() + (currentRatio.topRatio * ph)) - cropY;
                    d9.h_2 cropBox = new d9.h_2(cropX, cropY, cropW, cropH);
                    page.a.M0(cropBox.a, x8.j_2.x2);
                }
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
                for (Map.Entry entry : (Set<Map.Entry>) normalizedByPage.entrySet()) {
                    int pageNum = ((Number) entry.getKey()).intValue();
                    CropRect ratio = (CropRect) entry.getValue();
                    if (pageNum < 0 || pageNum >= doc.getNumberOfPages()) continue;
                    c9.g_2 page = doc.getPage(pageNum);
                    d9.h_2 mediaBox = page.i();
                    float pw = mediaBox.i();
                    float ph = mediaBox.b();
                    float cropX = mediaBox.c() + (ratio.leftRatio * pw);
                    float cropY = mediaBox.e() + (ratio.bottomRatio * ph);
                    float cropW = (mediaBox.c() + (ratio.rightRatio * pw)) - cropX;
                    float cropH = (mediaBox.e() + (ratio.topRatio * ph)) - cropY;
                    d9.h_2 cropBox = new d9.h_2(cropX, cropY, cropW, cropH);
                    page.a.M0(cropBox.a, x8.j_2.x2);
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
        return success;
    }
}
