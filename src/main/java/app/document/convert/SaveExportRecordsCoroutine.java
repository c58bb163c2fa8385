/*
 * Coroutine body that writes one ExportRecord per image listed on the PDF-to-JPG result screen
 * into the app database. For each file in the activity's imageFiles it stores the name, absolute
 * path, size in bytes, the activity's toolId and the current time in milliseconds, inserting rows
 * one at a time through the export record DAO. An empty imageFiles list inserts nothing.
 */
package app.document.convert;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.brisabex.offline.model.ExportRecord;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class SaveExportRecordsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PdfToJpgResultActivity $activity;

    public SaveExportRecordsCoroutine(PdfToJpgResultActivity pdfToJpgResultActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = pdfToJpgResultActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveExportRecordsCoroutine(this.$activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveExportRecordsCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body runs without suspending, so the inserts happen on whichever dispatcher launched
        // this coroutine. A failing insert throws out of the loop, and later files get no record.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AppDatabase dbInstance = AppDatabase.lock.getInstance(this.$activity);
        PdfToJpgResultActivity pdfToJpgResultActivity = this.$activity;
        for (File file : pdfToJpgResultActivity.imageFiles) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            // The time is read per file, so records in one batch can differ by a few milliseconds.
            // A file missing on disk is recorded with length 0, which is what File.length returns
            // for it.
            ExportRecord entity = new ExportRecord(name, absolutePath, file.length(), pdfToJpgResultActivity.toolId, System.currentTimeMillis());
            dbInstance.getExportRecordDao().insert(entity);
        }
        return Unit.INSTANCE;
    }
}
