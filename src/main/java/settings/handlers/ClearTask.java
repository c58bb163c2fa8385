/*
 * A Runnable with two roles chosen by action. Action 0 runs on a background thread, empties the
 * compress and decompress record tables through each DAO's shared clear statement, and then
 * reposts a copy of itself with action 1 to the UI thread. Any other action shows the
 * records-cleared toast. Both roles check that the activity is neither finishing nor destroyed
 * before they touch it.
 */
package settings.handlers;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.data.db.AppDatabase;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;

import dao.CompressRecordDao;
import dao.DecompressRecordDao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import app.util.ToastUtil;

/**
 * 清理记录任务 - 在后台线程中清理所有记录数据
 */
public final class ClearTask implements Runnable {
    public final int action;  // 操作类型：0-执行清理，1-更新UI

    public final SettingsActivity activity;// 关联的设置界面

    /**
     * 创建清理任务
     *
     * @param activity 设置界面实例
     * @param action   操作类型
     */
    public ClearTask(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            // 执行清理
            case 0:
                // 清理数据库记录
                AppDatabase db = AppDatabase.getInstance(activity);

                CompressRecordDao compressDao = db.compressRecordDao();
                // The DAO's database field is held as Object and cast to RoomDatabase each time it
                // is used.
                Object compressDatabase = compressDao.database;
                ((RoomDatabase) compressDatabase).assertNotMainThread();
                SharedSQLiteStatement compressClear = (SharedSQLiteStatement) compressDao.clearStatement;
                // acquire takes the shared statement. The outer finally always returns it through
                // release, even when the delete throws.
                SupportSQLiteStatement compressStatement = compressClear.acquire();
                try {
                    RoomDatabase compressTransaction = (RoomDatabase) compressDatabase;
                    // Throws if a suspending transaction is active. The delete commits only when
                    // setTransactionSuccessful runs before endTransaction; otherwise it is rolled
                    // back.
                    compressTransaction.assertNotSuspendingTransaction();
                    compressTransaction.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows removed, which is not
                        // used here.
                        compressStatement.executeUpdateDelete();
                        ((RoomDatabase) compressDatabase).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) compressDatabase).endTransaction();
                    }
                } finally {
                    compressClear.release(compressStatement);
                }

                // The decompress table uses the same acquire, transaction and release pattern. The
                // two deletes run in separate transactions, so if this one fails the compress
                // table is already empty.
                DecompressRecordDao decompressDao = db.decompressRecordDao();
                Object decompressDatabase = decompressDao.database;
                ((RoomDatabase) decompressDatabase).assertNotMainThread();
                SharedSQLiteStatement decompressClear = (SharedSQLiteStatement) decompressDao.clearStatement;
                SupportSQLiteStatement decompressStatement = decompressClear.acquire();
                try {
                    RoomDatabase decompressTransaction = (RoomDatabase) decompressDatabase;
                    decompressTransaction.assertNotSuspendingTransaction();
                    decompressTransaction.beginTransaction();
                    try {
                        decompressStatement.executeUpdateDelete();
                        ((RoomDatabase) decompressDatabase).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) decompressDatabase).endTransaction();
                    }
                } finally {
                    decompressClear.release(decompressStatement);
                }

                // 主线程更新UI
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The UI step is queued only while the activity is alive. It checks again on
                    // the UI thread, because the activity may close before the queued step runs.
                    activity.runOnUiThread(new ClearTask(activity, 1));
                }
                break;

            // 更新UI
            default:
                // This second check covers the case where the activity finished after the post was
                // queued.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtil.show(
                            activity.getString(R.string.records_cleared)
                    );
                }
                break;
        }
    }
}
