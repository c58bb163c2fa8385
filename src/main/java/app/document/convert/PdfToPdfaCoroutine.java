/*
 * Converts a PDF by rendering each page to an image and building a new document from those images.
 * It returns Boolean.TRUE on success and Boolean.FALSE on any exception. invokeSuspend does the
 * whole job without suspending: it loads the input, writes title, producer and creator into a new
 * document's information dictionary, then handles each page in turn. For each page it renders a
 * bitmap, passes it through a temporary JPEG file and draws it onto a page of the same size.
 * Progress goes to a ProgressRelay built from the coroutine scope and the activity after every
 * page, and the new document is saved to outputPath at the end.
 */
package app.document.convert;

import android.graphics.Bitmap;
import android.util.Log;

import com.tom_roush.pdfbox.rendering.PDFRenderer;
import kotlin.io.CloseableKt;
import app.jaldetro.DocProgress;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import kotlin.jvm.functions.Function2;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class PdfToPdfaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver given to create. invokeSuspend casts it to CoroutineScope, so it must be
     * set before the body runs.
     */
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
        // Runs the body straight away on the calling thread and returns its Boolean result.
        return ((PdfToPdfaCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any file is opened.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ProgressRelay progressRelay = new ProgressRelay(coroutineScope, this.activity, 4);
        String inputPath = this.inputPath;
        Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        String outputPath = this.outputPath;
        Intrinsics.checkNotNullParameter(outputPath, "outputPath");
        try {
            // Loads the whole input file. A missing or unparsable file throws, and the catch below
            // turns that into FALSE.
            PDDocument open = PDDocument.load(new File(inputPath));
            int pageCount = open.getNumberOfPages();
            PDFRenderer pdfPageRenderer = new PDFRenderer(open);
            PDDocument pdfDocument = new PDDocument();
            // Builds the document information dictionary in the trailer when it is missing
            if (pdfDocument.getDocument().getTrailer().getCOSDictionary(COSName.INFO) == null) {
                COSDictionary trailer = pdfDocument.getDocument().getTrailer();
                COSName infoName = COSName.INFO;
                COSDictionary dictionary = trailer.getCOSDictionary(infoName);
                if (dictionary == null) {
                    dictionary = new COSDictionary();
                    trailer.setItem(infoName, dictionary);
                }
                // Wraps the trailer's dictionary, so the setString calls below write straight into
                // the Info entry.
                pdfDocument.setDocumentInformation(new PDDocumentInformation(dictionary));
            }
            PDDocumentInformation pdfInfo = pdfDocument.getDocumentInformation();
            // The title is the input file name without its last extension; for example,
            // /docs/report.v2.pdf gives report.v2.
            String title = kotlin.io.FilesKt.getNameWithoutExtension(new File(inputPath));
            pdfInfo.getCOSObject().setString(COSName.TITLE, title);
            COSDictionary infoDictionary = pdfInfo.getCOSObject();
            infoDictionary.setString(COSName.PRODUCER, "FormatFactory PDF/A Converter");
            infoDictionary.setString(COSName.CREATOR, "FormatFactory");
            int i = 0;
            // If the input has no pages, the loop is skipped and an output document with no pages
            // is still saved, and the method returns TRUE.
            while (i < pageCount) {
                PDPage page = open.getPage(i);
                // Only the width and height of the source media box are copied. The new page
                // always starts at 0,0, so a source box with an offset origin loses that offset,
                // but the image still fills the whole page.
                float width = page.getMediaBox().getWidth();
                float height = page.getMediaBox().getHeight();
                // The scale multiplies the page size in points. A 612 x 792 point page renders to
                // about 1700 x 2200 pixels.
                Bitmap render = pdfPageRenderer.renderImage(i, 2.7777777f);
                PDPage pdfPage = new PDPage(new PDRectangle(0.0f, 0.0f, width, height));
                pdfDocument.addPage(pdfPage);
                // The bitmap is written to a temporary JPEG at quality 95.
                // JPEGFactory.createFromStream then embeds it as a JPEG image, and the temp file
                // is deleted once the image object exists.
                File createTempFile = File.createTempFile("pdfa_page_", ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                try {
                    render.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                } catch (Throwable th) {
                    try {
                        // Rethrowing here closes the stream even when compress fails. Like
                        // Kotlin's use, it keeps any error from close as a suppressed exception
                        // and then lets the outer catch return FALSE.
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th2;
                    }
                }
                // On the success path the stream is closed here, before the file is read back, so
                // the whole JPEG is on disk first.
                CloseableKt.closeFinally(fileOutputStream, null);
                PDImageXObject createImage = com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromStream(pdfDocument, new FileInputStream(createTempFile));
                createTempFile.delete();
                PDPageContentStream pdfCanvas = new PDPageContentStream(pdfDocument, pdfPage);
                // The image is stretched to cover the full page. Each output page is therefore one
                // picture, and its text can no longer be selected.
                pdfCanvas.drawImage(createImage, 0.0f, 0.0f, width, height);
                pdfCanvas.close();
                i++;
                // The percent counts finished pages: after the third of four pages, i is 3 and the
                // percent is 75. The pageCount check guards against dividing by zero.
                int percent = pageCount > 0 ? (i * 100) / pageCount : 0;
                progressRelay.report(new DocProgress(percent, i, pageCount, 2, null));
            }
            // The source is closed only after the loop, because pdfPageRenderer reads from it for
            // every page.
            open.close();
            // Creates any missing parent folders of outputPath so that save does not fail when
            // writing into a new folder.
            File parentFile = new File(outputPath).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            pdfDocument.save(new File(outputPath));
            pdfDocument.close();
            return Boolean.TRUE;
        } catch (Exception e) {
            // Every failure is logged under the DocumentHelper tag and returned as FALSE rather
            // than thrown to the caller.
            Log.e("DocumentHelper", "pdfToPdfa failed: input=" + inputPath, e);
            return Boolean.FALSE;
        }
    }
}
