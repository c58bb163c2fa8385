/*
 * Reads and writes export records through Room. Every write checks that it is off the main thread
 * and not inside a suspending transaction, then runs in its own transaction, which is marked
 * successful only once the statement returns, so a throw rolls it back. getAllRecords turns every
 * row into an ExportRecord. The objects built in the constructor are reused by every call.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.ExportRecordDeleteQuery;
import app.database.RecordDeleteAdapter;
import app.database.RecordInsertAdapter;

import com.brisabex.offline.model.ExportRecord;

import java.util.ArrayList;

/**
 * The export_records role that the decompiler merged into app.database.ExportRecordStore.
 */
public final class ExportRecordDao {
    public final Object context;
    public final Object taskTitle;
    public final Object activity;
    /**
     * The Room database that every method casts back to and runs against.
     */
    public final Object host;
    public final Object message;

    // Data access for the export_records table
    public ExportRecordDao(RoomDatabase appDatabase2) {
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
        // Throws on the main thread, so callers must run this on a background thread.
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
        // Unlike the other writes, the main-thread check runs after the statement is acquired,
        // inside the outer try, so a throw from it still releases the statement.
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
                // The number of affected rows is ignored; when no row matches, nothing is deleted
                // and no error is raised.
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
        // A null cancellation signal means the query cannot be cancelled; the read runs with no
        // transaction and no main-thread check.
        Cursor _cursor = db.query(_statement, null);
        try {
            // Each index is looked up once; a missing column throws IllegalArgumentException
            // before any row is read.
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
                // The constructor takes the three longs (id, fileSize, createTime) before the
                // three strings (fileName, filePath, category), which is not column order.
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
        // Throws on the main thread, so the insert must run on a background thread.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.context).insert(exportRecord);
            ((RoomDatabase) this.host).setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
