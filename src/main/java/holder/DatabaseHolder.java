/*
 * Hands out the one Room database behind export records, building it on the first call and reusing
 * it on every call after.
 */
package holder;

import android.content.Context;

import androidx.room.Room;

import com.brisabex.offline.data.AppDatabase;

/**
 * Builds the export-record database once per process (AppDatabase.lock).
 */
public final class DatabaseHolder {

    /**
     * Double-checked locking on AppDatabase.INSTANCE; the application context keeps the singleton
     * from holding a caller's activity.
     */
    public final AppDatabase getInstance(Context context) {
        // The first read skips the lock once the database exists; the second, under the lock,
        // stops two threads that both saw null from each building a database. Later calls ignore
        // their context.
        AppDatabase instance = AppDatabase.INSTANCE;
        if (instance == null) {
            synchronized (this) {
                instance = AppDatabase.INSTANCE;
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "export_records.db").build();
                    AppDatabase.INSTANCE = instance;
                }
            }
        }
        return instance;
    }
}
