/*
 * Records a finished PDF merge in the app database. The merged file's name, absolute path, byte
 * size and the current time are packed into an ExportRecord tagged "pdf_merge" and inserted
 * through the export record DAO. The body has no suspension point, so the insert runs wherever the
 * coroutine is started. invoke makes a new instance via create and runs it with Unit.
 */
package app.document.convert;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import com.brisabex.offline.model.ExportRecord;

import java.io.File;

public final class SaveMergeRecordCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MergeResultActivity activity;
    public final File file;

    public SaveMergeRecordCoroutine(MergeResultActivity mergeResultActivity, File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.activity = mergeResultActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveMergeRecordCoroutine(this.activity, this.file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        File file = this.file;
        String name = file.getName();
        String absolutePath = file.getAbsolutePath();
        // File.length returns 0 for a missing file, so a record is still written, with size 0, if
        // the output is gone.
        long length = file.length();
        long currentTimeMillis = System.currentTimeMillis();
        AppDatabase.lock.getInstance(this.activity).getExportRecordDao().insert(new ExportRecord(name, absolutePath, length, "pdf_merge", currentTimeMillis));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveMergeRecordCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
