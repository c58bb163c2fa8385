/*
 * Runs as a coroutine body for exporting the organize screen's page order. invoke builds a fresh
 * instance via create and runs invokeSuspend at once, and no step suspends. activity.filePath and
 * options.pages are both read when the body runs. As a result, changes to the adapter's pages made
 * after the task is built, but before it runs, are what get exported.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

import pdf.DocumentHelper;

/**
 * Writes the page arrangement in options.pages from activity.filePath to outputPath. Returns
 * whether DocumentHelper.reorganizePages succeeded.
 */
public final class PdfOrganizeExportTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfOrganizeActivity activity;
    public final String outputPath;
    public final PageOrganizeAdapter options;

    public PdfOrganizeExportTask(PdfOrganizeActivity pdfOrganizeActivity, String str, PageOrganizeAdapter listHelpers, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfOrganizeActivity;
        this.outputPath = str;
        this.options = listHelpers;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = this.outputPath;
        // The same adapter instance is passed on, so the new copy sees the same page list the
        // original would.
        PageOrganizeAdapter listHelpers = this.options;
        return new PdfOrganizeExportTask(this.activity, str, listHelpers, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfOrganizeExportTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = false;
        try {
            String str = this.activity.filePath;
            String str2 = this.outputPath;
            // A null outputPath throws here, inside the try, so that case also ends with the
            // result false.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "$outputPath");
            z = DocumentHelper.reorganizePages(str, str2, this.options.pages);
        } catch (Exception e) {
            // a failed export is reported as false
        }
        // The boolean is autoboxed to Boolean as the coroutine's result.
        return z;
    }
}
