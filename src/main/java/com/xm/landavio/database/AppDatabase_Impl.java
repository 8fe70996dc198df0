/*
 * Builds the SQLite open helper for a Room database at schema version 3 with three tables: device,
 * map and fs_map_record_color. The helper's delegate creates and drops those tables, checks on
 * open that each still matches its expected columns and indices, and forwards lifecycle events to
 * callbacks registered on the builder. The invalidation tracker watches the same three tables.
 * clearAllTables empties them in one transaction, and one DAO of each kind is created lazily on
 * first request and then reused.
 */
package com.xm.landavio.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.xm.landavio.dao.database.FSDeviceDao;
import com.xm.landavio.dao.database.FSDeviceDao_Impl;
import com.xm.landavio.dao.database.FSMapDao;
import com.xm.landavio.dao.database.FSMapDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated database class (written by hand in the generator's form): the tables are those
 * that FSDeviceDao_Impl and FSMapDao_Impl read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked first read in createDeviceDao sees a fully built instance published
  // by another thread.
  private volatile FSDeviceDao _fSDeviceDao;

  private volatile FSMapDao _fSMapDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version; the two hash strings after the delegate
    // are the identity hash and a legacy one that RoomOpenHelper checks against the hash stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every device column is NOT NULL, so an insert with any null field fails; uid
        // auto-increments.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `address` TEXT NOT NULL, `blue_name` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `net_img` TEXT NOT NULL, `model` TEXT NOT NULL, `net_name` TEXT NOT NULL, `brand` TEXT NOT NULL)");
        // The unique index means no two device rows can share an address; inserting an existing
        // address conflicts and is resolved by the DAO's conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_address` ON `device` (`address`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `map` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        // fs_map_record_color has only its uid column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fs_map_record_color` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This single row stores the identity hash that later opens compare; it holds the same
        // string passed to RoomOpenHelper below, or Room would treat the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c7e2a9d4f3e6b8a0c1d2e3f4a5b6c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the schema changes with no migration path and destructive fallback is allowed;
        // every row in the three tables is lost.
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `map`");
        _db.execSQL("DROP TABLE IF EXISTS `fs_map_record_color`");
        // mCallbacks is null when no callback was added on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's actual columns, foreign keys and indices with the expected TableInfo
      // and returns the first mismatch as a failed result that shows both. A failure makes Room
      // refuse to open the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(9);
        // The arguments are column name, SQL type, not-null, position in the primary key (1 for
        // uid, 0 for every other column) and default value.
        _columnsDevice.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("blue_name", new TableInfo.Column("blue_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("net_img", new TableInfo.Column("net_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("net_name", new TableInfo.Column("net_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(1);
        // True marks the index unique, matching the CREATE UNIQUE INDEX above; if either changes
        // alone, validation fails.
        _indicesDevice.add(new TableInfo.Index("index_device_address", true, Arrays.asList("address"), Arrays.asList("ASC")));
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        // Equality covers name, columns, foreign keys and indices, so a table missing from the
        // file also fails here.
        if (! _infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "device(com.xm.landavio.database.FSDevice).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsMap = new HashMap<String, TableInfo.Column>(3);
        _columnsMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMap.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMap = new TableInfo("map", _columnsMap, _foreignKeysMap, _indicesMap);
        final TableInfo _existingMap = TableInfo.read(_db, "map");
        if (! _infoMap.equals(_existingMap)) {
          return new RoomOpenHelper.ValidationResult(false, "map(com.xm.landavio.database.FSMapPoint).\n"
                  + " Expected:\n" + _infoMap + "\n"
                  + " Found:\n" + _existingMap);
        }
        final HashMap<String, TableInfo.Column> _columnsFsMapRecordColor = new HashMap<String, TableInfo.Column>(1);
        _columnsFsMapRecordColor.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFsMapRecordColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFsMapRecordColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFsMapRecordColor = new TableInfo("fs_map_record_color", _columnsFsMapRecordColor, _foreignKeysFsMapRecordColor, _indicesFsMapRecordColor);
        final TableInfo _existingFsMapRecordColor = TableInfo.read(_db, "fs_map_record_color");
        if (! _infoFsMapRecordColor.equals(_existingFsMapRecordColor)) {
          return new RoomOpenHelper.ValidationResult(false, "fs_map_record_color(com.xm.landavio.database.FSMapRecordColor).\n"
                  + " Expected:\n" + _infoFsMapRecordColor + "\n"
                  + " Found:\n" + _existingFsMapRecordColor);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1c7e2a9d4f3e6b8a0c1d2e3f4a5b6c", "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configuration's factory, so a custom factory set on the builder is
    // used here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these three tables notify observers; the shadow-table and view maps stay empty
    // because the schema creates no FTS tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device","map","fs_map_record_color");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `map`");
      _db.execSQL("DELETE FROM `fs_map_record_color`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete fails; the WAL checkpoint then folds the log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, and the freed space is not reclaimed then.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters it needs, so Room can check they were supplied on the
    // builder.
    _typeConvertersMap.put(FSDeviceDao.class, FSDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FSMapDao.class, FSMapDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and the list returned below holds no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public FSDeviceDao createDeviceDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the recheck
    // inside the lock keeps two threads from both creating one.
    if (_fSDeviceDao != null) {
      return _fSDeviceDao;
    } else {
      synchronized(this) {
        if(_fSDeviceDao == null) {
          _fSDeviceDao = new FSDeviceDao_Impl(this);
        }
        return _fSDeviceDao;
      }
    }
  }

  @Override
  public FSMapDao createMapDao() {
    // Same double-checked pattern as createDeviceDao, applied to _fSMapDao.
    if (_fSMapDao != null) {
      return _fSMapDao;
    } else {
      synchronized(this) {
        if(_fSMapDao == null) {
          _fSMapDao = new FSMapDao_Impl(this);
        }
        return _fSMapDao;
      }
    }
  }
}
