/*
 * Lets the user scan for Bluetooth LE heart-rate devices through HRMService, pick one from a list,
 * connect to it and watch the live heart rate. onStart starts and binds the service, and
 * onServiceConnected keeps the binder and registers three listeners: scan results, connection
 * state and heart rate. Each listener posts a message to the handler, which updates the views. The
 * scan button's label doubles as state, and two delayed runnables drive the scan timing and the
 * connection timeout. mDevices, hasDevice, binder and the static HRMService.mConnectDevice are
 * shared between the click handlers, the listeners and the handler.
 */
package com.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.ConnectTreadmillDialog;
import com.custom.IsOpenBluDialog;
import com.landavio.R;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.service.HRMService;
import com.utils.ActivityStackControlUtil;
import com.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * Lint API warnings are suppressed for the whole class; isSupportedBLE refuses SDK levels below 18
 * before any scan can start.
 */
@SuppressLint("NewApi")
public class HRMActivity extends Activity implements View.OnClickListener {

	private LinearLayout mTopView;
	private LinearLayout mConnectedView;
	private View mConnectedView2;
	private ListView mDevicesList;
	private DevicesAdapter mDevicesAdapter;
	/**
	 * Backing list for DevicesAdapter; the scan listener replaces its contents, and it is cleared
	 * on connect and on rescan.
	 */
	private ArrayList<TreadmillInfoModel> mDevices = new ArrayList<TreadmillInfoModel>();
	private Button mStartScan;
	private FrameLayout mLeida;
	private ImageView mLeidazhizhen;
	private TextView mScanning;
	private TextView mCancel;
	private TextView mNoDevice;
	private TextView mHeartRateValue;
	private TextView mHeartRateInfo;
	private TextView mDeviceName;
	private Animation mLoadAnimation;
	/**
	 * Set to true after the first scan; once true, later presses of the scan button take the
	 * rescan branch.
	 */
	private boolean mIsScan;

	/**
	 * The binder listeners send the literal numbers 0, 2, 1 and 3, which match these constants.
	 */
	public final int MESSAGT_CONNECTED = 0;
	public final int MESSAGT_UNCONNECTED = 2;
	public final int MESSAGT_HEARTRATE = 1;
	public final int MESSAGT_SCAN = 3;
	/**
	 * Set by the scan listener when results arrive and cleared at rescan; mScanRunnable reads it
	 * to choose between the list and the no-device text.
	 */
	private boolean hasDevice = false;

	/**
	 * Kept so onDestroy can stop the started service.
	 */
	private Intent service;
	/**
	 * Null until onServiceConnected runs.
	 */
	private HRMService.MyBinder binder;
	/**
	 * Created on each list-item click, and dismissed on connect, on timeout or in onDestroy.
	 */
	private ConnectTreadmillDialog progressDialog;
	private BluetoothAdapter mBluetoothAdapter;
	private LinearLayout mTopView2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);

		setContentView(R.layout.activity_hrm);

		// initUI must run first, because initData uses the views it looks up.
		initUI();
		initData();
	}

	/**
	 * Restores the connected layout when the service already holds a connected device, for example
	 * when the activity is reopened during a session. The break_connecting label it sets makes the
	 * next scan-button press disconnect.
	 */
	private void initData() {
		mLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.leida_animation);
		if (HRMService.mConnectDevice != null) {
			if (HRMService.mConnectDevice != null) {
				mConnectedView.setVisibility(View.VISIBLE);
				mConnectedView2.setVisibility(View.VISIBLE);
				mLeida.setVisibility(View.GONE);
				if (HRMService.mConnectDevice.getName() != null) {
					mDeviceName.setText(HRMService.mConnectDevice.getName());
				} else {
					mDeviceName.setText("nono");
				}
			} else {
				mConnectedView.setVisibility(View.GONE);
				mConnectedView2.setVisibility(View.GONE);
			}

			mTopView2.setVisibility(View.VISIBLE);
			mTopView.setVisibility(View.GONE);
			// onClick compares the button text with this string to choose the disconnect branch.
			mStartScan.setText(getResources().getString(R.string.break_connecting));
		}
	}

	private void initUI() {
		mConnectedView = (LinearLayout) findViewById(R.id.heart_rate_connect_view);
		mConnectedView2 = findViewById(R.id.heart_rate_connect_view2);
		mTopView = (LinearLayout) findViewById(R.id.hrm_value_layout);
		mTopView2 = (LinearLayout) findViewById(R.id.hrm_value_layout2);
		findViewById(R.id.back_btn).setOnClickListener(this);
		mStartScan = (Button) findViewById(R.id.start_scan_btn);
		mStartScan.setOnClickListener(this);
		mDevicesList = (ListView) findViewById(R.id.deviceslist);
		mDevicesAdapter = new DevicesAdapter();
		mDevicesList.setAdapter(mDevicesAdapter);
		mLeida = (FrameLayout) findViewById(R.id.hrm_leida);
		mLeidazhizhen = (ImageView) findViewById(R.id.hrm_leidazhizheng);
		mScanning = (TextView) findViewById(R.id.hrm_scanning);
		mCancel = (TextView) findViewById(R.id.hrm_cancel);
		mCancel.setOnClickListener(this);
		mNoDevice = (TextView) findViewById(R.id.hrm_no_device);
		mHeartRateValue = (TextView) findViewById(R.id.hrm_value);
		mHeartRateInfo = (TextView) findViewById(R.id.hrm_info);
		mDeviceName = (TextView) findViewById(R.id.device_name);
		// Connects by address, stops scanning, shows a modal dialog and arms the 10-second
		// timeout. The timeout fires unless the connected callback calls StopFailConnect first.
		mDevicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				binder.connectDevice(mDevices.get(position).getDevice().getAddress(), true);
				binder.scanLeDevice(false);
				mDeviceName.setText(getResources().getString(R.string.connecting_heart_rate));
				progressDialog = ConnectTreadmillDialog.createDialog(HRMActivity.this, mDevices.get(position).getDevice());
				progressDialog.setCancelable(false);
				progressDialog.setMessage(getResources().getString(R.string.Connect_treadmill));// 正在连接
				progressDialog.show();
				FailConnect(mDevices.get(position).getDevice());
			}
		});
	}

	@Override
	protected void onStart() {
		// Starting the service before binding keeps it alive after unbindService, so a connection
		// can outlive this activity.
		service = new Intent(this, HRMService.class);
		startService(service);
		bindService(service, conn, Context.BIND_AUTO_CREATE);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The timeout is removed first so it cannot run against a dismissed dialog or an unbound
		// binder.
		StopFailConnect();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		unbindService(conn);
		// The service is stopped only when no device is connected; a live connection keeps running
		// after the screen closes.
		if (null != service && null == HRMService.mConnectDevice) {
			stopService(service);
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_scan_btn:
			mNoDevice.setVisibility(View.GONE);
			if (isSupportedBLE()) {
				// The first branch disconnects. It resets the views to the scanning layout and
				// broadcasts a heart rate of 0.
				if (binder != null && mStartScan.getText().equals(getResources().getString(R.string.break_connecting))) {
					binder.unConnect();
					mStartScan.setText(getResources().getString(R.string.start));
					mStartScan.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_scan_selector));
					mStartScan.setBackgroundResource(R.drawable.drawable_scan_selector);
					mConnectedView.setVisibility(View.GONE);
					mConnectedView2.setVisibility(View.GONE);
					mStartScan.setText(getResources().getString(R.string.menu_scan));
					mTopView2.setVisibility(View.GONE);
					mTopView.setVisibility(View.VISIBLE);
					mDevicesList.setVisibility(View.GONE);
					mLeida.setVisibility(View.VISIBLE);
					Intent intent = new Intent(HRMService.HEART_RATE_VALUE);
					intent.putExtra(HRMService.HEART_RATE_VALUE, 0);
					sendBroadcast(intent);
				} else if (binder != null && mIsScan) {
					hasDevice = false;
					mDevices.clear();
					binder.scanLeDevice(false);
					mLeida.setVisibility(View.VISIBLE);
					mDevicesList.setVisibility(View.GONE);
					mStartScan.setVisibility(View.GONE);
					mScanning.setVisibility(View.VISIBLE);
					mCancel.setVisibility(View.VISIBLE);
					// The runnable is kept in mRescanRunnable so the cancel button can remove it.
					mStartScan.postDelayed(mRescanRunnable = new Runnable() {
						@Override
						public void run() {
							binder.scanLeDevice(true);
							mLeidazhizhen.startAnimation(mLoadAnimation);
							mLeida.postDelayed(mScanRunnable, 3500L);
						}
					}, 200);
				} else if (binder != null) {
					binder.scanLeDevice(true);
					mIsScan = true;
					mStartScan.setText(getResources().getString(R.string.menu_scan));
					mLeidazhizhen.startAnimation(mLoadAnimation);
					mStartScan.setVisibility(View.GONE);
					mScanning.setVisibility(View.VISIBLE);
					mCancel.setVisibility(View.VISIBLE);
					mLeida.postDelayed(mScanRunnable, 3500L);
				}
			}
			break;
		// Cancel restores the scan button, stops the radar animation and stops scanning.
		case R.id.hrm_cancel:
			mStartScan.setVisibility(View.VISIBLE);
			mScanning.setVisibility(View.GONE);
			mCancel.setVisibility(View.GONE);
			mLeidazhizhen.clearAnimation();
			binder.scanLeDevice(false);
			// Drop the pending restart and result steps so a cancelled scan does not later show
			// "no device" or the list.
			mStartScan.removeCallbacks(mRescanRunnable);
			mLeida.removeCallbacks(mScanRunnable);
			break;
		case R.id.back_btn:
			// Only scanning is stopped; any connection is left to the service.
			if (binder != null) {
				binder.scanLeDevice(false);
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads mDevices directly, so rows change only after notifyDataSetChanged. That is called by
	 * mScanRunnable and by the handler on scan and on connect.
	 */
	private class DevicesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDevices.size();
		}

		@Override
		public Object getItem(int position) {
			return mDevices.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the list positions.
			return position;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ViewHolder mViewHolder;

			View mView = convertview;

			// Inflates a row only when none is recycled, and caches its TextView in the view tag
			// for reuse.
			if (null == mView) {
				mView = getLayoutInflater().inflate(R.layout.device_item, null);
				mViewHolder = new ViewHolder();
				mViewHolder.deviceName = (TextView) mView.findViewById(R.id.device_name);
				mView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) mView.getTag();
			}

			String name = mDevices.get(position).getDevice().getName();
			// A null or empty device name falls back to the fixed text.
			if (name != null && name.length() > 0) {
				mViewHolder.deviceName.setText(name);
			} else {
				mViewHolder.deviceName.setText("nono");
			}

			return mView;
		}
	}

	/**
	 * Holds the cached views of one list row.
	 */
	private class ViewHolder {
		TextView deviceName;
		TextView deviceAddress;
	}

	/** 扫描的delayMillis之后执行的方法 */
	private Runnable mScanRunnable = new Runnable() {

		@Override
		public void run() {
			// Chooses the outcome from hasDevice. If any results arrived during the 3.5 s window,
			// the list replaces the radar; otherwise the no-device text is shown.
			if (!hasDevice) {
				mNoDevice.setVisibility(View.VISIBLE);
				mLeidazhizhen.clearAnimation();
			} else {
				mDevicesList.setVisibility(View.VISIBLE);
				mLeida.setVisibility(View.GONE);
				mLeidazhizhen.clearAnimation();
				mDevicesAdapter.notifyDataSetChanged();
			}
			// Both outcomes restore the scan button and hide the scanning text and the cancel
			// button.
			mStartScan.setVisibility(View.VISIBLE);
			mScanning.setVisibility(View.GONE);
			mCancel.setVisibility(View.GONE);
		}
	};

	/**
	 * Created during activity construction on the main thread, so the listener messages and the
	 * connection timeout both run there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Connected: shows the device name, switches to the heart-rate layout and sets the
			// break_connecting label so the next press disconnects, then empties the device list.
			case MESSAGT_CONNECTED:

				if (HRMService.mConnectDevice != null) {
					mConnectedView.setVisibility(View.VISIBLE);
					mConnectedView2.setVisibility(View.VISIBLE);
					if (HRMService.mConnectDevice.getName() != null) {
						mDeviceName.setText(HRMService.mConnectDevice.getName());
					} else {
						mDeviceName.setText("nono");
					}
				} else {
					mConnectedView.setVisibility(View.GONE);
					mConnectedView2.setVisibility(View.GONE);
				}

				mTopView2.setVisibility(View.VISIBLE);
				mTopView.setVisibility(View.GONE);
				mStartScan.setText(getResources().getString(R.string.break_connecting));
				mStartScan.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_unconnect_bg));
				mDevices.clear();
				mDevicesAdapter.notifyDataSetChanged();
				break;
			case MESSAGT_HEARTRATE:
				// msg.obj is the boxed int put there by getHeartRate.
				mHeartRateValue.setText("" + (Integer) msg.obj);

				break;
			// Disconnected: the same reset as the disconnect branch in onClick, including the
			// broadcast of 0.
			case MESSAGT_UNCONNECTED:
				mStartScan.setText(getResources().getString(R.string.start));
				mStartScan.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.drawable_scan_selector));
				mConnectedView.setVisibility(View.GONE);
				mConnectedView2.setVisibility(View.GONE);
				mStartScan.setText(getResources().getString(R.string.menu_scan));
				mTopView2.setVisibility(View.GONE);
				mTopView.setVisibility(View.VISIBLE);
				mDevicesList.setVisibility(View.GONE);
				mLeida.setVisibility(View.VISIBLE);
				Intent intent = new Intent(HRMService.HEART_RATE_VALUE);
				intent.putExtra(HRMService.HEART_RATE_VALUE, 0);
				sendBroadcast(intent);
				break;
			case MESSAGT_SCAN:
				// Refreshes the rows only; the list stays hidden until mScanRunnable shows it.
				if (null != mDevicesAdapter) {
					mDevicesAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	};

	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder iBinder) {
			// The cast requires the service to return its MyBinder from onBind.
			binder = (HRMService.MyBinder) iBinder;
			binder.setScanCallbackLister(new HRMService.onScanCallbackLister() {

				@Override
				public void findDevice(boolean isfind, ArrayList<TreadmillInfoModel> devices) {
					// Only positive results change state, and each one replaces the whole list
					// with the service's current list.
					if (isfind) {
						hasDevice = true;
						mDevices.clear();
						mDevices.addAll(devices);
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
			});
			binder.setConnectDeviceLister(new HRMService.onConnectCallbackLister() {

				@Override
				public void isConnected(boolean isConnected) {
					if (isConnected) {
						// Dismisses the dialog and cancels the timeout before the connected
						// message updates the views.
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						StopFailConnect();
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}
			});
			// Each reading is forwarded to the handler as message 1.
			binder.getHVCallbackLister(new HRMService.onHVCallbackLister() {

				@Override
				public void getHeartRate(int heartRate) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = heartRate;
					handler.sendMessage(msg);
				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	/**
	 * Arms a 10-second timeout. Example: a tap at 0 s followed by a connect at 4 s removes it;
	 * with no connect, at 10 s it dismisses the dialog, calls connectDevice with false and shows a
	 * toast. Each call overwrites runnableRef, so only the latest timeout can be removed.
	 */
	public void FailConnect(final BluetoothDevice device) {
		runnableRef = new Runnable() {
			@Override
			public void run() {
				progressDialog.cancel();
				progressDialog.dismiss();
				binder.connectDevice(device.getAddress(), false);
				// 连接超时
				Toast.makeText(HRMActivity.this, R.string.Devices_connection_timeout, Toast.LENGTH_SHORT).show();
				StopFailConnect();
			}
		};
		handler.postDelayed(runnableRef, 10000);
	}

	/**
	 * Removes the pending timeout, if any; it does nothing when none was armed.
	 */
	public void StopFailConnect() {
		if (null != runnableRef) {
			handler.removeCallbacks(runnableRef);
		}
	}

	/**
	 * The latest timeout posted by FailConnect.
	 */
	private Runnable runnableRef;

	/**
	 * The latest delayed rescan start, kept so cancel can remove it.
	 */
	private Runnable mRescanRunnable;

	/**
	 * Returns true only when the SDK level is at least 18, the BLE feature is present and
	 * Bluetooth is on. Each failing check gives feedback and returns false, so the scan does not
	 * start.
	 */
	@SuppressLint("NewApi")
	private boolean isSupportedBLE() {
		/*
		 * Ensure that the device has Bluetooth Low Energy capabilities.
		 */
		if (Build.VERSION.SDK_INT < 18 || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
			return false;
		}

		/*
		 * Ensure that Bluetooth is enabled and available.
		 */
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		if (!mBluetoothAdapter.isEnabled()) {
			// Asks the user to turn Bluetooth on in a dialog that a touch outside cannot close;
			// the user must press scan again afterwards.
			IsOpenBluDialog isopenblu = new IsOpenBluDialog(this, R.style.customIsOpenbluDailogStyle, R.layout.custom_isopenblu_dialog);
			isopenblu.setCanceledOnTouchOutside(false);
			isopenblu.show();
			return false;

		}

		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
