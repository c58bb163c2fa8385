/*
 * Password-protects a PDF inside a Kotlin suspend lambda. The input path is read from the activity
 * when the body runs. The output path, both passwords and five permission flags are fixed at
 * construction and copied into each instance that create makes. The document is loaded, given a
 * 128-bit standard protection policy and saved to the output path, with parent directories
 * created. The result is a DocResult carrying the page count, or the exception message on failure.
 */
package app.pdf.task;

import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity;
import app.jaldetro.DocResult;

import java.io.File;

public final class PdfEncryptTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean allowAnnotate;
    public final boolean allowAssemble;
    public final boolean allowCopy;
    public final boolean allowModify;
    public final boolean allowPrint;
    public final PdfEncryptActivity activity;
    public final String outputPath;
    /**
     * Must be non-null; it is checked before the input file is opened.
     */
    public final String ownerPassword;
    /**
     * May be null, in which case an empty user password is used.
     */
    public final String userPassword;

    public PdfEncryptTask(PdfEncryptActivity pdfEncryptActivity, String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfEncryptActivity;
        this.outputPath = str;
        this.userPassword = str2;
        this.ownerPassword = str3;
        this.allowPrint = z;
        this.allowModify = z2;
        this.allowCopy = z3;
        this.allowAnnotate = z4;
        this.allowAssemble = z5;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies every captured value into the new instance so that the rerun body sees the same
        // settings.
        return new PdfEncryptTask(this.activity, this.outputPath, this.userPassword, this.ownerPassword, this.allowPrint, this.allowModify, this.allowCopy, this.allowAnnotate, this.allowAssemble, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Coroutine entry point that creates a new instance and runs its body at once with Unit.
        return ((PdfEncryptTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DocResult docResult;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.activity.selectedPath;
        String str2 = this.outputPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "$outputPath");
        boolean z = this.allowAnnotate;
        boolean z2 = this.allowAssemble;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "inputPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.ownerPassword, "ownerPassword");
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument open = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(str));
            int pageCount = open.getNumberOfPages();
            // A new AccessPermission starts with all permissions granted, so each flag below
            // either keeps or clears one of them.
            com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission encryptionOptions = new com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission();
            if (!encryptionOptions.isReadOnly()) {
                // allowPrint drives both normal and faithful printing, allowCopy drives content
                // and accessibility extraction, allowModify drives modification and assembly,
                // allowAnnotate drives annotations, and allowAssemble drives form filling.
                encryptionOptions.setCanPrint(this.allowPrint);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanExtractContent(this.allowCopy);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanModify(this.allowModify);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanModifyAnnotations(z);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanFillInForm(z2);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanExtractForAccessibility(this.allowCopy);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanAssembleDocument(this.allowModify);
            }
            if (!encryptionOptions.isReadOnly()) {
                encryptionOptions.setCanPrintFaithful(this.allowPrint);
            }
            String str3 = this.userPassword;
            if (str3 == null) {
                str3 = "";
            }
            // The owner password comes first and the user password second; opening with the user
            // password applies the permissions, while the owner password lifts them.
            com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy encryptionHandler = new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy(this.ownerPassword, str3, encryptionOptions);
            encryptionHandler.setEncryptionKeyLength(128);
            encryptionHandler.setPermissions(encryptionOptions);
            // protect only attaches the policy; the encryption is applied when save writes the
            // file.
            open.protect(encryptionHandler);
            // getParentFile returns null for a bare file name, and then no directories are
            // created.
            File parentFile = new File(str2).getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            open.save(new File(str2));
            open.close();
            // On success the page count appears both in the result and in its message.
            return new DocResult(true, pageCount, "加密成功，共 " + pageCount + " 页", false, false, null, 0, 0, 248);
        } catch (Exception e) {
            // The log line includes the input path, so failures can be traced to a specific file.
            Log.e("DocumentHelper", "pdfEncrypt failed: input=" + str, e);
            docResult = new DocResult(false, 0, "加密失败: " + e.getMessage(), false, false, null, 0, 0, 250);
        }
        return docResult;
    }
}
