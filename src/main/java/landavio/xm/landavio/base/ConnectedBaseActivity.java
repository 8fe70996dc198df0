package landavio.xm.landavio.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.common.device.connection.DeviceController;
import app.core.common.device.control.BleCommander;
import app.core.common.device.control.BleController;
import app.core.common.util.AppConstants;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

/**
 * 已连接设备基类：初始化设备相关控制器（连接/数据处理/控制）
 */
public abstract class ConnectedBaseActivity extends AppCompatActivity {
    public BluetoothDeviceBean device;
    public BleCommander dataHandler;
    public BleController controller;
    public DeviceController connection;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Re-read on every onCreate, so a recreated activity picks up the device current at that
        // moment.
        device = AppConstants.currentDevice;

        // With no current device all three stay null, so subclasses must check them before use.
        if (device != null) {
            connection = new DeviceController(device.getBleDevice(), device.getDeviceType());
            dataHandler = new BleCommander();
            controller = new BleController(device.getBleDevice(), device.getDeviceType(), this);
        }
    }
}
