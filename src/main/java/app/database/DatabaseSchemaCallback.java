/*
 * Supplies the Room open-helper hooks for two separate schemas, chosen by the type field. Type 0
 * covers the single export_records table, and any other value covers compress_records and
 * decompress_records. Room calls createAllTables for a new file and onValidateSchema to compare
 * the live tables with the expected column layout. It calls onPostMigrate after migrations and
 * onOpen once the connection is ready. Each hook casts the database field to the generated
 * database class for its schema, so the database and type passed to the constructor must agree or
 * the casts throw ClassCastException.
 */
package app.database;

import app.player.FileNameBuilder;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("all")
public final class DatabaseSchemaCallback extends RoomOpenHelper.Delegate {
  /**
   * The owning database. The hooks that use it cast it to the generated implementation that
   * matches type, and onOpen hands it the open connection.
   */
  public final RoomDatabase database;
  /**
   * Schema selector: 0 picks the export schema, and every other value falls through to the default
   * branch with the compress and decompress tables.
   */
  public final int type;

  public DatabaseSchemaCallback(final RoomDatabase database, int type) {
    // Passes schema version 1 to the Room delegate; Room compares it with the version stored in
    // the file to decide whether a migration must run.
    super(1);
    this.type = type;
    this.database = database;
  }

  @Override
  public void createAllTables(final SupportSQLiteDatabase db) {
    // Every CREATE uses IF NOT EXISTS, so running this on a file that already has a table leaves
    // that table and its rows untouched.
    switch (type){
      case 0:
        db.execSQL("CREATE TABLE IF NOT EXISTS `export_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `category` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity hash in row 42, which Room reads back on
        // open to detect a schema that changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 instead of failing when the row already exists.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87527d23555f45b42dd930cc80c035a7')");
        break;
      // In the other schema, fileName, savePath, format, sourceFiles and sourcePath are nullable
      // TEXT, unlike export_records where every column is NOT NULL; onValidateSchema expects
      // exactly these flags.
      default:
        db.execSQL("CREATE TABLE IF NOT EXISTS `compress_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `fileSize` INTEGER NOT NULL, `compressTime` INTEGER NOT NULL, `savePath` TEXT, `format` TEXT, `type` INTEGER NOT NULL, `originalSize` INTEGER NOT NULL, `sourceFiles` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `decompress_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `fileSize` INTEGER NOT NULL, `decompressTime` INTEGER NOT NULL, `savePath` TEXT, `sourcePath` TEXT, `format` TEXT, `fileCount` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c97b2bcc74c87885f70a785ed7e9ad3')");
        break;
    }
  }

  @Override
  public void dropAllTables(final SupportSQLiteDatabase db) {
    // Drops only the tables of the selected schema; room_master_table is not dropped here.
    switch (type){
      case 0:
        db.execSQL("DROP TABLE IF EXISTS `export_records`");
        final List callbacks1 = ((com.brisabex.offline.data.AppDatabase_Impl) database).getCallbacks();
        if (callbacks1 != null) {
          for (Object _callback : callbacks1) {
            FileNameBuilder.checkCallback(_callback);
            throw null;
          }
        }
        break;
      case 1:
      default:
        db.execSQL("DROP TABLE IF EXISTS `compress_records`");
        db.execSQL("DROP TABLE IF EXISTS `decompress_records`");
        final List callbacks = ((com.ralvonia.decompressionking.data.db.AppDatabase_Impl) database).getCallbacks();
        if (callbacks != null) {
          for (Object _callback : callbacks) {
            FileNameBuilder.checkCallback(_callback);
            throw null;
          }
        }
        break;
    }
  }

  @Override
  public void onCreate(final SupportSQLiteDatabase db) {
    switch (type){
      case 0:
        final List callbacks1 = ((com.brisabex.offline.data.AppDatabase_Impl) database).getCallbacks();
        if (callbacks1 != null) {
          for (Object _callback1 : callbacks1) {
            FileNameBuilder.checkCallback(_callback1);
            throw null;
          }
        }
        break;
      case 1:
      default:
        final List callbacks = ((com.ralvonia.decompressionking.data.db.AppDatabase_Impl) database).getCallbacks();
        if (callbacks != null) {
          for (Object _callback : callbacks) {
            FileNameBuilder.checkCallback(_callback);
            throw null;
          }
        }
        break;
    }
  }

  /**
   * Neither schema needs any work before a migration runs.
   */
  @Override
  public void onPreMigrate(final SupportSQLiteDatabase db) {
  }

  /**
   * After a migration, DBUtil removes full-text-search sync triggers from the database; both
   * branches do the same work, whatever the type.
   */
  @Override
  public void onPostMigrate(final SupportSQLiteDatabase db) {
    switch (type){
      case 0:
        DBUtil.dropFtsSyncTriggers(db);
        break;
      default:
        DBUtil.dropFtsSyncTriggers(db);
        break;
    }
  }

  /**
   * initDatabase stores the connection on the database object before initializing it, so
   * initialization sees this handle.
   */
  @Override
  public void onOpen(final SupportSQLiteDatabase db) {
    switch (type){
      case 0:
        ((com.brisabex.offline.data.AppDatabase_Impl) this.database).initDatabase(db);
        final List callbacks1 = ((com.brisabex.offline.data.AppDatabase_Impl) this.database).getCallbacks();
        if (callbacks1 != null) {
          for (Object _callback2 : callbacks1) {
            FileNameBuilder.checkCallback(_callback2);
            throw null;
          }
        }
        break;
      case 1:
      default:
        ((com.ralvonia.decompressionking.data.db.AppDatabase_Impl) this.database).initDatabase(db);
        final List callbacks = ((com.ralvonia.decompressionking.data.db.AppDatabase_Impl) this.database).getCallbacks();
        if (callbacks != null) {
          for (Object _callback : callbacks) {
            FileNameBuilder.checkCallback(_callback);
            throw null;
          }
        }
        break;
    }
  }

  /**
   * Builds the expected TableInfo for each table, reads the actual layout with TableInfo.read, and
   * compares the two with equals. The first mismatch returns an invalid result that carries both
   * descriptions. If every table matches, it returns a valid result with no message.
   */
  @Override
  public ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
    switch (type){
      case 0:
        final HashMap<String, TableInfo.Column> _columnsExportRecords1 = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, SQL type, not-null flag, primary key position, default value
        // and origin. id is the only column with a key position, 1, which matches its PRIMARY KEY
        // in createAllTables.
        _columnsExportRecords1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExportRecords1.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsExportRecords1.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsExportRecords1.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsExportRecords1.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsExportRecords1.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared for this table, so the expected sets are empty.
        final HashSet _foreignKeysExportRecords1 = new HashSet<>(0);
        final HashSet _indicesExportRecords1 = new HashSet<>(0);
        final TableInfo _infoExportRecords1 = new TableInfo("export_records", _columnsExportRecords1, _foreignKeysExportRecords1, _indicesExportRecords1);
        final TableInfo _existingExportRecords1 = TableInfo.read(db, "export_records");
        // For example, if the stored export_records has no category column, the column maps differ
        // and Room gets a message listing the expected and found layouts.
        if (!_infoExportRecords1.equals(_existingExportRecords1)) {
          return new ValidationResult(false, "export_records(com.brisabex.offline.model.ExportRecord).\n"
                  + " Expected:\n" + _infoExportRecords1 + "\n"
                  + " Found:\n" + _existingExportRecords1);
        }
        return new ValidationResult(true, null);
      case 1:
      default:
        // Initial capacity 9 matches the nine compress_records columns added below.
        final HashMap<String, TableInfo.Column> _columnsCompressRecords = new HashMap<String, TableInfo.Column>(9);
        _columnsCompressRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The not-null flag false here mirrors the plain TEXT fileName column created without NOT
        // NULL.
        _columnsCompressRecords.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsCompressRecords.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsCompressRecords.put("compressTime", new TableInfo.Column("compressTime", "INTEGER", true, 0, null, 1));
        _columnsCompressRecords.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, 1));
        _columnsCompressRecords.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsCompressRecords.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCompressRecords.put("originalSize", new TableInfo.Column("originalSize", "INTEGER", true, 0, null, 1));
        _columnsCompressRecords.put("sourceFiles", new TableInfo.Column("sourceFiles", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCompressRecords = new HashSet<>(0);
        final HashSet _indicesCompressRecords = new HashSet<>(0);
        final TableInfo _infoCompressRecords = new TableInfo("compress_records", _columnsCompressRecords, _foreignKeysCompressRecords, _indicesCompressRecords);
        final TableInfo _existingCompressRecords = TableInfo.read(db, "compress_records");
        // A mismatch here returns before decompress_records is read, so only the first table that
        // differs is reported.
        if (!_infoCompressRecords.equals(_existingCompressRecords)) {
          return new ValidationResult(false, "compress_records(com.ralvonia.decompressionking.data.entity.CompressRecord).\n"
                  + " Expected:\n" + _infoCompressRecords + "\n"
                  + " Found:\n" + _existingCompressRecords);
        }
        // Initial capacity 8 matches the eight decompress_records columns.
        final HashMap<String, TableInfo.Column> _columnsDecompressRecords = new HashMap<String, TableInfo.Column>(8);
        _columnsDecompressRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDecompressRecords.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsDecompressRecords.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsDecompressRecords.put("decompressTime", new TableInfo.Column("decompressTime", "INTEGER", true, 0, null, 1));
        _columnsDecompressRecords.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, 1));
        _columnsDecompressRecords.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, null, 1));
        _columnsDecompressRecords.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsDecompressRecords.put("fileCount", new TableInfo.Column("fileCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDecompressRecords = new HashSet<>(0);
        final HashSet _indicesDecompressRecords = new HashSet<>(0);
        final TableInfo _infoDecompressRecords = new TableInfo("decompress_records", _columnsDecompressRecords, _foreignKeysDecompressRecords, _indicesDecompressRecords);
        final TableInfo _existingDecompressRecords = TableInfo.read(db, "decompress_records");
        if (!_infoDecompressRecords.equals(_existingDecompressRecords)) {
          return new ValidationResult(false, "decompress_records(com.ralvonia.decompressionking.data.entity.DecompressRecord).\n"
                  + " Expected:\n" + _infoDecompressRecords + "\n"
                  + " Found:\n" + _existingDecompressRecords);
        }
        // Reached only when both compress_records and decompress_records match their expected
        // layouts.
        return new ValidationResult(true, null);
    }
  }
}
