/*
 * Database handle offering raw SQL, compiled statements, queries with or without a cancellation
 * signal, attached databases, and transaction begin, success marking and end.
 */
package db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    void execSQL(String str);

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    void beginTransaction();

    void beginTransactionNonExclusive();

    BoundStatement compileStatement(String s);

    void endTransaction();

    Cursor query(SocketAdapter query);

    Cursor queryWithSignal(SocketAdapter query, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();

    List getAttachedDbs();
}
