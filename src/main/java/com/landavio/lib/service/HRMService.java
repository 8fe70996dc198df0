/*
 * Runs a bound Android service that finds Bluetooth LE heart-rate sensors and streams their
 * readings. A client binds, registers its listeners through MyBinder and starts a scan. Each
 * advertisement goes through initScanData, which keeps a list of devices advertising the 0x180D
 * service and reports it to the scan listener, while a Handler stops the scan after SCAN_PERIOD.
 * connect opens a GATT link whose callback discovers services, picks the heart-rate measurement
 * characteristic and enables notifications. Each notification becomes a beats-per-minute value
 * that is passed to the heart-rate listener and sent as a broadcast; connection state lives in
 * static fields shared by all callers.
 */
package com.landavio.lib.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.landavio.lib.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class HRMService extends Service {
	/**
	 * Used both as the broadcast action and as the int extra key for each heart-rate reading.
	 */
	public static String HEART_RATE_VALUE = "HEART_RATE_VALUE";
	
	private MyBinder myBinder;

	/**
	 * Chosen in onServicesDiscovered; notifications are enabled on this characteristic.
	 */
	BluetoothGattCharacteristic read_characteristic;
	// 保存搜索到的蓝牙设备
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();

	private String model;
	/**
	 * isMyDevice, byteNum and isAdd are scratch state for initScanData and are reset at the start
	 * of every call, so they carry nothing from one advertisement to the next.
	 */
	private boolean isMyDevice = false;// 是否是心率
	private int byteNum;// 解析数据用

	private Handler mHandler;// 扫描超时通知到Stop扫描用
	private boolean isAdd = false; // 添加蓝牙设备用

	/**
	 * The model and serial part fields are summed in initScanData into the decimal strings stored
	 * with each new device.
	 */
	private int modelPartA;
	private int modelPartB;
	private int modelPartC;
	private long modelPartD;

	private int serialPartE;
	private int serialPartF;
	private int serialPartG;
	private long serialPartH;
	
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private String mBluetoothDeviceAddress;

	/**
	 * Static, so every bound client sees the same current device; set in connect and cleared on
	 * disconnect. The mConnectState field below uses 1 for not connected and 4 for connected.
	 */
	public static BluetoothDevice mConnectDevice;

	// 1 = 未连接, 4 = 已连接
	public static int mConnectState = 1;
	public static int type;

	/**
	 * Filled after discovery. UUID_HEART_RATE_MEASUREMENT must be set before
	 * setCharacteristicNotification runs, because that method compares against it.
	 */
	public UUID SERVIE_UUID = null;
	public UUID RED_LIGHT_CONTROL_UUID = null;
	public UUID RED_LIGHT_CONTROL_UUID_TWO = null;
	public UUID UUID_HEART_RATE_MEASUREMENT = null;
	
	

	// 定义扫描回调接口
	public interface onScanCallbackLister {
		void findDevice(boolean isNeedUpDate, ArrayList<TreadmillInfoModel> deviceLists);
	}

	// 定义连接状态回调接口
	public interface onConnectCallbackLister {
		void isConnected(boolean state);
	}
	
	public interface onHVCallbackLister {
		void getHeartRate(int HR);
	}

	/**
	 * Listeners are called without null checks, so each must be registered through MyBinder before
	 * the scan or connection that triggers it.
	 */
	public onScanCallbackLister lScan;
	private onConnectCallbackLister lConnect;
	private onHVCallbackLister lHVaule;

	/**
	 * Scan timeout in milliseconds, so 10 seconds.
	 */
	private final static long SCAN_PERIOD = 10000;
	private boolean mScanning;
	
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				final byte[] scanRecord) {
			// Runs for every advertisement, including repeats from known devices; the listener
			// gets the whole list and whether a device was just added.
			boolean isNeedUpDate = initScanData(device, rssi, scanRecord);
			lScan.findDevice(isNeedUpDate, deviceList);
		}
	};

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {

			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// Connection alone does not mark the link ready; the listener is told only after
				// discovery has set up the characteristic.
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// A drop from the sensor and a requested disconnect both reset the shared state
				// and tell the listener.
				mConnectState = 1;
				mConnectDevice = null;
				lConnect.isConnected(false);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {

			if (status == BluetoothGatt.GATT_SUCCESS) {

				// If no service UUID starts with 0000180d, the standard Heart Rate service,
				// indexService keeps 2: with two or fewer services the method returns, otherwise
				// the service at index 2 is used.
				int indexService = 2;
				int indexCharacteristic = 0;

				List<BluetoothGattService> services = mBluetoothGatt
						.getServices();

				for (int i = 0; i < services.size(); i++) {
					if (services.get(i).getUuid().toString().substring(0, 8)
							.equals("0000180d")) {

						indexService = i;
						break;

					}
				}

				if (indexService >= services.size()) {
					return;
				}

				List<BluetoothGattCharacteristic> gattCharacteristics = services
						.get(indexService).getCharacteristics();

				// Looks for the Heart Rate Measurement characteristic 0x2A37; without a match,
				// index 0 stays selected.
				for (int i = 0; i < gattCharacteristics.size(); i++) {
					String uuid = gattCharacteristics.get(i).getUuid()
							.toString();
					if (uuid.substring(0, 8).equals("00002a37")) {

						indexCharacteristic = i;
						break;
					}
				}

				read_characteristic = gattCharacteristics
						.get(indexCharacteristic);

				SERVIE_UUID = services.get(indexService).getUuid();
				// Assigned before the next call because setCharacteristicNotification writes the
				// notification descriptor only when the characteristic's UUID equals this field.
				UUID_HEART_RATE_MEASUREMENT = read_characteristic
						.getUuid();
				setCharacteristicNotification(read_characteristic, true);
				
				// State becomes connected here, after notifications have been requested.
				mConnectState = 4;
				lConnect.isConnected(true);

			}

		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {

		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {

			byte[] value = characteristic.getValue();
			// The reading is taken from the second byte, so shorter payloads are ignored.
			if (value == null || value.length < 2) {
				return;
			}

			// Masking gives an unsigned value: byte 0xB4 becomes 180 rather than -76.
			int intHR = value[1] & 0xff;
			lHVaule.getHeartRate(intHR);
			Intent intent = new Intent(HEART_RATE_VALUE);
			intent.putExtra(HEART_RATE_VALUE, intHR);
			sendBroadcast(intent);

		}

	};

	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	@Override
	public void onCreate() {

		// The binder and Handler exist before any client can bind, so scan and connect calls find
		// them.
		myBinder = new MyBinder();
		mHandler = new Handler();
		initialize();

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Drops the pending scan timeout, stops any scan and releases the GATT client so no
		// callback keeps running after the service ends.
		mHandler.removeCallbacksAndMessages(null);
		if (mBluetoothAdapter != null) {
			mScanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		close();
		super.onDestroy();
	}

	/**
	 * Returns false when the manager or adapter is missing; mBluetoothAdapter then stays null and
	 * connect returns false.
	 */
	private boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {

				return false;
			}
		}

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {

			return false;
		}

		return true;
	}

	private void scanLeDevice(final boolean enable) {
		if (enable) {

			// Clearing old posts first keeps a single timeout, measured from the latest scan
			// start.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
				
					mScanning = false;
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
				
				}
			}, SCAN_PERIOD);

			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);

		} else {
			mScanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}

	}

	public void setCharacteristicNotification(
			BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			Log.e("BluetoothNotification", "BluetoothAdapter not initialized");
			return;
		}
		// Enabling locally only routes notifications to this client; writing
		// ENABLE_NOTIFICATION_VALUE to the first descriptor asks the sensor to send them.
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

		if (UUID_HEART_RATE_MEASUREMENT.equals(characteristic
				.getUuid())) {
			BluetoothGattDescriptor descriptor = characteristic
					.getDescriptors().get(0);
			descriptor
					.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/**
	 * Returns true only when a new heart-rate device is appended. A known address only gets its
	 * RSSI updated and returns false, so each address appears once in deviceList.
	 */
	public boolean initScanData(BluetoothDevice device, int rssi,
			byte[] scanRecord) {

		byteNum = 0;
		isMyDevice = false;
		isAdd = false;

		// Walks the advertisement as length-prefixed fields: a length byte counts the type byte
		// plus the data, and a zero length ends the list.
		while (byteNum < scanRecord.length && scanRecord[byteNum] != 0x00) {
			int fieldLength = scanRecord[byteNum] & 0xff;
			// Stops when a field's declared length would run past the end of the record.
			if (byteNum + fieldLength >= scanRecord.length) {
				break;
			}
			// Types 0x02 and 0x03 are 16-bit service UUID lists. Each UUID is two little-endian
			// bytes, so 0x0D 0x18 gives 0x180D.
			if ((scanRecord[byteNum + 1] & 0xff) == 0x02
					|| (scanRecord[byteNum + 1] & 0xff) == 0x03) {

				// There are fieldLength - 1 data bytes after the type byte. For the field 03 03 0D
				// 18, fieldLength is 3, so i = 0 reads 0x0D | 0x18 << 8 = 0x180D and i = 2 ends
				// the loop.
				for (int i = 0; i + 1 < fieldLength - 1; i += 2) {
					int uuid16 = (scanRecord[byteNum + 2 + i] & 0xff)
							| ((scanRecord[byteNum + 3 + i] & 0xff) << 8);
					if (uuid16 == 0x180D) {
						isMyDevice = true;
					}
				}
			}
			// Skips the length byte plus fieldLength bytes to reach the next field.
			byteNum = byteNum + fieldLength + 1;
		}

		int modelAB = modelPartA + modelPartB;
		long modelABC = modelPartC + modelPartD + modelAB;
		model = modelABC + "";
		long serialNum = serialPartE + serialPartF + serialPartG + serialPartH;// 序列号

		for (int i = 0; i < deviceList.size(); i++) {
			if (deviceList.get(i).getDevice().getAddress()
					.equals(device.getAddress())) {
				deviceList.get(i).setRssi(rssi);
				isAdd = true;
			}
		}

		if (!isAdd && isMyDevice) {
			TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(
					device, model, rssi);
			treadmillInfoModel.setSerial(serialNum + "");
			deviceList.add(treadmillInfoModel);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reuses the open GATT client when the address matches the last one; otherwise it closes that
	 * client and opens a new one. A true result means a connection was started, and readiness is
	 * reported later through the connect listener.
	 */
	public boolean connect(String address, boolean isConnect) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}

		// This is a disconnect request. It always returns false.
		if (!isConnect) {
			mConnectState = 1;
			mConnectDevice = null;
			if (mBluetoothGatt != null) {
				mBluetoothGatt.disconnect();
			}
			return false;
		}

		if (mBluetoothDeviceAddress != null
				&& address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {

			if (mBluetoothGatt.connect()) {
				
				
				// State is set to 4 as soon as the reconnect starts, before the GATT callback
				// reports it.
				mConnectState = 4;
				mConnectDevice = mBluetoothAdapter.getRemoteDevice(address);
				
				
				return true;
			} else {
				return false;
			}
		}

		final BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(address);
		if (device == null) {
			Log.e("bluetooth connect", "Device not found.  Unable to connect.");
			return false;
		}

		mConnectDevice = device;
		// Closing the previous client first leaves only one client receiving callbacks.
		close();
		// With autoConnect false, Android makes a direct connection attempt.
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		mBluetoothDeviceAddress = address;
		mConnectState = 4;
		return true;
	}

	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {

			return;
		}
		mBluetoothGatt.disconnect();
	}

	/**
	 * Nulls the client, so disconnect and setCharacteristicNotification then return early and
	 * connect opens a new client.
	 */
	public void close() {

		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	public void setScanCallbackLister(onScanCallbackLister lScan) {
		this.lScan = lScan;
	}

	public void setConnectCallbackLister(onConnectCallbackLister lConnect) {
		this.lConnect = lConnect;
	}

	public void getHVCallbackLister(onHVCallbackLister lHVaule) {
		this.lHVaule = lHVaule;
	}

	/**
	 * Returned from onBind; its methods call into the service.
	 */
	public class MyBinder extends Binder {
		/**
		 * Stopping a scan also empties the device list, so the next scan reports every device as
		 * new.
		 */
		public void scanLeDevice(final boolean enable) {
			if (!enable) {
				deviceList.clear();
			}
			HRMService.this.scanLeDevice(enable);
		}

		public boolean isScanle() {
			return mScanning;
		}

		public void setScanCallbackLister(onScanCallbackLister lListener) {
			HRMService.this.setScanCallbackLister(lListener);
		}

		public void connectDevice(String address, boolean isConnect) {
			connect(address, isConnect);
		}

		public void setConnectDeviceLister(
				onConnectCallbackLister lConnectListener) {
			HRMService.this.setConnectCallbackLister(lConnectListener);
		}

		/**
		 * Clears the current device, then disconnects and frees the GATT client.
		 */
		public void unConnect() {
			mConnectDevice = null;
			disconnect();
			close();
		}

		public void stop() {
			scanLeDevice(false);
			deviceList.clear();
		}
		
		public void getHVCallbackLister(onHVCallbackLister lHVaule) {
			HRMService.this.getHVCallbackLister(lHVaule);
		}

	}

}
