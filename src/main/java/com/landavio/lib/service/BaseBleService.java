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

import com.landavio.lib.BLEScanManager;
import com.landavio.lib.bean.BuleToothDataModel;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.dataparse.BLEBicycle;
import com.landavio.lib.dataparse.BLETreadmill;
import com.landavio.lib.dataparse.BlueToothPresenter;
import com.landavio.lib.state.BicycleState;
import com.landavio.lib.state.State;
import com.landavio.lib.state.TreadmillState;
import com.landavio.lib.utils.BLEUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class BaseBleService extends Service {
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothGattService  linkLossService;
	private String mBluetoothDeviceAddress;
	//扫描蓝牙列表管理器
	private BLEScanManager mBleScanManager;
	private static final long SCAN_PERIOD = 10000;
	public static int mConnectState = BaseBleService.STATE_NONE;
	public static final int STATE_NONE = 1;
	public static final int STATE_CONNECTED = 4;
	public static int type = 0;
	//通讯类
	private BlueToothPresenter mBlePresenter;
	public static State state;

	public TreadmillInfoModel treadmillInfoModel;
	public String uid;
	public String weight;
	public String height;
	public String age;
	public String gender;
	//监听回调
	public interface onNewDataCallbackLister{
		//开始
		public void statusStart(int time_d);
		//结束
		public void statusEnd(int distance, int calorie,
				int avg_pace, int avg_slope, int km_pace,
				int avg_speed, int train_time_s, int single_km_time);
		//运行中
		public void statusRunning(int cur_time_s, int distance, int avg_pace,
				int avg_slope, int slope, int km_pace, int avg_speed, int pace,
				int speed, int train_mode);
		//暂停
		public void statusPause(int distance, int calorie,
				 int avg_pace, int avg_slope, int km_pace,
				int avg_speed, int train_time_s, int single_km_time);
		//正常状态
		public void statusNormal();
		//跑步机停止移动  需显示跑步机实时时间，距离，卡路里，
		public void statusStop(int calorie, int cur_time_s, int distance,
				int avg_pace, int avg_speed, int pace, int speed,
				int cur_speed_status);

		public void statusError(String errorCode, String errorType);

		public void sysSportData(int avg_speed, int heart_rate, int rpm, int calorie);
	}
	public onNewDataCallbackLister lNewData;
	//监听回调
	public interface onConnectCallbackLister{
		public void isConnected(boolean flag);
	}
	public onConnectCallbackLister lConnect;
	
	public static UUID UUID_HEART_RATE_MEASUREMENT = null;
	public static UUID RED_LIGHT_CONTROL_UUID_TWO = null;
	private List<BuleToothDataModel> mListDate = Collections.synchronizedList(new ArrayList<BuleToothDataModel>());
	BluetoothGattCharacteristic write_characteristic = null;
	BluetoothGattCharacteristic read_characteristic = null;
	public UUID SERVIE_UUID = null;
	private MyBinder myBinder;
	
	public class MyBinder extends Binder {
		public void scanLeDevice(boolean flag,boolean supportEquipment) {
			BaseBleService.this.refreshBS(flag);
			isSupportEquipment = supportEquipment;
		}
		public ArrayList<TreadmillInfoModel> getDeviceList(){
			return BaseBleService.this.mBleScanManager.getDeviceList();
		}
		public void connectDevice(String name,boolean flag, String uid, String weight, String height, String age, String gender){
			BaseBleService.this.uid = uid;
			BaseBleService.this.weight = weight;
			BaseBleService.this.height = height;
			BaseBleService.this.age = age;
			BaseBleService.this.gender = gender;
			connect(name,flag);
			type = mBleScanManager.getType(name);

			// Any type other than 0 or 5 gets the bicycle parser. Types 0 and 5 also get it when
			// BLEUtility.MODEL is "852013", and the treadmill parser otherwise. connect runs
			// first, but onServicesDiscovered and setState call mBlePresenter, so it has to be
			// assigned before those callbacks run.
			if(type != 0 && type != 5){
				mBlePresenter = new BLEBicycle(myBinder, BaseBleService.this);
				state = new BicycleState();
			}else if(BLEUtility.MODEL.equals("852013")){
				mBlePresenter = new BLEBicycle(myBinder, BaseBleService.this);
				state = new BicycleState();
			}else{
				mBlePresenter = new BLETreadmill(myBinder,BaseBleService.this);
				state = new TreadmillState();
			}
		}
		public void setConnectDeviceLister(onConnectCallbackLister l){
			BaseBleService.this.lConnect = l;
		}
		/**
		 * The queue is cleared first so no pending command is sent. setState(1) sets STATE_NONE,
		 * which ends the AddDataThread loop.
		 */
		public void unConnect(){
			mListDate.clear();
			BaseBleService.this.disconnect();
			BaseBleService.this.close();
			BaseBleService.this.setState(1);
			mHandlerError.removeCallbacks(runnableError);
			isPostDelay = false;
		}
		/**
		 * Cancels the repeating rescan before stopping the current scan, then drops the devices
		 * found so far.
		 */
		public void stop(){
			if(handler_connect!=null){
				handler_connect.removeCallbacks(rbsRunnable);
			}
			scanLeDevice(false,isSupportEquipment);
			mBleScanManager.clear();
		}
		/**
		 * Only queues the bytes. AddDataThread sends the head of the queue at most three times
		 * before dropping it.
		 */
		public void sendData(byte[] data){
			BuleToothDataModel bluetoothmodel = new BuleToothDataModel();
			bluetoothmodel.setData(data);
			mListDate.add(bluetoothmodel);
		}
		public void setNewDataLister(onNewDataCallbackLister l){
			BaseBleService.this.lNewData = l;
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	@Override
	public void onCreate() {
		initialize();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if(handler_connect!=null && rbsRunnable!=null){
			handler_connect.removeCallbacks(rbsRunnable);
		}
		mHandler.removeCallbacksAndMessages(null);
		if(mBluetoothAdapter!=null){
			mIsscanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		setState(STATE_NONE);
		mHandlerError.removeCallbacks(runnableError);
		disconnect();
		close();
		super.onDestroy();
	}

	private boolean initialize() {
		myBinder = new MyBinder();
		mHandler = new Handler();
		mBleScanManager = new BLEScanManager(this);
		//跑步机5秒钟如果收不到数据提示用户跑步机断开连接
		mHandlerError = new Handler();
		// This watchdog broadcasts SERVICE_ERROR when 5 s pass after it is posted with no
		// notification received to cancel it.
		runnableError = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("SERVICE_ERROR");
				BaseBleService.this.sendBroadcast(intent);
			}
		};
		if (mConnectState == STATE_CONNECTED) {
			mHandlerError.postDelayed(runnableError, 5000);
		}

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

	//是否支持设备标志位
	public boolean isSupportEquipment = true;

	private Handler mHandler;
	private Handler mHandlerError;
	private Runnable runnableError;
	private boolean isPostDelay = false;
	private boolean mIsscanning;
	/**
	 * A scan that is started stops by itself after SCAN_PERIOD (10 s).
	 */
	private void scanLeDevice(final boolean enable) {
		if (enable) {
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
			mHandler.removeCallbacksAndMessages(null);
			mIsscanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}
	
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			mBleScanManager.initScanData(device, rssi, scanRecord, isSupportEquipment);
		}
	};

	@SuppressLint("NewApi")
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
				@Override
				public void onConnectionStateChange(BluetoothGatt gatt,
						int status, int newState) {
					if (newState == BluetoothProfile.STATE_CONNECTED) {
						mBluetoothGatt.discoverServices();
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						// lConnect is called without a null check, so setConnectDeviceLister must
						// be called before any connection attempt.
						mConnectState = STATE_NONE;
						lConnect.isConnected(false);
					}
				}

				@Override
				public void onServicesDiscovered(BluetoothGatt gatt, int status) {// 携带服务发现信息
					if (status == BluetoothGatt.GATT_SUCCESS) {
						// Uses the fourth service, at index 3. Its first characteristic is the one
						// read through notifications and its second is the one written to.
						List<BluetoothGattService> BluetoothGattServices
							= mBluetoothGatt.getServices();
						List<BluetoothGattCharacteristic> cs 
										= BluetoothGattServices.get(3).getCharacteristics();
						read_characteristic = cs.get(0);
						write_characteristic = cs.get(1);
						SERVIE_UUID = BluetoothGattServices.get(3).getUuid();
						// This must be set before setCharacteristicNotification, which compares
						// against it to decide whether to write the descriptor.
						UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
						RED_LIGHT_CONTROL_UUID_TWO = cs.get(1).getUuid();
						setCharacteristicNotification(read_characteristic, true);
						mConnectState = STATE_CONNECTED;
						setState(mConnectState);

						mBlePresenter.getDeviceInfo();

						if(handler_connect!=null){
							handler_connect.removeCallbacks(rbsRunnable);
						}
						lConnect.isConnected(true);
					}
				}

				@Override
				public void onCharacteristicRead(BluetoothGatt gatt,
						BluetoothGattCharacteristic characteristic, int status) {
					// 特征值读取回调，不常用
				}

				@Override
				// 数据接收后的回调
				public void onCharacteristicChanged(BluetoothGatt gatt,
						BluetoothGattCharacteristic characteristic) {
					// Each notification cancels the pending watchdog. Clearing isPostDelay lets
					// the send loop arm it again, so the error fires only after 5 s with no
					// incoming data.
					mHandlerError.removeCallbacks(runnableError);
					isPostDelay = false;
					final byte[] aa =  characteristic.getValue();
					mBlePresenter.processReadData(aa,aa.length,mListDate);
				}
	};

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		
		// Only the notify characteristic gets ENABLE_NOTIFICATION_VALUE written to its first
		// descriptor.
		if (UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
			BluetoothGattDescriptor descriptor = characteristic.getDescriptors().get(0);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}
	
	public boolean connect(final String address,boolean flag) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}
		// When flag is false this disconnects instead of connecting.
		if(!flag){
			mConnectState = STATE_NONE;
			if(mBluetoothGatt!=null){
				mBluetoothGatt.disconnect();
			}
			return false;
		}
		
		// For the same address the existing GATT object is reconnected instead of creating a new
		// one.
		if (mBluetoothDeviceAddress != null
				&& address.equals(mBluetoothDeviceAddress)
				&& mBluetoothGatt != null) {
			if (mBluetoothGatt.connect()) {
				mConnectState = STATE_CONNECTED;
				return true;
			} else {
				return false;
			}
		}

		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			return false;
		}
		close();
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);

		mBluetoothDeviceAddress = address;
		// The state is set as soon as connectGatt returns, before onConnectionStateChange reports
		// the link.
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
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	private Handler handler_connect;
	private Runnable rbsRunnable;
	/**
	 * The first run comes after 200 ms, then it repeats every SCAN_PERIOD. Each run starts a scan
	 * only if none is in progress.
	 */
	private void refreshBS(boolean flag) {
		if(flag){
			if(handler_connect == null)
				handler_connect = new Handler();
			if(rbsRunnable == null){
				rbsRunnable = new Runnable() {
					@Override
					public void run() {
						if(myBinder!=null){
							if (!mIsscanning) {
								scanLeDevice(true);
							}
						}
						
						handler_connect.postDelayed(rbsRunnable, SCAN_PERIOD);
					}
				};
			}
			handler_connect.postDelayed(rbsRunnable, 200);
		}else{
			scanLeDevice(false);
			if(rbsRunnable!=null){
				handler_connect.removeCallbacks(rbsRunnable);
			}
		}
	}

	/**
	 * 设置当前连接状态
	 */
	public synchronized void setState(int state) {
		mConnectState = state;
		if(state == STATE_CONNECTED){
			mListDate.clear();

			mBlePresenter.writeUserInfo(uid,weight,height,age,gender);

			Thread newThread = new Thread(new AddDataThread());
			newThread.start();
		}
	}

	private class AddDataThread implements Runnable{
		@Override
		public void run() {
			// Every 200 ms this sends one frame. A queued command is sent with send counts 0, 1
			// and 2 and removed when the count reaches 3. With an empty queue the presenter's
			// status poll is sent instead.
			while(mConnectState==STATE_CONNECTED){
				if(!isPostDelay){
					mHandlerError.postDelayed(runnableError, 5000);
					isPostDelay = true;
				}
				try {
					Thread.sleep(200);
					byte[] data = null;
					boolean poll = false;
					synchronized (mListDate) {
						if(mListDate.size()>0){
							if(mListDate.get(0).getSendCount()>=3){
								mListDate.remove(0);
							}else{
								mListDate.get(0).setSendCount(mListDate.get(0).getSendCount()+1);
								data = mListDate.get(0).getData();
							}
						}else{
							poll = true;
						}
					}
					if(data != null){
						processSendData(data);
					}else if(poll){
						//发送轮询数据
						if(mBlePresenter!=null){
							processSendData(mBlePresenter.getStatus());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 统一数据协议
	 */
	private synchronized void processSendData(byte[] bb) {
			// Frame layout: 0x02, the payload, the XOR of the payload bytes, then 0x03, for
			// payload length + 3 bytes. For example {0x51, 0x00} becomes {0x02, 0x51, 0x00, 0x51,
			// 0x03}, and an empty payload becomes {0x02, 0x00, 0x03}.
			int iLength = 3 + bb.length;
			byte[] result = new byte[iLength];
			result[0] = 2;
			int iassic = 0x00;
			for (int i = 0; i < bb.length; i++) {
				result[i + 1] = bb[i];
				iassic = iassic ^ bb[i];
			}
			result[iLength - 2] = (byte) (iassic);
			result[iLength - 1] = 3;

		writeLlsAlertLevel(2, result);
	}
	
	/**
	 * 写入数据
	 */
	public void writeLlsAlertLevel(int iAlertLevel, byte[] bb) {
		// The service is looked up once and cached. Writes go out without a response.
		if (linkLossService == null) {
			linkLossService = mBluetoothGatt.getService(SERVIE_UUID);
		}
		if (linkLossService != null) {
			write_characteristic.getWriteType();
			write_characteristic.setValue(bb);
			write_characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			mBluetoothGatt.writeCharacteristic(write_characteristic);
		}
	}

}
