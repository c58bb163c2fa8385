/*
 * Supplies Room with the SQL for a reusable delete statement on compress_records, chosen by
 * variant.
 */
package app.records;

import com.ralvonia.decompressionking.data.db.AppDatabase;

public final class CompressRecordDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public final int variant;

    public CompressRecordDeleteQuery(AppDatabase appDatabase, int variant) {
        super(appDatabase);
        this.variant = variant;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Variant 0 deletes the one row whose id is bound to the placeholder before executing. Any
        // other value, such as 1, deletes every row.
        switch (this.variant) {
            case 0:
                return "DELETE FROM compress_records WHERE id = ?";
            default:
                return "DELETE FROM compress_records";
        }
    }
}
