package app.document.convert;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import com.brisabex.offline.model.ExportRecord;

import java.io.File;

/**
 * Writes one export record for a merged PDF, tagged "pdf_merge".
 */
public final class SaveMergeRecordCoroutine extends la.g_2 implements ra.p {
    public final MergeResultActivity activity;
    public final File file;

    public SaveMergeRecordCoroutine(MergeResultActivity mergeResultActivity, File file, ja.e_2 continuation) {
        super(continuation);
        this.file = file;
        this.activity = mergeResultActivity;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new SaveMergeRecordCoroutine(this.activity, this.file, continuation);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        File file = this.file;
        String name = file.getName();
        String absolutePath = file.getAbsolutePath();
        // Name, path, size and time are read when this body runs. File.length gives 0 if the file
        // is missing, so the record is still inserted with size 0.
        long length = file.length();
        long currentTimeMillis = System.currentTimeMillis();
        AppDatabase.Companion.getInstance(this.activity).getExportRecordDao().insert(new ExportRecord(name, absolutePath, length, "pdf_merge", currentTimeMillis));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((SaveMergeRecordCoroutine) a((za.r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }
}
