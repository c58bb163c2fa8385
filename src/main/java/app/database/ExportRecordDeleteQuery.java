/*
 * Provides one of two reusable delete statements on export_records: type 0 removes rows whose
 * createTime is strictly below a bound cutoff, and other types remove rows with a given filePath.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("all")
public final class ExportRecordDeleteQuery extends SharedSQLiteStatement {
  public final int type;

  public ExportRecordDeleteQuery(final RoomDatabase database, int type) {
    super(database);
    this.type = type;
  }

  @Override
  public String createQuery() {
    switch (type){
      case 0:
        return "DELETE FROM export_records WHERE createTime < ?";
      default:
        return "DELETE FROM export_records WHERE filePath = ?";
    }
  }
}
