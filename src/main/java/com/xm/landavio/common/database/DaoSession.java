package com.xm.landavio.common.database;

import h.b.b.c_2;
import h.b.b.j.d_2;
import h.b.b.k.a_2;

import java.util.Map;

public class DaoSession extends c_2 {
    private final DeviceConnectDao deviceConnectDao;
    private final a_2 deviceConnectDaoConfig;
    private final DeviceEntityDao deviceEntityDao;
    private final a_2 deviceEntityDaoConfig;

    public void clear() {
        this.deviceConnectDaoConfig.a();
        this.deviceEntityDaoConfig.a();
    }

    public DeviceConnectDao getDeviceConnectDao() {
        return this.deviceConnectDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return this.deviceEntityDao;
    }

    public DaoSession(h.b.b.i.a_2 db, d_2 type, Map<Class<? extends h.b.b.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);
        // Each session clones the shared config before setting the identity scope type, so
        // sessions with different types do not change each other's config. The get throws
        // NullPointerException for a DAO class that DaoMaster did not register.
        this.deviceConnectDaoConfig = daoConfigMap.get(DeviceConnectDao.class).clone();
        this.deviceConnectDaoConfig.d(type);
        this.deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        this.deviceEntityDaoConfig.d(type);
        // The DAOs are built only after their configs have the scope type applied.
        this.deviceConnectDao = new DeviceConnectDao(this.deviceConnectDaoConfig, this);
        this.deviceEntityDao = new DeviceEntityDao(this.deviceEntityDaoConfig, this);
        registerDao(DeviceConnect.class, this.deviceConnectDao);
        registerDao(DeviceEntity.class, this.deviceEntityDao);
    }
}
