/*
 * Runs a bound Android service that scans for Bluetooth LE devices, lists the ones whose
 * advertised 16-bit service UUIDs match, connects to one over GATT and reports heart-rate values.
 * Clients work through MyBinder: they set the listeners, start a scan (which stops itself after
 * SCAN_PERIOD), and then connect by address. The scan callback passes each advertisement to
 * initScanData and hands the shared deviceList to the scan listener. The GATT callback discovers
 * services, enables notifications on the measurement characteristic, and sends each value to the
 * listener and out as a broadcast. The connection state and the connected device are kept in
 * static fields that other classes can read.
 */
package com.lib.bluetooth.service;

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
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.lib.bluetooth.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class HRMService extends Service {

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private boolean mScanning;
	private Handler mHandler;
	/**
	 * Delay in milliseconds after which a posted Runnable stops a scan that was started.
	 */
	private static final long SCAN_PERIOD = 10000; // 10 seconds

	/**
	 * Read cursor into the scan record; it is reset, along with isMyDevice and isAdd, at the start
	 * of every initScanData call.
	 */
	private int byteNum;
	private boolean isMyDevice = false;
	/**
	 * Devices found in the current scan, one entry per address; cleared when scanning is turned
	 * off through the binder.
	 */
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();
	/**
	 * Must be set before a scan starts, because the scan callback calls it for every advertisement
	 * it receives.
	 */
	public onScanCallbackLister lScan;
	private boolean isAdd = false;
	private String model;
	private int modelSeedA;
	private int modelSeedB;
	private int modelSeedC;
	private long modelSeedD;
	private int serialSeedE;
	private int serialSeedF;
	private int serialSeedG;
	private long serialSeedH;

	public static BluetoothDevice mConnectDevice = null;// 当前连接的设备
	/**
	 * Set to 4 as soon as a connection is requested, and back to 1 on disconnect, on the
	 * disconnect callback, or when the service is destroyed.
	 */
	public static int mConnectState = 1;// 当前的连接状态,1,未连接,4,已连接
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;
	private MyBinder myBinder;
	/**
	 * Used both as the broadcast action and as the extra key that carries the heart-rate integer.
	 */
	public static String HEART_RATE_VALUE = "HEART_RATE_VALUE";
	private onConnectCallbackLister lConnect;
	private onHVCallbackLister lHVaule;
	public static int type = 0;

	BluetoothGattCharacteristic read_characteristic = null;// 可读特征值
	public UUID SERVIE_UUID = null;
	public UUID RED_LIGHT_CONTROL_UUID = null;
	public UUID RED_LIGHT_CONTROL_UUID_TWO = null;
	/**
	 * Assigned in onServicesDiscovered before setCharacteristicNotification runs, because that
	 * method compares against it.
	 */
	public UUID UUID_HEART_RATE_MEASUREMENT = null;

	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	public interface onScanCallbackLister {
		void findDevice(boolean hasAdd, ArrayList<TreadmillInfoModel> deviceList);
	}

	public interface onConnectCallbackLister {
		void isConnected(boolean isConnect);
	}

	public interface onHVCallbackLister {
		void getHeartRate(int heartRte);
	}

	@Override
	public void onCreate() {
		myBinder = new MyBinder();
		mHandler = new Handler();
		// If initialize fails, mBluetoothAdapter stays null; connect, disconnect and onDestroy
		// check for that.
		initialize();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (mBluetoothAdapter != null) {
			// The scan is stopped only when an adapter exists, because scanLeDevice calls it
			// without a check; disconnect comes before close so the link is dropped before the
			// client is released.
			scanLeDevice(false);
		}
		disconnect();
		close();
		mConnectState = 1;
		mConnectDevice = null;
		super.onDestroy();
	}

	private boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) this
					.getSystemService(BLUETOOTH_SERVICE);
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
		// Cancels any pending auto-stop, so a restarted scan gets the full SCAN_PERIOD and a stop
		// leaves no Runnable queued.
		mHandler.removeCallbacksAndMessages(null);
		if (enable) {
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

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			// hasAdd is true only when a new matching device was appended; repeats and
			// non-matching devices still reach the listener with false, which lets it refresh RSSI
			// values.
			boolean hasAdd = initScanData(device, rssi, scanRecord);
			lScan.findDevice(hasAdd, deviceList);
		}
	};

	public class MyBinder extends Binder {

		public void scanLeDevice(boolean enable) {
			if (!enable) {
				// Turning the scan off through the binder also empties the list, so the next scan
				// starts fresh.
				deviceList.clear();
			}

			HRMService.this.scanLeDevice(enable);
		}

		public boolean isScanle() {

			return mScanning;
		}

		public void setScanCallbackLister(onScanCallbackLister l) {
			HRMService.this.setScanCallbackLister(l);
		}

		/*
		 * 断开目前的连接，重新连接另外一个蓝牙设备
		 */
		public void connectDevice(String address, boolean enable) {
			HRMService.this.connect(address, enable);
		}

		public void setConnectDeviceLister(onConnectCallbackLister l) {
			HRMService.this.setConnectCallbackLister(l);
		}

		public void unConnect() {
			mConnectDevice = null;
			// Disconnects and then closes; close nulls mBluetoothGatt, so the next connect builds
			// a new client even for the same address.
			HRMService.this.disconnect();
			HRMService.this.close();

		}

		public void stop() {
			scanLeDevice(false);// 停止搜索
			deviceList.clear();
		}

		public void getHVCallbackLister(onHVCallbackLister l) {
			HRMService.this.getHVCallbackLister(l);
		}
	}

	/*
	 * 初始化数据
	 */
	public boolean initScanData(BluetoothDevice device, int rssi,
			byte[] scanRecord) {

		// 解析scanRecord判断是否是我家的设备
		byteNum = 0;
		isMyDevice = false;
		isAdd = false;

		// Walks the advertisement as length-prefixed fields: the byte at byteNum is the length L,
		// the next byte is the type, and L-1 data bytes follow; a zero length ends parsing.
		while (byteNum < scanRecord.length && scanRecord[byteNum] != 0x00) {

			int fieldLength = scanRecord[byteNum] & 0xFF;
			// Ends parsing when the field would reach the end of the array, which keeps every read
			// up to byteNum+fieldLength in bounds; for example length 31, byteNum 28 and
			// fieldLength 3 give 31 >= 31 and parsing stops.
			if (byteNum + fieldLength >= scanRecord.length) {
				break;
			}

			// keyUUID
			if ((scanRecord[byteNum + 1] & 0xFF) == 0x02
					|| (scanRecord[byteNum + 1] & 0xFF) == 0x03) {

				// Types 0x02 and 0x03 carry lists of 16-bit service UUIDs, two bytes each.
				StringBuffer UUID = new StringBuffer();
				// Reads the data bytes in pairs: fieldLength 3 gives one pair (j = 0) and
				// fieldLength 5 gives two (j = 0, 2). Integer.toHexString adds no zero padding, so
				// bytes 0x0A and 0x05 give "a5", and a negative byte gives eight hex digits.
				for (int j = 0; j + 1 < fieldLength - 1; j += 2) {
					UUID.setLength(0);
					UUID.append(Integer.toHexString(scanRecord[byteNum + 2 + j]));
					UUID.append(Integer.toHexString(scanRecord[byteNum + 3 + j]));

					// 判断是否是我家的设备
					if (UUID.toString().equals("d18")) {
						// Once any pair matches, isMyDevice stays true for the rest of the record.
						isMyDevice = true;
					}
				}

			}

			// Skips the length byte plus fieldLength bytes to land on the next field's length
			// byte.
			byteNum += (fieldLength + 1);
		}

		// 型号
		long modelNum = modelSeedC + modelSeedD + (modelSeedA + modelSeedB);
		// model and serial are built from the seed fields and stored as decimal text on a newly
		// added entry.
		model = "" + modelNum;

		// SN码
		long serial = serialSeedE + serialSeedF + serialSeedG + serialSeedH;

		// 与已经存在的设备对比，已存在则更新信号强度
		for (int m = 0; m < deviceList.size(); m++) {

			// A device already in the list, matched by address, only has its RSSI updated; isAdd
			// then blocks the add below and the method returns false.
			if (deviceList.get(m).getDevice().getAddress()
					.equals(device.getAddress())) {

				deviceList.get(m).setRssi(rssi);
				isAdd = true;
			}
		}

		// 新发现的设备加入列表
		if (!isAdd) {

			// Only an advertisement that carried the matching UUID creates a new entry.
			if (isMyDevice) {

				TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(
						device, model, rssi);
				treadmillInfoModel.setSerial(serial + "");
				deviceList.add(treadmillInfoModel);
				return true;
			}
		}
		return false;

	}

	/**
	 * Connects to the GATT server hosted on the Bluetooth LE device.
	 * 
	 * @param address
	 *            The device address of the destination device.
	 * @param isConnect
	 *            false to disconnect instead.
	 * @return Return true if the connection is initiated successfully. The
	 *         connection result is reported asynchronously through the
	 *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 *         callback.
	 */
	public boolean connect(final String address, boolean isConnect) {
		// A null adapter or address returns false without changing any state.
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}

		// Disconnect path: clears the state at once and asks GATT to disconnect without closing
		// it, so a later connect to the same address can reuse the client; this path always
		// returns false.
		if (!isConnect) {
			mConnectState = 1;
			mConnectDevice = null;
			if (mBluetoothGatt != null) {
				mBluetoothGatt.disconnect();// 断开连接
			}
			return false;
		}

		// Previously connected device. Try to reconnect.
		if (mBluetoothDeviceAddress != null
				&& address.equals(mBluetoothDeviceAddress)
				&& mBluetoothGatt != null) {

			// Reuses the existing client for the same address; connect() only starts the attempt,
			// so state 4 means requested, and the result arrives through mGattCallback.
			if (mBluetoothGatt.connect()) {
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
			return false;
		}

		mConnectDevice = device;
		// Releases any earlier client before creating one for this device, so only one
		// BluetoothGatt is held; autoConnect is false, so the connection is attempted directly.
		close();
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		mBluetoothDeviceAddress = address;
		mConnectState = 4;
		return true;
	}

	/**
	 * Disconnects an existing connection or cancel a pending connection. The
	 * disconnection result is reported asynchronously through the
	 * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 * callback.
	 */
	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.disconnect();
	}

	/**
	 * After using a given BLE device, the app must call this method to ensure
	 * resources are released properly.
	 */
	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	/*
	 * GATT客户端回调函数的实现。
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {

			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// Discovery results arrive in onServicesDiscovered; the disconnect branch needs
				// lConnect to be set.
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mConnectState = 1;
				mConnectDevice = null;
				lConnect.isConnected(false);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {

			if (status == BluetoothGatt.GATT_SUCCESS) {
				// 获得服务列表
				List<BluetoothGattService> BluetoothGattServices = mBluetoothGatt
						.getServices();
				// index starts at 2 as a fallback. If no service UUID has the prefix, the third
				// service is used when at least three exist; otherwise the method returns below.
				// in falls back to 0 the same way.
				int index = 2;
				int in = 0;
				for (int i = 0; i < BluetoothGattServices.size(); i++) {

					if (BluetoothGattServices.get(i).getUuid().toString()
							.startsWith("0000180d")) {

						index = i;
						break;
					}
				}

				if (index >= BluetoothGattServices.size()) {
					return;
				}

				// 获取可以读的特征值
				List<BluetoothGattCharacteristic> cs = BluetoothGattServices
						.get(index).getCharacteristics();
				for (int j = 0; j < cs.size(); j++) {

					if (cs.get(j).getUuid().toString().startsWith("00002a37")) {
						in = j;
						break;
					}
				}
				// Falls back to the first characteristic when none matches; it is stored before
				// the notification call because that call reads UUID_HEART_RATE_MEASUREMENT.
				read_characteristic = cs.get(in);
				SERVIE_UUID = BluetoothGattServices.get(index).getUuid();
				UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();

				// 注册中断事件
				setCharacteristicNotification(read_characteristic, true);

				mConnectState = 4;// 设备已经连接
				// Connected is reported only after notifications are requested, not when the link
				// first comes up.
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
			byte[] data = characteristic.getValue();
			// At least a flags byte and one value byte are required.
			if (data == null || data.length < 2) {
				return;
			}
			// Byte 1 is read as unsigned 8-bit, so 0xB4 gives 180 where the signed byte would give
			// -76; the same value goes to the listener and into the broadcast.
			lHVaule.getHeartRate(data[1] & 0xff);
			final Intent intent = new Intent(HEART_RATE_VALUE);
			intent.putExtra(HEART_RATE_VALUE, data[1] & 0xff);
			sendBroadcast(intent);
		}
	};

	/*
	 * 设置特征值通知
	 */
	public void setCharacteristicNotification(
			BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		// Turns on delivery locally; for the measurement characteristic it also writes
		// ENABLE_NOTIFICATION_VALUE to the first descriptor so the device starts sending. Other
		// characteristics get only the local switch.
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		if (UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
			BluetoothGattDescriptor descriptor = characteristic.getDescriptors()
					.get(0);
			descriptor
					.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/**
	 * Each setter holds one listener, and a later call replaces the earlier one.
	 */
	public void setScanCallbackLister(onScanCallbackLister lScan) {
		this.lScan = lScan;
	}

	public void setConnectCallbackLister(onConnectCallbackLister lConnect) {
		this.lConnect = lConnect;
	}

	public void getHVCallbackLister(onHVCallbackLister lHVaule) {
		this.lHVaule = lHVaule;
	}

}
