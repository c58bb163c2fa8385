/*
 * Holds the Room database and the insert, delete and delete-all objects for decompress records,
 * all built once in the constructor.
 */
package dao;

import androidx.room.RoomDatabase;

import app.database.RecordDeleteAdapter;
import app.database.RecordInsertAdapter;
import app.records.DecompressRecordDeleteQuery;

/**
 * 解压记录 DAO：插入、按 id 删除、清空 decompress_records。
 */
public final class DecompressRecordDao {
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;
    public Object clearStatement;

    /**
     * Stores the insert adapter, the delete adapter and the delete-all query (variant 1) for
     * decompress records.
     */
    public DecompressRecordDao(RoomDatabase database) {
        this.database = database;
        // 2 is the value this DAO passes to the shared record classes; the compress DAO passes 1.
        this.insertAdapter = new RecordInsertAdapter(this, database, 2);
        this.deleteAdapter = new RecordDeleteAdapter(this, database, 2);
        new DecompressRecordDeleteQuery(database, 0);
        this.clearStatement = new DecompressRecordDeleteQuery(database, 1);
    }
}
