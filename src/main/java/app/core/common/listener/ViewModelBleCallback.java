/*
 * Adapts the BLE library's notify callback to a view model. Each notification's characteristic
 * goes to handleCharacteristic; the BleDevice argument is not passed on.
 */
package app.core.common.listener;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.base.BaseViewModel;

/**
 * A device's notifications, handed to the view model that listens to it.
 */
public class ViewModelBleCallback extends BleNotifyCallback<BleDevice> {
    private final BaseViewModel viewModel;

    public ViewModelBleCallback(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        viewModel.handleCharacteristic(characteristic);
    }
}
