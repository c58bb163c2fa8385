/*
 * Holds the Room database and the objects used for compress records, building them once when the
 * DAO is created.
 */
package dao;

import app.database.RecordDeleteAdapter;
import app.database.RecordInsertAdapter;
import app.records.CompressRecordDeleteQuery;

import com.ralvonia.decompressionking.data.db.AppDatabase;

/**
 * 压缩记录 DAO：插入、按 id 删除、清空 compress_records。
 */
public final class CompressRecordDao {
    public final Object database;
    public final Object insertAdapter;
    public Object clearStatement;

    /**
     * The insert adapter is kept in insertAdapter, and the delete-all query (variant 1) is kept in
     * clearStatement.
     */
    public CompressRecordDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // The shared record classes take this DAO and the database; this DAO passes 1, where the
        // decompress DAO passes 2 and ExportRecordDao passes 0.
        this.insertAdapter = new RecordInsertAdapter(this, appDatabase, 1);
        new RecordDeleteAdapter(this, appDatabase, 1);
        new CompressRecordDeleteQuery(appDatabase, 0);
        this.clearStatement = new CompressRecordDeleteQuery(appDatabase, 1);
    }
}
