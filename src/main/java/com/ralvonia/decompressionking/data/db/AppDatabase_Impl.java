package com.ralvonia.decompressionking.data.db;

import app.database.DatabaseSchemaCallback;
import app.records.SignedContentParser;
import app.records.StyledAttributes;

import android.content.Context;

import androidx.lifecycle.m0_2;

import db.sqlite.DatabaseConfig;
import db.sqlite.SqliteOpenHelper;

import i1.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.InvalidationTrackerState;
import persistence.MediaBrowserFragment;

/**
 * Concrete database behind AppDatabase, serving the compress_records and decompress_records
 * tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile StyledAttributes compressRecordDao;

  public volatile SignedContentParser decompressRecordDao;

  @Override
  public final InvalidationTrackerState createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views. A new table must also be
    // named in the tracker below, or changes to it go unreported.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTrackerState(this, shadowTablesMap, viewTables, "compress_records","decompress_records");
  }

  @Override
  public final SqliteOpenHelper createOpenHelper(final c_2 configuration) {
    final MediaBrowserFragment _openCallback = new MediaBrowserFragment(configuration, new DatabaseSchemaCallback(this, 1), "4c97b2bcc74c87885f70a785ed7e9ad3", "0c0ecf0f8a4103fd2b70234de0eb6ea0");
    final Context context = configuration.a;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    final DatabaseConfig _sqliteConfig = new DatabaseConfig(context, configuration.b, _openCallback);
    return ((m0_2) configuration.c).i(_sqliteConfig);
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are defined, so a fresh mutable list is returned on each call.
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<?>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<?>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is registered with an empty list because neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StyledAttributes.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SignedContentParser.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Lazy, at most one DAO per database instance. The volatile read skips the lock once the DAO is
   * set, and the second null check under the lock stops two threads from both creating one.
   */
  @Override
  public final StyledAttributes compressRecordDao() {
    if (compressRecordDao != null) {
      return compressRecordDao;
    } else {
      synchronized(this) {
        if(compressRecordDao == null) {
          compressRecordDao = new StyledAttributes(this);
        }
        return compressRecordDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as compressRecordDao.
   */
  @Override
  public final SignedContentParser decompressRecordDao() {
    if (decompressRecordDao != null) {
      return decompressRecordDao;
    } else {
      synchronized(this) {
        if(decompressRecordDao == null) {
          decompressRecordDao = new SignedContentParser(this);
        }
        return decompressRecordDao;
      }
    }
  }
}
