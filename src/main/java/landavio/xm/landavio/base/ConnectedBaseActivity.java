/*
 * Activity base that picks up the currently selected device when it is created. When there is a
 * device, it builds a DeviceCommander from the device's BLE device and type and fetches two shared
 * data utility instances for subclasses.
 */
package landavio.xm.landavio.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.core.common.util.AppConstants;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

/**
 * 已连接设备基类：初始化设备相关控制器（连接/数据处理/控制）
 */
public abstract class ConnectedBaseActivity extends AppCompatActivity {
    public BluetoothDeviceBean device;
    public TreadmillDataUtils dataHandler;
    public BicycleDataUtils controller;
    public DeviceCommander connection;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        device = AppConstants.currentDevice;

        // With no current device, all three helpers stay null, so subclasses must check them
        // before use.
        if (device != null) {
            connection = new DeviceCommander(device.getBleDevice(), device.getDeviceType());
            dataHandler = TreadmillDataUtils.getInstance(this);
            controller = BicycleDataUtils.getInstance(this);
        }
    }
}
