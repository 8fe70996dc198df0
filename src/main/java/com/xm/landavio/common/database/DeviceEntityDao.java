/*
 * Maps DeviceEntity objects to the DEVICE_ENTITY table for greenDAO. All mapping methods share one
 * ten-position layout: id, mac, name, rssi, model, serial, type, net image, net name, brand.
 * Cursor reads add an offset to each position, and statement binds use the position plus one. The
 * framework calls bindValues before writes, updateKeyAfterInsert after an insert, and readEntity
 * or readKey when loading rows. Adding or moving a column therefore means changing the CREATE
 * statement, both readEntity methods, both bindValues methods and Properties together.
 */
package com.xm.landavio.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceEntityDao extends AbstractDao<DeviceEntity, Long> {
    public static final String TABLENAME = "DEVICE_ENTITY";

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // RSSI is the only NOT NULL column, matching the int field, and bindValues always binds
        // it. _id is INTEGER PRIMARY KEY, so SQLite assigns a row id when it is left unbound.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DEVICE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY ,\"MAC\" TEXT,\"NAME\" TEXT,\"RSSI\" INTEGER NOT NULL ,\"MODEL\" TEXT,\"SERIAL\" TEXT,\"TYPE\" TEXT,\"NETIMAGE\" TEXT,\"NETNAME\" TEXT,\"BRAND\" TEXT);");
    }

    public static void dropTable(Database database, boolean ifExists) {
        // With ifExists false, a missing table makes this statement fail; DaoMaster's upgrade
        // passes true.
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ENTITY\"");
    }

    @Override
    public boolean hasKey(DeviceEntity deviceEntity) {
        // A null id means the entity has not been inserted yet.
        return deviceEntity.getId() != null;
    }

    public DeviceEntityDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DeviceEntityDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL id gives null.
        int idIndex = offset + 0;
        if (cursor.isNull(idIndex)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(idIndex));
    }

    @Override
    public final Long updateKeyAfterInsert(DeviceEntity deviceEntity, long rowId) {
        // Stores the new row id on the object so that later updates and deletes find the row; row
        // id 12 leaves getId() at 12.
        deviceEntity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(DeviceEntity deviceEntity) {
        // Returns null for a null entity rather than throwing.
        if (deviceEntity != null) {
            return deviceEntity.getId();
        }
        return null;
    }

    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // Each index is offset plus the Properties position; with offset 3, for example, rssi
        // comes from column 6 and brand from column 12.
        int idIndex = offset + 0;
        int macIndex = offset + 1;
        int nameIndex = offset + 2;
        int rssiIndex = offset + 3;
        int modelIndex = offset + 4;
        int serialIndex = offset + 5;
        int typeIndex = offset + 6;
        int netImgIndex = offset + 7;
        int netNameIndex = offset + 8;
        int brandIndex = offset + 9;
        // Every column except RSSI is checked for NULL first; RSSI goes straight through getInt
        // because its column is NOT NULL and its field is primitive.
        return new DeviceEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(rssiIndex), cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex), cursor.isNull(serialIndex) ? null : cursor.getString(serialIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(netImgIndex) ? null : cursor.getString(netImgIndex), cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex), cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex));
    }

    @Override
    public void readEntity(Cursor cursor, DeviceEntity deviceEntity, int offset) {
        int idIndex = offset + 0;
        // Overwrites every field of the given object, setting null where a column is NULL, so no
        // old value survives a refresh.
        deviceEntity.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        int macIndex = offset + 1;
        deviceEntity.setMac(cursor.isNull(macIndex) ? null : cursor.getString(macIndex));
        int nameIndex = offset + 2;
        deviceEntity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        // There is no null check here: the column is NOT NULL, and an int field cannot hold null.
        deviceEntity.setRssi(cursor.getInt(offset + 3));
        int modelIndex = offset + 4;
        deviceEntity.setDeviceModel(cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex));
        int serialIndex = offset + 5;
        deviceEntity.setDeviceSerial(cursor.isNull(serialIndex) ? null : cursor.getString(serialIndex));
        int typeIndex = offset + 6;
        deviceEntity.setDeviceType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
        int netImgIndex = offset + 7;
        deviceEntity.setDeviceNetImg(cursor.isNull(netImgIndex) ? null : cursor.getString(netImgIndex));
        int netNameIndex = offset + 8;
        deviceEntity.setDeviceNetName(cursor.isNull(netNameIndex) ? null : cursor.getString(netNameIndex));
        int brandIndex = offset + 9;
        deviceEntity.setDeviceBrand(cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex));
    }

    @Override
    public final void bindValues(DatabaseStatement statement, DeviceEntity deviceEntity) {
        // The statement is reused and null fields are skipped, so clearing keeps a skipped index
        // from carrying the previous entity's value.
        statement.clearBindings();
        Long id = deviceEntity.getId();
        if (id != null) {
            // Index 1 binds _id; it is left unbound when id is null, so SQLite picks the key on
            // insert.
            statement.bindLong(1, id.longValue());
        }
        String mac = deviceEntity.getMac();
        if (mac != null) {
            statement.bindString(2, mac);
        }
        String name = deviceEntity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
        // RSSI is bound without a condition, widened from int to long, so the NOT NULL column
        // always gets a value; an rssi that was never set is stored as 0.
        statement.bindLong(4, (long) deviceEntity.getRssi());
        String deviceModel = deviceEntity.getDeviceModel();
        if (deviceModel != null) {
            statement.bindString(5, deviceModel);
        }
        String deviceSerial = deviceEntity.getDeviceSerial();
        if (deviceSerial != null) {
            statement.bindString(6, deviceSerial);
        }
        String deviceType = deviceEntity.getDeviceType();
        if (deviceType != null) {
            statement.bindString(7, deviceType);
        }
        String deviceNetImg = deviceEntity.getDeviceNetImg();
        if (deviceNetImg != null) {
            statement.bindString(8, deviceNetImg);
        }
        String deviceNetName = deviceEntity.getDeviceNetName();
        if (deviceNetName != null) {
            statement.bindString(9, deviceNetName);
        }
        String deviceBrand = deviceEntity.getDeviceBrand();
        if (deviceBrand != null) {
            statement.bindString(10, deviceBrand);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement statement, DeviceEntity deviceEntity) {
        // Mirrors the DatabaseStatement overload for Android's own statement type; keep the two in
        // step.
        statement.clearBindings();
        Long id = deviceEntity.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String mac = deviceEntity.getMac();
        if (mac != null) {
            statement.bindString(2, mac);
        }
        String name = deviceEntity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
        statement.bindLong(4, (long) deviceEntity.getRssi());
        String deviceModel = deviceEntity.getDeviceModel();
        if (deviceModel != null) {
            statement.bindString(5, deviceModel);
        }
        String deviceSerial = deviceEntity.getDeviceSerial();
        if (deviceSerial != null) {
            statement.bindString(6, deviceSerial);
        }
        String deviceType = deviceEntity.getDeviceType();
        if (deviceType != null) {
            statement.bindString(7, deviceType);
        }
        String deviceNetImg = deviceEntity.getDeviceNetImg();
        if (deviceNetImg != null) {
            statement.bindString(8, deviceNetImg);
        }
        String deviceNetName = deviceEntity.getDeviceNetName();
        if (deviceNetName != null) {
            statement.bindString(9, deviceNetName);
        }
        String deviceBrand = deviceEntity.getDeviceBrand();
        if (deviceBrand != null) {
            statement.bindString(10, deviceBrand);
        }
    }

    public static class Properties {
        /**
         * These are declared out of position order; the first argument of each is what must match
         * the column index used in readEntity and bindValues.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DeviceBrand = new Property(9, String.class, "deviceBrand", false, "BRAND");
        public static final Property DeviceModel = new Property(4, String.class, "deviceModel", false, "MODEL");
        public static final Property DeviceNetImg = new Property(7, String.class, "deviceNetImg", false, "NETIMAGE");
        public static final Property DeviceNetName = new Property(8, String.class, "deviceNetName", false, "NETNAME");
        public static final Property DeviceSerial = new Property(5, String.class, "deviceSerial", false, "SERIAL");
        public static final Property DeviceType = new Property(6, String.class, "deviceType", false, "TYPE");
        public static final Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Integer.TYPE matches the primitive int rssi field, unlike the boxed classes used for the
         * other properties.
         */
        public static final Property Rssi = new Property(3, Integer.TYPE, "rssi", false, "RSSI");
    }
}
