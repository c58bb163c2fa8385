package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfDeletePagesActivity;

import java.io.File;
import java.util.List;

import pdf.DocumentHelper;

/**
 * Removes the listed pages from activity.filePath and writes the result to outputPath. Returns a
 * Boolean.
 */
public final class PdfDeletePagesTask2 extends la.g_2 implements ra.p {
    public final List pages;
    public final String outputPath;
    public final PdfDeletePagesActivity activity;

    public PdfDeletePagesTask2(PdfDeletePagesActivity pdfDeletePagesActivity, String str, List list, ja.e_2 continuation) {
        super(continuation);
        this.pages = list;
        this.outputPath = str;
        this.activity = pdfDeletePagesActivity;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        String str = this.outputPath;
        return new PdfDeletePagesTask2(this.activity, str, this.pages, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfDeletePagesTask2) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        List list = this.pages;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z;
        try {
            String str = this.outputPath;
            // An empty page list never reaches DocumentHelper. It only creates an empty file at
            // outputPath, or leaves an existing file as is, and returns true.
            if (list.isEmpty()) {
                new File(str).createNewFile();
                z = true;
            } else {
                String str2 = this.activity.filePath;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "$outputPath");
                z = DocumentHelper.deletePages(str2, str, list);
            }
        } catch (Exception e) {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
