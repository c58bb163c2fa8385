/*
 * Abstract Room database that exposes the export-record DAO, with a shared volatile instance field
 * and a lock object for keeping one instance.
 */
package com.brisabex.offline.data;

import dao.ExportRecordDao;

import holder.DatabaseHolder;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ExportRecordDao getExportRecordDao();

    public static volatile AppDatabase INSTANCE;
    public static final DatabaseHolder lock = new DatabaseHolder();
}
