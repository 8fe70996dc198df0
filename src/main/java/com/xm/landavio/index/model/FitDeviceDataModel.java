/*
 * Stores device entities in the local DeviceEntity table and fetches display info for one device
 * from the server. loadDeviceInfo sends the device's model name. If the reply has code 1,
 * deviceData is filled from it; otherwise, or on a request error, fallback data is built from the
 * local icon map and the DeviceInfo. In every case the result is posted to deviceLiveData for
 * observers. The database methods delegate to deviceEntityDao, taken from the application's dao
 * session.
 */
package com.xm.landavio.index.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ble.device.DeviceInfo;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.util2.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.landavio.base.model.FitBaseViewModel;
import com.xm.landavio.common.bean.DeviceBean;
import com.xm.landavio.common.database.DeviceEntity;
import com.xm.landavio.common.database.DeviceEntityDao;
import com.xm.landavio.common.database.inter.DataBaseInterface;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;

public class FitDeviceDataModel extends FitBaseViewModel implements DataBaseInterface<DeviceEntity> {
    /**
     * Replaced on each loadDeviceInfo call, and again by the parsed server data when the reply's
     * code is 1.
     */
    public DeviceBean.DataBean deviceData;//设备部分信息
    /*设备信息数据刷新*/
    public MutableLiveData<DeviceBean.DataBean> getDeviceLiveData() {
        return deviceLiveData;
    }
    public MutableLiveData<DeviceBean.DataBean> deviceLiveData = new MutableLiveData<>();

    public final DeviceEntityDao deviceEntityDao;

    public FitDeviceDataModel(@NonNull Application application) {
        super(application);
        deviceEntityDao=fsApplication.getDaoSession().getDeviceEntityDao();
    }

    @Override
    public void initData() {

    }

    @Override
    public void insert(DeviceEntity deviceEntity) {
        deviceEntityDao.insert(deviceEntity);
    }

    /*查询设备数据*/
    public void loadDeviceInfo(DeviceInfo info) {
        // Local device icons keyed by device id, used only by the fallback paths.
        HashMap<?, Integer> imageMap = AppConfig.getDeviceIcons();
        // A fresh bean is created before the request so that both fallback paths have an object to
        // fill.
        deviceData = new DeviceBean.DataBean();
        ApiHelper.sendRaw(info.getModelName(), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                int code = jsonObject.getIntValue("code");
                // Any code other than 1 takes the fallback: the local icon from the device id, the
                // model name as localModel, an empty image and brand, model -10 and the device's
                // own name.
                if (code != 1) {
                    int res = imageMap.get(info.getDeviceId());
                    deviceData.setLocalImage(res);
                    deviceData.setLocalModel(info.getModelName());
                    deviceData.setImage("");
                    deviceData.setBrand("");
                    deviceData.setModel(-10);
                    deviceData.setName(info.getName());
                    getDeviceLiveData().postValue(deviceData);
                    return;
                }
                if (jsonObject.getIntValue("code") == 1) {
                    // With code 1, the server's DataBean replaces the fresh bean entirely before
                    // it is posted.
                    DeviceBean deviceBean = JsonUtil.fromJson(content, DeviceBean.class);
                    deviceData = deviceBean.getData();
                    deviceData.setName(deviceBean.getData().getName());
                    getDeviceLiveData().postValue(deviceData);
                }
            }

            @Override
            public void onError(String msg) {
                // The error fallback matches the non-1 branch, except that localModel is not set.
                int res = imageMap.get(info.getDeviceId());
                deviceData.setLocalImage(res);
                deviceData.setImage("");
                deviceData.setBrand("");
                deviceData.setModel(-10);
                deviceData.setName(info.getName());
                getDeviceLiveData().postValue(deviceData);
                getDeviceLiveData().postValue(deviceData);
            }
        }));

    }

    @Override
    public void insertAll(List<DeviceEntity> deviceEntities) {
        // insertInTx writes the whole list in one transaction.
        deviceEntityDao.insertInTx(deviceEntities);
    }

    @Override
    public DeviceEntity query(String key) {
        // Matches rows whose DeviceModel equals key and returns the first one, or null when there
        // is none.
        QueryBuilder<DeviceEntity> query = deviceEntityDao.queryBuilder();
        query.where(DeviceEntityDao.Properties.DeviceModel.eq(key));
        List<DeviceEntity> queryFirst = query.build().list();
        if (queryFirst != null && queryFirst.size() >= 1) {
            return   queryFirst.get(0);
        }
        return null;

    }

    @Override
    public List<DeviceEntity> queryAll() {
        // Loads every row of the table.
        return deviceEntityDao.loadAll();
    }
}
