package app.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import app.archive.ui.DecompressProgressTask;
import app.compress.ui.CompressTaskController;
import app.compress.ui.DecompressTask;
import app.compress.ui.TaskUpdateRunnable;
import app.dispatch.UiDispatchTask;

import com.brisabex.offline.model.ExportRecord;
import com.ralvonia.decompressionking.service.TaskService;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fields are typed Object because the class serves two unrelated roles. Which constructor built
 * the instance decides which methods work: deleteRecord, deleteByPath, getAllRecords and insert
 * need the database constructor, and notifyError, notifyProgress and notifyStatus need the
 * decompression one. Calling a method from the other group fails with a ClassCastException.
 */
public final class ExportRecordStore {
    public final Object context;
    public final Object taskTitle;
    public final Object activity;
    public final Object host;
    public final Object message;

    // Decompression callback for a running task
    public ExportRecordStore(DecompressActivity decompressActivity, CompressTaskController compressTaskController, Context context, String str, String str2) {
        // Here taskTitle is the title sent to TaskService, and message is the text that notifyStatus passes
        // to the progress UI.
        this.activity = decompressActivity;
        this.host = compressTaskController;
        this.context = context;
        this.taskTitle = str;
        this.message = str2;
    }

    // Data access for the export_records table
    public ExportRecordStore(RoomDatabase appDatabase2) {
        // Here context holds the adapter used by insert, taskTitle the one used by deleteRecord, and
        // activity the query bound and run by deleteByPath. The message query is not read by any method in this class.
        this.host = appDatabase2;
        this.context = new RecordInsertAdapter(this, appDatabase2, 0);
        this.taskTitle = new RecordDeleteAdapter(this, appDatabase2, 0);
        this.message = new ExportRecordDeleteQuery(appDatabase2, 0);
        this.activity = new ExportRecordDeleteQuery(appDatabase2, 1);
    }

    public final void deleteRecord(ExportRecord exportRecord) {
        RoomDatabase db = (RoomDatabase) this.host;
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        // endTransaction runs in finally, so it runs even if the write throws.
        // setTransactionSuccessful is reached only when the statement ran without error.
        try {
            // handle() binds, executes and hands the statement back to its adapter even when
            // binding or executing throws.
            ((EntityDeletionOrUpdateAdapter) this.taskTitle).handle(exportRecord);
            ((RoomDatabase) this.host).setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void deleteByPath(String str) {
        RoomDatabase db = (RoomDatabase) this.host;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = (SharedSQLiteStatement) this.activity;
        // The statement is fetched and bound before the try, and the outer finally always returns
        // it to the adapter. That includes the case where beginTransaction or the execution throws.
        SupportSQLiteStatement _stmt = adapter.acquire();
        // str fills the query's first placeholder.
        _stmt.bindString(1, str);
        try {
            db.assertNotMainThread();
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                ((RoomDatabase) this.host).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.host).endTransaction();
            }
        } finally {
            adapter.release(_stmt);
        }
    }

    public final ArrayList getAllRecords() {
        // Reuses a pooled query object when one is available. The SQL has no arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM export_records ORDER BY createTime DESC", 0);
        ((RoomDatabase) this.host).assertNotSuspendingTransaction();
        RoomDatabase db = (RoomDatabase) this.host;
        Cursor _cursor = db.query(_statement, null);
        try {
            int idColIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int fileNameColIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int filePathColIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            int fileSizeColIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            int categoryColIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int createTimeColIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Newest records come first, ordered by createTime. An empty table yields an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                arrayList.add(new ExportRecord(_cursor.getLong(idColIndex), _cursor.getLong(fileSizeColIndex), _cursor.getLong(createTimeColIndex), _cursor.getString(fileNameColIndex), _cursor.getString(filePathColIndex), _cursor.getString(categoryColIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the pooled statement is released. Both happen even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    public final void insert(ExportRecord exportRecord) {
        RoomDatabase db = (RoomDatabase) this.host;
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.context).insert(exportRecord);
            ((RoomDatabase) this.host).setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void notifyError(String str) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        // The stop check and idle check run even when the screen is gone, so service bookkeeping
        // never depends on the activity.
        compressTaskController.scheduleStopCheck(decompressActivity.taskId);
        compressTaskController.stopServiceIfIdle((Context) this.context);
        // The UI is updated only if the activity is still active, not finishing and not destroyed.
        if (!decompressActivity.isActive.get() || decompressActivity.isFinishing() || decompressActivity.isDestroyed()) {
            return;
        }
        decompressActivity.runOnUiThread(new UiDispatchTask(2, this, str));
    }

    public final void notifyProgress(int i, String str) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        String str2 = decompressActivity.taskId;
        DecompressTask decompressTask = (DecompressTask) ((ConcurrentHashMap) compressTaskController.primary).get(str2);
        // If the task is no longer registered, only the notification and UI are updated.
        if (decompressTask != null) {
            ((Handler) compressTaskController.tertiary).post(new TaskUpdateRunnable(compressTaskController, decompressTask, 0));
        }
        Context context = (Context) this.context;
        String title = (String) this.taskTitle;
        compressTaskController.getClass();
        int i2 = TaskService.noProgress;
        Intent intent = new Intent(context, TaskService.class);
        intent.setAction("action_update");
        intent.putExtra("title", title);
        intent.putExtra("progress", i);
        // The service receives every progress value, even when the activity is gone.
        context.startService(intent);
        if (decompressActivity.isActive.get() && !decompressActivity.isFinishing() && !decompressActivity.isDestroyed()) {
            decompressActivity.runOnUiThread(new DecompressProgressTask(this, i, str, 0));
        }
    }

    public final void notifyStatus(int i) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        // The start check and idle check always run; only the UI step below depends on the
        // activity state.
        compressTaskController.scheduleStartCheck(decompressActivity.taskId);
        compressTaskController.stopServiceIfIdle((Context) this.context);
        if (!decompressActivity.isActive.get() || decompressActivity.isFinishing() || decompressActivity.isDestroyed()) {
            return;
        }
        decompressActivity.runOnUiThread(new DecompressProgressTask(this, i, (String) this.message, 1));
    }
}
