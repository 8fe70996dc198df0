/*
 * Abstract view model base that gives subclasses the application context, a device snapshot and a
 * BLE notify callback constructed with this instance; subclasses implement handleCharacteristic.
 */
package landavio.xm.landavio.base;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import app.core.common.listener.ViewModelBleCallback;
import app.core.common.util.AppConstants;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

public abstract class BaseViewModel extends AndroidViewModel {
    /**
     * Field initializers run after super(application), so getApplication() already returns the
     * application here.
     */
    public Context appContext = getApplication().getApplicationContext();
    /**
     * Static, so it is read once when the class is initialized; later changes to
     * AppConstants.currentDevice do not reach it.
     */
    public static BluetoothDeviceBean bluetoothDevice = AppConstants.currentDevice;
    public abstract void handleCharacteristic(BluetoothGattCharacteristic characteristic);
    public BleNotifyCallback<BleDevice> deviceCallback = new ViewModelBleCallback(this);

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
