package app.document.convert;

import android.graphics.Bitmap;
import android.util.Log;

import aa.PDFRenderer;
import ae.CloseableKt;
import app.jaldetro.DocProgress;
import c9.PDDocument;
import c9.PDPage;
import c9.PDPageContentStream;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;
import d9.PDRectangle;
import fa.Unit;
import ja.Continuation;
import ka.CoroutineSingletons;
import la.SuspendLambda;
import q9.PDImageXObject;
import ra.Function2;
import x8.COSDictionary;
import x8.COSName;
import kotlin.ResultKt;
import za.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Suspend block that rebuilds a PDF with every source page rasterized to a JPEG and drawn onto a
 * new page. Returns TRUE on success. Any Exception is logged and turned into FALSE.
 */
public final class PdfToPdfaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String inputPath;
    public final String outputPath;
    public final DocConvertProcessingActivity activity;

    public PdfToPdfaCoroutine(DocConvertProcessingActivity docConvertProcessingActivity, String inputPath, String outputPath, Continuation continuation) {
        super(2, continuation);
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String outputPath = this.outputPath;
        PdfToPdfaCoroutine pdfToPdfaCoroutine = new PdfToPdfaCoroutine(this.activity, this.inputPath, outputPath, continuation);
        pdfToPdfaCoroutine.scope = obj;
        return pdfToPdfaCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PdfToPdfaCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ProgressRelay progressRelay = new ProgressRelay(coroutineScope, this.activity, 4);
        String inputPath = this.inputPath;
        Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        String outputPath = this.outputPath;
        Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        try {
            PDDocument open = PDDocument.load(new File(inputPath));
            int pageCount = open.getNumberOfPages();
            PDFRenderer pdfPageRenderer = new PDFRenderer(open);
            PDDocument pdfDocument = new PDDocument();
            // Builds the document information dictionary in the trailer when it is missing
            if (pdfDocument.documentInformation == null) {
                COSDictionary trailer = pdfDocument.document.trailer;
                COSName infoName = COSName.INFO;
                COSDictionary dictionary = trailer.getCOSDictionary(infoName);
                if (dictionary == null) {
                    dictionary = new COSDictionary();
                    trailer.M0(dictionary, infoName);
                }
                // Cached on the document so later reads use the same dictionary that was linked
                // into the trailer.
                pdfDocument.documentInformation = new c9.f_2(dictionary, 0);
            }
            c9.f_2 pdfInfo = pdfDocument.documentInformation;
            // The title is derived from the input file. Producer and creator are fixed strings.
            String title = kotlin.io.FilesKt.getNameWithoutExtension(new File(inputPath));
            pdfInfo.b.setString(COSName.TITLE, title);
            COSDictionary infoDictionary = pdfInfo.b;
            infoDictionary.setString(COSName.PRODUCER, "FormatFactory PDF/A Converter");
            infoDictionary.setString(COSName.CREATOR, "FormatFactory");
            int i = 0;
            while (i < pageCount) {
                PDPage page = open.getPage(i);
                float width = page.i().getWidth();
                float height = page.i().getHeight();
                Bitmap render = pdfPageRenderer.a(2.7777777f, i);
                // The new page takes the width and height read from the source page, and the image
                // is drawn to fill it. The output keeps the source page size whatever the render
                // scale is.
                PDPage pdfPage = new PDPage(new PDRectangle(0.0f, 0.0f, width, height));
                pdfDocument.addPage(pdfPage);
                // Each bitmap goes through a temporary JPEG at quality 95. The temp file is
                // deleted as soon as the image object has been built from it.
                File createTempFile = File.createTempFile("pdfa_page_", ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                try {
                    // The output stream is closed on both paths. On failure the original throwable
                    // is handed to closeFinally before being rethrown.
                    render.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
                PDImageXObject createImage = k9.p.G0(pdfDocument, Intrinsics.N(new FileInputStream(createTempFile)));
                createTempFile.delete();
                PDPageContentStream pdfCanvas = new PDPageContentStream(pdfDocument, pdfPage);
                pdfCanvas.drawImage(createImage, 0.0f, 0.0f, width, height);
                pdfCanvas.close();
                i++;
                // i is incremented first, so the last page reports 100. For example, 3 pages
                // report 33, 66 and 100. The guard keeps a zero page count from dividing.
                int percent = pageCount > 0 ? (i * 100) / pageCount : 0;
                progressRelay.report(new DocProgress(percent, i, pageCount, 2, null));
            }
            // The source is closed only after the loop, because the renderer reads pages from it.
            open.close();
            File parentFile = new File(outputPath).getParentFile();
            // Missing parent folders are created so that save() can write to a new directory.
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            pdfDocument.save(new File(outputPath));
            pdfDocument.close();
            return Boolean.TRUE;
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfToPdfa failed: input=" + inputPath, e);
            return Boolean.FALSE;
        }
    }
}
