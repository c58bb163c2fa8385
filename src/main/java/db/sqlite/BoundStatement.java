/*
 * Adds running a statement as an insert or an update/delete.
 */
package db.sqlite;

public interface BoundStatement extends SqliteStatement {
    long executeInsert();
    int executeUpdateDelete();
}
