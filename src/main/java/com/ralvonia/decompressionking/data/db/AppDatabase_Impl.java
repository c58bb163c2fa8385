/*
 * Room database behind AppDatabase: it hands the schema callback to the SQLite open helper, tracks
 * changes to the compress_records and decompress_records tables, and gives out one lazily created
 * DAO of each kind. Both DAO getters and clearAllTables work on this same instance. initDatabase
 * stores the opened database and starts change tracking on it.
 */
package com.ralvonia.decompressionking.data.db;

import app.database.DatabaseSchemaCallback;
import dao.CompressRecordDao;
import dao.DecompressRecordDao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so a DAO written under the lock in compressRecordDao() is seen by threads reading it
   * without the lock.
   */
  public volatile CompressRecordDao compressRecordDao;

  public volatile DecompressRecordDao decompressRecordDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the two table names are
    // tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "compress_records","decompress_records");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new DatabaseSchemaCallback(this, 1), "4c97b2bcc74c87885f70a785ed7e9ad3", "0c0ecf0f8a4103fd2b70234de0eb6ea0");
    final Context context = configuration.context;
    // Throws if the configuration carries a null context, before any helper is built.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
    // The factory comes from the configuration, so the helper implementation is whatever the
    // builder supplied.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto migrations are declared; version changes fall to the destructive fallback set in
    // AppDatabase.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<?>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is registered with an empty list, so neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CompressRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DecompressRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final CompressRecordDao compressRecordDao() {
    // Fast path without locking; the synchronized re-check below ensures one instance even if two
    // threads both find null here.
    if (compressRecordDao != null) {
      return compressRecordDao;
    } else {
      synchronized(this) {
        if(compressRecordDao == null) {
          compressRecordDao = new CompressRecordDao(this);
        }
        return compressRecordDao;
      }
    }
  }

  @Override
  public final DecompressRecordDao decompressRecordDao() {
    // Same double-checked pattern as compressRecordDao, locking on this database instance.
    if (decompressRecordDao != null) {
      return decompressRecordDao;
    } else {
      synchronized(this) {
        if(decompressRecordDao == null) {
          decompressRecordDao = new DecompressRecordDao(this);
        }
        return decompressRecordDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, since the deletes below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction; if either throws, endTransaction in finally runs
      // without the success mark and the whole clear is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `compress_records`");
      _db.execSQL("DELETE FROM `decompress_records`");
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
    // Keeps the opened database in Room's own field before change tracking is started on it.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
