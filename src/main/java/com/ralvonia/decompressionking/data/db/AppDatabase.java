/*
 * Provides one process-wide Room database for compress and decompress records, with a DAO accessor
 * per table and a lazily built shared instance.
 */
package com.ralvonia.decompressionking.data.db;

import dao.CompressRecordDao;
import dao.DecompressRecordDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * 数据库基类
 * <p>
 * 管理压缩记录和解压缩记录两张表
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CompressRecordDao compressRecordDao();

    public abstract DecompressRecordDao decompressRecordDao();

    /** 单例实现 */
    public static volatile AppDatabase instance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check stops two threads that both saw null from building two databases.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the instance does not keep the caller's
                    // context alive.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "decompression_king.db");
                    // With both fallbacks, a version change up or down that has no migration drops
                    // and recreates the tables, so stored records are lost.
                    builder.fallbackToDestructiveMigration();
                    builder.fallbackToDestructiveMigrationOnDowngrade();
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
