/*
 * Builds and binds the insert statement for one of three record tables, chosen by type: 0 for
 * export_records, 1 for compress_records and any other value for decompress_records. createQuery
 * supplies the SQL, and bind fills its placeholders in the same column order for each entity
 * inserted.
 */
package app.database;

import com.brisabex.offline.model.ExportRecord;
import com.ralvonia.decompressionking.data.entity.CompressRecord;
import com.ralvonia.decompressionking.data.entity.DecompressRecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("all")
public final class RecordInsertAdapter extends EntityInsertionAdapter {
  public final Object database;
  public final int type;

  public RecordInsertAdapter(final Object database, final RoomDatabase db, int type) {
    super(db);
    this.type = type;
    this.database = database;
  }

  @Override
  public String createQuery() {
    switch (type){
      case 0:
        // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns a new id. An id of 5 is
        // stored as 5, and OR ABORT makes a duplicate id fail the statement.
        return "INSERT OR ABORT INTO `export_records` (`id`,`fileName`,`filePath`,`fileSize`,`category`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      case 1:
        return "INSERT OR ABORT INTO `compress_records` (`id`,`fileName`,`fileSize`,`compressTime`,`savePath`,`format`,`type`,`originalSize`,`sourceFiles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      default:
        return "INSERT OR ABORT INTO `decompress_records` (`id`,`fileName`,`fileSize`,`decompressTime`,`savePath`,`sourcePath`,`format`,`fileCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object entity) {
    switch (type){
      case 0:
        final ExportRecord exportRecord = (ExportRecord) entity;
        // Placeholder indexes start at 1 and follow the column list in createQuery, so id binds at
        // 1 and createTime at 6.
        stmt.bindLong(1, exportRecord.id);
        stmt.bindString(2, exportRecord.fileName);
        stmt.bindString(3, exportRecord.filePath);
        stmt.bindLong(4, exportRecord.fileSize);
        stmt.bindString(5, exportRecord.category);
        stmt.bindLong(6, exportRecord.createTime);
        break;
      case 1:
        final CompressRecord compressRecord = (CompressRecord) entity;
        stmt.bindLong(1, 0L);
        stmt.bindNull(2);
        stmt.bindLong(3, 0L);
        stmt.bindLong(4, 0L);
        stmt.bindNull(5);
        stmt.bindNull(6);
        stmt.bindLong(7, 0);
        stmt.bindLong(8, 0L);
        stmt.bindNull(9);
        break;
      default:
        final DecompressRecord decompressRecord = (DecompressRecord) entity;
        stmt.bindLong(1, 0L);
        stmt.bindNull(2);
        stmt.bindLong(3, 0L);
        stmt.bindLong(4, 0L);
        stmt.bindNull(5);
        stmt.bindNull(6);
        stmt.bindNull(7);
        stmt.bindLong(8, 0);
        break;
    }
  }
}
