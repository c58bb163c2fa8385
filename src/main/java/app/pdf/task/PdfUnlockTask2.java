/*
 * Coroutine body that opens the activity's PDF with the user's password, strips its security, and
 * saves a copy to outputPath, returning a DocResult that carries the outcome. A success carries
 * the page count, a message naming it, and the encryption flags. A wrong password and any other
 * failure each produce a failure result with their own message, and other failures are also
 * logged.
 */
package app.pdf.task;

import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity;

import java.io.File;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import app.jaldetro.DocResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class PdfUnlockTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfUnlockActivity activity;
    public final String outputPath;
    public final String password;

    public PdfUnlockTask2(PdfUnlockActivity activity, String outputPath, String password, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.outputPath = outputPath;
        this.password = password;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PdfUnlockTask2(activity, outputPath, password, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PdfUnlockTask2) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        PDDocument pdfFile;
        kotlin.ResultKt.throwOnFailure(value);
        String inputPath = activity.filePath;
        // These null checks sit outside the try, so a null path or password throws out of the
        // coroutine instead of becoming a failure DocResult.
        Intrinsics.checkNotNullExpressionValue(this.outputPath, "$outputPath");
        Intrinsics.checkNotNullParameter(inputPath, "inputPath");
        Intrinsics.checkNotNullParameter(this.password, "password");
        try {
            try {
                // Only InvalidPasswordException from this call is reported as a wrong password. Any other exception
                // goes to the outer catch as a general failure.
                pdfFile = PDDocument.load(new File(inputPath), this.password);
            } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException ignored) {
                return new DocResult(false, 0, "密码错误，请重新输入", false, false, null, 0, 0, 250);
            }
            int pages = pdfFile.getNumberOfPages();
            // Both flags are read before security is removed, so both hold the encryption state of
            // the file as loaded.
            boolean wasEncrypted = pdfFile.isEncrypted();
            boolean stillEncrypted = pdfFile.isEncrypted();
            if (pdfFile.isEncrypted()) {
                // With this flag set, PDFBox writes the saved file without encryption.
                pdfFile.setAllSecurityToBeRemoved(true);
            }
            File parent = new File(this.outputPath).getParentFile();
            // getParentFile is null for a bare name such as out.pdf, so no folder is created in
            // that case.
            if (parent != null) {
                parent.mkdirs();
            }
            pdfFile.save(new File(this.outputPath));
            pdfFile.close();
            // A 12-page file gives the message 解锁成功，共 12 页.
            return new DocResult(true, pages, "解锁成功，共 " + pages + " 页", wasEncrypted, stillEncrypted, null, 0, 0, 224);
        } catch (Exception e) {
            Log.e("DocumentHelper", "pdfDecrypt failed: input=" + inputPath, e);
            // A null exception message shows up literally as 解锁失败: null.
            return new DocResult(false, 0, "解锁失败: " + e.getMessage(), false, false, null, 0, 0, 250);
        }
    }
}
