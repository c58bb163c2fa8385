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
        return ((PdfOrganizeExportTask) a((za.r_2) obj, (ja.e_2) obj2)).l(fa.h_2.a);
    }

    @Override
    public final Object l(Object obj) {
        ka.a_2 coroutineSingletons = ka.a_2.COROUTINE_SUSPENDED;
        z8.a_2.L(obj);
        // Starts as false, so an exception anywhere in the try leaves the result false.
        boolean z = false;
        try {
            String str = this.activity.filePath;
            String str2 = this.outputPath;
            z8.a_2.i(str2, "$outputPath");
            z = DocumentHelper.organizePages(str, str2, this.options.pages);
        } catch (Exception e) {
            // a failed export is reported as false
        }
        return z;
    }
}
