package app.pdf.task;

import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity;

import java.io.File;

import c9.d_2;

import app.jaldetro.DocResult;

import kotlin.Unit;

import ja.e_2;

import la.g_2;

import ra.p;

import za.r_2;

import z8.a_2;

public final class PdfUnlockTask2 extends g_2 implements p {
    public final PdfUnlockActivity activity;
    public final String outputPath;
    public final String password;

    public PdfUnlockTask2(PdfUnlockActivity activity, String outputPath, String password, e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.outputPath = outputPath;
        this.password = password;
    }

    @Override
    public final e_2 a(Object value, e_2 completion) {
        return new PdfUnlockTask2(activity, outputPath, password, completion);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((PdfUnlockTask2) a((r_2) p1, (e_2) p2)).l(h_2.a);
    }

    @Override
    public final Object l(Object value) {
        d_2 pdfFile;
        a_2.L(value);
        String inputPath = activity.filePath;
        a_2.i(this.outputPath, "$outputPath");
        a_2.j(inputPath, "inputPath");
        a_2.j(this.password, "password");
        try {
            try {
                // Only h9.a_2 from this call is reported as a wrong password. Any other exception
                // goes to the outer catch as a general failure.
                pdfFile = d_2.K(new File(inputPath), this.password, new z8.b_2());
            } catch (h9.a_2 ignored) {
                return new DocResult(false, 0, "密码错误，请重新输入", false, false, null, 0, 0, 250);
            }
            int pages = pdfFile.l();
            boolean wasEncrypted = pdfFile.x();
            // Both flags are read before anything is saved, so they always hold the same value.
            boolean stillEncrypted = pdfFile.x();
            if (pdfFile.x()) {
                pdfFile.e = true;
            }
            // The parent folder is created so the save can reach it. A bare file name has no
            // parent and is left alone.
            File parent = new File(this.outputPath).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            pdfFile.M(new File(this.outputPath));
            pdfFile.close();
            // For a 12-page file the message reads "解锁成功，共 12 页".
            return new DocResult(true, pages, "解锁成功，共 " + pages + " 页", wasEncrypted, stillEncrypted, null, 0, 0, 224);
        } catch (Exception e) {
            // The input path is logged with the stack trace so a failed file can be found again.
            Log.e("DocumentHelper", "pdfDecrypt failed: input=" + inputPath, e);
            return new DocResult(false, 0, "解锁失败: " + e.getMessage(), false, false, null, 0, 0, 250);
        }
    }
}
