/*
 * Provides a ViewModel over the local DeviceConnect table through DataBaseInterface. Its dao comes
 * from the application's dao session. insert writes through that dao; insertAll does nothing,
 * query and queryAll return null, and initData is empty.
 */
package com.xm.landavio.index.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.landavio.base.model.FitBaseViewModel;
import com.xm.landavio.common.database.DeviceConnect;
import com.xm.landavio.common.database.DeviceConnectDao;
import com.xm.landavio.common.database.inter.DataBaseInterface;

import java.util.List;

public class FitConnectDataModel extends FitBaseViewModel implements DataBaseInterface<DeviceConnect> {
    public final DeviceConnectDao deviceConnectDao;

    public FitConnectDataModel(@NonNull Application application) {
        super(application);
        // fsApplication comes from FitBaseViewModel.
        deviceConnectDao=fsApplication.getDaoSession().getDeviceConnectDao();
    }

    @Override
    public void initData() {

    }

    @Override
    public void insert(DeviceConnect deviceConnect) {
        deviceConnectDao.insert(deviceConnect);
    }

    @Override
    public void insertAll(List<DeviceConnect> deviceConnects) {

    }

    @Override
    public DeviceConnect query(String key) {
        return null;
    }

    @Override
    public List<DeviceConnect> queryAll() {
        return null;
    }
}
