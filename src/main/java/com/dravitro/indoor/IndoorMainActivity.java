/*
 * Scans for nearby Bluetooth LE equipment through a bound BaseBleService, shows the found devices
 * as ViewPager pages, connects to the selected one, and then sends a run command and opens the
 * next screen. onCreate reads the intent extras and sets the shared run mode, then builds the UI
 * and starts the radar animation with an 8 s timeout. Binding in onStart leads to
 * onServiceConnected, which starts the scan and a repeating refresh that refilters the service's
 * list into deviceList. Start calls connectDevice, which arms a 10 s fallback; the connect
 * callback cancels it and branches on match, indoor map, training plan or free run. deviceList,
 * device_position, isStart and static flags in Utility and BLEUtility tie these steps together.
 */
package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotra.activity.CompetiionDetail;
import com.custom.ConnectTreadmillDialog;
import com.custom.IsOpenBluDialog;
import com.dialog.NoDeviceManagerDialog;
import com.landavio.R;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.service.HRMService;
import com.landavio.lib.state.BicycleState;
import com.landavio.lib.state.State;
import com.landavio.lib.state.TreadmillState;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.dorlaria.bean.TraningTaskBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 室内跑步
 * IndoorMainActivity
 */
@SuppressLint({"NewApi","SimpleDateFormat"})
public class IndoorMainActivity extends FragmentActivity implements View.OnClickListener{

	/*方案*/
	private com.jalmebex.api.fshttp.bean.IndoorMapDataBean indoorMapDataBean;
	List<com.jalmebex.api.fshttp.bean.IndoorMapDataBean> indoorMapDataBeansType = new ArrayList<com.jalmebex.api.fshttp.bean.IndoorMapDataBean>();

	// Stays null until onServiceConnected assigns it; onClick, onDestroy and the refresh loop all
	// call through it after the service has bound.
	private BaseBleService.MyBinder binder;
	// Starts true and is cleared only by the free/plan step after connecting; while true, Start
	// clicks connect and page changes update the device name.
	private boolean isShowDevice = true;
	// Rebuilt on every refresh from the service's list; its indexes are the pager positions and
	// the values device_position refers to.
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();
	private TextView start,device_name,skip_connection;
	private BluetoothAdapter mBluetoothAdapter;
	private SetupUtil mSetupUtil;
	private ConnectTreadmillDialog progressDialog;
	// Set true when a connection starts and cleared only when the 10 s fallback runs; while true,
	// refreshes no longer jump the pager to the strongest device, so the chosen index stays put.
	private boolean isConnecting = false;
	// Keyed by Bluetooth address, so a device that moves to another position after a refresh gets
	// back its existing fragment.
	private HashMap<String,Fragment> mDeviceFragment = new HashMap<String,Fragment>();

	private MyViewPagerAdapter deviceAdapter;
	private ViewPager mViewPager;

	// Runs the delayed 700 ms step of the free and plan flow.
	private Handler connected_handler = new Handler();
	
	// No Devices layout
	private LinearLayout mNoDevicesLayout;
	private TextView mNoDevicesRecan;

	// Have Devices layout
	private LinearLayout mDevicesLayout;
	private TextView mRecan;
	private TextView mCancle;
	
	// Key layout
	private TextView mHeart;

	private LinearLayout mLeidaLayout;
	private MatchBean matchBean;
	
	// True only when a TraningTaskBean extra was passed; it selects the plan filter and the plan
	// branch after connecting.
	private boolean mIsPlan;

	private ImageView leidazhizhen;
	private Animation loadAnimation2;
	// Only ever set to true, by a refresh that finds at least one device; mTimeout reads it to
	// choose which layout to show.
	private boolean hasDevice = false;

	// Extras must be read before initUI, because initUI hides skip_connection based on matchBean,
	// mIsPlan and indoorMapDataBean.
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBar(this);
		setContentView(R.layout.activity_indoor_run);

		matchBean = (MatchBean)getIntent().getSerializableExtra("matchBean");
		indoorMapDataBean = (com.jalmebex.api.fshttp.bean.IndoorMapDataBean)getIntent().getSerializableExtra("indoorMapDataBean");
		TraningTaskBean tarTaskBean = (TraningTaskBean) getIntent().getSerializableExtra("TraningTaskBean");
		// A training task takes priority over an indoor map: with both extras present the mode
		// becomes 4, with only a map it is 5, otherwise 0; a match bean alone leaves it at 0.
		if(tarTaskBean != null){
			mIsPlan = true;
			BLEUtility.INDOORRUN_MODE = 4; 
		}else if(indoorMapDataBean != null){
			BLEUtility.INDOORRUN_MODE = 5; 
		}else{
			BLEUtility.INDOORRUN_MODE = 0; 
		}
		// initBlueTooth only shows a dialog and returns early; initData, initUI and the delayed
		// scan start still run afterwards.
		initBlueTooth();
		initData();
		initUI();
		// Posted on the start view, so the runnable runs 200 ms after it is queued, after initUI
		// has set up leidazhizhen and loadAnimation2.
		start.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				startScan();

			}
		}, 200);
	}
	
	private void initData(){

		// Clears the shared connected flag; the connect callback sets it again on success and
		// onDestroy reads it before calling unConnect.
		BLEUtility.ISCONNECTED = false;
		isShowDevice = true;
		mSetupUtil = new SetupUtil(this);
	}

	// Only starts the radar animation and arms the no-device timeout; the BLE scan itself is
	// started through the binder.
	private void startScan(){
		
		leidazhizhen.startAnimation(loadAnimation2);
		// View.removeCallbacks clears every pending copy of mTimeout, so connectDevice and
		// onDestroy cancel all timeouts armed by repeated rescans.
		start.postDelayed(mTimeout,8000);
	}
	/**
	 * 蓝牙设备未打开,则首先打开蓝牙设备
	 */
	private void initBlueTooth(){
		// The four status flags are checked in order; the first one that is set shows its message
		// and ends the method.
		if(Utility.IS_RUNNING){
			DialogUtil.getInstance().infoDialog(IndoorMainActivity.this, getResources().getString(R.string.please_stop_equipment));
			return;
		}
		if(Utility.IS_STATUS_SAFETY){
			DialogUtil.getInstance().infoDialog(IndoorMainActivity.this, getResources().getString(R.string.safety_switch_off));
			return;
		}
		if(Utility.IS_STATUS_STUDY){
			DialogUtil.getInstance().infoDialog(IndoorMainActivity.this, getResources().getString(R.string.prohibition_start));
			return;
		}
		if(Utility.IS_STATUS_ERRO){
			DialogUtil.getInstance().infoDialog(IndoorMainActivity.this, getResources().getString(R.string.equipment_erro));
			return;
		}
		//检测蓝牙设备是否可用
		if (Build.VERSION.SDK_INT >= 18) {
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Utility.isSupportedBLE = true;
			}
		}

		/**
		 * 判断是否支持BLE
		 */

		if (!Utility.isSupportedBLE) {
			DialogUtil.getInstance().NoSupportedBLE(IndoorMainActivity.this);
			return;
		}

		//获取蓝牙适配器
		final BluetoothManager bluetoothManager =(BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();

		// A disabled adapter shows the enable-Bluetooth dialog and returns.
		if (!mBluetoothAdapter.isEnabled()) {
			IsOpenBluDialog rDialog = new IsOpenBluDialog(IndoorMainActivity.this, R.style.customIsOpenbluDailogStyle, R.layout.custom_isopenblu_dialog);
			rDialog.setCanceledOnTouchOutside(false);
			rDialog.show();

			return;
		}
		// 没有蓝牙适配器
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported,
					Toast.LENGTH_SHORT).show();
			return;
		}
	}

	// Finds the views and wires click handlers; match, plan and map modes hide skip_connection and
	// relabel Start, so those flows must connect a device.
	private void initUI(){
		start = (TextView) findViewById(R.id.start);
		device_name = (TextView) findViewById(R.id.device_name);
		skip_connection = (TextView) findViewById(R.id.skip_connection);
		skip_connection.setOnClickListener(this);
		if(matchBean != null || mIsPlan || indoorMapDataBean != null){
			start.setText(getResources().getString(R.string.competition_detail_start));		
			skip_connection.setVisibility(View.GONE);
		}
		// Devices layout
		mLeidaLayout = (LinearLayout) findViewById(R.id.leida_layout);
		mCancle = (TextView) findViewById(R.id.cancle_scanning);
		mCancle.setOnClickListener(this);
		
		// No Devices Layout
		mNoDevicesLayout = (LinearLayout) findViewById(R.id.scan_no_device);
		mNoDevicesRecan = (TextView) findViewById(R.id.no_devices_rescann);
		mNoDevicesRecan.setOnClickListener(this);
		
		// Have Devices Layout
		mDevicesLayout = (LinearLayout) findViewById(R.id.container_device);
		mRecan = (TextView) findViewById(R.id.rescan);
		mRecan.setOnClickListener(this);

		mHeart = (TextView) findViewById(R.id.xinlv_button);
		mHeart.setOnClickListener(this);
		
		// ViewPager
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		deviceAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(deviceAdapter);
		// Keeps up to three pages on each side of the current one alive, together with a 30 px gap
		// and a cube page animation.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setPageMargin(30);
		mViewPager.setPageTransformer(true, new CubeTransformer());
		//处理子控件ViewPager的滑动事件
		LinearLayout lin = (LinearLayout)findViewById(R.id.container_viewpager);
		// Touches on the wider container are forwarded to the pager, so swipes beside the visible
		// page still change pages.
		lin.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return mViewPager.dispatchTouchEvent(event);
			}});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// device_position is the index connectDevice and the connect callback later read
				// from deviceList.
				device_position = position;
				if(isShowDevice)
					refreshDeviceName(device_position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		
		leidazhizhen = (ImageView) findViewById(R.id.leidazhizhen);
		//加载旋转动画
		loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.leida_animation);

		DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
		// Screens up to 480x800 px get a smaller radar: the image drops to 220 px and its frame to
		// 250 px, both in raw pixels.
		if(mDisplayMetrics.widthPixels <= 480 && mDisplayMetrics.heightPixels <= 800){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leidazhizhen.getLayoutParams();
			lp.height = 220;
			leidazhizhen.setLayoutParams(lp);
			FrameLayout frelayout = (FrameLayout) findViewById(R.id.leida_framelayout);
			LinearLayout.LayoutParams frLP = (LinearLayout.LayoutParams) frelayout.getLayoutParams();
			frLP.height = 250;
			frelayout.setLayoutParams(frLP);
		}
		
		findViewById(R.id.start).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		// Binding drives the scan: onServiceConnected starts scanning and the refresh loop once
		// the binder arrives.
		bindService(new Intent(this, BaseBleService.class), conn,
				Context.BIND_AUTO_CREATE);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The heart button background shows whether HRMService currently holds a connected device.
		if (HRMService.mConnectDevice != null) {
			mHeart.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv_sport_yilianjie));
        }else{
        	mHeart.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv_sport_weilianjie));
        }
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// isStart is still true only if no branch has launched a run screen, so unConnect is
		// called only when leaving a connected device without starting a run.
		if(isStart){
			if (BLEUtility.ISCONNECTED) {
				binder.unConnect();
			}
		}
		// Stops the service work, then removes the no-device timeout and the repeating refresh so
		// neither runs after the activity is gone, and finally unbinds.
		binder.stop();
		start.removeCallbacks(mTimeout);
		mHandler.removeCallbacks(runnableRssi);
		unbindService(conn);
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// Scanning is stopped before finishing so the service does not keep scanning for a
				// closed screen.
				binder.scanLeDevice(false, true);
				finish();
				break;
			case R.id.cancle_scanning:
				binder.scanLeDevice(false, true);
				finish();
				break;
			// Stops the scan, shows only the radar layout, restarts the animation and the 8 s
			// timeout, then scans again.
			case R.id.no_devices_rescann:
				binder.scanLeDevice(false, true);
				mNoDevicesLayout.setVisibility(View.GONE);
				mLeidaLayout.setVisibility(View.VISIBLE);
				mDevicesLayout.setVisibility(View.GONE);
				startScan();
				binder.scanLeDevice(true, true);
				break;
			case R.id.rescan:
				binder.scanLeDevice(false, true);
				mNoDevicesLayout.setVisibility(View.GONE);
				mLeidaLayout.setVisibility(View.VISIBLE);
				mDevicesLayout.setVisibility(View.GONE);
				startScan();
				binder.scanLeDevice(true, true);
				break;
			case R.id.xinlv_button:
				break;
			case R.id.skip_connection:
				// Opens the connected screen without connecting to any device.
				startActivity(new Intent(this, IndoorConnectedActivity.class));
				break;
			case R.id.start:
				// connect_position is reset to -1 and set again only by the 700 ms step after a
				// successful connection.
				if(isShowDevice){
					connectDevice();
					connect_position = -1;
				}
				break;
		}
	}
	
	private State mTreadmillState;
	private int device_position = 0;
	private int connect_position = -1;
	// Stops the scan and the no-device timeout so neither layout switches mid-connect. If
	// device_position is inside deviceList, profile fields replace the defaults uid 0, weight 60,
	// height 170, age 26 and gender 0 one by one when not null, with age derived from the
	// birthday. It then connects, stores the address in Utility.blue_address, shows a
	// non-cancelable dialog and arms the 10 s fallback; an empty or stale index only shows a
	// toast.
	public void connectDevice(){
		isConnecting = true;
		binder.scanLeDevice(false, true);
		start.removeCallbacks(mTimeout);
		if(device_position < deviceList.size()){
			BluetoothDevice mConnectBleDevice = deviceList.get(device_position).getDevice();
			String uid = "0";
			String weight = "60";
			String height = "170";
			String age = "26";
			String gender = "0";
			
			if(GetPerson.getInstance().getPerson(IndoorMainActivity.this) != null){
				if(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getUid() != null)
					uid = GetPerson.getInstance().getPerson(IndoorMainActivity.this).getUid();
				if(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getWeight() != null)
					weight = GetPerson.getInstance().getPerson(IndoorMainActivity.this).getWeight();
				if(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getHeight() != null)
					height = GetPerson.getInstance().getPerson(IndoorMainActivity.this).getHeight();
				if(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getBirthday() != null)
					age = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getBirthday())+"";
				if(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getGender() != null) 
					gender = GetPerson.getInstance().getPerson(IndoorMainActivity.this).getGender();
			}
			
			binder.connectDevice(mConnectBleDevice.getAddress(), true,uid,weight,height,age,gender);
			Utility.blue_address = mConnectBleDevice.getAddress();

			progressDialog = ConnectTreadmillDialog.createDialog(IndoorMainActivity.this,mConnectBleDevice);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getResources().getString(R.string.Connect_treadmill));
			progressDialog.show();
			
			FailConnect(mConnectBleDevice);
			
		}else{
			Toast.makeText(IndoorMainActivity.this,getResources().getString(R.string.select_device_Start), Toast.LENGTH_SHORT).show();
		}
	}
	private Handler handler = new Handler();
	Runnable runnableRef;
	
	// After 10 s, unless cancelled first, dismisses the dialog, calls binder.connectDevice for the
	// same address with false instead of true, shows the timeout toast and clears isConnecting.
	public void FailConnect(final BluetoothDevice device) {  
        runnableRef = new Runnable() {  
            public void run() {
            	//连接：10秒
                if (progressDialog.isShowing()) {
                	// Any exception from closing the dialog is swallowed so the rest of the
                	// fallback still runs.
                	try {
                		progressDialog.cancel();
                		progressDialog.dismiss();
					} catch (Exception e) {
					}
				}
                if(GetPerson.getInstance().getPerson(IndoorMainActivity.this) != null)
                binder.connectDevice(device.getAddress(), false,GetPerson.getInstance().getPerson(IndoorMainActivity.this).getUid(),GetPerson.getInstance().getPerson(IndoorMainActivity.this).getWeight(),GetPerson.getInstance().getPerson(IndoorMainActivity.this).getHeight(),DateTimeUtils.getAge(GetPerson.getInstance().getPerson(IndoorMainActivity.this).getBirthday())+"",GetPerson.getInstance().getPerson(IndoorMainActivity.this).getGender());
                else
                binder.connectDevice(device.getAddress(), false,"0","60","170","26","0");
                Toast.makeText(IndoorMainActivity.this, R.string.Devices_connection_timeout,Toast.LENGTH_SHORT).show();
                StopFailConnect();		
            	isConnecting = false;
            }  
         };
        // Each call replaces runnableRef, so StopFailConnect can cancel only the most recently
        // armed fallback.
        handler.postDelayed(runnableRef, 10000);
	} 
	
	// Called by the success callback to cancel the pending fallback, and at the end of the
	// fallback itself.
	public void StopFailConnect () {  
        if(runnableRef != null){  
            handler.removeCallbacks(runnableRef);  
        }  
    } 
	
	public void refreshDeviceName(int index){
		// An index outside deviceList leaves the previous name on screen.
		if(index >= 0 && deviceList.size() > index){
			String text = deviceList.get(index).getTreadmillName();
			device_name.setText(text);
		}
	}

	private Handler mHandler = new Handler();
	private Runnable runnableRssi;

	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			BLEUtility.ISCONNECTED = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is the only route to the service; scanning begins as soon as it arrives.
			binder = (BaseBleService.MyBinder) service;
			binder.scanLeDevice(true, true);

			// The refresh runnable is created once and reused if the service binds again; it first
			// runs 2 s after binding and then reposts itself every 8 s until onDestroy removes it.
			if( runnableRssi == null){
				runnableRssi = new Runnable(){
					
					@Override
					public void run() {
						refreshScanDeviceList(binder);
						mHandler.postDelayed(runnableRssi,8000);
					}
				};
			}
			mHandler.postDelayed(runnableRssi, 2000);
			
			// Only a true status is handled; a false status changes nothing here.
			binder.setConnectDeviceLister(new BaseBleService.onConnectCallbackLister() {

				@Override
				public void isConnected(boolean status) {
					if(status){
						BLEUtility.ISCONNECTED = true;
						
						if (progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						StopFailConnect();
						
						// Created once per activity: BaseBleService.type 0 or 5 gives
						// TreadmillState, any other value gives BicycleState.
						if(mTreadmillState == null){
							if(BaseBleService.type == 0 ||
							   BaseBleService.type == 5){
								mTreadmillState = new TreadmillState();
							}else{
								mTreadmillState = new BicycleState();
							}
						}
						
						//比赛
						if(matchBean != null){
							// Model and serial of the selected device are stored in Utility before
							// the match command is sent.
							Utility.model = deviceList.get(device_position).getModel();
							Utility.serial = deviceList.get(device_position).getSerial();
							// Match type 2 sets mode 1, sends a distance run with the match value
							// and stores that value as the run distance; other match types send a
							// free run only while isStart is still true.
							if(matchBean.getType() == 2){
								BLEUtility.INDOORRUN_MODE = 1; 
								BlueToothSendData.runDistance(binder, mTreadmillState,matchBean.getValue());
								BLEUtility.INDOORRUN_DISTANCE_DATA = matchBean.getValue();
							
								Intent intent = new Intent(IndoorMainActivity.this, IndoorStartRunActivity.class);
								intent.putExtra("mid", matchBean.getMid());
								intent.putExtra("Position", 1);
								intent.putExtra("treadmil_name",deviceList.get(device_position).getTreadmillName());
								startActivity(intent);
								finish();
							}else{
								if(isStart){
									BLEUtility.INDOORRUN_MODE = 0;
									BlueToothSendData.runFree(binder, mTreadmillState);
									isStart = false;
									
									Intent intent = new Intent(IndoorMainActivity.this, IndoorStartRunActivity.class);
									intent.putExtra("mid", matchBean.getMid());
									intent.putExtra("Position", 1);
									intent.putExtra("treadmil_name",deviceList.get(device_position).getTreadmillName());
									startActivity(intent);
									finish();
								}
							}
							// Cleared after any match branch so the non-type-2 path cannot send
							// its free run again on a later connect callback.
							isStart = false;
						}else if(indoorMapDataBean != null){//纯图
							Utility.model = deviceList.get(device_position).getModel();
							Utility.serial = deviceList.get(device_position).getSerial();
							// The map flow sends a free run once, guarded by isStart, with mode 5
							// and the map's total distance as the run distance.
							if(isStart){
								BLEUtility.INDOORRUN_MODE = 5;
								BlueToothSendData.runFree(binder, mTreadmillState);
								BLEUtility.INDOORRUN_DISTANCE_DATA = indoorMapDataBean.getSumDistance();
								isStart = false;
								
								Intent intent = new Intent(IndoorMainActivity.this, IndoorStartRunActivity.class);
								intent.putExtra("mid", indoorMapDataBean.getMid());
								intent.putExtra("treadmil_name",deviceList.get(device_position).getTreadmillName());
								startActivity(intent);
								finish();
							}
							isStart = false;
						}else{
							// The free and plan flow waits 700 ms before reading the list, and
							// returns if the list no longer holds device_position by then.
							connected_handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if(device_position >= deviceList.size()){
										return;
									}
									// connect_position takes the selected index here, so the
									// free-run extras below read the same device the connection
									// was made to.
									connect_position = device_position;
									Utility.model = deviceList.get(device_position).getModel();
									Utility.serial = deviceList.get(device_position).getSerial();
									isShowDevice = false;
									if (mIsPlan){
										Intent intent = getIntent();
										TraningTaskBean tarTaskBean = (TraningTaskBean) intent.getSerializableExtra("TraningTaskBean");
								
										// The task time is in minutes: a time of "30" sets
										// RUNPROGRAM_TEMP to 30 and INDOORRUN_TIME_DATA to 30 * 60
										// = 1800.
										Utility.RUNPROGRAM_TEMP = Integer.valueOf(tarTaskBean.getTime());
										int runTime = Utility.RUNPROGRAM_TEMP;
									
										// V and P are comma-separated lists read in step: V "6,8"
										// with P "1,2" gives DEFINE_SPEED {6.0, 8.0} and
										// DEFINE_INCLINE {1, 2}; both arrays take their length
										// from the speed list.
										String speeds[] = tarTaskBean.getV().split(",");
										String inclines[] = tarTaskBean.getP().split(",");
										Utility.DEFINE_SPEED = new float[speeds.length];
										Utility.DEFINE_INCLINE = new int[speeds.length];
									
										for(int i=0;i<speeds.length;i++){
											Utility.DEFINE_SPEED[i] = Float.valueOf(speeds[i]);
											Utility.DEFINE_INCLINE[i] = Integer.valueOf(inclines[i]);
										}
										BLEUtility.INDOORRUN_TIME_DATA = Integer.valueOf(tarTaskBean.getTime())*60;
									
										// The parsed program is sent to the device before the run
										// screen opens, and the task itself goes along in the
										// intent.
										BlueToothSendData.runParam(IndoorMainActivity.this,binder, mTreadmillState, runTime, Utility.DEFINE_SPEED, Utility.DEFINE_INCLINE);
										Intent intentMan = new Intent(IndoorMainActivity.this, IndoorStartRunActivity.class);
										intentMan.putExtra("PLANNAME", tarTaskBean.getName());
										Bundle bundle = new Bundle();
										bundle.putSerializable("TraningTaskBean",tarTaskBean);
										intentMan.putExtras(bundle);
										intentMan.putExtra("Position", 1);
										intentMan.putExtra("treadmil_name",deviceList.get(device_position).getTreadmillName());
										startActivity(intentMan);
									
										isStart = false;
										finish();
									}
									else{
										// The free flow passes the device's model, image, factory,
										// name and address on to the connected screen.
										Intent intent = new Intent(IndoorMainActivity.this,IndoorConnectedActivity.class);
										intent.putExtra("treadmilModel", deviceList.get(connect_position).getModel());//跑步机型号
										intent.putExtra("treadmilImage", deviceList.get(connect_position).getImage());
										intent.putExtra("queryFactory", deviceList.get(connect_position).getFactory());//用于查询图片
										intent.putExtra("treadmil_name", deviceList.get(connect_position).getTreadmillName());//跑步机名
										intent.putExtra("device_address", deviceList.get(connect_position).getDevice().getAddress());//用于连接蓝牙地址
										
										
										startActivity(intent);
										isStart = false;
										finish();
									}									
								}
							}, 700);
						}
					}
				}
			});
		}
	};

	// True until a branch launches a run screen; onDestroy also reads it to decide whether to
	// disconnect.
	private boolean isStart = true;

		// Handlers for the no-device dialog: rescan reuses the rescan click path and back stops
		// the scan and closes the screen.
		NoDeviceManagerDialog.nodeviceListener mNodeviceListener = new NoDeviceManagerDialog.nodeviceListener() {  
	          @Override  
	          public void rescan() {  
	        		onClick(mRecan);
	          }  
	          @Override  
	          public void back() {  
	        			binder.scanLeDevice(false, true);
	        			finish();
	          }  
	    };

	// Fires 8 s after startScan unless connectDevice or onDestroy removed it; with no device ever
	// found it shows the no-device layout and dialog, otherwise the device pager.
	private Runnable mTimeout = new Runnable() {
		
		@Override
		public void run() {
			if(!hasDevice){
				// No Devices Layout显示
				mNoDevicesLayout.setVisibility(View.VISIBLE);
				mLeidaLayout.setVisibility(View.GONE);
				mDevicesLayout.setVisibility(View.GONE);
				NoDeviceManagerDialog rDialog = new NoDeviceManagerDialog(IndoorMainActivity.this, R.style.Transparent, R.layout.custom_nodevice_dialog);
				rDialog.setCanceledOnTouchOutside(false);
				rDialog.setNodeviceListener(mNodeviceListener);
				rDialog	.show();

			}else{
				// Have Devices Layout显示
				mNoDevicesLayout.setVisibility(View.GONE);
				mLeidaLayout.setVisibility(View.GONE);
				mDevicesLayout.setVisibility(View.VISIBLE);
				deviceAdapter.notifyDataSetChanged();
				
			}
		}
	};
	// An empty array returns null; otherwise the bytes are decoded and copied into a new full-size
	// bitmap.
	public Bitmap Bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			Bitmap bitmap= null;
			bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight());

			return bitmap;
		} else {
			return null;
		}
	}

	// Rebuilds deviceList from the service's list on every call, filtered by mode. The model
	// string is parsed as a decimal long and divided by 0x10000000 (268435456), so "805306368"
	// gives 3. The plan flow keeps quotients 0 and 5, the start-competition extra keeps 0, the map
	// flow keeps its map type, and the free flow keeps everything.
	public void refreshScanDeviceList(BaseBleService.MyBinder binder){

		deviceList.clear();
		int rssi = -999;
		int best_index = 0;

		if(mIsPlan){
			for(int i=0;i<binder.getDeviceList().size();i++){
				int type = (int)(Long.valueOf(binder.getDeviceList().get(i).getModel())/(0x10000000));
				if(type == 0 || type == 5)
					deviceList.add(binder.getDeviceList().get(i));
			}
		}
		else if(getIntent().getStringExtra(CompetiionDetail.START_COMPETITION) != null){
			for(int i=0;i<binder.getDeviceList().size();i++){
						if((int)(Long.valueOf(binder.getDeviceList().get(i).getModel())/(0x10000000)) == 0)
							deviceList.add(binder.getDeviceList().get(i));
			}
		}
		else  if(indoorMapDataBean != null){
			for(int i=0;i<binder.getDeviceList().size();i++){
				int type = (int)(Long.valueOf(binder.getDeviceList().get(i).getModel())/(0x10000000));
				if(type == indoorMapDataBean.getType())
					deviceList.add(binder.getDeviceList().get(i));
			}
		}
		else{
			deviceList.addAll(binder.getDeviceList());
			
		}
		if(deviceList.size() > 0)
			  hasDevice = true;
		// The adapter and device name are refreshed before choosing a page, so the pager knows the
		// new count.
		deviceAdapter.notifyDataSetChanged();
		refreshDeviceName(device_position);

		// Finds the strongest signal starting from -999; on a tie the earlier index wins, and an
		// empty list leaves best_index at 0.
		for(int i=0;i<deviceList.size();i++){
			if(deviceList.get(i).getRssi() > rssi){
				rssi = deviceList.get(i).getRssi();
				best_index = i;
			}
		}
		// Outside a connection, each refresh moves the pager to the strongest device, which also
		// updates device_position through onPageSelected when the page changes.
		if(!isConnecting){
			mViewPager.setCurrentItem(best_index);
		}
	}
	
	// Serves one fragment per entry in deviceList, so the page count follows each refresh.
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Fragments are looked up by device address rather than by position, so a reordered
			// list still maps each device to its own fragment.
			if (mDeviceFragment
					.containsKey(deviceList.get(position).getDevice().getAddress())) {
				return  mDeviceFragment
						.get(deviceList.get(position).getDevice().getAddress());
			} else {
				IndoorDeviceFragment deviceFragment = new IndoorDeviceFragment(deviceList.get(position));
				mDeviceFragment.put(deviceList.get(position).getDevice().getAddress(), deviceFragment);
				return deviceFragment;
			}
		}

		@Override
		public int getCount() {
			return deviceList.size();
		}
	}
}
