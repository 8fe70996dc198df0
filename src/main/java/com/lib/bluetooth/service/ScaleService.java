/*
 * Runs a bound Android service that scans for, connects to and reads from Bluetooth LE body
 * scales, passing brand-specific work to a ScalePresenter chosen through MyBinder.setBrand. The
 * scan callback hands each advertisement to the presenter, whose device list goes to the scan
 * listener. After GATT service discovery, the presenter supplies the characteristics and UUIDs
 * used to enable notifications and to write. Each notification is decoded by the presenter and
 * forwarded when it is non-negative. For MAIDU_SCALE, a background thread keeps sending a framed
 * command while the static connection state stays at STATE_CONNECTED.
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
import com.lib.bluetooth.dataparse.BLEBodyScale;
import com.lib.bluetooth.dataparse.BLEMaiDuScale;
import com.lib.bluetooth.dataparse.BLETsecScale;
import com.lib.bluetooth.dataparse.ScalePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * 1.跟几个品牌的体重秤连接蓝牙
 * 1.蓝牙连接 断开  2,扫描 3获取数据
 * 在使用前，需要先调用setBrand()
 */
@SuppressLint("NewApi")
public class ScaleService extends Service {

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private boolean mScanning;
	private Handler mHandler;
	/**
	 * Milliseconds before a posted Runnable stops a scan that was started; each call that enables
	 * scanning posts its own stop.
	 */
	private static final long SCAN_PERIOD = 10000; // 10 seconds

	public onScanCallbackLister lScan;
	/**
	 * Chosen by setBrand. onLeScan and onServicesDiscovered create a BLEBodyScale when it is still
	 * null, but the binder's stop and scanLeDevice(false) call clear() on it directly, so setBrand
	 * must come first.
	 */
	private ScalePresenter mScalePresenter;

	public static BluetoothDevice mConnectDevice = null;// 当前连接的设备
	/**
	 * Read in a loop by AddDataThread on another thread; set to 1 on disconnect, which ends that
	 * loop.
	 */
	public static int mConnectState = 1;// 当前的连接状态,1,未连接,4,已连接
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;
	private MyBinder myBinder;
	public static String HEART_RATE_VALUE = "HEART_RATE_VALUE";
	private onConnectCallbackLister lConnect;
	private onHVCallbackLister lHVaule;
	public static int type = 0;

	/**
	 * The same value that connect and onServicesDiscovered store as the literal 4.
	 */
	public static final int STATE_CONNECTED = 4;

	public UUID RED_LIGHT_CONTROL_UUID = null;
	public UUID RED_LIGHT_CONTROL_UUID_TWO = null;
	private String model;

	public static int BODY_SCALE = 1;
	public static int MAIDU_SCALE = 2;
	public static int TSEC_SCALE = 3;

	/**
	 * Defaults to BODY_SCALE; it is compared only with MAIDU_SCALE, after service discovery.
	 */
	public int whatBrand = 1;// 区分是什么品牌的体重秤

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
		initialize();
		super.onCreate();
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
		// Every call with true posts a stop after SCAN_PERIOD and starts scanning; false stops at
		// once.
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
			// Falls back to the body-scale parser if no brand has been set yet.
			if (mScalePresenter == null) {
				mScalePresenter = new BLEBodyScale(ScaleService.this);

			}
			boolean hasAdd = mScalePresenter.initScanData(device, rssi,
					scanRecord);
			// lScan must be set before scanning, because it is called for every advertisement.
			lScan.findDevice(hasAdd, mScalePresenter.getDeviceList());

		}
	};

	public class MyBinder extends Binder {

		/*
		 * 设置体重秤品牌，选用对应的数据解析
		 */
		public void setBrand(int brand) {
			// whatBrand is stored even for an unrecognised value; in that case the presenter stays
			// as it was.
			whatBrand = brand;
			if (brand == BODY_SCALE) {
				mScalePresenter = new BLEBodyScale(ScaleService.this);
			} else if (brand == MAIDU_SCALE) {
				mScalePresenter = new BLEMaiDuScale(ScaleService.this);
			} else if (brand == TSEC_SCALE) {
				mScalePresenter = new BLETsecScale(ScaleService.this);
			}
		}

		public void scanLeDevice(boolean enable) {
			if (!enable) {
				mScalePresenter.clear();
			}
			ScaleService.this.scanLeDevice(enable);
		}

		public boolean isScanle() {
			return mScanning;
		}

		public void setScanCallbackLister(onScanCallbackLister l) {
			ScaleService.this.setScanCallbackLister(l);
		}

		/*
		 * 断开目前的连接，重新连接另外一个蓝牙设备
		 */
		public void connectDevice(String address, boolean enable) {
			ScaleService.this.connect(address, enable);
		}

		public void setConnectDeviceLister(onConnectCallbackLister l) {
			ScaleService.this.setConnectCallbackLister(l);
		}

		public void unConnect() {
			// Setting the state to 1 first also ends any running AddDataThread loop at its next
			// check.
			mConnectState = 1;
			mConnectDevice = null;
			ScaleService.this.disconnect();
			ScaleService.this.close();

		}

		public void stop() {
			scanLeDevice(false);// 停止搜索
			mScalePresenter.clear();
		}

		public void getHVCallbackLister(onHVCallbackLister l) {
			ScaleService.this.getHVCallbackLister(l);
		}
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
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}

		// Disconnect path: clears the state and disconnects without closing; this path always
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
		// For a new device, any old client is disconnected and closed before connectGatt is called
		// with autoConnect false.
		disconnect();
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
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mConnectState = 1;
				mConnectDevice = null;
				lConnect.isConnected(false);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {// 连接上蓝牙时调用，
			// Falls back to the body-scale parser if discovery happens before any brand was set.
			if (mScalePresenter == null) {
				mScalePresenter = new BLEBodyScale(ScaleService.this);
			}
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// 获得服务列表

				List<BluetoothGattService> BluetoothGattServices = mBluetoothGatt
						.getServices();
				// The presenter inspects the discovered services; its read_characteristic is then
				// used for notifications, and its SERVIE_UUID and write_characteristic are used by
				// writeLlsAlertLevel.
				mScalePresenter.initServicesDiscovered(BluetoothGattServices);
				// 注册中断事件
				setCharacteristicNotification(
						mScalePresenter.read_characteristic, true);
				mConnectState = 4;// 设备已经连接
				// For MAIDU_SCALE, setState(4) starts the sender thread only after notifications
				// are set up.
				if (whatBrand == MAIDU_SCALE) {// 有些特殊的需要启动一线程进行执行
					setState(mConnectState);
				}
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
			int value = mScalePresenter.getHeartRate(gatt, characteristic);
			// A negative result means there is nothing to report.
			if (value >= 0) {
				lHVaule.getHeartRate(value);
			}
		}
	};

	private class AddDataThread implements Runnable {

		public void run() {
			// Sends a frame every 200 ms while the state equals STATE_CONNECTED; exceptions are
			// printed and the loop goes on.
			while (mConnectState == STATE_CONNECTED) {// 当已经连接
				try {
					Thread.sleep(200);
					processSendData(new byte[] { (byte) 0x51 });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Frames the payload as 0x02, the payload bytes, the XOR of the payload bytes, then 0x03. For
	 * {0x51}, check = 0 ^ 0x51 = 0x51, so the frame is 02 51 51 03, four bytes. Synchronized on
	 * the service instance, the same lock setState uses.
	 */
	private synchronized void processSendData(byte[] b) {
		int lenght = b.length;
		byte[] sendData = new byte[lenght + 3];
		sendData[0] = 0x02;
		int check = 0x00;
		for (int i = 0; i < lenght; i++) {
			sendData[i + 1] = b[i];
			check = check ^ b[i];
		}
		sendData[lenght + 1] = (byte) check;
		sendData[lenght + 2] = 0x03;

		writeLlsAlertLevel(2, sendData);
	}

	/**
	 * Looked up on the first write and kept for later writes.
	 */
	private BluetoothGattService linkLossService;

	/**
	 * 写入数据
	 * 
	 * @param iAlertLevel
	 */
	public void writeLlsAlertLevel(int iAlertLevel, byte[] bb) {
		if (linkLossService == null) {
			// Needs mBluetoothGatt and mScalePresenter to be non-null; if the service with the
			// presenter's UUID is absent, nothing is written.
			linkLossService = mBluetoothGatt.getService(mScalePresenter.SERVIE_UUID);
		}
		if (linkLossService == null) {
			return;
		}

		boolean status = false;
		int storedLevel = mScalePresenter.write_characteristic.getWriteType();

		mScalePresenter.write_characteristic.setValue(bb);
		// Write without response: the device sends back no acknowledgement for each frame.
		mScalePresenter.write_characteristic
				.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		status = mBluetoothGatt.writeCharacteristic(mScalePresenter.write_characteristic);
	}

	/*
	 * 设置特征值通知
	 */

	public void setCharacteristicNotification(
			BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}

		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// Same as the local switch plus descriptor write, but the measurement UUID comes from the
		// presenter.
		if (mScalePresenter.UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
			BluetoothGattDescriptor descriptor = characteristic.getDescriptors()
					.get(0);
			descriptor
					.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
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
	 * Every call with STATE_CONNECTED starts a new sender thread, whose loop runs while
	 * mConnectState equals STATE_CONNECTED.
	 */
	public synchronized void setState(int state) {
		mConnectState = state;
		if (state == STATE_CONNECTED) {
			new Thread(new AddDataThread()).start();
		}
	}

}
