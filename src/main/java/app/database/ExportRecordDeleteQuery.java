package app.database;

import persistence.AppDatabase2;

import query.ExportRecordDeletionAdapter;

@SuppressWarnings("all")
public final class ExportRecordDeleteQuery extends ExportRecordDeletionAdapter {
  public final int type;

  public ExportRecordDeleteQuery(final AppDatabase2 database, int type) {
    super(database);
    this.type = type;
  }

  @Override
  public String buildSql() {
    switch (type){
      case 0:
        // Strict less-than keeps records created exactly at the cutoff.
        return "DELETE FROM export_records WHERE createTime < ?";
      default:
        // Any type other than 0 deletes by an exact match on the file path.
        return "DELETE FROM export_records WHERE filePath = ?";
    }
  }
}
