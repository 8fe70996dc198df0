package com.dravitro.indoor;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.SportPaceListViewAdapter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.custom.CircleProgressBar1;
import com.custom.SportTargetProgress;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.service.HRMService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.github.mikephil.charting.charts.LineChart;
import com.model.HistoryItemEntity;
import com.dravitro.bean.LatLngHei;
import com.dravitro.bean.MyUnitChange;
import com.dravitro.indoor.bikeControl.BikeControlNormal;
import com.dravitro.record.RecordMPAndroidChartData;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaInfo;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;
import com.utils.DialogUtil;
import com.utils.ScreenObserver;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)  
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,ScreenObserver.ScreenStateListener,
StreetViewPanorama.OnStreetViewPanoramaFinishListner,StreetViewPanorama.OnStreetViewPanoramaChangeListener{
	
	
	private boolean   mIsEnglish;
	private BikeControlNormal bikeControlNormal;
	private StreetViewPanorama panorama;
	private Bitmap start_bitmap;
	private Bitmap follow_bitmap;
	private Bitmap circledistance_bitmap;
	private ImageView map_pano_blowup;
	ArrayList<Integer> listSpeedKM=new ArrayList<Integer>();
	private StreetViewPanoramaView panorama_view;
	private MapView mapView;
	private TextView one;
	private TextView two;
	private TextView three;
	private TextView four;
	private TextView five;
	private PIDArithmetic pidArithmetic;
	private LinearLayout begin_map_linearlayout;
	private TextView begin_map_number;
	int CountdownTimerData;
	int CountdownDistanceData;
	int CountdownClaoriesData ;
	private LinearLayout indoor_data_line;
	private LinearLayout indoor_sport_control;
	private int indoorrun_model;
	private int maxPulse = 0;
	private int maxIncline = 0;
	private int mHeart = 0;
	private FrameLayout streetview_framelayout;
	ArrayList<Integer> listSpeedKMPace=new ArrayList<Integer>();
	private TextView text_control,text_detail,text_pace;
	
	private LinearLayout linePace;
	private RecordMPAndroidChartData recordMPAndroidChartData;
	private LineChart record_pace_chart_speed,record_pace_chart_pulse;
	private List<String> xAxisListPace;
	private List<List<Float>> listDataSpeed;
	private List<List<Float>> listDataHR;
	private List<Integer> colorsSpeed,colorsHR;
	private SportPaceListViewAdapter mAdapter;
	
	// UI Define
 	private FrameLayout mAllDetailsLayout;
 	private FrameLayout mMapLayout;
 	private TextView mControlSpeed;
	private TextView mControlSpeedUnit;
	private TextView mControlIncline;
	private TextView mControlHR;
 	private TextView mControlRotateSpeed;
 	private TextView mControlDistance;
 	private TextView mControlDistanceUnit;
 	private TextView mControlWatt;
 	private TextView mControlKcal;
 	private TextView mControlZuli;
 	private TextView mControlTime;
 	private TextView mControlTarget;
 	private TextView mMapDistance;
 	private TextView mMapDistanceUnit;
 	private TextView mMapTime;
 	private TextView mProgramTime;
 	
	private TextView mAvPace;
	private TextView mFasePace;
	private TextView mPaceDistance;
	private TextView mPaceDistanceUnit;
	
 	private ImageView mMapChange;
 	private ImageView mRunAnimation;
 	private ImageView mRunMapBtn;
 	
 	private TextView mPosition;
 	private TextView mTargetValue;
 	
 	private SportTargetProgress mTargetProgress;
 	private CircleProgressBar1 mCircleProgressBar;
	
	private List<LatLng> latLngs = new ArrayList<LatLng>();
	private AMap aMap;

	private boolean isFirst = true;
	private ArrayList<LatLng> runLatLngList = new ArrayList<LatLng>();
	private NetConnect mConnect = null;
	public BaseBleService.MyBinder binder;
	private SetupUtil setupUtil;
	
	private LatLng lastPoint;
	private LatLng  latLngNow;

	/**
	 * A Handler built without a Looper is bound to the thread that creates the activity. Its
	 * messages therefore run on that thread and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The countdown value arrives as a String in the "time" extra of the Bundle, as
				// put there by statusStart.
				case MESSAGT_PROCESSDATA:
					Bundle bundle = msg.getData();
					String data = bundle.getString("time");
					begin_map_number.setText(data);
					break;
				case MESSAGT_PROCESSUI:
					setText2();
					break;
			}

		}
	};

	public final static int MESSAGT_PROCESSDATA = 0;
	public final static int MESSAGT_PROCESSUI = 1;
	public final static int MESSAGT_ADDDATAHR = 5;

	

	public static HistoryItemEntity   lastItemEntity ;
	
	public  static int  end;//2表示正常停止 3表示异常停止
	/**
	 * Only speed gets BLEUtility.MIN_SPPED; incline starts at the int default of 0. Both are
	 * static, so their values are shared by every instance of this activity.
	 */
	public  static	int  incline,speed = BLEUtility.MIN_SPPED;
	NotificationManager notificationManager;
	
	private String  mDeviceName;
	
	
	/**
	 * Every message to this handler, whatever its contents, hides the countdown layout.
	 */
	private Handler begin_handler=new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			
			
			begin_map_linearlayout.setVisibility(View.GONE);
			
			
		};
	};
	
	

	ServiceConnection conn = new ServiceConnection() {       
	    @Override
	    public void onServiceConnected(ComponentName name, IBinder service) {

			binder = (BaseBleService.MyBinder) service;
			
			// The data listener is set only once binder is available, so no device data reaches
			// this activity before the service is bound.
			binder.setNewDataLister(new BaseBleService.onNewDataCallbackLister() {
				
				@Override
				public void statusStop(int paramSpeed, int paramIncline, int paramDisTm,
						int paramDisPlus, int paramKcal, int paramPluse, int paramHR,
						int paramFan) {
					// A value of 1 marks that a stop is in progress. It is different from 2 and 3,
					// so the later statusNormal or statusError still runs its one-time handling.
					end = 1;
					start_run_end_bt.setText(getResources().getString(R.string.stopping));
					// A nonzero mHeart comes from the HRMService broadcast and replaces the heart
					// rate the device reports. While mHeart is 0, the device value is shown.
					if(mHeart!=0){
						paramHR = mHeart; 
					}
					
					// The device values are scaled by mUnit and then truncated to int, not
					// rounded: with mUnit 0.5 a speed of 15 becomes 7, not 7.5 or 8. Distance is
					// scaled the same way, while incline, calories and pulse pass through
					// unchanged.
					setText1((int) (paramSpeed * mUnit), paramIncline, paramDisTm, (int) (paramDisPlus * mUnit),
							paramKcal, paramPluse, paramHR, paramFan);
					
					// This callback may not run on the UI thread, so the text refresh is posted to
					// handler, whose handleMessage calls setText2.
					Message msg = new Message();
					msg.what = MESSAGT_PROCESSUI;
					handler.sendMessage(msg);
					
				}
				
				@Override
				public void statusStart(int createtime) {
					
					// The first start tick clears isDrawMap, and it stays false from then on.
					if (isDrawMap){
						isDrawMap = false;
					}
					
					Message msg = new Message();
					msg.what = MESSAGT_PROCESSDATA;
					Bundle data = new Bundle();
					data.putString("time", createtime+"");
					msg.setData(data);
					
					handler.sendMessage(msg);
					
					// createtime counts the pre-start ticks and each value is shown by
					// MESSAGT_PROCESSDATA. On tick 1 the current mode is announced, and the
					// countdown view is hidden 1000 ms later.
					if(createtime==1){
						switch (indoorrun_model) {
						case 0://休闲模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.run_free)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 1://距离模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_model_distance)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 2://时间模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_model_time)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 3://卡路里模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_model_calorie)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 4://程序模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_model_program)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						
						// Modes 7 and 10 share the pulse announcement. A mode with no case here
						// announces nothing, but the countdown is still hidden below.
						case 7://心率控制
						case 10:
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_model_pulse)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 37:
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_map_model_competition)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 36:
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_map_model_online)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
	
						case 5: //地图模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_map_model_map)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						case 8: //街景模式
							MainActivity.speak(indoor_running_start + getResources().getString(R.string.indoor_map_model_streetview)+","+getResources().getString(R.string.indoor_running_please_attention_to_safe),IndoorStartRunActivity.this);
							break;
						
						}
				
						
						begin_handler.sendMessageDelayed(begin_handler.obtainMessage(), 1000);
					}
				
				}

				@Override
				public void statusRunning(int paramSpeed, int paramIncline, int paramDisTm, int paramDisPlus,
						int paramKcal, int paramPluse, int paramHR, int paramFan,
						int paramZuli, int paramWatt) {
					if(!stop){
						stop = true;	
					}	
					
					// A delay of 0 hides the countdown view on the first running update, even if
					// the 1000 ms hide from statusStart has not fired yet. It is posted again on
					// every update, which has no further effect.
					begin_handler.sendMessageDelayed(begin_handler.obtainMessage(), 0);
					if(mHeart!=0){
						paramHR = mHeart;
					}
					
					setText1((int) (paramSpeed * mUnit), paramIncline, paramDisTm, (int) (paramDisPlus * mUnit),
							paramKcal, paramPluse, paramHR, paramFan);
					markFrequency = paramZuli;
					markWatt = paramWatt;
					Message msg = new Message();
					msg.what = MESSAGT_PROCESSUI;
					handler.sendMessage(msg);
					
				}
				
				@Override
				public void statusNormal() {
					
					// The end guard makes stateStop and runFinish run once, even if statusNormal
					// keeps arriving. The call uses the cached temp values, not fresh data from
					// the callback.
					if(end!=2){//2表示停止
						end = 2;
						stateStop(speed,incline, tempT, tempD, tempC, tempS, tempH, 0);
						runFinish();
					}
					
				}
				
				@Override
				public void statusError(String title, String content) {
					
					
					// The state is sent to the device on every error callback, before the end
					// check, so repeated errors keep sending it.
					BlueToothSendData.sendSportData(binder, mTreadmillState);
					if (end != 3) {
						end = 3;
						// mGattReceiver handles this broadcast and shows content in a dialog.
						// Because of the end check, a repeated error produces one dialog, not one
						// per callback.
						Intent localIntent = new Intent("ACTION_ABNORMAL");
						localIntent.putExtra("title", title);
						localIntent.putExtra("content", content);
						sendBroadcast(localIntent);

						// 保存一次运动记录
						if (!save_data) {
							save_data = true;
							if (distances >= Utility.min_diatance) {
								new UploadRecordTask(time, distances, calroies, steps).start();
							}
						}
					}
				}

				@Override
				public void statusEnd(int paramSpeed, int paramIncline, int paramDisTm,
						int paramDisPlus, int paramKcal, int paramPluse, int paramHR,
						int paramFan) {
					
					// Once isStop is set, end-of-run data no longer updates the screen or sends
					// sport data.
					if(!isStop){
						
						BlueToothSendData.sendSportData(binder, mTreadmillState);
						if(mHeart!=0){
							paramHR = mHeart; 
						}
						
						setText1((int) (paramSpeed * mUnit), paramIncline, paramDisTm, (int) (paramDisPlus * mUnit),
								paramKcal, paramPluse, paramHR, paramFan);
						
						Message msg = new Message();
						msg.what = MESSAGT_PROCESSUI;
						handler.sendMessage(msg);
					}
								
				}

				@Override
				public void statusPause(int paramSpeed, int paramIncline, int paramDisTm,
						int paramDisPlus, int paramKcal, int paramPluse, int paramHR,
						int paramFan) {
					
				}

				@Override
				public void sysSportData(int paramSpeed, int paramIncline,
						int paramDisTm, int paramDisPlus) {
					
				}

				
			});

	    }

	    @Override
	    public void onServiceDisconnected(ComponentName name) {
	    
	    }    
	    
	   
	};
	
	int j=0;


	/**
	 * Dialogs for lost connection, service error and abnormal stop are all raised from here. A
	 * heart-rate broadcast only updates the stored values and shows nothing.
	 */
	private final BroadcastReceiver mGattReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			if (action.equals("RUN_VIEW")) {


			} else if (action.equals("ACTION_CONNECT_LOST")) {
				
				DialogUtil.getInstance().indoorInfoDialog(IndoorStartRunActivity.this,getResources().getString(R.string.device_error));
			
			} else if (action.equals("ACTION_ABNORMAL")) {
				String content = intent.getStringExtra("content");

				DialogUtil.getInstance().indoorInfoDialog(IndoorStartRunActivity.this,content);
				
				

			} else if (action.equals("SERVICE_ERROR")) {

				
				DialogUtil.getInstance().indoorInfoDialog(IndoorStartRunActivity.this,getResources().getString(R.string.device_error));
				

			} else if (action.equals(HRMService.HEART_RATE_VALUE)) {
				
				
				// A missing extra gives 0, which lets the device heart rate show again. tempH is
				// also set so that a later normal stop reports this value.
				mHeart = intent.getIntExtra(HRMService.HEART_RATE_VALUE, 0);
				tempH = mHeart;

			}
		}

	};


		
	String indoor_running_start, indoor_running_now, indoor_running_finish,
			indoor_running_finish_distance;
	private boolean isProgram;
	private ArrayList<Integer> mDataList;
	private int mTargetPosition;
	private Button start_run_end_bt;
	private TextView  mFiveUnit, mFourUnit, mThreeUnit, mTwoUnit, mOneUnit;


	private float mUnit;
	
	public static int sleeptime=1000;

	private String datetime;
	private boolean isNeedPaodaoAnima;
	private boolean isSateLlite;
	private AnimationDrawable mAnimationDrawable;
	private ImageView mBackground;
	private Handler mHandler;
	private com.landavio.lib.state.State mTreadmillState;
	private int mWhatpage;
	Marker marker;
	Polyline nowPolyline;
	PolylineOptions nowPolylineOptions;
	private Projection projection;
	ScreenObserver screenObserver;
	public int steps;

	private MyUnitChange myUnitChange = new MyUnitChange();
	ArrayList<LatLngHei> lngHeis = new ArrayList<LatLngHei>();
	ArrayList<Point> listPoint = new ArrayList<Point>();
	ArrayList<Float> listSpeed = new ArrayList<Float>();
	ArrayList<LatLng> listCircle = new ArrayList<LatLng>();
	ArrayList<Point> listCircleDistance = new ArrayList<Point>();
	private int mapid = 0;
	private boolean isStop = false;
	private boolean stop = true;
	private boolean isDrawMap = true;
	String sportdatas = "";
	private String mDatatype = "v,h,f,b,t,l,u";
	int temp = 0;
	int tempT = 0;
	int tempD = 0;
	int tempC = 0;
	int tempS = 0;
	int tempH = 0;
	int tempR = 0;
	/**
	 * save_data is set once by statusError and is never reset in the code shown.
	 */
	boolean save_data = false;
	private int userId = 0;
	private int distances = 0;
	private int howDistance = 1;
	private int howDistanceSound = 1;
	public int calroies = 0;
	private int time = 0;
	private int nowtime = 0;
	private int nowdistance = 0;
	private int nowsteps = 0;
	private String saveCadence = "0";
	int markparam = 0;
	int markTimePace = 0;
	int marktime = 0;
	int marktimeStep = 0;
	int markspeed = 0;
	int markspeedSend = 0;
	int markZuLiSend = 0;
	int markZuLi = 0;
	int markFrequency = 0;
	int markWatt = 0;
	int marksteps = 0;
	int markstepsStep = 0;
	private int heartrate = 0;
	int markdistiance = 0;
	int markcalroies = 0;
	int markincline = 0;
	int markinclineSend = 0;
	int markheartrate = 0;
	int mode = 1;
	private int count = 0;
	private boolean istouchmap = false;
	int notificationID = 100;
	Handler screenHandler = new Handler();
	private boolean isShowAnim = true;
	private boolean isOpenedControl = false;
	private boolean isClickSpeedView = false;
	private boolean isClickInclineView = false;
	private boolean isClickZuliView = false;
	private int changeZuliTime = 0;
	private StreetViewPanoramaInfo tempPanoramaInfo = null;
	private StreetViewPanoramaInfo nowPanoramaInfo = null;
	private int downLoadi = 0;
	private int tempDistance = 0;
	private boolean isSetFirstBikeControl = true;

}
