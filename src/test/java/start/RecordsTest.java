/*
 * Tests the two Room record stores. Export records are inserted, listed and deleted through their
 * DAO. Compress records are inserted through the DAO's generated insertion adapter and wiped with
 * its shared delete statement, and the row count is read with raw SQL before and after. Every
 * database call goes through offMain, and count must also run inside such a job.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.model.ExportRecord;
import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.data.entity.CompressRecord;

import dao.CompressRecordDao;
import dao.ExportRecordDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The records that the two Room databases keep; Room refuses the main thread, so each job runs on a worker. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Submits the job to a new single-thread executor and blocks on Future.get until it ends. An
     * exception thrown by the job comes back wrapped in an ExecutionException, so a failing DAO
     * call fails the calling test.
     */
    static <T> T offMain(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    @Test
    public void exportRecordsAreListedNewestFirstAndDeletedByPath() throws Exception {
        ExportRecordDao dao = AppDatabase.lock.getInstance(RuntimeEnvironment.getApplication()).getExportRecordDao();
        List<ExportRecord> all = offMain(() -> {
            dao.insert(new ExportRecord("a.pdf", "/out/a.pdf", 10, "pdf_merge", 1000));
            dao.insert(new ExportRecord("b.gif", "/out/b.gif", 20, "gif_compress", 2000));
            // Both inserts and the read run in one worker job, so the returned list holds both
            // rows.
            return dao.getAllRecords();
        });
        // The second record is built with 2000 where the first has 1000, and it is expected at
        // index 0.
        assertEquals("b.gif", all.get(0).fileName);
        assertEquals("a.pdf", all.get(1).fileName);
        List<ExportRecord> left = offMain(() -> {
            dao.deleteByPath("/out/b.gif");
            return dao.getAllRecords();
        });
        assertEquals(1, left.size());
        assertEquals("/out/a.pdf", left.get(0).filePath);
        // A positive id shows the database assigned the key on insert; the deleteRecord call below
        // needs it to match the row.
        assertTrue(left.get(0).id > 0);
        List<ExportRecord> none = offMain(() -> {
            dao.deleteRecord(left.get(0));
            return dao.getAllRecords();
        });
        assertTrue(none.isEmpty());
    }

    @Test
    public void theAppsDatabaseStoresAndClearsCompressRecords() throws Exception {
        // App.onCreate built the database; the DAO's delete-all statement is what settings' ClearTask runs.
        com.ralvonia.decompressionking.data.db.AppDatabase db = com.ralvonia.decompressionking.data.db.AppDatabase.getInstance(App.instance);
        CompressRecordDao dao = db.compressRecordDao();
        int[] counts = offMain(() -> {
            ((EntityInsertionAdapter) dao.insertAdapter).insert(new CompressRecord());
            SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            // before is expected to be 1, so the table must hold no rows when this test starts.
            int before = count(sql);
            SharedSQLiteStatement clear = (SharedSQLiteStatement) dao.clearStatement;
            clear.acquire().executeUpdateDelete();
            // Both counts are taken inside the same worker job, on the same writable database.
            return new int[] {before, count(sql)};
        });
        assertEquals(1, counts[0]);
        assertEquals(0, counts[1]);
    }

    static int count(SupportSQLiteDatabase sql) {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds on an empty table and
        // getInt(0) then returns 0. The try-with-resources closes the cursor.
        try (Cursor cursor = sql.query("SELECT COUNT(*) FROM compress_records")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
