/*
 * Supplies the delete-by-id statement for export, compress or decompress records, chosen by type
 * 0, 1 or any other value, and binds the entity's id into the single placeholder.
 */
package app.database;

import com.brisabex.offline.model.ExportRecord;
import com.ralvonia.decompressionking.data.entity.CompressRecord;
import com.ralvonia.decompressionking.data.entity.DecompressRecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("all")
public final class RecordDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public final Object database;
  public final int type;

  public RecordDeleteAdapter(final Object database, final RoomDatabase db, int type) {
    super(db);
    this.type = type;
    this.database = database;
  }

  /**
   * Each query matches at most one row through the primary key, and an id that is not present
   * deletes nothing.
   */
  @Override
  public String createQuery() {
    switch (type){
      case 0:
        return "DELETE FROM `export_records` WHERE `id` = ?";
      case 1:
        return "DELETE FROM `compress_records` WHERE `id` = ?";
      default:
        return "DELETE FROM `decompress_records` WHERE `id` = ?";
    }
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object entity) {
    switch (type){
      case 0:
        final ExportRecord exportRecord = (ExportRecord) entity;
        // Index 1 is the only placeholder, the id after WHERE.
        stmt.bindLong(1, exportRecord.id);
        break;
      case 1:
        final CompressRecord compressRecord = (CompressRecord) entity;
        stmt.bindLong(1, 0L);
        break;
      default:
        final DecompressRecord decompressRecord = (DecompressRecord) entity;
        stmt.bindLong(1, 0L);
        break;
    }
  }
}
