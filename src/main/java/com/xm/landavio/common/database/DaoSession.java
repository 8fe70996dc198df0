/*
 * Gives callers one DAO per table, each built on its own clone of the master's config so that
 * sessions do not share identity caches. The constructor clones and scopes both configs, builds
 * the DAOs over them and registers each DAO by entity class.
 */
package com.xm.landavio.common.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DeviceConnectDao deviceConnectDao;
    private final DaoConfig deviceConnectDaoConfig;
    private final DeviceEntityDao deviceEntityDao;
    private final DaoConfig deviceEntityDaoConfig;

    /**
     * Empties only the cached entities; rows in the database stay.
     */
    public void clear() {
        this.deviceConnectDaoConfig.clearIdentityScope();
        this.deviceEntityDaoConfig.clearIdentityScope();
    }

    public DeviceConnectDao getDeviceConnectDao() {
        return this.deviceConnectDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return this.deviceEntityDao;
    }

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The map lookup returns null for a DAO class the DaoMaster did not register.
        this.deviceConnectDaoConfig = daoConfigMap.get(DeviceConnectDao.class).clone();
        this.deviceConnectDaoConfig.initIdentityScope(type);
        this.deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        this.deviceEntityDaoConfig.initIdentityScope(type);
        this.deviceConnectDao = new DeviceConnectDao(this.deviceConnectDaoConfig, this);
        this.deviceEntityDao = new DeviceEntityDao(this.deviceEntityDaoConfig, this);
        registerDao(DeviceConnect.class, this.deviceConnectDao);
        registerDao(DeviceEntity.class, this.deviceEntityDao);
    }
}
