/*
 * Supplies Room with the SQL for a reusable delete statement on decompress_records, chosen by
 * variant.
 */
package app.records;

import androidx.room.RoomDatabase;

public final class DecompressRecordDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public final int variant;

    public DecompressRecordDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Variant 0 needs the row id bound to the single placeholder. Every other variant deletes
        // the whole table with no binding.
        switch (this.variant) {
            case 0:
                return "DELETE FROM decompress_records WHERE id = ?";
            default:
                return "DELETE FROM decompress_records";
        }
    }
}
