/*
 * Maps DeviceConnect objects to the DEVICE_CONNECT table for greenDAO. Every mapping method uses
 * one six-position layout: id, mac, time, distance, calories, type, the same order as Properties
 * and the CREATE statement. Cursor reads add an offset to each position, and statement binds use
 * the position plus one. The framework calls bindValues before writes, updateKeyAfterInsert after
 * an insert, and readEntity or readKey when loading rows. A column change must therefore be made
 * in all of them together.
 */
package com.xm.landavio.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceConnectDao extends AbstractDao<DeviceConnect, Long> {
    public static final String TABLENAME = "DEVICE_CONNECT";

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY, so SQLite assigns a row id when none is bound; every other
        // column allows NULL.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DEVICE_CONNECT\" (\"_id\" INTEGER PRIMARY KEY ,\"MAC\" TEXT,\"DISCONNECTTIME\" INTEGER,\"DISTANCE\" INTEGER,\"CALORIES\" INTEGER,\"TYPE\" TEXT);");
    }

    public static void dropTable(Database database, boolean ifExists) {
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_CONNECT\"");
    }

    @Override
    public boolean hasKey(DeviceConnect deviceConnect) {
        // An entity with a null id counts as not yet stored.
        return deviceConnect.getId() != null;
    }

    public DeviceConnectDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DeviceConnectDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // this table; a NULL id gives null.
        int idIndex = offset + 0;
        if (cursor.isNull(idIndex)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(idIndex));
    }

    @Override
    public final Long updateKeyAfterInsert(DeviceConnect deviceConnect, long rowId) {
        // Writes the new row id back onto the object; inserting with a null id and getting row id
        // 7 leaves getId() returning 7.
        deviceConnect.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(DeviceConnect deviceConnect) {
        // A null entity yields a null key instead of throwing.
        if (deviceConnect != null) {
            return deviceConnect.getId();
        }
        return null;
    }

    @Override
    public DeviceConnect readEntity(Cursor cursor, int offset) {
        // Each index is offset plus the property position: with offset 0, mac comes from column 1
        // and type from column 5.
        int idIndex = offset + 0;
        int macIndex = offset + 1;
        int timeIndex = offset + 2;
        int distanceIndex = offset + 3;
        int caloriesIndex = offset + 4;
        int typeIndex = offset + 5;
        // Every column is checked with isNull first, because getLong and getString by themselves
        // do not give Java null for a NULL column.
        return new DeviceConnect(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex)), cursor.isNull(distanceIndex) ? null : Long.valueOf(cursor.getLong(distanceIndex)), cursor.isNull(caloriesIndex) ? null : Long.valueOf(cursor.getLong(caloriesIndex)), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
    }

    @Override
    public void readEntity(Cursor cursor, DeviceConnect deviceConnect, int offset) {
        int idIndex = offset + 0;
        String type = null;
        // Refills an existing object in place, overwriting every field, including with null where
        // the column is NULL.
        deviceConnect.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        int macIndex = offset + 1;
        deviceConnect.setMac(cursor.isNull(macIndex) ? null : cursor.getString(macIndex));
        int timeIndex = offset + 2;
        deviceConnect.setTime(cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex)));
        int distanceIndex = offset + 3;
        deviceConnect.setDistance(cursor.isNull(distanceIndex) ? null : Long.valueOf(cursor.getLong(distanceIndex)));
        int caloriesIndex = offset + 4;
        deviceConnect.setCalories(cursor.isNull(caloriesIndex) ? null : Long.valueOf(cursor.getLong(caloriesIndex)));
        int typeIndex = offset + 5;
        if (!cursor.isNull(typeIndex)) {
            type = cursor.getString(typeIndex);
        }
        deviceConnect.setType(type);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, DeviceConnect deviceConnect) {
        // The statement is reused and null fields are skipped, so without this clear a skipped
        // index would keep the previous entity's value.
        statement.clearBindings();
        Long id = deviceConnect.getId();
        if (id != null) {
            // Bind indexes are one-based, so index 1 is _id; when id is null it stays unbound and
            // SQLite picks the key on insert.
            statement.bindLong(1, id.longValue());
        }
        String mac = deviceConnect.getMac();
        if (mac != null) {
            statement.bindString(2, mac);
        }
        Long time = deviceConnect.getTime();
        if (time != null) {
            statement.bindLong(3, time.longValue());
        }
        Long distance = deviceConnect.getDistance();
        if (distance != null) {
            statement.bindLong(4, distance.longValue());
        }
        Long calories = deviceConnect.getCalories();
        if (calories != null) {
            statement.bindLong(5, calories.longValue());
        }
        String type = deviceConnect.getType();
        if (type != null) {
            statement.bindString(6, type);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement statement, DeviceConnect deviceConnect) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's own statement
        // type; the two must change together.
        statement.clearBindings();
        Long id = deviceConnect.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String mac = deviceConnect.getMac();
        if (mac != null) {
            statement.bindString(2, mac);
        }
        Long time = deviceConnect.getTime();
        if (time != null) {
            statement.bindLong(3, time.longValue());
        }
        Long distance = deviceConnect.getDistance();
        if (distance != null) {
            statement.bindLong(4, distance.longValue());
        }
        Long calories = deviceConnect.getCalories();
        if (calories != null) {
            statement.bindLong(5, calories.longValue());
        }
        String type = deviceConnect.getType();
        if (type != null) {
            statement.bindString(6, type);
        }
    }

    public static class Properties {
        /**
         * The first argument is the column position used by readEntity and bindValues; the last is
         * the column name in the table.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Mac = new Property(1, String.class, "mac", false, "MAC");
        /**
         * The field time maps to column DISCONNECTTIME, so queries on this property filter that
         * column.
         */
        public static final Property Time = new Property(2, Long.class, "time", false, "DISCONNECTTIME");
        public static final Property Distance = new Property(3, Long.class, "distance", false, "DISTANCE");
        public static final Property Calories = new Property(4, Long.class, "calories", false, "CALORIES");
        public static final Property Type = new Property(5, String.class, "type", false, "TYPE");
    }
}
