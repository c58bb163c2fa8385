package com.brisabex.offline.data;

import android.content.Context;

import androidx.lifecycle.m0_2;

import app.database.DatabaseSchemaCallback;
import app.database.ExportRecordStore;

import i1.c_2;
import i1.l_2;
import i1.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked check in getExportRecordDao sees a fully built store.
     */
    public volatile ExportRecordStore exportRecordDao;

    @Override
    public final l1.e_2 d(c_2 configuration) {
        y_2 openCallback = new y_2(configuration, new DatabaseSchemaCallback(this, 0), "87527d23555f45b42dd930cc80c035a7", "69ef3d35df36235e0145909967eab042");
        Context context = configuration.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        l1.c_2 sqliteConfig = new l1.c_2(context, configuration.b, openCallback);
        return ((m0_2) configuration.c).i(sqliteConfig);
    }

    @Override
    public final l_2 c() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Registers the single table "export_records" with two empty maps.
        return new l_2(this, hashMap, hashMap2, "export_records");
    }

    @Override
    public final List e(LinkedHashMap autoMigrationSpecs) {
        // Always returns a new empty list, ignoring the specs passed in.
        return new ArrayList();
    }

    @Override
    public final Set g() {
        return new HashSet();
    }

    @Override
    public final Map h() {
        HashMap hashMap = new HashMap();
        // ExportRecordStore is listed with an empty list.
        hashMap.put(ExportRecordStore.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ExportRecordStore getExportRecordDao() {
        ExportRecordStore exportRecordStore;
        // Fast path: once the store exists, later calls skip the lock.
        if (this.exportRecordDao != null) {
            return this.exportRecordDao;
        }
        synchronized (this) {
            try {
                // Checked again under the lock because another thread may have created the store
                // meanwhile; this keeps a single instance.
                if (this.exportRecordDao == null) {
                    this.exportRecordDao = new ExportRecordStore(this);
                }
                exportRecordStore = this.exportRecordDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return exportRecordStore;
    }
}
