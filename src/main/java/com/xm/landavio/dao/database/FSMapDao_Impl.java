/*
 * Room data-access implementation for the `map` table, whose FSMapPoint rows hold a uid plus
 * latitude and longitude. insertAll writes a batch through one reusable insert statement inside a
 * transaction. getAll reads every row back through a pooled query and builds each point with its
 * three-argument constructor. Both pass their work to CoroutinesRoom.execute and complete through
 * the supplied Continuation.
 */
package com.xm.landavio.dao.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xm.landavio.database.FSMapPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FSMapDao_Impl implements FSMapDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<FSMapPoint> __insertionAdapterOfFSMapPoint;

  public FSMapDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFSMapPoint = new EntityInsertionAdapter<FSMapPoint>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 is sent as NULL through nullif. OR REPLACE overwrites any row that conflicts
        // on a unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `map` (`uid`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FSMapPoint value) {
        // Placeholder order must match the column list (uid, latitude, longitude). Coordinates are
        // bound as doubles with no null handling.
        stmt.bindLong(1, value.getUid());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
      }
    };
  }

  // All points commit together, or none do if any insert throws. Returned ids follow the array
  // order.
  @Override
  public Object insertAll(final FSMapPoint[] maps,
      Continuation<? super List<Long>> continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfFSMapPoint.insertAndReturnIdsList(maps);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<FSMapPoint>> continuation) {
    final String _sql = "SELECT * FROM map";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs without a transaction, and the cancellation signal lets a cancelled coroutine
    // stop the query.
    return androidx.room.CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<FSMapPoint>>() {
      @Override
      public List<FSMapPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final List<FSMapPoint> _result = new ArrayList<FSMapPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FSMapPoint _item;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            // Points are built through the constructor rather than setters, so the order uid,
            // latitude, longitude must match FSMapPoint's constructor.
            _item = new FSMapPoint(_tmpUid,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Close and release happen even on failure, which returns the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converter classes are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
