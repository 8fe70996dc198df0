/*
 * Room data-access implementation for the `device` table, converting FSDevice objects to rows and
 * back. The constructor builds three statement helpers (insert, update, and delete of blank-name
 * rows) that the write methods reuse, while each read method acquires a fresh pooled query. Every
 * public method passes a Callable to CoroutinesRoom.execute, which runs it on Room's executor and
 * resumes the given Continuation with the result. Writes run inside an explicit transaction and
 * reads do not. Each read copies cursor columns into new FSDevice objects, mapping SQL NULL to
 * Java null for the string fields.
 */
package com.xm.landavio.dao.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xm.landavio.database.FSDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FSDeviceDao_Impl implements FSDeviceDao {
  // The database every statement runs against; it also supplies the begin, mark-successful and end
  // transaction calls used by the write methods.
  private final RoomDatabase db;

  // Insert helper whose statement is reused across insertAll calls; its bind method fills the nine
  // placeholders in column order for each entity.
  private final EntityInsertionAdapter<FSDevice> __insertionAdapterOfFSDevice;

  // Update helper: handle(device) binds the entity and runs the UPDATE keyed on its uid.
  private final EntityDeletionOrUpdateAdapter<FSDevice> __updateAdapterOfFSDevice;

  // Shared DELETE statement; every use must be bracketed by acquire() and release() so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmptyMacDevice;

  // No SQL is executed here; the helpers only prepare their statements when a write method first
  // uses them.
  public FSDeviceDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFSDevice = new EntityInsertionAdapter<FSDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of a uid of 0, so an entity without an assigned uid is
        // inserted without one. OR REPLACE deletes any existing row that conflicts on a unique
        // constraint and writes this one, instead of failing.
        return "INSERT OR REPLACE INTO `device` (`uid`,`type`,`address`,`blue_name`,`rssi`,`net_img`,`model`,`net_name`,`brand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FSDevice value) {
        // Placeholder indexes follow the column list: 1 uid, 2 type, 3 address, 4 blue_name, 5
        // rssi, 6 net_img, 7 model, 8 net_name, 9 brand. Reordering either side silently stores
        // values in the wrong columns.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getType());
        // Nullable strings are bound with bindNull, because bindString rejects a null value. The
        // same check repeats for each string column.
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getBlueName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlueName());
        }
        // rssi, like uid and type, is bound with bindLong and no null check.
        stmt.bindLong(5, value.getRssi());
        if (value.getNetImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetImg());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        if (value.getNetName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrand());
        }
      }
    };
    // The SET list rewrites all nine columns from the entity, so any string field left null in the
    // object overwrites the stored value with NULL.
    this.__updateAdapterOfFSDevice = new EntityDeletionOrUpdateAdapter<FSDevice>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes only this statement on a constraint conflict and raises an error. That
        // error ends the surrounding transaction in updateDevice without a commit. uid is both set
        // and matched, so the row keeps its key.
        return "UPDATE OR ABORT `device` SET `uid` = ?,`type` = ?,`address` = ?,`blue_name` = ?,`rssi` = ?,`net_img` = ?,`model` = ?,`net_name` = ?,`brand` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FSDevice value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getType());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getBlueName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlueName());
        }
        stmt.bindLong(5, value.getRssi());
        if (value.getNetImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetImg());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        if (value.getNetName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrand());
        }
        // The tenth placeholder is the WHERE key and takes the same uid as placeholder 1. An
        // entity whose uid matches no row updates nothing, and no error is raised.
        stmt.bindLong(10, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteEmptyMacDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE '' matches only rows whose blue_name is the empty string. A NULL blue_name makes
        // the comparison NULL, so those rows are kept.
        String _query = "DELETE FROM device WHERE blue_name like '' ";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction and returns the new row ids in array order. If any
  // insert throws, endTransaction runs without setTransactionSuccessful, and none of the rows are
  // kept.
  @Override
  public Object insertAll(final FSDevice[] users, Continuation<? super List<Long>> continuation) {
    // The true flag marks this as a write for Room. The method returns Object because, seen from
    // Java, a suspending call yields either its result or a suspension marker.
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfFSDevice.insertAndReturnIdsList(users);
          // Must come before endTransaction in the finally block; without it, endTransaction rolls
          // the inserts back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates the row whose uid equals device.getUid(). The affected-row count from handle is
  // discarded, so a missing row goes unreported.
  @Override
  public Object updateDevice(final FSDevice device, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfFSDevice.handle(device);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every device row with an empty blue_name and returns no count.
  @Override
  public Object deleteEmptyMacDevice(Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back to its helper even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmptyMacDevice.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteEmptyMacDevice.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every device row into a new list. An empty table yields an empty list, never null.
  @Override
  public Object getAll(Continuation<? super List<FSDevice>> continuation) {
    final String _sql = "SELECT * FROM device";
    // Takes zero bind arguments. The query comes from a pool and is released in the callable's
    // finally, so it must not be touched after the read completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so that cancelling the calling coroutine can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs without a transaction.
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<FSDevice>>() {
      @Override
      public List<FSDevice> call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into a separate in-memory cursor.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query. getColumnIndexOrThrow throws if
          // a column is absent, so a schema missing any of these nine columns fails here rather
          // than inside the loop.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBlueName = CursorUtil.getColumnIndexOrThrow(_cursor, "blue_name");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfNetImg = CursorUtil.getColumnIndexOrThrow(_cursor, "net_img");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfNetName = CursorUtil.getColumnIndexOrThrow(_cursor, "net_name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          // Sized to the row count up front so the list does not grow while rows are added.
          final List<FSDevice> _result = new ArrayList<FSDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FSDevice _item;
            _item = new FSDevice();
            final int _tmpUid;
            // uid, type and rssi are read without the isNull check that the string columns get.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final long _tmpType;
            _tmpType = _cursor.getLong(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpAddress;
            // Each string column is checked with isNull first, so a SQL NULL becomes Java null in
            // the entity.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpBlueName;
            if (_cursor.isNull(_cursorIndexOfBlueName)) {
              _tmpBlueName = null;
            } else {
              _tmpBlueName = _cursor.getString(_cursorIndexOfBlueName);
            }
            _item.setBlueName(_tmpBlueName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final String _tmpNetImg;
            if (_cursor.isNull(_cursorIndexOfNetImg)) {
              _tmpNetImg = null;
            } else {
              _tmpNetImg = _cursor.getString(_cursorIndexOfNetImg);
            }
            _item.setNetImg(_tmpNetImg);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpNetName;
            if (_cursor.isNull(_cursorIndexOfNetName)) {
              _tmpNetName = null;
            } else {
              _tmpNetName = _cursor.getString(_cursorIndexOfNetName);
            }
            _item.setNetName(_tmpNetName);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            _item.setBrand(_tmpBrand);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds a device by exact address match. A null mac binds NULL, and `address = NULL` is never
  // true in SQL, so the result is null even if some rows have a NULL address.
  @Override
  public Object findByAddress(final String mac, Continuation<? super FSDevice> continuation) {
    final String _sql = "SELECT * FROM device WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<FSDevice>() {
      @Override
      public FSDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBlueName = CursorUtil.getColumnIndexOrThrow(_cursor, "blue_name");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfNetImg = CursorUtil.getColumnIndexOrThrow(_cursor, "net_img");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfNetName = CursorUtil.getColumnIndexOrThrow(_cursor, "net_name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final FSDevice _result;
          // Only the first matching row is mapped; any further rows with the same address are
          // ignored. No match gives null.
          if(_cursor.moveToFirst()) {
            _result = new FSDevice();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final long _tmpType;
            _tmpType = _cursor.getLong(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final String _tmpBlueName;
            if (_cursor.isNull(_cursorIndexOfBlueName)) {
              _tmpBlueName = null;
            } else {
              _tmpBlueName = _cursor.getString(_cursorIndexOfBlueName);
            }
            _result.setBlueName(_tmpBlueName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _result.setRssi(_tmpRssi);
            final String _tmpNetImg;
            if (_cursor.isNull(_cursorIndexOfNetImg)) {
              _tmpNetImg = null;
            } else {
              _tmpNetImg = _cursor.getString(_cursorIndexOfNetImg);
            }
            _result.setNetImg(_tmpNetImg);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _result.setModel(_tmpModel);
            final String _tmpNetName;
            if (_cursor.isNull(_cursorIndexOfNetName)) {
              _tmpNetName = null;
            } else {
              _tmpNetName = _cursor.getString(_cursorIndexOfNetName);
            }
            _result.setNetName(_tmpNetName);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            _result.setBrand(_tmpBrand);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the same lookup as findByAddress (the SQL differs only in spacing), so both return the
  // same row, or null, for a given address.
  @Override
  public Object getDevice(final String address, Continuation<? super FSDevice> continuation) {
    final String _sql = "SELECT * FROM device WHERE address= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<FSDevice>() {
      @Override
      public FSDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBlueName = CursorUtil.getColumnIndexOrThrow(_cursor, "blue_name");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfNetImg = CursorUtil.getColumnIndexOrThrow(_cursor, "net_img");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfNetName = CursorUtil.getColumnIndexOrThrow(_cursor, "net_name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final FSDevice _result;
          if(_cursor.moveToFirst()) {
            _result = new FSDevice();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final long _tmpType;
            _tmpType = _cursor.getLong(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final String _tmpBlueName;
            if (_cursor.isNull(_cursorIndexOfBlueName)) {
              _tmpBlueName = null;
            } else {
              _tmpBlueName = _cursor.getString(_cursorIndexOfBlueName);
            }
            _result.setBlueName(_tmpBlueName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _result.setRssi(_tmpRssi);
            final String _tmpNetImg;
            if (_cursor.isNull(_cursorIndexOfNetImg)) {
              _tmpNetImg = null;
            } else {
              _tmpNetImg = _cursor.getString(_cursorIndexOfNetImg);
            }
            _result.setNetImg(_tmpNetImg);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _result.setModel(_tmpModel);
            final String _tmpNetName;
            if (_cursor.isNull(_cursorIndexOfNetName)) {
              _tmpNetName = null;
            } else {
              _tmpNetName = _cursor.getString(_cursorIndexOfNetName);
            }
            _result.setNetName(_tmpNetName);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            _result.setBrand(_tmpBrand);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO requires no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
