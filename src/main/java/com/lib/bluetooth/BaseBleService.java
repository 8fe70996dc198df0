/*
 * Bound Android service that scans for BLE devices, opens a GATT link to one device, and runs a
 * loop that writes framed packets to it. Clients drive it through MyBinder. scanLeDevice starts a
 * repeating scan whose results go to BLEScanManager. connectDevice stores the user profile, opens
 * the link and picks a BlueToothPresenter by device type. After service discovery,
 * setState(STATE_CONNECTED) starts AddDataThread, which every 200 ms sends the head of the shared
 * mListDate queue, or the presenter's status bytes when the queue is empty. Incoming notifications
 * go to the presenter and reset a 5-second SERVICE_ERROR broadcast timer.
 */
package com.lib.bluetooth;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class BaseBleService extends Service {
	/**
	 * The GATT callbacks call this without a null check, so it must be set through
	 * setConnectDeviceLister before connecting.
	 */
	public onConnectCallbackLister lConnect;
	public onNewDataCallbackLister lNewData;
	private MyBinder myBinder; // 绑定

	// 蓝牙管理
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private boolean mIsscanning;
	private Handler mHandler;
	private BLEScanManager mBleScanManager;
	/**
	 * Milliseconds; each scan started by scanLeDevice(true) is stopped after this long.
	 */
	private static final long SCAN_PERIOD = 10000;
	private String mBluetoothDeviceAddress;
	private BluetoothGatt mBluetoothGatt;
	BluetoothGattCharacteristic write_characteristic = null;// 写特征值
	BluetoothGattCharacteristic read_characteristic = null;// 读特征值
	/**
	 * These UUIDs stay null until onServicesDiscovered fills them from the fourth discovered
	 * service.
	 */
	public UUID SERVIE_UUID = null;// 连接服务的UUID
	public static UUID UUID_HEART_RATE_MEASUREMENT = null;
	public static UUID RED_LIGHT_CONTROL_UUID_TWO = null;
	/**
	 * Looked up once by SERVIE_UUID on the first write, then reused.
	 */
	private BluetoothGattService linkLossService;// 获取连接设置
	/**
	 * Set in connectDevice from the scan manager; BlueToothSendData reads it to choose the packet
	 * layout.
	 */
	public static int type = 0x00;	//设备类型 0、5为跑步机，其他为动感车

	private BlueToothPresenter mBlePresenter;
    /** 当前状态为无任何连接 */
    public static final int STATE_NONE = 1;
    /** 当前状态为连接完成 */
    public static final int STATE_CONNECTED = 4;
	/** 连接状态 **/
    public static int mConnectState = STATE_NONE;
    
    /**
     * Outgoing queue shared by the binder, the presenter and AddDataThread. AddDataThread also
     * locks it explicitly so that its size check, get and remove act as one step.
     */
    private List<BuleToothDataModel> mListDate = Collections.synchronizedList(new ArrayList<BuleToothDataModel>());
    //重连
    private Handler handler_connect;
	//高度 年龄 性别 UID
    public String uid;
    public String weight;
    public String height;
    public String age;
    public String gender;
	/**跑步机对象**/
	public TreadmillInfoModel treadmillInfoModel;
    // 接受服务错误
    private Runnable runnableError;
    /**
     * Created in onCreate, so runnableError runs on the thread that created the service.
     */
    private Handler mHandlerError;

	@Override
	public IBinder onBind(Intent arg0) {
		return myBinder;
	}

//	-----------------------------服务方法声明------------------------------------
	public class MyBinder extends Binder {
		/**
		 * 扫描蓝牙
		 *
		 * @param enable
		 */
		public void scanLeDevice(final boolean enable) {
			// Delegates to refreshBS, which sets up a repeating scan cycle rather than a single
			// scan.
			refreshBS(enable);
		}

		/**
		 * 获取扫描到的设备列表
		 */
		public ArrayList<TreadmillInfoModel> getDeviceList() {
			return mBleScanManager.getDeviceList();
		}

		/**
		 * 链接设备
		 * 
		 * @param mac
		 * @param isConnect
		 */
		public void connectDevice(String mac, boolean isConnect, String uid,
				String weight, String height, String age,  String gender) {
            // Kept so that setState can pass them to the presenter's writeUserInfo once the link
            // is up.
            BaseBleService.this.uid = uid;
            BaseBleService.this.weight = weight;
            BaseBleService.this.height = height;
            BaseBleService.this.age = age;
            BaseBleService.this.gender = gender;
			// With isConnect false this only disconnects, yet the type and presenter below are
			// still reassigned.
			connect(mac, isConnect);
			type = mBleScanManager.getType(mac);
			// Example: type 5 or 0 selects BLETreadmill; type 3 selects BLEBicycle. mBlePresenter
			// must be set before onServicesDiscovered and setState(STATE_CONNECTED) run, because
			// both call it without a null check.
			if (type != 0 && type != 5) {
				mBlePresenter = new BLEBicycle(myBinder, BaseBleService.this);
			} else {
				mBlePresenter = new BLETreadmill(myBinder, BaseBleService.this);
			}
		}

		/**
		 * 连接回调
		 * 
		 * @param listener
		 */
		public void setConnectDeviceLister(onConnectCallbackLister listener) {
			lConnect = listener;
		}

		/**
		 * 断开链接
		 */
		public void unConnect() {
			// The queue is emptied first so that nothing pending is written after a later
			// reconnect. STATE_NONE then ends AddDataThread's loop.
			mListDate.clear();
			disconnect();
			close();
			setState(STATE_NONE);
		}

		/**
		 * 停止
		 */
		public void stop() {
			if (handler_connect != null) {
				// Cancels the reconnect scan cycle. Unlike refreshBS(false), stop also clears the
				// scan manager's device list.
				handler_connect.removeCallbacks(rbsRunnable);
			}
			scanLeDevice(false);
			mBleScanManager.clear();
		}

		/**
		 * 跑步机 发送数据
		 * 
		 * @param data
		 */
		public void sendData(byte[] data) {
			// Only queues the payload. AddDataThread writes it on later 200 ms ticks, up to three
			// times, before dropping it.
			BuleToothDataModel bluetoothmodel = new BuleToothDataModel();
			bluetoothmodel.setData(data);
			mListDate.add(bluetoothmodel);
		}

		public void setNewDataLister(onNewDataCallbackLister l){
			lNewData = l;
		}
	}

	/**
	 * 链接回调
	 */
	public interface onConnectCallbackLister {
		void isConnected(boolean isConnected);
	}

	/**
	 * 新数据回调
	 */
	public interface onNewDataCallbackLister {
		void statusError(final String appeal, final String reason);	// 出错

		void statusNormal();	//正常

		void statusStart(int param);		// 开始状态

		void statusEnd(int param0, int param1, int param2, int param3, int param4,
					   int param5, int param6, int param7);	// 结束状态

		void statusRunning(int param0, int param1, int param2, int param3, int param4,
						   int param5, int param6, int param7);	//运行中状态

		void statusStop(int param0, int param1, int param2, int param3, int param4,
						int param5, int param6, int param7);	// 暂停

		void sysSportData(int param0, int param1, int param2, int param3);

	}

	/**
	 * 重连扫描任务
	 */
	private Runnable rbsRunnable;
	/**
	 * True while runnableError is armed by AddDataThread. onCharacteristicChanged clears it so the
	 * loop can re-arm the timer.
	 */
	private boolean isPostDelay = false;

	@Override
	public void onCreate() {
		// initialize runs before super.onCreate. connect, disconnect and
		// setCharacteristicNotification return early when no adapter was obtained.
		initialize();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Teardown order: cancel the reconnect cycle so it cannot restart a scan, stop scanning,
		// end the send loop through STATE_NONE, then release the GATT object.
		if (handler_connect != null && rbsRunnable != null) {
			handler_connect.removeCallbacks(rbsRunnable);
		}
		// scanLeDevice uses the adapter without a null check, so the guard is here.
		if (mBluetoothAdapter != null) {
			scanLeDevice(false);
		}
		setState(STATE_NONE);
		close();
		super.onDestroy();
	}

	private boolean initialize() {
		myBinder = new MyBinder();
		mHandler = new Handler();
		mBleScanManager = new BLEScanManager(this);
		mHandlerError = new Handler();
		runnableError = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("SERVICE_ERROR");
				sendBroadcast(intent);
			}
		};
		// Armed at creation: SERVICE_ERROR is broadcast if no notification cancels it within 5
		// seconds.
		mHandlerError.postDelayed(runnableError, 5000);
		// For API level 18 and above, get a reference to BluetoothAdapter
		// through
		// BluetoothManager.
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

	/**
	 * 蓝牙扫描控制
	 * 
	 * @param enable
	 */
	private void scanLeDevice(final boolean enable) {
		if (enable) {
			// The stop is scheduled before the scan starts. mIsscanning lets the refreshBS
			// runnable skip starting a scan while one is running.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mIsscanning = false;
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
				}
			}, SCAN_PERIOD);
			mIsscanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			mIsscanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	/**
	 * 对蓝牙扫描到的设备进行处理
	 */
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				byte[] scanRecord) {
			// Every advertisement, with its RSSI and raw scan record, is passed on; the device
			// list returned by getDeviceList is built there.
			mBleScanManager.initScanData(device, rssi, scanRecord);
		}
	};

	/**
	 * 连接跑步机 的 连接回调
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// Results arrive in onServicesDiscovered. This uses the mBluetoothGatt field
				// rather than the gatt argument.
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Sets the field directly instead of calling setState; this still stops
				// AddDataThread's loop.
				mConnectState = STATE_NONE;
				lConnect.isConnected(false);

			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// 获取特征值
				List<BluetoothGattService> BluetoothGattServices = mBluetoothGatt
						.getServices();
				// Fixed positions are used: the fourth service, whose first characteristic is read
				// and notified and whose second is written. The device must expose at least four
				// services, and the fourth must have at least two characteristics.
				List<BluetoothGattCharacteristic> cs = BluetoothGattServices
						.get(3).getCharacteristics();
				read_characteristic = cs.get(0);
				write_characteristic = cs.get(1);
				SERVIE_UUID = BluetoothGattServices.get(3).getUuid();
				// Must be assigned before setCharacteristicNotification, which compares each
				// characteristic's UUID against it.
				UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
				RED_LIGHT_CONTROL_UUID_TWO = cs.get(1).getUuid();
				setCharacteristicNotification(read_characteristic, true);
				mConnectState = STATE_CONNECTED;
				// Writes user info through the presenter and starts the send thread.
				setState(mConnectState);
				mBlePresenter.getDeviceInfo();
				if(handler_connect != null){
					// The link is up, so the repeating reconnect scan is cancelled.
					handler_connect.removeCallbacks(rbsRunnable);	//停止重连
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
			// 收到数据，取消服务错误的超时广播
			mHandlerError.removeCallbacks(runnableError);
			isPostDelay = false;
			final byte[] aa = characteristic.getValue();
			mBlePresenter.processReadData(aa, aa.length, mListDate);
		}
	};

	/**
	 * 设置特征值 使能Notification
	 * 
	 * @param characteristic
	 * @param enabled
	 */
	public void setCharacteristicNotification(
			BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// The descriptor write happens only for the read characteristic, and it uses that
		// characteristic's first descriptor.
		if (UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {

			BluetoothGattDescriptor descriptor = characteristic.getDescriptors()
					.get(0);
			descriptor
					.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

			mBluetoothGatt.writeDescriptor(descriptor);

		}
	}

	/**
	 * 链接设备
	 * 
	 * @param address
	 * @param is_connect
	 */
	public boolean connect(final String address, boolean is_connect) {
		// True means a connection request was issued, not that the link is established.
		boolean m_bln_connect_result = false;
		if (mBluetoothAdapter == null || address == null) {
			return m_bln_connect_result;
		}
		// Disconnecting keeps the GATT object, so a later call with the same address can take the
		// reuse branch below.
		if (!is_connect) {
			mConnectState = STATE_NONE;
			if (mBluetoothGatt != null) {
				mBluetoothGatt.disconnect();
			}
			return m_bln_connect_result;
		}
		// Same device and a live GATT object: the existing object is reconnected instead of
		// creating a new one.
		if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
				&& mBluetoothGatt != null) {
			if (mBluetoothGatt.connect()) {
				mConnectState = STATE_CONNECTED;
				m_bln_connect_result = true;
			}
			return m_bln_connect_result;
		}
		final BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(address);
		if (device == null) {
			Log.e("bluetooth connect", "Device not found.  Unable to connect.");
			return m_bln_connect_result;
		}
		// Any GATT object for a previous address is released before connecting to a new one.
		close();
		mBluetoothGatt = device
				.connectGatt(this, false, mGattCallback);
		mBluetoothDeviceAddress = address;
		// Marked connected once the request is issued. The send loop starts only when
		// onServicesDiscovered calls setState.
		mConnectState = STATE_CONNECTED;
		m_bln_connect_result = true;
		return m_bln_connect_result;
	}

	/**
	 * 断开 连接
	 */
	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.disconnect();
	}

	/**
	 * Setting the field to null forces the next connect to create a new GATT object, even for the
	 * same address.
	 */
	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	/**
	 * 开启自动重连
	 */
	private void refreshBS(boolean isRefresh) {
		// On enable, the first scan check runs after 200 ms and then every 10 s. Because each scan
		// also lasts 10 s, scans run nearly back to back until cancelled.
		if (isRefresh) {
			if (handler_connect == null) {
				handler_connect = new Handler();
			}
			if (rbsRunnable == null) {
				rbsRunnable = new Runnable() {
					public void run() {
						if (myBinder != null
								&& !mIsscanning) {
							scanLeDevice(true);
						}
						// Reposts itself on every run; only removeCallbacks ends the cycle.
						handler_connect.postDelayed(rbsRunnable, 10000);

					}
				};
			}
			handler_connect.postDelayed(rbsRunnable, 200);
		} else {
			scanLeDevice(false);
			// rbsRunnable is only created after handler_connect, so a non-null runnable means the
			// handler exists.
			if (rbsRunnable != null) {
				handler_connect.removeCallbacks(rbsRunnable);
			}
		}
	}
	/**
	 * 设置当前状态
	 * @param state  当前连接状态
	 */
	
	public synchronized void setState(int state) {

		// Each call with STATE_CONNECTED clears the queue, sends user info and starts a new
		// AddDataThread.
		mConnectState = state;
		//发送状态
		if(mConnectState == STATE_CONNECTED){
			mListDate.clear();
			mBlePresenter.writeUserInfo(uid, weight, height, age, gender);
			new Thread(new AddDataThread()).start();	//发送数据包 状态
		}
    }

	private class AddDataThread implements Runnable {
		@Override
		public void run() {
			// Sends one packet per 200 ms tick for as long as the service stays connected.
			while (mConnectState == STATE_CONNECTED) {
				if (!isPostDelay) {
					// Arms the error timer once; it stays armed until a notification cancels it.
					mHandlerError.postDelayed(runnableError, 5000);
					isPostDelay = true;
				}
				try {
					Thread.sleep(200);
					byte[] data = null;
					synchronized (mListDate) {
						if(mListDate.size() > 0){
							// A packet whose send count reaches 3 is removed. The count goes 0→1,
							// 1→2, 2→3 on three writes, and the fourth tick drops it.
							if(mListDate.get(0).getSendCount() >= 3){
								mListDate.remove(0);
								continue;
							}
							mListDate.get(0).setSendCount(mListDate.get(0).getSendCount() + 1);
							data = mListDate.get(0).getData();
						}
					}
					if(data != null){
						processSendData(data);
					}else{
						if(mBlePresenter != null){
							// Idle ticks poll the device with the presenter's status payload.
							processSendData(mBlePresenter.getStatus());
						}
					}
				} catch (Exception e) {
					// Any exception in a tick is printed, and the loop continues while still
					// connected.
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 跑步机 发送数据
	 * @param data
	 */
	private synchronized void processSendData(byte[] data) {
		// Frame: 0x02, payload, XOR of the payload bytes, 0x03. Example: payload {0x44, 0x04}
		// gives checksum 0x40, so the frame is {0x02, 0x44, 0x04, 0x40, 0x03}.
		int len = data.length;
		byte[] sendData = new byte[len + 3];
		sendData[0] = 0x02;
		int checkCode = 0x00;
		for(int i = 0; i < len; i++){
			sendData[i + 1] = data[i];
			checkCode = checkCode ^ data[i];
		}
		sendData[len + 1] = (byte) checkCode;
		sendData[len + 2] = 0x03;
		// writeLlsAlertLevel does not read its first argument.
		writeLlsAlertLevel(2, sendData);
	}
	
	/**
	 * 设置特征值的值
	 * @param iAlertLevel  保留参数
	 * @param bb	发送的数据
	 */
	public void writeLlsAlertLevel(int iAlertLevel,byte[] bb) {

		if (linkLossService == null) {
			// Requires SERVIE_UUID, so writes depend on service discovery having run.
			linkLossService = mBluetoothGatt.getService(SERVIE_UUID);
		}

		if (linkLossService != null) {
			write_characteristic.getWriteType();
			write_characteristic.setValue(bb);
			// Write type 1 is BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE.
			write_characteristic.setWriteType(1);
			mBluetoothGatt.writeCharacteristic(write_characteristic);
		}

	}

}
