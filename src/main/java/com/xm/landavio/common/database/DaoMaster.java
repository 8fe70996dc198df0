/*
 * Builds the greenDAO schema for the two device tables and hands out sessions over one database. A
 * DaoMaster registers the config of each DAO class; newSession passes those configs to a
 * DaoSession, which clones them. OpenHelper creates both tables on first open, and DevOpenHelper
 * replaces them on a version change. newDevSession chains these steps: it opens a writable
 * database through DevOpenHelper, wraps it in a DaoMaster and returns a session-scoped session.
 */
package com.xm.landavio.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema version 2. Changing it makes existing databases go through their open helper's onUpgrade;
 * DevOpenHelper's discards every stored row.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /**
     * onCreate passes false, so calling this over an existing table makes the CREATE statement
     * fail; pass true to make repeated calls harmless.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceConnectDao.createTable(db, ifNotExists);
        DeviceEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceConnectDao.dropTable(db, ifExists);
        DeviceEntityDao.dropTable(db, ifExists);
    }

    /**
     * Each call builds a new helper, DaoMaster and session over the named database file.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database writableDb = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(writableDb);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, name, cursorFactory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the upgrade succeed even when either table is missing; onCreate then
            // rebuilds both tables empty.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        // DaoSession looks up each config by DAO class, so a DAO left out here would give it a
        // null config.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceConnectDao.class);
        registerDaoClass(DeviceEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session scope, entities loaded through one session are cached by key within that
        // session.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType identityScopeType) {
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version given here is compared with the stored one to pick onCreate or
            // onUpgrade.
            super(context, name, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            DaoMaster.createAllTables(db, false);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, name, cursorFactory, DaoMaster.SCHEMA_VERSION);
        }
    }
}
