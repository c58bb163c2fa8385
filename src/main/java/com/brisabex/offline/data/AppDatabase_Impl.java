/*
 * Concrete Room database backing the single export_records table. createOpenHelper wraps a
 * RoomOpenHelper, built with DatabaseSchemaCallback and two hash strings, in the configured SQLite
 * open-helper factory. The invalidation tracker watches only export_records. The DAO is created
 * once, on first request, under double-checked locking, and clearAllTables empties the table
 * inside one transaction.
 */
package com.brisabex.offline.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DatabaseSchemaCallback;
import dao.ExportRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile ExportRecordDao exportRecordDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the first hash with the one recorded in an existing database
        // file to decide whether the stored schema matches.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new DatabaseSchemaCallback(this, 0), "87527d23555f45b42dd930cc80c035a7", "69ef3d35df36235e0145909967eab042");
        Context context = configuration.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The configured factory, not this class, decides which SQLite implementation opens the
        // file named by configuration.name.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so only changes to export_records
        // reach observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "export_records");
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // ExportRecordDao is listed with an empty list.
        hashMap.put(ExportRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ExportRecordDao getExportRecordDao() {
        ExportRecordDao exportRecordStore;
        // This is a lock-free fast path. The volatile field means a caller that sees it non-null
        // also sees a fully built DAO.
        if (this.exportRecordDao != null) {
            return this.exportRecordDao;
        }
        synchronized (this) {
            try {
                // The field is checked again under the lock, so concurrent first callers still
                // share a single ExportRecordDao.
                if (this.exportRecordDao == null) {
                    this.exportRecordDao = new ExportRecordDao(this);
                }
                exportRecordStore = this.exportRecordDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return exportRecordStore;
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `export_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Room's callbacks and open hook, for DatabaseSchemaCallback, which sits outside this class.
     */
    public final List<? extends Callback> getCallbacks() {
        return mCallbacks;
    }

    public final void initDatabase(final SupportSQLiteDatabase db) {
        // The opened database is stored before the invalidation tracker is initialized against it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
