package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

import pdf.DocumentHelper;

/**
 * Writes the page arrangement in options.pages from activity.filePath to outputPath. Returns
 * whether DocumentHelper.organizePages succeeded.
 */
public final class PdfOrganizeExportTask extends la.g_2 implements ra.p {
    public final PdfOrganizeActivity activity;
    public final String outputPath;
    public final ListHelpers options;

    public PdfOrganizeExportTask(PdfOrganizeActivity pdfOrganizeActivity, String str, ListHelpers listHelpers, ja.e_2 continuation) {
        super(continuation);
        this.activity = pdfOrganizeActivity;
        this.outputPath = str;
        this.options = listHelpers;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        String str = this.outputPath;
        ListHelpers listHelpers = this.options;
        return new PdfOrganizeExportTask(this.activity, str, listHelpers, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfOrganizeExportTask) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Starts as false, so an exception anywhere in the try leaves the result false.
        boolean z = false;
        try {
            String str = this.activity.filePath;
            String str2 = this.outputPath;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "$outputPath");
            z = DocumentHelper.organizePages(str, str2, this.options.pages);
        } catch (Exception e) {
            // a failed export is reported as false
        }
        return z;
    }
}
