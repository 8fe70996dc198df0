/*
 * Holds data from a wearable for display: a LiveData of WaveDeviceData that starts with a
 * default-built instance, and a connect callback built with this model.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import app.sport.core.callback.WearBleCallback;

import landavio.xm.landavio.bean.WaveDeviceData;

public class WearDeviceViewModel extends AndroidViewModel {

    public MutableLiveData<WaveDeviceData> waveDataLiveData;
    /**
     * Read at construction, after super(application) has run.
     */
    public Context appContext = getApplication().getApplicationContext();
    /**
     * Receives this model, so it can reach the wave holder.
     */
    public BleConnectCallback<BleDevice> bleCallback = new WearBleCallback(this);

    public WearDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<WaveDeviceData> getWaveDataLiveData() {

        if (waveDataLiveData == null) {
            waveDataLiveData = new MutableLiveData<>();
            WaveDeviceData deviceData = new WaveDeviceData();
            // Gives observers a default-built object to show before any device data is posted;
            // postValue delivers it later on the main thread.
            waveDataLiveData.postValue(deviceData);
        }

        return waveDataLiveData;
    }
}
