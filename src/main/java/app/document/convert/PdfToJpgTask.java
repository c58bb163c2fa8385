/*
 * Coroutine body that renders selected pages of a PDF to JPEG files and returns the paths it
 * wrote. It loads the document with PDFBox, renders each requested page at the given dpi and
 * compresses it at the given JPEG quality into outputDir. After each page it reports progress
 * through a ProgressRelay bound to the scope and the processing activity. Any exception ends the
 * run early and is logged, and the returned list then holds only the pages finished so far.
 */
package app.document.convert;

import android.graphics.Bitmap;
import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.CloseableKt;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import app.jaldetro.DocProgress;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

public final class PdfToJpgTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String pdfPath;
    public final String outputDir;
    public final int dpi;
    public final int quality;
    public final Set pages;
    public final DocConvertProcessingActivity activity;

    public PdfToJpgTask(int dpi, int quality, DocConvertProcessingActivity activity, String str, String outputDir, Set set, Continuation continuation) {
        super(2, continuation);
        this.pdfPath = str;
        this.outputDir = outputDir;
        this.dpi = dpi;
        this.quality = quality;
        this.pages = set;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PdfToJpgTask pdfToJpgTask = new PdfToJpgTask(this.dpi, this.quality, this.activity, this.pdfPath, this.outputDir, this.pages, continuation);
        pdfToJpgTask.scope = obj;
        return pdfToJpgTask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfToJpgTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension points, so it runs from start to end in one call and never
        // returns COROUTINE_SUSPENDED.
        kotlin.ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        final int dpi = this.dpi;
        final int q = this.quality;
        ProgressRelay relayCallback = new ProgressRelay(scope, this.activity, 3);
        String pdfPath = this.pdfPath;
        Intrinsics.checkNotNullParameter(pdfPath, "pdfPath");
        String outputDir = this.outputDir;
        Intrinsics.checkNotNullParameter(outputDir, "outputDir");
        ArrayList<String> result = new ArrayList<>();
        try {
            PDDocument doc = PDDocument.load(new File(pdfPath));
            PDFRenderer renderer = new PDFRenderer(doc);
            String nameWithoutExtension = FilesKt.getNameWithoutExtension(new File(pdfPath));
            int pageCount = doc.getNumberOfPages();
            Set set = this.pages;
            // A null page set means every page, indexes 0 to pageCount - 1.
            if (set == null) {
                set = CollectionsKt.toSet(kotlin.ranges.RangesKt.until(0, pageCount));
            }
            Set targetPages = set;
            new File(outputDir).mkdirs();
            // PDF space has 72 units per inch, so dpi 144 gives scale 2.0 and dpi 300 gives about
            // 4.17.
            float scale = dpi / 72.0f;
            int index = 0;
            int totalTargets = targetPages.size();
            Iterator it = targetPages.iterator();
            while (true) {
                if (it.hasNext()) {
                    // index counts every entry, including out-of-range ones that are skipped with
                    // no output or progress. Because of that, the last reported percent can fall
                    // short of 100.
                    index++;
                    int pageIdx = ((Number) it.next()).intValue();
                    if (pageIdx >= 0 && pageIdx < pageCount) {
                        Bitmap bitmap = renderer.renderImage(pageIdx, scale);
                        // File names use the 1-based page number padded to three digits, so page
                        // index 0 of report.pdf becomes report_001.jpg. Page numbers above 999
                        // simply grow wider.
                        String format = String.format("%03d", Arrays.copyOf(new Object[]{pageIdx + 1}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        String outPath = outputDir + "/" + nameWithoutExtension + "_" + format + ".jpg";
                        FileOutputStream fos = new FileOutputStream(new File(outPath));
                        try {
                            // The stream is closed whether compress succeeds or throws, and a
                            // throw still propagates to the outer catch.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, q, fos);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(fos, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(fos, null);
                        result.add(outPath);
                        // Example: the third of four targets gives 3 * 100 / 4 = 75.
                        int percent = totalTargets > 0 ? (index * 100) / totalTargets : 0;
                        relayCallback.dispatchProgress(new DocProgress(percent, index, totalTargets, 2, null));
                    }
                } else {
                    doc.close();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfToJpg failed: input=" + pdfPath, e);
        }
        return result;
    }
}
