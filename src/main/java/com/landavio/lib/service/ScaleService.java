/*
 * Runs a bound Android service that scans for Bluetooth LE body scales, connects to one and relays
 * its readings. Brand-specific work goes to a ScalePresenter: setBrand picks BLEBodyScale or
 * BLEMaiDuScale, and the scan and discovery callbacks create a BLEBodyScale when none was chosen.
 * The presenter parses advertisements, picks the characteristics after service discovery and
 * decodes each notification into the int passed to the heart-rate listener. For the MAIDU_SCALE
 * brand, a background thread then writes a framed 0x51 command every 200 ms for as long as the
 * shared state stays connected.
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
import com.landavio.lib.dataparse.BLEBodyScale;
import com.landavio.lib.dataparse.BLEMaiDuScale;
import com.landavio.lib.dataparse.ScalePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class ScaleService extends Service {

	public static String HEART_RATE_VALUE = "HEART_RATE_VALUE";

	private MyBinder myBinder;

	/**
	 * Holds the device list, the chosen characteristics and the service UUID; replaced whenever
	 * setBrand picks a known brand.
	 */
	private ScalePresenter mScalePresenter;
	
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private String mBluetoothDeviceAddress;

	public static BluetoothDevice mConnectDevice;

	// 1 = 未连接, STATE_CONNECTED = 已连接
	public static int mConnectState = 1;
	/**
	 * Value mConnectState holds while connected; 1 means not connected.
	 */
	public static final int STATE_CONNECTED = 4;

	public static int type;

	/**
	 * Looked up on the first write and reused; writes are skipped while it cannot be found.
	 */
	private BluetoothGattService linkLossService;

	public UUID RED_LIGHT_CONTROL_UUID = null;
	public UUID RED_LIGHT_CONTROL_UUID_TWO = null;
	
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
	 * the event that uses it.
	 */
	public onScanCallbackLister lScan;
	private onConnectCallbackLister lConnect;
	private onHVCallbackLister lHVaule;

	private final static long SCAN_PERIOD = 10000;
	private boolean mScanning;

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
			// Without an earlier setBrand, scanning uses the first brand's parser.
			if(mScalePresenter == null) {
				mScalePresenter = new BLEBodyScale(ScaleService.this);
			}
			
			boolean isNeedUpDate = mScalePresenter.initScanData(device, rssi, scanRecord);
			lScan.findDevice(isNeedUpDate, mScalePresenter.getDeviceList());
		}
	};
	
	

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// Readiness is reported only after discovery; a disconnect resets the shared state and
			// tells the listener.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				mConnectState = 1;
				mConnectDevice = null;
				lConnect.isConnected(false);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Same default as in the scan callback, so discovery always has a presenter.
			if (mScalePresenter == null) {
				mScalePresenter = new BLEBodyScale(ScaleService.this);
			}

			if (status == BluetoothGatt.GATT_SUCCESS) {
				List<BluetoothGattService> services = mBluetoothGatt.getServices();
				 mScalePresenter.initServicesDiscovered(services);
				 // The presenter must set read_characteristic and UUID_HEART_RATE_MEASUREMENT in
				 // the previous call, because this call reads both.
				 setCharacteristicNotification(mScalePresenter.read_characteristic, true);
				mConnectState = STATE_CONNECTED;
				
				// Only this brand gets the periodic command stream, started through setState.
				if(whatBrand == MAIDU_SCALE) {
					setState(mConnectState);
				}

				lConnect.isConnected(true);
			}

		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Decoding is left to the presenter, and its result goes straight to the listener.
			int intHR = mScalePresenter.getHeartRate(gatt, characteristic);
			
			lHVaule.getHeartRate(intHR);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	@Override
	public void onCreate() {
		myBinder = new MyBinder();
		// The Handler is bound to the thread running onCreate, so scan timeouts run on that
		// thread.
		mHandler = new Handler();
		initialize();
		super.onCreate();
	}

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
			// Removes any earlier timeout so only the latest scan start counts.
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

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			Log.e("BluetoothNotification", "BluetoothAdapter not initialized");
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

		// The descriptor write that makes the scale send notifications happens only for the
		// presenter's measurement characteristic.
		if (mScalePresenter.UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
			BluetoothGattDescriptor descriptor = characteristic.getDescriptors().get(0);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/**
	 * Reuses the open GATT client when the address matches the last one; otherwise it closes that
	 * client and opens a new one. The false branch only disconnects.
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

		if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
			if (mBluetoothGatt.connect()) {
				mConnectState = STATE_CONNECTED;
				mConnectDevice = mBluetoothAdapter.getRemoteDevice(address);
				return true;
			} 
			else {
				return false;
			}
		}

		final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			Log.e("bluetooth connect", "Device not found.  Unable to connect.");
			return false;
		}

		mConnectDevice = device;
		close();
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		mBluetoothDeviceAddress = address;
		// Set right away; the listener hears about readiness later, after discovery.
		mConnectState = STATE_CONNECTED;
		return true;
	}

	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {

			return;
		}
		mBluetoothGatt.disconnect();
	}

	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	public static int MAIDU_SCALE = 2;// 第二个品牌
	public static int TSEC_SCALE = 3;// 第三个品牌
	public static int BODY_SCALE = 1;// 第一个品牌

	/**
	 * Read in onServicesDiscovered to decide whether to start the command stream; starts as
	 * BODY_SCALE.
	 */
	public int whatBrand = 1;// 标识现在用的是哪个品牌的体重秤

	/**
	 * Each call with STATE_CONNECTED starts a new sender thread, and that thread stops once
	 * mConnectState holds any other value.
	 */
	public synchronized void setState(int state) {

		mConnectState = state;
		if (state == STATE_CONNECTED) {
			Thread thread = new Thread(new AddDataThread());
			thread.start();
		}
	}

	// 帧格式: 0x02 + 数据 + 异或校验 + 0x03
	private synchronized void processSendData(byte[] bytDatas) {
		// The frame is 0x02, the data, the XOR of the data bytes, then 0x03. For data {0x51} the
		// XOR is 0x51, giving 02 51 51 03.
		byte[] bytBuffer = new byte[bytDatas.length + 3];
		bytBuffer[0] = 2;
		byte tempXOR = 0;
		for (int i = 0; i < bytDatas.length; i++) {
			bytBuffer[i + 1] = bytDatas[i];
			tempXOR ^= bytDatas[i];
		}
		bytBuffer[bytBuffer.length - 2] = tempXOR;
		bytBuffer[bytBuffer.length - 1] = 3;

		writeLlsAlertLevel(2, bytBuffer);
	}

	// 如果连接成功就每200ms不停发送0x51
	private class AddDataThread implements Runnable {
		@Override
		public void run() {
			// The loop checks the shared state on every pass, so setting mConnectState to anything
			// else ends it after at most one more write.
			while (mConnectState == STATE_CONNECTED) {
				try {
					Thread.sleep(200);
					byte[] bytTemp = new byte[1];
					// 81 is 0x51, the command sent each cycle.
					bytTemp[0] = 81;
					processSendData(bytTemp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Needs an open GATT client and a presenter whose SERVIE_UUID and write_characteristic were
	 * set during discovery.
	 */
	public void writeLlsAlertLevel(int intWriteModel, byte[] bytDatas) {
		if (linkLossService == null) {
			linkLossService = mBluetoothGatt.getService(mScalePresenter.SERVIE_UUID);
		}
		if (linkLossService == null) {
			return;
		}
		
		mScalePresenter.write_characteristic.getWriteType();
		mScalePresenter.write_characteristic.setValue(bytDatas);
		// With WRITE_TYPE_NO_RESPONSE the scale sends no acknowledgement for each write.
		mScalePresenter.write_characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		mBluetoothGatt.writeCharacteristic(mScalePresenter.write_characteristic);
	}

	private Handler mHandler;// 扫描超时通知到Stop扫描用

	private String model;

	public void setScanCallbackLister(onScanCallbackLister lScan) {
		this.lScan = lScan;
	}

	public void setConnectCallbackLister(onConnectCallbackLister lConnect) {
		this.lConnect = lConnect;
	}

	public void getHVCallbackLister(onHVCallbackLister lHVaule) {
		this.lHVaule = lHVaule;
	}

	public class MyBinder extends Binder {

		/**
		 * Other values, such as TSEC_SCALE, change whatBrand but keep the current presenter.
		 */
		public void setBrand(int which) {
			whatBrand = which;
			if (which == BODY_SCALE) {
				mScalePresenter = new BLEBodyScale(ScaleService.this);
			} 
			else if (which == MAIDU_SCALE) {
				mScalePresenter = new BLEMaiDuScale(ScaleService.this);
			} 
			Log.e("setBrand 5555", "whatBrand=" + which);
		}

		/**
		 * Stopping clears the presenter's device list, which needs a presenter from setBrand or an
		 * earlier scan callback.
		 */
		public void scanLeDevice(final boolean enable) {
			if (!enable) {
				mScalePresenter.clear();
			}
			ScaleService.this.scanLeDevice(enable);
		}

		public boolean isScanle() {
			return mScanning;
		}

		public void setScanCallbackLister(onScanCallbackLister lListener) {
			ScaleService.this.setScanCallbackLister(lListener);
		}

		public void connectDevice(String address, boolean isConnect) {
			connect(address, isConnect);
		}

		public void setConnectDeviceLister(onConnectCallbackLister lConnectListener) {
			ScaleService.this.setConnectCallbackLister(lConnectListener);
		}

		/**
		 * Resetting mConnectState to 1 here also ends any running sender thread.
		 */
		public void unConnect() {
			mConnectState = 1;
			mConnectDevice = null;
			disconnect();
			close();
		}

		/**
		 * Stops scanning and empties the presenter's device list.
		 */
		public void stop() {
			scanLeDevice(false);
			mScalePresenter.clear();
		}
		
		public void getHVCallbackLister(onHVCallbackLister lHVaule) {
			ScaleService.this.getHVCallbackLister(lHVaule);
		}
	}
}
