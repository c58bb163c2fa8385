package com.ralvonia.decompressionking.data.db;

import app.records.SignedContentParser;
import app.records.StyledAttributes;

import android.content.Context;

import common.CollectionUtils;

import persistence.AppDatabase2;
import persistence.DatabaseBuilder;

/**
 * 数据库基类
 * <p>
 * 管理压缩记录和解压缩记录两张表
 */
public abstract class AppDatabase extends AppDatabase2 {

    public abstract StyledAttributes compressRecordDao();

    public abstract SignedContentParser decompressRecordDao();

    /** 单例实现 */
    public static volatile AppDatabase instance;

    /**
     * Double-checked locking: the volatile field lets other threads see only a fully built
     * instance. The application context keeps the singleton from holding a caller's activity.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    DatabaseBuilder builder = CollectionUtils.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "decompression_king.db");
                    builder.requireMigration = false;
                    builder.allowDestructiveMigrationOnDowngrade = true;
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
