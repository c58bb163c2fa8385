/*
 * Closable helper that opens a writable database and toggles write-ahead logging.
 */
package db.sqlite;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {
    void setWriteAheadLoggingEnabled(boolean enabled);

    SqliteDatabase getWritableDatabase();
}
