/*
 * Reads three string values from a BLE device's device information service into static AppConfig
 * fields. The first read starts at once, and the other two are posted to a Handler 500 ms and 1000
 * ms later so the requests are spaced apart. Each field changes only when its own read callback
 * runs, and it keeps its old value until then.
 */
package app.util2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.xm.fit.fsble.ble.model.BleDevice;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;

public class BleInfoLoader{

	public static void loadDeviceInfo(final BleClient<BleDevice> bleManager, final BleDevice device){

		bleManager.readCharacteristic(device, BleClient.SERVICE_DEVICE_INFO, BleClient.CHAR_FIRMWARE_VERSION, new BleReadCallback<BleDevice>() {
			@Override
			public void onRead(BleDevice device, BluetoothGattCharacteristic characteristic) {
				super.onRead(device,characteristic);

				String value = characteristic.getStringValue(0);
				// getStringValue(0) decodes the characteristic's bytes as a string, starting at
				// offset 0.
				AppConfig.firmwareVersion = characteristic.getStringValue(0);
			}
		});

		// new Handler() binds to the calling thread's Looper, so loadDeviceInfo must run on a
		// thread that has one, such as the main thread. Both delays count from this call, not from
		// when the first read completes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				bleManager.readCharacteristic(device, BleClient.SERVICE_DEVICE_INFO, BleClient.CHAR_HARDWARE_VERSION, new BleReadCallback<BleDevice>() {
					@Override
					public void onRead(BleDevice device, BluetoothGattCharacteristic characteristic) {
						super.onRead(device,characteristic);
						AppConfig.hardwareVersion = characteristic.getStringValue(0);
					}
				});

			}
		}, 500);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				bleManager.readCharacteristic(device, BleClient.SERVICE_DEVICE_INFO, BleClient.CHAR_SOFTWARE_VERSION, new BleReadCallback<BleDevice>() {
					@Override
					public void onRead(BleDevice device, BluetoothGattCharacteristic characteristic) {
						super.onRead(device,characteristic);
						AppConfig.version = characteristic.getStringValue(0);
					}
				});
			}
		}, 1000);
	}
}
