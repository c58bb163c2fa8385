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

import i1.e_2;
import i1.v_2;
import i1.z_2;

import j.d_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import db.sqlite.h_2;

import za.t_2;

import z8.a_2;

/**
 * Fields are typed Object because the class serves two unrelated roles. Which constructor built
 * the instance decides which methods work: a through d need the database constructor, and e
 * through g need the decompression one. Calling a method from the other group fails with a
 * ClassCastException.
 */
public final class ExportRecordStore {
    public final Object context;
    public final Object taskTitle;
    public final Object activity;
    public final Object host;
    public final Object message;

    // Decompression callback for a running task
    public ExportRecordStore(DecompressActivity decompressActivity, CompressTaskController compressTaskController, Context context, String str, String str2) {
        // Here taskTitle is the title sent to TaskService, and message is the text that g passes
        // to the progress UI.
        this.activity = decompressActivity;
        this.host = compressTaskController;
        this.context = context;
        this.taskTitle = str;
        this.message = str2;
    }

    // Data access for the export_records table
    public ExportRecordStore(v_2 appDatabase2) {
        // Here context holds the adapter used by d, taskTitle the one used by a, and activity the
        // query bound and run by b. The message query is not read by any method in this class.
        this.host = appDatabase2;
        this.context = new RecordInsertAdapter(this, appDatabase2, 0);
        this.taskTitle = new RecordDeleteAdapter(this, appDatabase2, 0);
        this.message = new ExportRecordDeleteQuery(appDatabase2, 0);
        this.activity = new ExportRecordDeleteQuery(appDatabase2, 1);
    }

    public final void a(ExportRecord exportRecord) {
        v_2 db = (v_2) this.host;
        db.b();
        db.a();
        db.i();
        // j runs in finally, so it runs even if the write throws. m is reached only when the
        // statement ran without error.
        try {
            e_2 adapter = (e_2) this.taskTitle;
            h_2 _stmt = adapter.c();
            try {
                adapter.t(_stmt, exportRecord);
                _stmt.r();
            } finally {
                // The statement is handed back to its adapter even when binding or executing
                // throws.
                adapter.n(_stmt);
            }
            ((v_2) this.host).m();
        } finally {
            db.j();
        }
    }

    public final void b(String str) {
        v_2 db = (v_2) this.host;
        db.b();
        d_2 adapter = (d_2) this.activity;
        // The statement is fetched and bound before the try, and the outer finally always returns
        // it to the adapter. That includes the case where a, i or the execution throws.
        h_2 _stmt = adapter.c();
        // str fills the query's first placeholder.
        _stmt.n(1, str);
        try {
            db.a();
            db.i();
            try {
                _stmt.r();
                ((v_2) this.host).m();
            } finally {
                ((v_2) this.host).j();
            }
        } finally {
            adapter.n(_stmt);
        }
    }

    public final ArrayList c() {
        z_2 _statement;
        TreeMap treeMap = z_2.i;
        // Reuse a pooled query object when one is available
        synchronized (treeMap) {
            // ceilingEntry(0) takes the smallest key, so any pooled entry is used. It is removed
            // while the lock is held, so two callers never share one object.
            Map.Entry<Integer, z_2> ceilingEntry = treeMap.ceilingEntry(0);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                _statement = ceilingEntry.getValue();
                // The SQL has no arguments, so the argument count is reset to 0.
                _statement.b = "SELECT * FROM export_records ORDER BY createTime DESC";
                _statement.h = 0;
            } else {
                _statement = new z_2();
                _statement.b = "SELECT * FROM export_records ORDER BY createTime DESC";
                _statement.h = 0;
            }
        }
        ((v_2) this.host).b();
        v_2 db = (v_2) this.host;
        a_2.j(db, "db");
        Cursor _cursor = db.l(_statement, null);
        try {
            int idColIndex = t_2.K(_cursor, "id");
            int fileNameColIndex = t_2.K(_cursor, "fileName");
            int filePathColIndex = t_2.K(_cursor, "filePath");
            int fileSizeColIndex = t_2.K(_cursor, "fileSize");
            int categoryColIndex = t_2.K(_cursor, "category");
            int createTimeColIndex = t_2.K(_cursor, "createTime");
            // Newest records come first, ordered by createTime. An empty table yields an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                arrayList.add(new ExportRecord(_cursor.getLong(idColIndex), _cursor.getLong(fileSizeColIndex), _cursor.getLong(createTimeColIndex), _cursor.getString(fileNameColIndex), _cursor.getString(filePathColIndex), _cursor.getString(categoryColIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before a() is called on the pooled statement. Both happen even
            // if reading a row throws.
            _cursor.close();
            _statement.a();
        }
    }

    public final void d(ExportRecord exportRecord) {
        v_2 db = (v_2) this.host;
        db.b();
        db.a();
        db.i();
        try {
            e_2 adapter = (e_2) this.context;
            h_2 _stmt = adapter.c();
            try {
                adapter.t(_stmt, exportRecord);
                _stmt.l0();
            } finally {
                adapter.n(_stmt);
            }
            ((v_2) this.host).m();
        } finally {
            db.j();
        }
    }

    public final void e(String str) {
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

    public final void f(int i, String str) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        String str2 = decompressActivity.taskId;
        DecompressTask decompressTask = (DecompressTask) ((ConcurrentHashMap) compressTaskController.owner).get(str2);
        // If the task is no longer registered, only the notification and UI are updated.
        if (decompressTask != null) {
            ((Handler) compressTaskController.handler).post(new TaskUpdateRunnable(compressTaskController, decompressTask, 0));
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

    public final void g(int i) {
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
