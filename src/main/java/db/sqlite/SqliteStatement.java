/*
 * Closable statement that binds null, long or string values by index.
 */
package db.sqlite;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
