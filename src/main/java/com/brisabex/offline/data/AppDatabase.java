package com.brisabex.offline.data;

import app.database.ExportRecordStore;

import holder.DatabaseHolder;

import i1.v_2;

/**
 * Volatile so a fully built instance is visible to every thread that reads it.
 */
public abstract class AppDatabase extends v_2 {
    public abstract ExportRecordStore getExportRecordDao();

    public static volatile AppDatabase INSTANCE;
    public static final DatabaseHolder lock = new DatabaseHolder();
}
