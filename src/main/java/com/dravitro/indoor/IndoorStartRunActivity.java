/*
 * Runs one indoor workout on a Bluetooth fitness machine and shows its live values, pace splits,
 * voice prompts, a route map and an optional street view. The activity binds to BaseBleService,
 * and onServiceConnected registers a listener whose status callbacks pass the machine's readings
 * to setText1. setText1 only stores them in the temp fields; a message to handler then makes
 * setText2 copy them into the display fields, refresh every view, speak progress and update the
 * target bar. A SaveData thread appends one sample row to sportdatas every sleeptime milliseconds
 * and keeps a temporary history record. When the session stops, stateStop or statusError starts
 * one UploadRecordTask, which sends the record and stores it, and runFinish opens the record
 * screen. The static speed, incline, end and lastItemEntity are shared by every instance, so init
 * resets the values a new session relies on.
 */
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
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.landavio.ScreenObserverActivity;
import com.github.mikephil.charting.data.LineData;
import com.dravitro.SportDataChangeActivity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.HHMMSS;
import com.utils.ProgramUtility;
import com.utils.Utils;
import android.widget.ListView;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.custom.CircularImageView;
import com.jalmebex.api.utils.LogUtils;
import com.utils.GetPerson;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import com.amap.api.maps.model.LatLngBounds;
import com.db.HistoryRecord_db;
import com.db.HistoryTemp_db;
import com.dravitro.record.RecordDataActivity;
import com.utils.HistoryUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.me.activity.SettingsActivity;
import com.utils.DateTimeUtils;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager.LayoutParams;
import com.bluetooth.HRMActivity;
import com.custom.OpenControlDialog;
import com.custom.OutdoorRunStart;
import com.db.PlanDetailList_db;
import com.me.activity.SettingsActivitySport;
import com.umeng.analytics.MobclickAgent;
import com.utils.NewUtitity;
import org.json.JSONException;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.widget.Toast;
import com.amap.api.maps.model.TextOptions;
import android.view.ViewStub;
import com.custom.BikeStateProgress;
import com.dorlaria.bean.TraningTaskBean;

/**
 * Screen for an indoor run. BLEUtility.INDOORRUN_MODE picks what is shown: 1 distance target, 2
 * time target, 3 calorie target, 4 program or plan, 5 and 8 route with street view, 7 heart-rate
 * run, anything else free run.
 * <p>
 * Indoor run screen with live values, a pace list, a stored route on the map whose drawn progress
 * follows the covered distance, and, in mode 8, a street view.
 * <p>
 * Indoor session screen. Control panels are inflated from ViewStubs only when the BLE limits in
 * BLEUtility allow them, so any control view field may stay null.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)  
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,ScreenObserver.ScreenStateListener,
StreetViewPanorama.OnStreetViewPanoramaFinishListner,StreetViewPanorama.OnStreetViewPanoramaChangeListener{
	
	
	/**
	 * Set in onCreate: true when BLEUtility.UNIT is nonzero. It selects miles and the divisions by
	 * 1.6093 used for display and speech.
	 */
	private boolean   mIsEnglish;
	/**
	 * Created only by initBikeControlView, so it stays null for treadmill panels and every use
	 * checks for null first.
	 */
	private BikeControlNormal bikeControlNormal;
	/**
	 * Obtained in setPanoramaView, which only the route modes call; in other modes it stays null,
	 * and setText2 touches it only once nowPanoramaInfo is set.
	 */
	private StreetViewPanorama panorama;
	/**
	 * These three bitmaps are decoded in onCreate and recycled in onDestroy; nothing else in this
	 * class reads them.
	 */
	private Bitmap start_bitmap;
	private Bitmap follow_bitmap;
	private Bitmap circledistance_bitmap;
	// 街景 和 地图
	private ImageView map_pano_blowup;
	/**
	 * Elapsed seconds recorded each time distances passes another 1000, so entry k is the
	 * cumulative time at split k+1; refreshFasePace subtracts neighbours to get split times.
	 */
	ArrayList<Integer> listSpeedKM=new ArrayList<Integer>();
	// 街景控制部分
	private StreetViewPanoramaView panorama_view;
	private MapView mapView;
	private TextView one;
	private TextView two;
	private TextView three;
	private TextView four;
	private TextView five;
	/**
	 * Built by initHRModel with the target heart rate; handler1 message 5 asks it for a new speed
	 * from the latest heart rate.
	 */
	private PIDArithmetic pidArithmetic;
	private LinearLayout begin_map_linearlayout;
	private TextView begin_map_number;
	/**
	 * The three countdown limits are compared with tempD, tempC and tempT in setText2; a value of
	 * 0 turns its check off.
	 */
	int CountdownTimerData;
	int CountdownDistanceData;
	int CountdownClaoriesData ;
	private LinearLayout indoor_data_line;
	private LinearLayout indoor_sport_control;
	/**
	 * Copied from BLEUtility.INDOORRUN_MODE in onCreate and read by the announcements, the target
	 * bar and the route code.
	 */
	private int indoorrun_model; //模式 //runmodel
	/**
	 * Highest heart rate seen in setText2; runFinish copies it into the record passed to the
	 * record screen.
	 */
	private int maxPulse = 0;
	/**
	 * Highest incline seen in setText2, copied into the record by runFinish.
	 */
	private int maxIncline = 0;
	/**
	 * Latest value from the heart-rate broadcast. When nonzero it replaces the machine's heart
	 * rate in every status callback; 0 means no strap reading yet.
	 */
	private int mHeart = 0;
	private FrameLayout streetview_framelayout;
	/**
	 * Elapsed seconds stored at each crossing of howDistance * 1000 in setText2.
	 */
	ArrayList<Integer> listSpeedKMPace=new ArrayList<Integer>();
	private TextView text_control,text_detail,text_pace;
	
	private LinearLayout linePace;
	private RecordMPAndroidChartData recordMPAndroidChartData;
	private LineChart record_pace_chart_speed,record_pace_chart_pulse;
	/**
	 * Data for the two heart-rate-mode charts: one x label list and one series each for speed and
	 * heart rate, each gaining a point per 15 s sample.
	 */
	private List<String> xAxisListPace;
	private List<List<Float>> listDataSpeed;
	private List<List<Float>> listDataHR;
	private List<Integer> colorsSpeed,colorsHR;
	/**
	 * Shows the per-kilometre splits; setText2 hands it listSpeedKM after each new split.
	 */
	private SportPaceListViewAdapter mAdapter;
	
	// UI Define
 	private FrameLayout mAllDetailsLayout;
 	/** View定义 */
 	private FrameLayout mMapLayout;
 	/**
 	 * The control-panel views below are inflated from ViewStubs only when the machine supports
 	 * that control, so any of them may be null and each use checks.
 	 */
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
 	
 	/**
 	 * Receives the ratio of done to target from refreshTargetProgress; it is made visible only for
 	 * target and route modes.
 	 */
 	private SportTargetProgress mTargetProgress;
 	private CircleProgressBar1 mCircleProgressBar;
	
	/**
	 * Route coordinates in the same order as lngHeis, filled by initRoadData; refreshMapLine and
	 * the street-view loader index into it.
	 */
	private List<LatLng> latLngs = new ArrayList<LatLng>();
	/*****
	 * 地图控制 *
	 *****/
	private AMap aMap;

	/**
	 * Makes runFinish open the record screen at most once.
	 */
	private boolean isFirst = true;
	/**
	 * Points drawn so far on the progress line, index-matched with listSpeed: route vertices
	 * passed plus at most one interpolated tail point.
	 */
	private ArrayList<LatLng> runLatLngList = new ArrayList<LatLng>();
	/**
	 * Used by upload and submitState; it reports network and login state and performs the HTTP
	 * posts.
	 */
	private NetConnect mConnect = null;
	/** 业务逻辑变量 */
	// 蓝牙服务
	public BaseBleService.MyBinder binder;
	private SetupUtil setupUtil;
	
	/**
	 * Holds the latest interpolated position computed by refreshMapLine.
	 */
	private LatLng lastPoint;
	/**
	 * Last route vertex passed; the kilometre labels in route modes are placed here through
	 * getNowLatLng.
	 */
	private LatLng  latLngNow;

	/**
	 * Created with the main thread's looper when the activity is built, so work posted here runs
	 * on the UI thread. It also runs the press-and-hold runnables and the street-view loader.
	 * Messages with codes other than the two handled below fall through the switch unchanged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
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

	/**
	 * The countdown tick carrying its text under the key "time".
	 */
	public final static int MESSAGT_PROCESSDATA = 0;
	/**
	 * Asks for a full display refresh through setText2.
	 */
	public final static int MESSAGT_PROCESSUI = 1;
	/**
	 * The same value AddDataThread sends to handler1 as a literal.
	 */
	public final static int MESSAGT_ADDDATAHR = 5;

	

	/**
	 * Refreshed by addTempHistory on each SaveData pass while distance is at least 200 and set to
	 * null below that. runFinish sends it to the record screen, so a short session opens none.
	 */
	public static HistoryItemEntity   lastItemEntity ;
	
	/**
	 * Besides 2 and 3, 0 means running and 1 means a stop is under way. setText1 sends a
	 * target-reached stop only while it is 0, and runFinish resets it to 0 for the next session.
	 */
	public  static int  end;//2表示正常停止 3表示异常停止
	/**
	 * Only speed gets BLEUtility.MIN_SPPED; incline starts at the int default of 0. Both are
	 * static, so their values are shared by every instance of this activity.
	 */
	// 速度
	// 跑步过程中的坡度
	public  static	int  incline,speed = BLEUtility.MIN_SPPED;
	/**
	 * Created in onPause when the background notification is posted; onResume cancels that
	 * notification.
	 */
	NotificationManager notificationManager;
	
	private String  mDeviceName;
	
	
	/**
	 * Hides the countdown overlay. statusStart posts to it 1 s after the last tick, and
	 * statusRunning posts to it on every running update.
	 */
	private Handler begin_handler=new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			
			
			begin_map_linearlayout.setVisibility(View.GONE);
			
			
		};
	};
	
	

	/**
	 * Binding in onStart delivers the binder here; the listener installed on it is the only route
	 * by which machine readings reach this screen.
	 */
	ServiceConnection conn = new ServiceConnection() {       
	    @Override
	    public void onServiceConnected(ComponentName name, IBinder service) {

			binder = (BaseBleService.MyBinder) service;
			
			binder.setNewDataLister(new BaseBleService.onNewDataCallbackLister() {
				
				@Override
				public void statusStop(int paramSpeed, int paramIncline, int paramDisTm,
						int paramDisPlus, int paramKcal, int paramPluse, int paramHR,
						int paramFan) {
					// Marks the session as stopping before the final values arrive.
					end = 1;
					start_run_end_bt.setText(getResources().getString(R.string.stopping));
					// A strap reading, when present, takes priority over the machine's own heart
					// rate.
					if(mHeart!=0){
						paramHR = mHeart; 
					}
					
					// Speed and distance are scaled by mUnit before storing. In English mode a raw
					// 100 becomes (int) 160.93 = 160; metric keeps 100.
					setText1((int) (paramSpeed * mUnit), paramIncline, paramDisTm, (int) (paramDisPlus * mUnit),
							paramKcal, paramPluse, paramHR, paramFan);
					
					// Views are only touched in setText2, which this message runs on the main
					// thread.
					Message msg = new Message();
					msg.what = MESSAGT_PROCESSUI;
					handler.sendMessage(msg);
					
				}
				
				@Override
				public void statusStart(int createtime) {
					
					if (isDrawMap){
						isDrawMap = false;
					}
					
					// Each countdown tick shows its number in the overlay through
					// MESSAGT_PROCESSDATA.
					Message msg = new Message();
					msg.what = MESSAGT_PROCESSDATA;
					Bundle data = new Bundle();
					data.putString("time", createtime+"");
					msg.setData(data);
					
					handler.sendMessage(msg);
					
					// The tick value 1 is treated as the last one: the mode's start phrase is
					// spoken and the overlay hides a second later. Modes with no case here, such
					// as 6, get no phrase.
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
					// Sets stop to true so that stateStop speaks its summary on the next stop.
					if(!stop){
						stop = true;	
					}	
					
					// Any running update hides the countdown overlay at once, even if the last
					// tick was missed.
					begin_handler.sendMessageDelayed(begin_handler.obtainMessage(), 0);
					if(mHeart!=0){
						paramHR = mHeart;
					}
					
					setText1((int) (paramSpeed * mUnit), paramIncline, paramDisTm, (int) (paramDisPlus * mUnit),
							paramKcal, paramPluse, paramHR, paramFan);
					// The resistance parameter is kept as markFrequency, which setText2 shows as
					// cadence for machines other than types 0 and 5.
					markFrequency = paramZuli;
					markWatt = paramWatt;
					Message msg = new Message();
					msg.what = MESSAGT_PROCESSUI;
					handler.sendMessage(msg);
					
				}
				
				@Override
				public void statusNormal() {
					
					// The end check lets the stop summary, the upload and runFinish run once, even
					// if the machine reports its idle state repeatedly. The arguments go in by
					// position, so incline fills stateStop's second parameter.
					if(end!=2){//2表示停止
						end = 2;
						stateStop(speed,incline, tempT, tempD, tempC, tempS, tempH, 0);
						runFinish();
					}
					
				}
				
				@Override
				public void statusError(String title, String content) {
					
					
					// ACTION_ABNORMAL is sent once per error state and comes back to
					// mGattReceiver, which shows its content in a dialog. The record is then
					// uploaded once if the distance reaches Utility.min_diatance.
					BlueToothSendData.sendSportData(binder, mTreadmillState);
					if (end != 3) {
						end = 3;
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
					
					// Treats end-of-run data like a running update: it refreshes the values and
					// the display while isStop is false.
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

				// Pause and sync callbacks leave every value and the display unchanged.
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
	 * Registered by regBroadcast in onCreate and removed in onDestroy. It turns connection and
	 * device errors into dialogs and takes strap heart-rate readings.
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
				
				
				// The default 0 means no strap reading, which lets the machine's heart rate show
				// again.
				mHeart = intent.getIntExtra(HRMService.HEART_RATE_VALUE, 0);
				// Writing tempH directly lets the next setText2 show the strap value without
				// waiting for a machine callback.
				tempH = mHeart;

			}
		}

	};


		
	/*****
	 * 主界面表格内容 *
	 *****/
	String indoor_running_start, indoor_running_now, indoor_running_finish,
			indoor_running_finish_distance;
	/**
	 * True in mode 4 when no plan name was passed. It enables the per-minute program steps and the
	 * program countdown in setText2.
	 */
	private boolean isProgram;
	/**
	 * Target values chosen with the target buttons: watts 25 to 400 in mode 6, heart-rate zones in
	 * mode 7 and in the heart-rate run.
	 */
	private ArrayList<Integer> mDataList;
	/**
	 * Index into mDataList, starting from the WATTORHR_VALUE extra; the target buttons keep it
	 * inside the list.
	 */
	private int mTargetPosition;
	private Button start_run_end_bt;
	private TextView  mFiveUnit, mFourUnit, mThreeUnit, mTwoUnit, mOneUnit;


	/**
	 * 1 for metric, 1.6093 for imperial; callback speed and distance are multiplied by it.
	 */
	private float mUnit;
	
	/**
	 * Sampling interval of SaveData in milliseconds; it is static, so a change affects every
	 * instance.
	 */
	public static int sleeptime=1000;

	/**
	 * Start time, built once as now minus the elapsed seconds and then reused by addTempHistory
	 * and upload so both records share it. With 600 s elapsed at 10:30:00 it becomes 10:20:00.
	 */
	private String datetime;
	/**
	 * Set only in the free-run branch of onCreate when a track background is chosen; it enables
	 * the running-track animation.
	 */
	private boolean isNeedPaodaoAnima;
	private boolean isSateLlite;
	private AnimationDrawable mAnimationDrawable;
	private ImageView mBackground;
	private Handler mHandler;
	// Bluetooth
	private com.landavio.lib.state.State mTreadmillState;
	/**
	 * The Position extra. Program mode reads image and name index mWhatpage - 1, and free run
	 * reads background index mWhatpage - 2, so Position 2 picks background 0.
	 */
	private int mWhatpage;
	// 地图中的跑步图标
	Marker marker;
	Polyline nowPolyline;
	// 路线
	PolylineOptions nowPolylineOptions;
	/**
	 * Captured once from the map in onCreate for screen-coordinate conversions.
	 */
	private Projection projection;
	ScreenObserver screenObserver;
	public int steps;

	/**
	 * Maps each of the five data slots to a SportDataChangeActivity CHANGE_ code; choiseSetText
	 * writes a value to every slot whose code matches.
	 */
	private MyUnitChange myUnitChange = new MyUnitChange();
	// 保存地图数据
	ArrayList<LatLngHei> lngHeis = new ArrayList<LatLngHei>();
	ArrayList<Point> listPoint = new ArrayList<Point>();
	// 保存速度数据
	ArrayList<Float> listSpeed = new ArrayList<Float>();
	/**
	 * Map position of each whole-kilometre split in route modes, collected by addListCircle and
	 * passed to the record screen.
	 */
	ArrayList<LatLng> listCircle = new ArrayList<LatLng>();
	ArrayList<Point> listCircleDistance = new ArrayList<Point>();
	// 路线id
	private int mapid = 0;
	private boolean isStop = false;
	private boolean stop = true;
	private boolean isDrawMap = true;
	// --数据数组
	String sportdatas = "";
	/**
	 * Sent and stored with the sample rows as their datatype field.
	 */
	private String mDatatype = "v,h,f,b,t,l,u";
	/**
	 * The temp fields hold the latest callback values written by setText1; setText2 copies them
	 * into time, distances, calroies, steps and heartrate.
	 */
	int temp = 0;
	int tempT = 0;
	int tempD = 0;
	int tempC = 0;
	int tempS = 0;
	int tempH = 0;
	int tempR = 0;
	/**
	 * Makes sure only one UploadRecordTask is started for the session.
	 */
	boolean save_data = false;
	private int userId = 0;
	private int distances = 0; // --运动距离
	/**
	 * Next whole 1000 of distance for listSpeedKMPace; drawEveryKilo also advances it whenever a
	 * kilometre label is placed.
	 */
	private int howDistance = 1;
	/**
	 * Count of spoken distance announcements so far; announcement n falls at n * voice interval *
	 * 1000.
	 */
	private int howDistanceSound = 1;
	public int calroies = 0; // --热量，初始化为0
	/**
	 * Elapsed seconds as last copied from tempT in setText2.
	 */
	private int time = 0; // --时间，初始值
	/**
	 * Time, distance and steps at the last stored sample row; SaveData uses them to skip idle rows
	 * and to work out cadence over the interval.
	 */
	private int nowtime = 0; // --时间，初始值
	private int nowdistance = 0;
	private int nowsteps = 0;
	/**
	 * Cadence of the last sample row, shown through handler1 message 4.
	 */
	private String saveCadence = "0";
	/**
	 * The mark fields hold the last shown values so setText2 redraws only on change. The Send
	 * variants are the values being edited with the plus and minus buttons before they are sent.
	 */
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
	// 当前已经过的路线点序号
	private int count = 0;
	/**
	 * True for 3 s after the map is touched, during which refreshMapLine leaves the camera alone.
	 */
	private boolean istouchmap = false;
	int notificationID = 100;
	Handler screenHandler = new Handler();
	/**
	 * Flips on every start or stop of the track animation, so each is triggered once per change
	 * between moving and standing.
	 */
	private boolean isShowAnim = true;
	/**
	 * Set once handler1 message 1 has opened the control tab; later taps open the tab without the
	 * dialog.
	 */
	private boolean isOpenedControl = false;
	/**
	 * Each flag is set while its plus or minus button is held and tells the shared runnables which
	 * value to change.
	 */
	private boolean isClickSpeedView = false;
	private boolean isClickInclineView = false;
	private boolean isClickZuliView = false;
	/**
	 * Time of the last resistance press; setText2 leaves the resistance text alone for 5 s after
	 * it so the chosen value stays visible.
	 */
	private int changeZuliTime = 0;
	/**
	 * Previous and current street-view panoramas. nowPanoramaInfo stays null until a second,
	 * different panorama has loaded, and tempPanoramaInfo is always set before it.
	 */
	private StreetViewPanoramaInfo tempPanoramaInfo = null;
	private StreetViewPanoramaInfo nowPanoramaInfo = null;
	/**
	 * Next route index the street-view loader tries.
	 */
	private int downLoadi = 0;
	/**
	 * Distance at the moment the current panorama took over; setText2 zooms by the metres run
	 * since then.
	 */
	private int tempDistance = 0;
	/**
	 * Lets the first program step in bike program mode be sent once during minute 0.
	 */
	private boolean isSetFirstBikeControl = true;

	/**
	 * Shows a lock-screen summary with the distance in kilometres and the elapsed time; onScreenOn
	 * posts it and onUserPresent cancels it.
	 */
	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(IndoorStartRunActivity.this, ScreenObserverActivity.class);
			intent.putExtra("screenDistance", "" + Arith.div(distances, 1000.0, 2));
			intent.putExtra("screenTime", HHMMSS.secToTime(time));
			startActivity(intent);
		}
	};
	/**
	 * Stops the track animation; posted 2 s after motion stops and removed again if motion resumes
	 * first.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mAnimationDrawable.stop();
		}
	};

	// Repeats while the plus button is held: raises the selected value by one step within its limit
	private Runnable addRunnable = new Runnable() {
		@Override
		public void run() {
			// Values are in tenths for speed, so markspeedSend 85 shows as 8.5. At the limit the
			// value stays put but the loop keeps going until the button is released.
			if (isClickSpeedView) {
				if (markspeedSend + 1 <= BLEUtility.MAX_SPEED) {
					markspeedSend = markspeedSend + 1;
					mControlSpeed.setText(markspeedSend / 10 + "." + markspeedSend % 10);
				}
			} else if (isClickInclineView) {
				if (markinclineSend + 1 <= BLEUtility.MAX_INCLINE) {
					markinclineSend = markinclineSend + 1;
					mControlIncline.setText("" + markinclineSend);
				}
			} else if (isClickZuliView && markZuLiSend + 1 <= BLEUtility.MAX_ZULI) {
				markZuLiSend = markZuLiSend + 1;
				mControlZuli.setText("" + markZuLiSend);
			}
			// Reposting every 150 ms gives the auto-repeat; the touch listener removes it on
			// ACTION_UP or ACTION_CANCEL.
			handler.postDelayed(this, 150);
		}
	};

	// Repeats while the minus button is held: lowers the selected value by one step within its limit
	private Runnable reduceRunnable = new Runnable() {
		@Override
		public void run() {
			// The same loop as addRunnable, lowering the value by one step per 150 ms down to its
			// BLEUtility minimum.
			if (isClickSpeedView) {
				if (markspeedSend - 1 >= BLEUtility.MIN_SPPED) {
					markspeedSend = markspeedSend - 1;
					mControlSpeed.setText(markspeedSend / 10 + "." + markspeedSend % 10);
				}
			} else if (isClickInclineView) {
				if (markinclineSend - 1 >= BLEUtility.MIN_INCLINE) {
					markinclineSend = markinclineSend - 1;
					mControlIncline.setText("" + markinclineSend);
				}
			} else if (isClickZuliView && markZuLiSend - 1 >= BLEUtility.MIN_ZULI) {
				markZuLiSend = markZuLiSend - 1;
				mControlZuli.setText("" + markZuLiSend);
			}
			handler.postDelayed(this, 150);
		}
	};

	/**
	 * The setup order matters: map data is read before initRoadData draws the route, views are
	 * found before initParameter and the mode branches use them, and the service is bound later in
	 * onStart.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.setTranslucentStatus(this);
		setContentView(R.layout.activity_indoor_map);

		screenObserver = new ScreenObserver(IndoorStartRunActivity.this);
		screenObserver.requestScreenStateUpdate(this);
		indoorrun_model = BLEUtility.INDOORRUN_MODE;
		mConnect = new NetConnect(BaseApplication.getApplication());
		setupUtil = new SetupUtil(BaseApplication.getApplication());
		// UNIT 0 is metric; any other value switches to miles with the factor 1.6093.
		if (BLEUtility.UNIT == 0)
		{
			mUnit = 1.f;
			mIsEnglish = false;
		}
		else
		{
			mUnit = 1.6093f;
			mIsEnglish = true;
		}
		
		// Keeps the screen on when the highlight setting is enabled; onActivityResult applies the
		// setting again after the settings screen.
		if (setupUtil.isHighlight()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		mDeviceName = getIntent().getStringExtra("treadmil_name");
		mWhatpage = getIntent().getIntExtra("Position", 0);
		mTargetPosition = getIntent().getIntExtra("WATTORHR_VALUE", 0);

		// The route id is taken only when positive, so it otherwise stays 0.
		if (getIntent().getIntExtra("mid", 0) > 0) {
			mapid = getIntent().getIntExtra("mid", 0);
		}
		// The activity shares the service's state object rather than building its own.
		if(mTreadmillState==null){
			mTreadmillState = BaseBleService.state;
		}
		// Must run before initRoadData, which draws whatever this loads.
		getMapData();
		start_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pic_qidian1).getBitmap();
		follow_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.indoor_genshui).getBitmap();
		circledistance_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bg_ditubiaoqian1).getBitmap();
		initChange();
		// init also resets the shared static values and starts the SaveData thread.
		init();
		initParameter();
		sendBroadcast(new Intent("ACTION_FINISH"));
		mapView = (MapView) findViewById(R.id.map);
		// The map view needs each lifecycle call passed on to it; onResume, onPause,
		// onSaveInstanceState and onDestroy below do the same.
		mapView.onCreate(savedInstanceState);

		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// The first touch opens a 3 s window in which the camera does not follow the runner;
		// touches inside the window do not extend it.
		aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent event) {
				if (!istouchmap) {
					istouchmap = true;
					mapView.postDelayed(new Runnable() {

						@Override
						public void run() {
							istouchmap = false;
						}
					}, 3000);
				}

			}
		});

		aMap.getUiSettings().setZoomControlsEnabled(false);
		projection = aMap.getProjection();
		// Draws the whole route and fills latLngs, which the route modes below read.
		initRoadData();

		// The distance target is in metres. In miles 5000 gives (int)(5.0 / 1.6093 * 10) / 10.0 =
		// 3.1.
		if (indoorrun_model == 1) {
			mTargetValue.setVisibility(View.VISIBLE);

			if (mIsEnglish)
				mTargetValue.setText(getResources().getString(R.string.target_distance) + (int) ((BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0) / 1.6093 * 10) / 10.0 + getResources().getString(R.string.mi));
			else
				mTargetValue.setText(getResources().getString(R.string.target_distance) + (BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0) + getResources().getString(R.string.km));

			mTargetProgress.setVisibility(View.VISIBLE);
		} else if (indoorrun_model == 2) {
			mTargetValue.setVisibility(View.VISIBLE);
			// The time target is in seconds shown as whole minutes, so 1800 shows 30.
			mTargetValue.setText(getResources().getString(R.string.target_distance) + BLEUtility.INDOORRUN_TIME_DATA / 60 + getResources().getString(R.string.minute));
			mTargetProgress.setVisibility(View.VISIBLE);
		} else if (indoorrun_model == 3) {
			mTargetValue.setVisibility(View.VISIBLE);
			// The calorie target is in whole kcal, while the running calorie value is in tenths
			// (see setText1).
			mTargetValue.setText(getResources().getString(R.string.target_distance) + BLEUtility.INDOORRUN_CALORIE_DATA + getResources().getString(R.string.kcal));
			mTargetProgress.setVisibility(View.VISIBLE);
		}

		// Mode 5 and mode 8 share this setup, but setPanoramaView shows the panorama only in mode
		// 8. The loader tries one route point every 400 ms and stops once nowPanoramaInfo is set,
		// which happens after two different panoramas have loaded; if the points run out it keeps
		// rescheduling without moving.
		if (indoorrun_model == 5) {
			setPanoramaView();
			// Step the street view along the route points until a panorama has loaded
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (latLngs.size() > 0 && latLngs.size() > downLoadi) {
						panorama.setPosition(latLngs.get(downLoadi).latitude, latLngs.get(downLoadi).longitude);
						downLoadi++;
					}
					if (nowPanoramaInfo == null) {
						handler.postDelayed(this, 400);
					}
				}
			}, 1);

			mMapChange.setVisibility(View.VISIBLE);
			mRunMapBtn.setVisibility(View.VISIBLE);
			mTargetProgress.setVisibility(View.VISIBLE);
			mTargetValue.setVisibility(View.VISIBLE);
			if(mIsEnglish)
				mTargetValue.setText(getResources().getString(R.string.target_distance) + Arith.saveTwoPoint(2,BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0 / 1.6093) + getResources().getString(R.string.mi));
			else
				mTargetValue.setText(getResources().getString(R.string.target_distance) + Arith.saveTwoPoint(2,BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0) + getResources().getString(R.string.km));
			mRunMapBtn.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), R.drawable.run_map_btn));

			// Reads latLngs.get(0), so the route must hold at least one point.
			refreshMapLine();
		} 
		else if (indoorrun_model == 8) {
			setPanoramaView();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (latLngs.size() > 0 && latLngs.size() > downLoadi) {
						panorama.setPosition(latLngs.get(downLoadi).latitude, latLngs.get(downLoadi).longitude);
						downLoadi++;
					}
					if (nowPanoramaInfo == null) {
						handler.postDelayed(this, 400);
					}
				}
			}, 1);

			mMapChange.setVisibility(View.VISIBLE);
			mRunMapBtn.setVisibility(View.VISIBLE);
			mTargetProgress.setVisibility(View.VISIBLE);
			mTargetValue.setVisibility(View.VISIBLE);
			if(mIsEnglish)
				mTargetValue.setText(getResources().getString(R.string.target_distance) + Arith.saveTwoPoint(2,BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0 / 1.6093) + getResources().getString(R.string.mi));
			else
				mTargetValue.setText(getResources().getString(R.string.target_distance) + Arith.saveTwoPoint(2,BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0) + getResources().getString(R.string.km));
			mRunMapBtn.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), R.drawable.run_map_btn));

			refreshMapLine();
		} else if (indoorrun_model == 4) {
			// Without a plan name this is a built-in program chosen by Position; with one, the
			// plan name becomes the target text.
			String planName = getIntent().getStringExtra("PLANNAME");
			if (planName == null) {
				isProgram = true;
				// Machine type 2 shows its program on the bike control panel instead of the
				// program image.
				if (BaseBleService.type != 2) {
					mRunMapBtn.setVisibility(View.VISIBLE);
					mRunMapBtn.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), R.drawable.run_program_btn));
					mBackground.setVisibility(View.VISIBLE);
					changeBackground(0);
					((LinearLayout) findViewById(R.id.indoor_program_view)).setVisibility(View.VISIBLE);
					ImageView img = (ImageView) findViewById(R.id.indoor_run_img);
					TextView model = ((TextView) findViewById(R.id.indoor_run_model_info));
					// Program image and name arrays are indexed from Position 1, so Position 1
					// shows the first entry.
					img.setImageBitmap(Utils.readBitMap(IndoorStartRunActivity.this, ProgramUtility.PROGRAMIMGS[mWhatpage - 1]));
					model.setText(this.getResources().getStringArray(R.array.program_name)[mWhatpage - 1]);
				}
			}else {
				mTargetValue.setVisibility(View.VISIBLE);
				mTargetValue.setText(planName);
				mTargetProgress.setVisibility(View.VISIBLE);
				mRunMapBtn.setVisibility(View.GONE);
			}
		} else if(indoorrun_model == 7 && (BaseBleService.type == 0 || BaseBleService.type == 5)){

			mRunMapBtn.setVisibility(View.VISIBLE);
			mRunMapBtn.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), R.drawable.xinlvtubiao));

			initHRModel();

		}else {
			// Position 0 or 1 shows no track background or animation.
			if (mWhatpage > 1) {
				changeBackground(mWhatpage - 2);
				isNeedPaodaoAnima = true;
				mRunMapBtn.setVisibility(View.VISIBLE);
				mRunMapBtn.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), R.drawable.run_free_btn));
				mBackground.setVisibility(View.VISIBLE);
				mRunAnimation.setVisibility(View.VISIBLE);
			}
		}

		regBroadcast();
		// Type 2 gets the bike panel only if the machine reports a resistance range; otherwise the
		// control tab is hidden. Every other type gets the treadmill-style panel.
		if (BaseBleService.type == 2) {
			if (BLEUtility.MAX_ZULI > 0) {
				initBikeControlView();
			}else {
				text_control.setVisibility(View.GONE);
			}
		}else {
			initControlView();
		}
	}

	/**
	 * Message codes: 1 opens the control tab (OpenControlDialog is given this handler), 2 confirms
	 * a short-run stop from the StopRunLow dialog, 4 shows the cadence of the latest sample row,
	 * and 5 adds a heart-rate chart sample every 15 s.
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// Show the control tab and hide the data and pace tabs
					isOpenedControl = true;
					text_detail.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
					text_control.setTextColor(getResources().getColor(R.color.white));
					text_pace.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
					text_detail.setTextSize(14.0f);
					text_control.setTextSize(16.0f);
					text_pace.setTextSize(14.0f);
					indoor_sport_control.setVisibility(View.VISIBLE);
					indoor_data_line.setVisibility(View.GONE);
					linePace.setVisibility(View.GONE);
					break;
				case 2:
					start_run_end_bt.setText(getResources().getString(R.string.stopping));
					BlueToothSendData.sendStop(binder, mTreadmillState);
					break;
				case 4:
					choiseSetText(SportDataChangeActivity.CHANGE_STEPSF, saveCadence);
					break;
				case 5:
					// Each sample appends the current speed and heart rate, redraws both charts
					// and sends a new speed from the PID controller with the incline unchanged. A
					// result of 8.5 is sent as 85 tenths.
					xAxisListPace.add("0.25");
					listDataSpeed.get(0).add(markspeed / 10f);
					listDataHR.get(0).add(heartrate + 0.0f);
					Log.e("bbbbbbbbbbbbbbb","MESSAGT_ADDDATAHR ");


					Log.e("bbbbbbbbbbbbbbb","listDataSpeed = "+listDataSpeed.get(0).size());

					LineData dataSpeed = recordMPAndroidChartData.getLineData(listDataSpeed, xAxisListPace, colorsSpeed);
					recordMPAndroidChartData.showChart(record_pace_chart_speed, dataSpeed, Color.rgb(0x56, 0x95, 0xe1));
					LineData dataHR = recordMPAndroidChartData.getLineData(listDataHR, xAxisListPace, colorsHR);
					recordMPAndroidChartData.showChart(record_pace_chart_pulse, dataHR, Color.rgb(0xfa, 0x48, 0x22));

					float adjustSpeed = pidArithmetic.getAdjustSpeed(heartrate);
					BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markincline, (int) (adjustSpeed*10));
					break;
				default:
					break;

			}
		}

	};


    /*****
     * 页面加载 *
     *****/
    private void setPanoramaView() {
        // Both branches find the panorama and register this activity for its load and change
        // events, so the street-view callbacks work in either route mode; only mode 8 makes the
        // panorama and its enlarge button visible.
        if (indoorrun_model == 8) {
            streetview_framelayout.setVisibility(View.VISIBLE);
            map_pano_blowup = (ImageView) findViewById(R.id.map_pano_blowup);
            map_pano_blowup.setVisibility(View.VISIBLE);
            map_pano_blowup.setOnClickListener(this);
            panorama_view = (StreetViewPanoramaView) findViewById(R.id.panorama_view);
            panorama_view.setVisibility(View.VISIBLE);
            panorama = panorama_view.getStreetViewPanorama();
            panorama.setPanningGesturesEnabled(false);
            panorama.setUserNavigationEnabled(false);
            panorama.setScenceNameEnabled(false);
            panorama.setStreetGalleryEnabled(false);
            panorama.setZoomGesturesEnabled(false);
            panorama.setOnStreetViewPanoramaFinishListener(IndoorStartRunActivity.this);
            panorama.setOnStreetViewPanoramaChangeListener(IndoorStartRunActivity.this);
        } else {
            streetview_framelayout.setVisibility(View.GONE);
            map_pano_blowup = (ImageView) findViewById(R.id.map_pano_blowup);
            map_pano_blowup.setVisibility(View.GONE);
            map_pano_blowup.setOnClickListener(this);
            panorama_view = (StreetViewPanoramaView) findViewById(R.id.panorama_view);
            panorama_view.setVisibility(View.GONE);
            panorama = panorama_view.getStreetViewPanorama();
            panorama.setPanningGesturesEnabled(false);
            panorama.setUserNavigationEnabled(false);
            panorama.setScenceNameEnabled(false);
            panorama.setStreetGalleryEnabled(false);
            panorama.setZoomGesturesEnabled(false);
            panorama.setOnStreetViewPanoramaFinishListener(IndoorStartRunActivity.this);
            panorama.setOnStreetViewPanoramaChangeListener(IndoorStartRunActivity.this);
        }
    }


    /**
     * Seeds the progress line with the route start, then after 4.5 s ticks every 500 ms. Each tick
     * moves the line, marker and camera to where distances falls along the route, whose vertices
     * carry cumulative distances in lngHeis. listSpeed holds one value per drawn point, speed /
     * 36, so a reading of 100 gives about 2.78.
     */
    public void refreshMapLine() {
        mHandler = new Handler();
        listSpeed.add(speed / 36.0f);
        runLatLngList.add(latLngs.get(0));
        // 画线
        nowPolylineOptions = new PolylineOptions();
        nowPolylineOptions.width(20);
        nowPolylineOptions.color(Color.RED);
        nowPolylineOptions.add(latLngs.get(0));
        nowPolylineOptions.zIndex(1.1f);
        nowPolyline = aMap.addPolyline(nowPolylineOptions);
        latLngNow = latLngs.get(0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The interpolated tail point from the previous tick sits at index count + 1;
                // removing it first keeps at most one interpolated point after the passed
                // vertices.
                if (listSpeed.size() >= count + 2) {
                    listSpeed.remove(count + 1);
                    runLatLngList.remove(count + 1);
                }
                // Every vertex whose cumulative distance is below distances becomes count. Only
                // vertices not yet in the lists are appended, which also moves the street view to
                // them and may resend the incline.
                for (int i = 1; i < lngHeis.size(); i++) {
                    if (distances > Integer.valueOf(lngHeis.get(i)
                            .getPointDistance())) {
                        count = i;
                        if (listSpeed.size() <= i) {
                            LogUtils.i("显示街景nowPanoramaInfo:"
                                    + nowPanoramaInfo);
                            if (nowPanoramaInfo != null)// 设置经纬度
                                panorama.setPosition(
                                        latLngs.get(i).latitude,
                                        latLngs.get(i).longitude);
                            listSpeed.add(speed / 36.0f);
                            runLatLngList.add(latLngs.get(i));
                            latLngNow = latLngs.get(i);
                            changeIncline(count);
                        }

                    }
                }

                // Interpolates within the current segment. With vertex count at 400, the next at
                // 600 and distances 450, c is 200 and the fraction is 0.25, so the point lies a
                // quarter of the way in both latitude and longitude.
                if (count + 1 < lngHeis.size()) {
                    int c = Integer.valueOf(lngHeis.get(count + 1)
                            .getPointDistance())
                            - Integer.valueOf(lngHeis.get(count)
                            .getPointDistance());
                    double distance = ((distances - Integer.valueOf(lngHeis
                            .get(count).getPointDistance())) * 1.0 / c);
                    double mi = latLngs.get(count + 1).latitude
                            - latLngs.get(count).latitude;
                    double me = latLngs.get(count + 1).longitude
                            - latLngs.get(count).longitude;
                    listSpeed.add(speed / 36.0f);
                    runLatLngList.add(new LatLng(latLngs.get(count).latitude
                            + mi * distance, latLngs.get(count).longitude
                            + me * distance));
                    lastPoint = lastPoint;
                    lastPoint = new LatLng(latLngs.get(count).latitude + mi
                            * distance,
                            latLngs.get(count).longitude + me * distance);

                    // The camera follows the runner unless the map was touched in the last 3 s.
                    if (!istouchmap) {
                        aMap.moveCamera(CameraUpdateFactory
                                .changeLatLng(new LatLng(latLngs.get(count).latitude
                                        + mi * distance, latLngs
                                        .get(count).longitude
                                        + me * distance)));
                    }
                }

                // Draws only once a second point exists, extending the line to the newest point,
                // interpolated or not.
                if (listSpeed.size() > 1) {
                    drawLine(runLatLngList.get(runLatLngList
                            .size() - 1));
                }

                // Reaching the last vertex sends a stop to the machine and ends the ticks;
                // otherwise the next tick is scheduled.
                if (count == lngHeis.size() - 1) {
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                } else if (count < lngHeis.size() - 1) {
                    mHandler.postDelayed(this, 500);
                }
            }
        }, 4500);
    }

    /*****
     * 地图 *
     *****/
    private void getMapData() {
        // 设置地图信息
        lngHeis = BaseApplication.getInstance().saveMapData(mapid);
    }

    /**
     * Binding delivers the binder to conn, which installs the data listener; onDestroy unbinds.
     */
    @Override
    protected void onStart() {
        bindService(new Intent(IndoorStartRunActivity.this,
                BaseBleService.class), conn, Context.BIND_AUTO_CREATE);
        super.onStart();
    }


    // View初始化
    // 顶部控制按钮初始化
    private void initChange() {
        // 菜单
        findViewById(R.id.setting).setOnClickListener(this);
        // Finds the tab views and the five data slots and routes their clicks to onClick.
        indoor_data_line = (LinearLayout) findViewById(R.id.indoor_data_line);
        indoor_sport_control = (LinearLayout) findViewById(R.id.indoor_sport_control);
        text_detail = (TextView) findViewById(R.id.indoor_text_detail);
        text_control = (TextView) findViewById(R.id.indoor_text_control);
        text_pace = (TextView) findViewById(R.id.indoor_text_pace);
        linePace = (LinearLayout) findViewById(R.id.linePace);
        text_detail.setOnClickListener(this);
        text_control.setOnClickListener(this);
        text_pace.setOnClickListener(this);

        one = (TextView) findViewById(R.id.indoor_one);
        one.setOnClickListener(this);
        two = (TextView) findViewById(R.id.indoor_two);
        findViewById(R.id.start_run_time).setOnClickListener(this);
        three = (TextView) findViewById(R.id.indoor_three);
        findViewById(R.id.start_run_peisu).setOnClickListener(this);
        four = (TextView) findViewById(R.id.indoor_four);
        findViewById(R.id.start_run_calorie).setOnClickListener(this);
        five = (TextView) findViewById(R.id.indoor_five);
        findViewById(R.id.heart_rate_line).setOnClickListener(this);
        Utils.setTextType(one);
        Utils.setTextType(two);
        Utils.setTextType(three);
        Utils.setTextType(four);
        Utils.setTextType(five);
        mOneUnit = (TextView) findViewById(R.id.one_unit);
        mTwoUnit = (TextView) findViewById(R.id.two_unit);
        mThreeUnit = (TextView) findViewById(R.id.three_unit);
        mFourUnit = (TextView) findViewById(R.id.four_unit);
        mFiveUnit = (TextView) findViewById(R.id.five_unit);
        // Picks the spoken start, progress and finish phrases for machine types 2, 0 and 1; other
        // types leave them unset.
        if (BaseBleService.type == 2) {
            indoor_running_start = getResources().getString(
                    R.string.indoor_bicycle_start);
            indoor_running_now = getResources().getString(
                    R.string.indoor_bicycle_now);
            indoor_running_finish = getResources().getString(
                    R.string.indoor_bicycle_finish);
            indoor_running_finish_distance = getResources().getString(
                    R.string.indoor_bicycle_finish_distance);
        } else if (BaseBleService.type == 0) {
            indoor_running_start = getResources().getString(
                    R.string.indoor_running_start);
            indoor_running_now = getResources().getString(
                    R.string.indoor_running_now);
            indoor_running_finish = getResources().getString(
                    R.string.indoor_running_finish);
            indoor_running_finish_distance = getResources().getString(
                    R.string.indoor_running_finish_distance);
        } else if (BaseBleService.type == 1) {
            indoor_running_start = getResources().getString(
                    R.string.indoor_type1_start);
            indoor_running_now = getResources().getString(
                    R.string.indoor_type1_now);
            indoor_running_finish = getResources().getString(
                    R.string.indoor_type1_finish);
            indoor_running_finish_distance = getResources().getString(
                    R.string.indoor_type1_finish_distance);
        }
    }

    /**
     * Builds the split list with a footer row for the kilometre in progress, finds the remaining
     * views, resets the session values and starts the sampling thread.
     */
    private void init() {
        ListView paceView = (ListView) findViewById(R.id.pace_listView);
        mAdapter = new SportPaceListViewAdapter(this);
        View listFoot = getLayoutInflater().inflate(
                R.layout.pace_liseview_footview, null);
        paceView.addFooterView(listFoot);
        mPosition = (TextView) listFoot.findViewById(R.id.pace_position);
        mPaceDistance = (TextView) listFoot.findViewById(R.id.pace_value);
        mPaceDistanceUnit = (TextView) listFoot.findViewById(R.id.pace_unit);
        paceView.setAdapter(mAdapter);
        mAvPace = (TextView) findViewById(R.id.pace_av);
        mFasePace = (TextView) findViewById(R.id.pace_fast);
        Utils.setTextType(mAvPace);
        Utils.setTextType(mFasePace);
        mAllDetailsLayout = (FrameLayout) findViewById(R.id.indoor_details_layout);
        mMapLayout = (FrameLayout) findViewById(R.id.indoor_map_layout);
        streetview_framelayout = (FrameLayout) findViewById(R.id.streetview_framelayout);
        mMapDistance = (TextView) findViewById(R.id.indoor_map_distance);
        mMapDistanceUnit = (TextView) findViewById(R.id.indoor_map_distance_unit);
        mMapTime = (TextView) findViewById(R.id.indoor_map_time);
        mProgramTime = (TextView) findViewById(R.id.indoor_program_countdown);
        Utils.setTextType(mMapDistance);
        Utils.setTextType(mMapTime);
        Utils.setTextType(mProgramTime);
        findViewById(R.id.close_mapview).setOnClickListener(this);
        mMapChange = (ImageView) findViewById(R.id.map_change);
        mMapChange.setOnClickListener(this);
        mBackground = (ImageView) findViewById(R.id.indoor_run_background);
        mRunAnimation = (ImageView) findViewById(R.id.indoor_run_animation);
        mRunAnimation.setImageDrawable(getResources().getDrawable(
                R.drawable.runway_anim));
        mAnimationDrawable = (AnimationDrawable) mRunAnimation.getDrawable();
        TextView deviceName = (TextView) findViewById(R.id.device_name);
        deviceName.setText(mDeviceName);
        mRunMapBtn = (ImageView) findViewById(R.id.run_map_btn);
        mRunMapBtn.setOnClickListener(this);
        mTargetValue = (TextView) findViewById(R.id.target_value);
        mTargetProgress = (SportTargetProgress) findViewById(R.id.sportTargetProgress);
        begin_map_number = (TextView) findViewById(R.id.begin_map_number);
        begin_map_linearlayout = (LinearLayout) findViewById(R.id.begin_map_linearlayout);

        start_run_end_bt = (Button) findViewById(R.id.start_run_end_bt);
        start_run_end_bt.setOnClickListener(this);
        findViewById(R.id.img_xinlv).setOnClickListener(this);
        // SaveData loops while RUNVIEW is true, so it must be set before the thread starts;
        // onDestroy clears it to end the loop.
        BLEUtility.RUNVIEW = true;
        // speed and incline are static and may still hold a previous session's values.
        speed = BLEUtility.MIN_SPPED;
        incline = 0;
        time = 0;
        distances = 0;
        calroies = 0;
        heartrate = 0;
        if (Utility.isLogin)
            userId = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
        new SaveData().start();
    }

    // 地图数据初始化
    private void initRoadData() {
        // Does nothing when the route is null. Otherwise it fills latLngs in the same order as
        // lngHeis, adds the runner, start and end markers, and draws the whole route under the
        // progress line. The zoom and move after setCenter leave the camera on the start point at
        // zoom 18.
        if (lngHeis != null) {
            PolylineOptions yelloweline = new PolylineOptions();
            for (int i = 0; i < lngHeis.size(); i++) {
                yelloweline.add(new LatLng(lngHeis.get(i).getLatitude(),
                        lngHeis.get(i).getLongitude()));
                latLngs.add(new LatLng(lngHeis.get(i).getLatitude(), lngHeis
                        .get(i).getLongitude()));
            }

            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .period(0));
            marker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(setMarkerImage()));
            MarkerOptions startPoint = new MarkerOptions();
            startPoint.icon(
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.pic_qidian1)).position(
                    new LatLng(lngHeis.get(0).getLatitude(), lngHeis.get(0)
                            .getLongitude()));
            aMap.addMarker(startPoint);
            MarkerOptions endPoint = new MarkerOptions();
            endPoint.icon(
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.pic_zhongdian)).position(
                    new LatLng(lngHeis.get(lngHeis.size() - 1).getLatitude(),
                            lngHeis.get(lngHeis.size() - 1).getLongitude()));
            aMap.addMarker(endPoint);

            setCenter(latLngs);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0f));
            aMap.moveCamera(CameraUpdateFactory
                    .changeLatLng(new LatLng(lngHeis.get(0).getLatitude(),
                            lngHeis.get(0).getLongitude())));
            yelloweline.width(20);
            yelloweline.color(getResources().getColor(
                    R.color.indoor_map_color));

            yelloweline.zIndex(1.1f);
            aMap.addPolyline(yelloweline);
        }
    }

    /**
     * A logged-in user's photo is cropped round at size 42; otherwise a bundled image is used as
     * the runner icon.
     */
    private Bitmap setMarkerImage() {
        Bitmap otherBitmap = BitmapDescriptorFactory.fromResource(
                R.drawable.touxiang).getBitmap();

        if (Utility.isLogin && Utility.PERSON.getPhoto_bitmap() != null) {
            otherBitmap = CircularImageView.getCroppedRoundBitmap(Utility.PERSON.getPhoto_bitmap(), 42);
        } else {
            otherBitmap = BitmapDescriptorFactory.fromResource(
                    R.drawable.splash_fs).getBitmap();
        }
        return otherBitmap;
    }


    /**
     * Runs on the UploadRecordTask thread. It posts the session when the network is open and the
     * user is logged in, then stores the record locally either way. Calories are kept in tenths,
     * so 1234 is sent as 123.4 and stored as 123.
     */
    public void upload(final int runTime, final int distance, final int calories,final int steps) {

        SharedPreferences sp = getSharedPreferences("local_login", Context.MODE_PRIVATE);
        String result = "";

        // Same start-time rule as addTempHistory: now minus the elapsed seconds.
        if(datetime == null){
            long time = System.currentTimeMillis()-runTime*1000;
            datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", sp.getString("uid_local","0")));
        params.add(new BasicNameValuePair("username", sp.getString("username_local", "0")));
        params.add(new BasicNameValuePair("datetime", datetime));
        params.add(new BasicNameValuePair("type", BaseBleService.type + ""));
        params.add(new BasicNameValuePair("model", BLEUtility.MODEL));
        params.add(new BasicNameValuePair("serial", BLEUtility.SERIAL));
        params.add(new BasicNameValuePair("runtime", runTime + ""));
        params.add(new BasicNameValuePair("distance", distance + ""));
        params.add(new BasicNameValuePair("calories", (double)calories/(double)10 + ""));
        params.add(new BasicNameValuePair("steps", steps + ""));
        params.add(new BasicNameValuePair("score", ""));
        params.add(new BasicNameValuePair("datatype", mDatatype));
        params.add(new BasicNameValuePair("sportdata", sportdata()));
        params.add(new BasicNameValuePair("mid", mapid + ""));
        // 联网上传数据
        if(mConnect.isNetOpen() && mConnect.isLogin()&&mConnect.isNetAvailable()){
            result = mConnect.sendHttp(Utility.saverecord_url, params);
        }

        String rid = "";
        String err = "";
        String score1 = "0";
        String score2 = "0";
        String score3 = "0";
        String score4 = "0";
        // An empty or unparsable response throws here, which leaves rid empty and the scores at
        // "0", so the record below is stored as not uploaded.
        try {

            JSONObject obj;
            obj = new JSONObject(result);
            rid = obj.getString("rid");
            err = obj.getString("err");
            if(obj.has("score1")){
                score1 = obj.getString("score1");
            }
            if(obj.has("score2")){
                score2 = obj.getString("score2");
            }
            if(obj.has("score3")){
                score3 = obj.getString("score3");
            }
            if(obj.has("score4")){
                score4 = obj.getString("score4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        HistoryItemEntity entity = new HistoryItemEntity();
        System.out.println("RID："+rid+",err："+err+",result："+result);
        System.out.println("uid："+sp.getString("uid_local","0"));
        // The record counts as uploaded (flag 0) only with a nonempty rid, an err other than "21"
        // and a nonempty response; otherwise it gets flag 1 and a local rid from the current time.
        if(!"".equals(rid)&&!"21".equals(err)&&result!=null&&!result.equals("")) {
            entity.setIs_upload(0);// 已上传
            entity.setRid(rid);
            // runFinish later copies this server id into the record passed to the record screen.
            Utility.RID = Integer.valueOf(rid);
        } else {
            entity.setIs_upload(1);
            entity.setRid(System.currentTimeMillis()+"");
        }
        if(Utility.isLogin){
            entity.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid()));
            entity.setUsername(GetPerson.getInstance().getPerson(this).getUsername());
        }else {
            entity.setUid(0);
            entity.setUsername("0");
        }
        entity.setDatetime(datetime);
        entity.setType(BaseBleService.type + "");
        entity.setModel(BLEUtility.MODEL);
        entity.setSerial(BLEUtility.SERIAL);
        entity.setRuntime(runTime);
        entity.setDistance(distance);
        entity.setCalories(calories/10);
        entity.setSteps(steps);
        entity.setScore("");
        entity.setSportData(sportdata());
        entity.setDatatype(mDatatype);
        entity.setMapid(mapid);
        entity.setMid(mapid);
        entity.setRefid(indoorrun_model);
        entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
        entity.setScore1(score1);
        entity.setScore2(score2);
        entity.setScore3(score3);
        entity.setScore4(score4);
        // 插入到数据库中
        new HistoryRecord_db(BaseApplication.getApplication()).add(entity);

        new HistoryTemp_db(BaseApplication.getApplication()).update_info(entity.getUid()+"");

        // If the session has already ended normally or with an error, the record screen is opened
        // now that the record is stored.
        setFinishState();
    }
    /**
     * Returns the last route vertex passed, where the kilometre labels are placed.
     */
    private LatLng getNowLatLng() {
        return latLngNow;
    }
    
    /**
     * Fits the camera to all given points; a null or empty list leaves the camera unchanged.
     */
    public void setCenter(final List<LatLng> list) {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if(list!=null&&list.size()>0){
            for (LatLng point : list) {
                b.include(point);
            }

            LatLngBounds bounds = b.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 350, 350, 15));
        }    
    }
    
    private void regBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("RUN_VIEW");
        filter.addAction("ACTION_ABNORMAL");
        filter.addAction("ACTION_CONNECT_LOST");
        filter.addAction("SERVICE_ERROR");
        filter.addAction(HRMService.HEART_RATE_VALUE);//心率
        registerReceiver(mGattReceiver, filter);
    }

    private void unregBroadcast() {
        unregisterReceiver(mGattReceiver);
    }

    /**
     * 打开记录页面（仅首次），然后断开连接并关闭页面.
     */
    private void runFinish() {
        // When lastItemEntity is null (the distance stayed under 200) no record screen opens, but
        // the machine is still disconnected and the screen closed.
        if (isFirst && lastItemEntity!=null) {
            lastItemEntity.setMaxPulse(maxPulse);
            lastItemEntity.setMaxIncline(maxIncline);
            lastItemEntity.setRid(Utility.RID+"");
            lastItemEntity.setDatatype(mDatatype);
            Utility.FORM_PAGE = 0;
            isFirst = false;
            Intent intent = new Intent(this, RecordDataActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", lastItemEntity);
            bundle.putSerializable("listSpeed", listSpeed);
            bundle.putSerializable("runLatLngList", runLatLngList);
            bundle.putSerializable("listCircle", listCircle);
            bundle.putSerializable("listSpeedKM", listSpeedKM);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Clears the shared run state so the next session starts from 0.
        BLEUtility.START_STOP = 0;
        end = 0;
        binder.unConnect();
        finish();
    }

    /**
     * Called after the upload; end 2 or 3 means the machine has already reported the stop.
     */
    private void setFinishState() {
        if (end >= 2) {
            runFinish();
        }
    }
    // 设置第一行显示的值
    private void setText1(int speeds, int inclines ,int t, int d, int c,int s, int h, int zuLi) {
    
        // Target modes clamp the value at the target and send one stop while end is 0. In metric
        // mode 1 with a 5000 target, d = 5030 sends a stop and stores 5000; in miles the
        // comparison uses d / mUnit and the clamp d = target * mUnit.
        if(indoorrun_model==1){
            if((d/mUnit)>=BLEUtility.INDOORRUN_DISTANCE_DATA){
                if(end==0)
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                d= (int)(BLEUtility.INDOORRUN_DISTANCE_DATA*mUnit);
            }
        }else if(indoorrun_model==3){
            // Calories arrive in tenths, so a 300 kcal target is reached at c >= 3000.
            if(c>=BLEUtility.INDOORRUN_CALORIE_DATA*10){
                if(end==0)
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                c = BLEUtility.INDOORRUN_CALORIE_DATA*10;
            }
        }else if(indoorrun_model==2){
            if(t>=BLEUtility.INDOORRUN_TIME_DATA){
                if(end==0)
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                t=BLEUtility.INDOORRUN_TIME_DATA;
            }
        }
        
        
        speed = speeds;
        incline = inclines;
        // A zero time, distance, calorie or step reading is ignored so a callback without it does
        // not reset the totals; heart rate and resistance are always overwritten.
        if (t != 0) {
            // 时间

            tempT = t;
        }
        if (d != 0) {
            // 距离

            tempD = d;
        }
        if (c != 0) {
            // 卡路里

            tempC = c;
        }
        if (s != 0) {
            // 步数
            tempS = s;
            steps = s;
        }
        tempH = h;
        markZuLi = zuLi;

 
    }


	/**
	 * Runs on the main thread after each status callback and copies the temp values into the
	 * display fields. In order it handles time and program steps, heart rate, distance with voice
	 * prompts and splits, pace and speed, resistance, the track animation, calories, incline,
	 * steps, average cadence, the lock-screen broadcast and the target bar.
	 */
	private void setText2() {
		// 完成条件

		if ((CountdownDistanceData != 0 && CountdownDistanceData <= tempD)
				|| (CountdownClaoriesData != 0 && CountdownClaoriesData <= tempC)
				|| (CountdownTimerData != 0 && CountdownTimerData <= tempT)) {
            BlueToothSendData.sendStop(binder, mTreadmillState);
		}
		// All value updates below, apart from steps, cadence and the broadcast, happen only when
		// BLEUtility.RUN_WAY is between 0 and 5.
		if (BLEUtility.RUN_WAY >= 0 && BLEUtility.RUN_WAY < 6) {
			// 时间
			if (time != tempT && tempT != marktime) {
				time = tempT;
                // On the bike panel in program mode, each minute sends the next DEFINE_INCLINE
                // step as the first value. At 120 s index 2 is sent, and once time / 60 reaches
                // the array length a stop is sent instead.
                if(bikeControlNormal!=null){
					bikeControlNormal.refreshRunTime(time);
                    if(isSetFirstBikeControl&&isProgram&&(time/60)==0) {
						if(binder!=null) {
                            BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, Utility.DEFINE_INCLINE[time / 60], markincline);
							isSetFirstBikeControl=false;
                        }
                    }

                    if (isProgram&&time % 60 == 0) {

                        if (time/60>=Utility.DEFINE_INCLINE.length){
                            if(binder!=null) {
                                BlueToothSendData.sendStop(binder, mTreadmillState);
                            }

                        }else {
							if(binder!=null) {
                                BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, Utility.DEFINE_INCLINE[time / 60], markincline);
                            }
                        }



                    }
                }

					choiseSetText(SportDataChangeActivity.CHANGE_TIME,
							HHMMSS.secToTime(time));
					mMapTime.setText(HHMMSS.secToTime(time));
                    if(mControlTime!=null) {
                        mControlTime.setText(HHMMSS.secToTime(time));
                    }
                    if(isProgram){
                        // Program countdown: the program length in minutes times 60 minus elapsed
                        // seconds, so a 20-minute program at 300 s leaves 900 seconds.
                        mProgramTime.setText(HHMMSS.secToTime((int)(ProgramUtility.PROGRAMDISTANCE[mWhatpage-1]*60.0-time)));
                    }

				marktime = tempT;
				// Machines other than types 0 and 5 also show cadence, watts and resistance each
				// second.
				if (BaseBleService.type != 0
						&& BaseBleService.type != 5) {
					choiseSetText(SportDataChangeActivity.CHANGE_STEPSF, ""
							+ markFrequency);
					choiseSetText(SportDataChangeActivity.CHANGE_WATT, ""
							+ markWatt);
					choiseSetText(SportDataChangeActivity.CHANGE_ZULI, ""
							+ markZuLi);
				}
			}

			// 心率
			if (heartrate != tempH ) {
				heartrate = tempH;
				if (heartrate>maxPulse) {
					maxPulse=heartrate;
				}

				choiseSetText(SportDataChangeActivity.CHANGE_HEARTRATE, ""
						+ heartrate);

			}
			// 距离
			if (distances != tempD ) {
                // While two panoramas are known more than 10 m apart, zoom grows with the distance
                // run since the last change: a 40 m gap after 10 m gives 0.25, and the value is
                // capped at 1.
                if(nowPanoramaInfo!=null) {
                    double dis=getDistance(tempPanoramaInfo.longitude,tempPanoramaInfo.latitude,nowPanoramaInfo.longitude,nowPanoramaInfo.latitude);
                    if(dis>10) {

                        float mZoom2D = (float)((distances-tempDistance)*1 /dis);
                        LogUtils.i("缩放比例2:"+mZoom2D);
                        if (mZoom2D > 1.0f) {
                            mZoom2D = 1.0f;
                        }

                        LogUtils.i("缩放比例:"+mZoom2D);
                        panorama.setZoomLevel(mZoom2D);
                    }
                }
				distances = tempD;
				if (distances != markdistiance) {
					if(mIsEnglish){
						// Records the time each time distance passes the next whole 1000.
						if (distances >= howDistance * 1000) {
							howDistance = howDistance + 1;
							listSpeedKMPace.add(time);
						}

						// An announcement is due every voice interval (in kilometres, from the
						// settings) and is skipped when the target equals the kilometre just
						// completed. If more than one interval behind, the count jumps ahead:
						// interval 1 and 3500 m with count 1 give 3500 - 1000 > 1000, so count
						// becomes 3.
						if (BLEUtility.INDOORRUN_DISTANCE_DATA != (howDistance - 1) * 1000
								&& distances >= howDistanceSound
								* SettingsActivity.switchGetVoicerate(this) * 1000) {

							if (distances
									- howDistanceSound
									* SettingsActivity.switchGetVoicerate(this) * 1000 > SettingsActivity.switchGetVoicerate(this) * 1000) {
								howDistanceSound = (int) (distances / 1000 / SettingsActivity.switchGetVoicerate(this));
							}

							// Says the interval total, the elapsed minutes and seconds, and the
							// pace of the last interval as (time - markTimePace) / interval, so
							// 300 s over 1 gives 5 minutes 0 seconds.
							String isClick = indoor_running_now;

							MainActivity
									.speak(isClick
													+ howDistanceSound
													* SettingsActivity.switchGetVoicerate(this)
													+ getResources()
															.getString(
																	R.string.indoor_running_kilometer)
													+ getResources()
															.getString(
																	R.string.indoor_running_time)
													+ time
													/ 60
													+ getResources()
															.getString(
																	R.string.indoor_running_minutes)
													+ time
													% 60
													+ getResources()
															.getString(
																	R.string.indoor_running_second)
													+ getResources()
															.getString(
																	R.string.indoor_running_pace)
													+ Integer
															.valueOf(
																	Arith.saveZeroPoint(Arith
																			.div(time
																					- markTimePace, SettingsActivity.switchGetVoicerate(this),0)))
															.intValue()
													/ 60
													+ getResources()
															.getString(
																	R.string.indoor_running_minutes)
													+ Integer
															.valueOf(
																	Arith.saveZeroPoint(Arith
																			.div(time
																					- markTimePace, SettingsActivity.switchGetVoicerate(this),0)))
															.intValue()
													% 60
													+ getResources()
															.getString(
																	R.string.indoor_running_second)
													+ getResources()
															.getString(
																	R.string.indoor_running_every_kilometer),
											this);
							// The next interval's pace is measured from this moment.
							markTimePace = time;
							howDistanceSound = howDistanceSound + 1;
						}
						// Shown in miles: 1609 gives 1609 / 1000 / 1.6093, about 1.00.
						choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE,
										Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));

						mMapDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));

						if(mControlDistance!=null) {
							mControlDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));
						}

						mPosition.setText(listSpeedKM.size()+1+"");
						mPaceDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));
						mPaceDistanceUnit.setText(getResources().getString(R.string.mi));
					}else{
						if (distances >= howDistance * 1000) {
							howDistance = howDistance + 1;
							listSpeedKMPace.add(time);
						}

						if (BLEUtility.INDOORRUN_DISTANCE_DATA != (howDistance - 1) * 1000
								&& distances >= howDistanceSound
								* SettingsActivity.switchGetVoicerate(this) * 1000) {

							if (distances
									- howDistanceSound
									* SettingsActivity.switchGetVoicerate(this) * 1000 > SettingsActivity.switchGetVoicerate(this) * 1000) {
								howDistanceSound = (int) (distances / 1000 / SettingsActivity.switchGetVoicerate(this));
							}

							// Intervals under 0.5 are spoken as laps with their total distance and
							// average speed distances / time * 3.6, so 2000 over 600 s gives 12.0;
							// from the second lap on, the time of the last interval is added.
							// Longer intervals speak total time and speed instead.
							if(SettingsActivity.switchGetVoicerate(this) < 0.5){
								if(howDistanceSound>1){
									BaseApplication.speak("已完成,"
											+ howDistanceSound
											+ "圈,"+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+getResources()
											.getString(
													R.string.indoor_running_kilometer)+",均速"+Arith.div(((double)distances/time*3.6), 1, 1)+"公里每小时，前"+SettingsActivity.switchGetVoicerate(this)+"公里用时,"+choiseTime(time-markTimePace), this);
								}else{
									BaseApplication.speak("已完成,"
											+ howDistanceSound
											+ "圈,"+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+getResources()
											.getString(
													R.string.indoor_running_kilometer)+",均速"+Arith.div(((double)distances/time*3.6), 1, 1)+"公里每小时", this);
								}


								markTimePace = time;
								howDistanceSound = howDistanceSound + 1;

							}else{
								if(howDistanceSound>1){
									BaseApplication.speak("已完成"
											+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+ "公里,用时,"+choiseTime(time)+",均速"+ Arith.div(((double)distances/time*3.6), 1, 1)
											+"公里每小时,前"+SettingsActivity.switchGetVoicerate(this)+"公里用时,"+choiseTime(time-markTimePace), this);
								}else{
									BaseApplication.speak("已完成"
											+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+ "公里,用时,"+choiseTime(time)+",均速"+ Arith.div(((double)distances/time*3.6), 1, 1)
											+"公里每小时", this);
								}


								markTimePace = time;
								howDistanceSound = howDistanceSound + 1;
							}
						}

						choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE,
								Arith.saveTwoPoint(2, ((float)distances / 1000.0f)));

						mMapDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)));
						if(mControlDistance!=null) {
							mControlDistance.setText(Arith.saveTwoPoint(2, ((float) distances / 1000.0f)));
						}

						mPosition.setText(listSpeedKM.size()+1+"");
						mPaceDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)));
						mPaceDistanceUnit.setText(getResources().getString(R.string.km));
					}

					// Adds a split once per 1000 of distance: with 2050 and one split stored, the
					// time is added, the split list and fastest split refresh, and route modes
					// label the map with the kilometre number.
					if (listSpeedKM.size() < (distances / 1000)) {
						listSpeedKM.add(time);
						mAdapter.setListSpeedKM(listSpeedKM);
						refreshFasePace();
						if (indoorrun_model == 5) {
							addListCircle(getNowLatLng() , distances / 1000);
						}
						if (indoorrun_model == 8) {
							addListCircle(getNowLatLng(), distances / 1000);
						}
					}

					markdistiance = distances;
				}
			}

			// 配速
			int distance = distances;
			// Average pace in ms per kilometre (or mile): time * 1000 divided by distance / 1000,
			// so 1500 s over 5000 gives 300000, shown by NewformatTime.
			if(mIsEnglish) {

				if (distance != 0) {
					// Average pace waits for more than 5 of distance so the first readings do not
					// show a huge pace.
					if (time != 0 && distance > 5) {
						choiseSetText(
								SportDataChangeActivity.CHANGE_AVPEISU,
								DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances/1.6093,1000)))));
						mAvPace.setText(DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances/1.6093,1000)))));
						choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
								getAVSpeed(((int)(distances/1.6093)), time));

					}
				} else {
					choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
							"--");
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
							"0.0");
				}

				// speed
				if ((int) (((float)speed)/1.6093f) + 1 != markspeed) {
					markspeedSend = (int) (((float)speed)/1.6093f) + 1;
					markspeed = (int) (((float)speed)/1.6093f) + 1;
					if(mControlSpeed!=null) {
						mControlSpeed.setText(markspeed / 10 + "." + markspeed
								% 10);
					}

					choiseSetText(SportDataChangeActivity.CHANGE_SPEED, markspeed / 10 + "." + markspeed
							% 10);

					choiseSetText(SportDataChangeActivity.CHANGE_PEISU,
							getPeisuFromSpeed(((float)speed)/1.6093f/10));

				}
			}else{

				if (distance != 0) {
					if (time != 0 && distance > 5) {
						choiseSetText(
								SportDataChangeActivity.CHANGE_AVPEISU,
								DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances,1000)))));
						mAvPace.setText(DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances,1000)))));
						choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
								getAVSpeed(distances, time));


					}
				} else {
					choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
							"--");
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
							"0.0");

				}

				// speed
				if (speed!= markspeed) {
					if(mControlSpeed!=null) {
						mControlSpeed.setText(speed/ 10 + "." + speed
								% 10);
					}

					choiseSetText(SportDataChangeActivity.CHANGE_SPEED, speed
							/ 10 + "." + speed
							% 10);

					choiseSetText(SportDataChangeActivity.CHANGE_PEISU,
							getPeisuFromSpeed((float)speed / 10));

					markspeedSend = speed;
					markspeed = speed;

				}
			}
            if(mControlZuli!=null ) {
                    // The machine's resistance replaces the shown value only when more than 5 s
                    // have passed since the last press.
                    if ( (time-changeZuliTime>5)) {
                        mControlZuli.setText(""
                                + markZuLi);
                    }

            }


            // 跑道动画
			if (isNeedPaodaoAnima && BaseBleService.type!=0) {
				if (speed >= 10) {

					if (isShowAnim) {
						isShowAnim = !isShowAnim;
						if (!mAnimationDrawable.isRunning()) {
							mAnimationDrawable.start();
						} else {
							mRunAnimation.removeCallbacks(runnable);
						}
					}
				} else {

					if (!isShowAnim) {
						isShowAnim = !isShowAnim;
						mRunAnimation.postDelayed(runnable, 2000);

					}
				}
			}

			// 热量
			if (calroies != tempC) {
				calroies = tempC;
				if (calroies != markcalroies) {
					choiseSetText(SportDataChangeActivity.CHANGE_KCAL, ""
							+ Arith.div(calroies,10.0,1));
					markcalroies = calroies;
				}
			}

			if (markincline != incline) {
				// Keeps the incline being edited in step with the machine so the buttons start
				// from the current incline.
				markinclineSend = incline;
				markincline = incline;
				if (maxIncline<incline) {
					maxIncline=incline;
				}
				choiseSetText(SportDataChangeActivity.CHANGE_INCLINE, ""
						+ incline);
				if(mControlIncline!=null) {
					mControlIncline.setText("" + incline);
				}

			}
		}

		if (BLEUtility.START_STOP == 0) {
			int time1 = time / 30 - 1;

			@SuppressWarnings("unused")
            byte[] dataSport = new byte[] { mTreadmillState.SYS_DATA, mTreadmillState.DATA_CACHECACHE, (byte) (time1 % 256),
					(byte) (time1 / 256) };

		}

		// step
		 if (steps != marksteps) {
			marksteps = steps;
			if (BaseBleService.type == 3) {
				choiseSetText(SportDataChangeActivity.CHANGE_STEPS, (steps) +"");
			} else {
				choiseSetText(SportDataChangeActivity.CHANGE_STEPS, "" + steps);
			}

			if (isNeedPaodaoAnima && BaseBleService.type == 0) {

				if (isShowAnim) {
					isShowAnim = !isShowAnim;
					if (!mAnimationDrawable.isRunning()) {
						mAnimationDrawable.start();
					} else {
						mRunAnimation.removeCallbacks(runnable);
					}
				}
			}
		}else{
			if (isNeedPaodaoAnima && BaseBleService.type == 0) {
				if (!isShowAnim) {
					isShowAnim = !isShowAnim;
					mRunAnimation.postDelayed(runnable, 2000);

				}
			}
		}

		// Average cadence over the whole session: 1500 steps in 600 s gives 150 per minute.
		if (Arith.div(time,60.0) != 0) {
			String isFrequencyDate = ""+(int)Arith.div(steps,Arith.div(time,60.0), 0);
			choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF,isFrequencyDate );
		}

		// Feeds the lock-screen view: distance in km to two decimals, speed as distances * 3.6 /
		// time once time is positive, and pace once distance exceeds 5.
		Intent intent = new Intent();
		intent.setAction(ScreenObserver.SCREEN_DATA);
		intent.putExtra("screenDistance",""+ Arith.div(distances,1000,2));
		intent.putExtra("amapLocationScreen", 0.0f);
		intent.putExtra("screenTime", HHMMSS.secToTime(time));
		if(time>0) {
			intent.putExtra("screenSpeed", ""+Arith.div(distances*3.6,time,2));
		}
		if(distances != 0 && time != 0 && distances > 5){
			intent.putExtra("screenPace",
					DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,
							Arith.div(distances,1000)))));
		}
		sendBroadcast(intent);

		// 目标完成进度
		refreshTargetProgress();
	}



	/**
	 * Formats seconds for speech: 3725 gives 1 hour 2 minutes 5 seconds. Exactly 3600 falls to the
	 * minute branch (60 minutes 0 seconds) and exactly 60 to the seconds branch.
	 */
	private String choiseTime(int time){
		if(time>3600){
			int h =time/3600;
			int m = (time%3600)/60;
			int s = (time%3600)%60;
			return h+"小时"+m+"分钟"+s+"秒";
		}else if(time>60){
			int m =time/60;
			int s = time%60;
			return m+"分钟"+s+"秒";
		}else{
			return time+"秒";
		}
	}
	/**
	 * Runs on the UploadRecordTask thread for logged-in users. Code 0 marks the plan item done in
	 * the local plan table; codes 0 and 1000 both send 1008 to handler. With no response the pair
	 * is kept in plan_no_commit_state preferences and 1009 is sent.
	 */
	@SuppressWarnings("deprecation")
	private void submitState(Context context,String select,String pid) {
		if (Utility.isLogin&&GetPerson.getInstance().getPerson(this)!=null&&GetPerson.getInstance().getPerson(this).getUid()!=null) {
			Log.i("iiiii状态第四步", "状态第四步");
			List<NameValuePair> l = new ArrayList<NameValuePair>();
			l.add(new BasicNameValuePair("datetime", select));
			l.add(new BasicNameValuePair("l", "cn&zh"));
			l.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(this).getUid()));
			if(handler != null){
				mConnect.setHandle(handler);
			}
			
			String result = mConnect.sendHttp2(
					NewUtitity.submit_state_url,
					l);
			if (result != null) {
				JSONObject jo1;
				try {
					jo1 = new JSONObject(result);
					if (jo1.has("code")) {
						if(jo1.getInt("code")==0){
							if(handler!=null){
								Log.i("iiiii状态第六步", "状态第六步");
								PlanDetailList_db pdl = new PlanDetailList_db(context);
								if(pid!=null&&select!=null){
									pdl.update_state(GetPerson.getInstance().getPerson(IndoorStartRunActivity.this).getUid(), pid, select);
								}
								if(handler!=null){
									Message message = new Message();
									message.what = 1008;
									handler.sendMessage(message);
								}
							}
							
						}else if(jo1.getInt("code")==1000){
							if(handler!=null){
								Message message = new Message();
								message.what = 1008;
								handler.sendMessage(message);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {// 搞本地
				Log.i("iiiii状态第七步", "状态第七步");
				if(select!=null&&pid!=null){
					SharedPreferences sharedPreferences = context.getSharedPreferences("plan_no_commit_state", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("plan_no_commit_state_select", select);
					editor.putString("plan_no_commit_state_pid", pid);
					editor.commit();
					Log.i("iiiii状态第八步", "状态第八步");
				}
				
				if(handler!=null){
					Message message = new Message();
					message.what = 1009;
					handler.sendMessage(message);
				}
			}
		}
	}
	/**
	 * Removes the background notification posted by onPause and shows whether a heart-rate strap
	 * is connected.
	 */
	@SuppressLint("NewApi")@Override
	protected void onResume() {
		super.onResume();
		if(notificationManager!=null){
			notificationManager.cancel(notificationID);
		}
		MobclickAgent.onResume(IndoorStartRunActivity.this);
		ImageView heart = (ImageView) findViewById(R.id.img_xinlv);
		if(HRMService.mConnectDevice!=null){
			heart.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv));
		}else {
			heart.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv_sport_weilianjie));
		}
		mapView.onResume();
		
	}
	
	/**
	 * Posts a notification that brings this screen back; SINGLE_TOP reuses the running instance
	 * instead of creating another.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(IndoorStartRunActivity.this);
		Intent intent = new Intent(IndoorStartRunActivity.this, IndoorStartRunActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pIntent;
		pIntent = PendingIntent.getActivity(IndoorStartRunActivity.this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		Notification n = new Notification.Builder(this)
				.setContentIntent(pIntent).setContentTitle(getResources().getString(R.string.outdoor_running_back))// 设置状态栏消息
				.setContentText(getResources().getString(R.string.outdoor_click_open))// 设置点击消息通知后的提示信息
				.setSmallIcon(R.drawable.houtai_notification_logo).// 设置图标
				build();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(notificationID, n);
		mapView.onPause();
		
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mapView.onSaveInstanceState(savedInstanceState);
	}

	 /**
	  * Clearing RUNVIEW ends the SaveData loop at its next check.
	  */
	 @Override
	 protected void onDestroy() {
		 notificationManager.cancel(notificationID);
		 start_bitmap.recycle();
		 follow_bitmap.recycle();
		 circledistance_bitmap.recycle();
		 screenObserver.stopScreenStateUpdate();
		 unbindService(conn);
		 super.onDestroy();
		 unregBroadcast();
		 BLEUtility.RUNVIEW = false;
		 mapView.onDestroy();
	 }
	 
	 /**
	  * Runs on the SaveData thread on each pass while the distance is at least 200. Every call
	  * inserts a new temporary record with a fresh rid from the current time and makes it
	  * lastItemEntity.
	  */
	 public void addTempHistory() {
		 if(datetime==null){
			long l = System.currentTimeMillis() - (time * 1000);//系统的时间戳  - 一共用了多少时间   == 开始的时间戳
		    Date d = new Date(l);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 小写的mm表示分钟
		    datetime = sdf.format(d);
		 }
		 HistoryItemEntity i = new HistoryItemEntity();
		 if(Utility.isLogin){
			i.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(IndoorStartRunActivity.this).getUid()));
			i.setUsername(GetPerson.getInstance().getPerson(IndoorStartRunActivity.this).getUsername());
		}
		 else{
			i.setUid(0);
			i.setUsername("0");
		 }
		 i.setRid(""+System.currentTimeMillis());//唯一性，id
		 i.setDatetime(datetime);
		 i.setType(""+BaseBleService.type);
		 i.setModel(BLEUtility.MODEL);
		 i.setSerial(BLEUtility.SERIAL);
		 i.setRuntime(time);
		 i.setDistance(distances);
		 i.setCalories(calroies/10);
		 i.setSteps(steps);
		 i.setScore("0");
		 i.setSportData(sportdata());
		 i.setIs_upload(1);
		 i.setMapid(mapid);
		 i.setMid(mapid);
		 i.setRefid(indoorrun_model);
		 
		 //组装标题
		 i.setmTitle(HistoryUtil.time_title(i.getDatetime()));
				 
		 HistoryTemp_db hdb = new HistoryTemp_db(this);
		 hdb.add(i);
		 lastItemEntity = i;

	}
	 
	/**
	 * Wraps the stored rows in one array, such as
	 * [[8.0,0,120,95,60,150,0],[8.5,0,122,98,75,190,0]].
	 */
	public String sportdata() {
		return "[" + sportdatas + "]";
	}

	/**
	 * Each row holds, in order, speed in km/h, incline (or resistance), cadence, heart rate,
	 * seconds, distance and a trailing value, and is appended to sportdatas with a comma after the
	 * first row.
	 */
	public void addSportData(String speed, String incline, String qieqiebu,
			String xinlv,String time$,String time$2,String water) {
		String sportdata = "[" + speed + "," + incline + "," + qieqiebu + ","
				+ xinlv + ","+time$+","+time$2+"," + water + "]";
		if (sportdatas != "") {
			sportdatas += "," + sportdata;
		} else {
			sportdatas = sportdata;
		}
	}
	/**
	 * Handles the tabs, the quick-set buttons, the data slots and the stop button. Speed presets
	 * send tenths (120 is 12.0) with the current incline. Incline presets send incline first for
	 * types 0 and 5 and resistance first for other types.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indoor_text_detail:
			text_detail.setTextColor(getResources().getColor(R.color.white));
			text_control.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_pace.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_detail.setTextSize(16);
			text_control.setTextSize(14);
			text_pace.setTextSize(14);
			indoor_sport_control.setVisibility(View.GONE);
			indoor_data_line.setVisibility(View.VISIBLE);
			linePace.setVisibility(View.GONE);
			break;
		case R.id.indoor_text_control:
			// The first tap asks for confirmation in OpenControlDialog, whose confirmation reaches
			// handler1 as message 1; later taps open the tab directly.
			if (isOpenedControl) {
				handler1.sendEmptyMessage(1);
			} else {
				OpenControlDialog openControlDialog = new OpenControlDialog(this, R.style.customIsOpenbluDailogStyle, R.layout.custom_opencontrol_dialog, handler1);
				openControlDialog.setCanceledOnTouchOutside(false);// 使除了dialog以外的地方不能被点击
				openControlDialog.show();
			}

			break;
		case R.id.indoor_text_pace:
			text_detail.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_control.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_pace.setTextColor(getResources().getColor(R.color.white));
			text_detail.setTextSize(14);
			text_control.setTextSize(14);
			text_pace.setTextSize(16);
			indoor_sport_control.setVisibility(View.GONE);
			indoor_data_line.setVisibility(View.GONE);
			linePace.setVisibility(View.VISIBLE);
			break;
		case R.id.img_xinlv:// 心率界面
			Intent intent = new Intent(IndoorStartRunActivity.this,HRMActivity.class);
			startActivity(intent);
			break;
		case R.id.setting:// 设置
			startActivityForResult(new Intent(IndoorStartRunActivity.this,SettingsActivitySport.class), 10);
			break;
		case R.id.speed_12:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 120);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.speed_3:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 30);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.speed_6:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 60);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.speed_9:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 90);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_3:// 坡度
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,3, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 3);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_6:
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,6, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 6);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_9:
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,9, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 9);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_12:
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,12, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 12);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.close_mapview:// 返回
			mMapLayout.setVisibility(View.INVISIBLE);
			mAllDetailsLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.run_map_btn:
			mMapLayout.setVisibility(View.VISIBLE);
			mAllDetailsLayout.setVisibility(View.GONE);
			break;
		case R.id.start_run_end_bt:
			// Under 200 of distance a confirmation dialog appears, whose handler1 message 2 sends
			// the stop; otherwise the final row is stored and the stop is sent at once.
			if (distances < 200) {
				DialogUtil.getInstance().StopRunLow(IndoorStartRunActivity.this,handler1);
			} else {
				start_run_end_bt.setText(getResources().getString(R.string.stopping));
				saveLastSportDatas();
				BlueToothSendData.sendStop(binder, mTreadmillState);
			}
			break;
		case R.id.heart_rate_line:// 心率设置
			// Each slot opens the picker with its own request code 1 to 5, which onActivityResult
			// uses to know which slot changed.
			this.openChangeActivity(5, myUnitChange.five, (String)five.getText());
			break;
		case R.id.start_run_time:// 总时间
			this.openChangeActivity(2, myUnitChange.two, (String)this.two.getText());
		    break;
		case R.id.start_run_calorie:// 总卡路里
			this.openChangeActivity(4, myUnitChange.four, (String)four.getText());
			break;
		case R.id.start_run_peisu:// 配速
			this.openChangeActivity(3, myUnitChange.three, (String)three.getText());
			break;
		case R.id.indoor_one:
			this.openChangeActivity(1, myUnitChange.one, (String)one.getText());
			break;
		case R.id.zuli_2:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 2, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.zuli_4:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 4, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.zuli_8:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 8, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.zuli_10:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 10, markincline);
			OutdoorRunStart.virbate(this);
			break;
		// Hides the map so the street view fills the area, or shows it again, swapping the button
		// image to match.
		case R.id.map_pano_blowup:
			if(mapView.isShown()){
				mapView.setVisibility(View.GONE);
				mMapChange.setVisibility(View.GONE);
				map_pano_blowup.setImageResource(R.drawable.map_streetview_shrink);
			}else{
				mapView.setVisibility(View.VISIBLE);
				mMapChange.setVisibility(View.VISIBLE);
				map_pano_blowup.setImageResource(R.drawable.map_streetview_blowup);
			}
			break;
			
		// Switches between map types 1 and 2, with isSateLlite tracking the current one.
		case R.id.map_change:
			if(aMap!=null){
				if(isSateLlite){
					aMap.setMapType(1);
					isSateLlite = false;
				}else{
					aMap.setMapType(2);
					isSateLlite = true;
				}
			}
			break;

		}
	}
	 
	 /**
	  * The request code names the slot; the extras carry its current CHANGE_ code, the shown text,
	  * the machine type and the unit choice.
	  */
	 private void openChangeActivity(int requestCode,int value,String unit){
		Intent intent = new Intent(IndoorStartRunActivity.this, SportDataChangeActivity.class);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_TYPE, value);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_VALUE, unit);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_SPORTTYPE, BaseBleService.type);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_ISENGLISH, mIsEnglish);
		startActivityForResult(intent,requestCode);
	 }
	 
    /**
     * A nonzero result code is the new CHANGE_ code for the slot; machine type 7 remaps 11 to 4, 3
     * to 5 and 10 to 14. All slots are then redrawn. Request 10 is the settings screen, after
     * which keep-screen-on is applied again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(resultCode!=0){
    		String unit = data.getStringExtra(SportDataChangeActivity.CHANGE_DATA_UNIT);
    		if(BaseBleService.type == 7 ){
        		if(resultCode==11){
        			resultCode = 4;
        		}else if(resultCode==3){
        			resultCode = 5;
        		}else if(resultCode==10){
        			resultCode = 14;
        		}
        	}
    		switch (requestCode) {
   				case 1:
   					myUnitChange.one = resultCode;
   					mOneUnit.setText(unit);
   					break;
   				case 2:
   					myUnitChange.two = resultCode;
   					mTwoUnit.setText(unit);
   					break;
   				case 3:
   					myUnitChange.three = resultCode;
   					mThreeUnit.setText(unit);
   					break;
   				case 4:
   					myUnitChange.four = resultCode;
   					mFourUnit.setText(unit);
   					break;
   				case 5:
   					myUnitChange.five = resultCode;
   					mFiveUnit.setText(unit);
   					break;
   				default:
   					break;
			}
    		refreshDataChangeUI();
    	}
		if(requestCode == 10){
			if(setupUtil.isHighlight()){
				getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
    	super.onActivityResult(requestCode, resultCode, data);
    }

	 
    /**
     * Stores the closing row. Cadence here is the session average: 1500 steps in 600 s gives 150.
     * Updating nowtime and nowdistance lets SaveData skip a near-duplicate row right after.
     */
    private void saveLastSportDatas() {
		String speed = "" + Arith.div(IndoorStartRunActivity.speed, 10.0, 1);
		// A bike's, cross trainer's or rower's row keeps its resistance level where a treadmill's keeps the incline: its
		// record reads that column as the resistance (Max level).
		String incline = "" + ((BaseBleService.type != 0 && BaseBleService.type != 5) ? markZuLi : IndoorStartRunActivity.incline);
		String qieqiebu = "";
		if (time == 0) {
			qieqiebu = "0";
		} else {
			qieqiebu = "" + (int) (steps / (time / 60f));
		}
		String xinlv = "" + heartrate;
		String time$ = "" + time;
		nowtime = time;
		nowdistance = distances;
		addSportData(speed, incline, qieqiebu, xinlv,time$,"" + distances,"0");
	}
	
	private void drawCircleDistance(int kilo) {
		listCircleDistance.clear();
		for (int i = 0; i < kilo; i++) {
			if (listCircle.size() > i) {
				Point point = projection.toScreenLocation(listCircle.get(i));
				listCircleDistance.add(point);
			}
		}
	}

	// 添加到位置数组中
	private void addListCircle(LatLng currentPoint, int kilo) {
		// The position is kept for the record screen and a kilometre label is placed at it.
		listCircle.add(currentPoint);
		drawEveryKilo(currentPoint, kilo);
	}

	// 移动画线
	private void drawLine(LatLng currentPoint) {
		// Moves the runner icon and appends the point to the existing progress line; the line
		// exists only after refreshMapLine has run.
		marker.setPosition(currentPoint);
		if (nowPolylineOptions != null) {
			List<LatLng> points = nowPolyline.getPoints();
			points.add(currentPoint);
			nowPolyline.setPoints(points);
		}
	}
	
	/**
	 * Writes the text into every data slot mapped to this code. For machines other than types 0
	 * and 5 it also fills the panel fields, and in the heart-rate (mode 7) or watt (mode 6) target
	 * panel it sets the ring to current * 100 / target and moves resistance one step when the
	 * reading is more than 10 off. With target 140 and heart rate 125, resistance is raised by
	 * one.
	 */
	private void choiseSetText(int index,String str){
		if(myUnitChange.one==index)one.setText(str);
		if(myUnitChange.two==index)two.setText(str);
		if(myUnitChange.three==index)three.setText(str);
		if(myUnitChange.four==index)four.setText(str);
		if(myUnitChange.five==index)five.setText(str);
		
		if((BaseBleService.type != 0) && (BaseBleService.type != 5)){
			if(index==SportDataChangeActivity.CHANGE_STEPSF){
				if(mControlRotateSpeed != null){
					mControlRotateSpeed.setText(str);
				}
			}else if(index==SportDataChangeActivity.CHANGE_HEARTRATE){
				if(mControlHR != null){
					mControlHR.setText(str);
				}
				if(mCircleProgressBar != null
						&& (BLEUtility.INDOORRUN_MODE == 7)){
					Integer currHR = Integer.valueOf(str);
					mCircleProgressBar.setProgress((currHR * 100) / mDataList.get(mTargetPosition));
					if(mDataList.get(mTargetPosition) - currHR > 10){
						markZuLiSend = markZuLi + 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}else if(currHR - mDataList.get(mTargetPosition) > 10){
						markZuLiSend = markZuLi - 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}
				}
			}else if(index==SportDataChangeActivity.CHANGE_KCAL){
				if(mControlKcal != null){
					mControlKcal.setText(str);
				}
			}else if(index==SportDataChangeActivity.CHANGE_WATT){
				if(mControlWatt != null){
					mControlWatt.setText(str);
				}
				if(mCircleProgressBar != null && (BLEUtility.INDOORRUN_MODE == 6)){
					Integer currW = Integer.valueOf(str);
					mCircleProgressBar.setProgress((currW * 100) / mDataList.get(mTargetPosition));
					if(mDataList.get(mTargetPosition) - currW > 10){
						markZuLiSend = markZuLi + 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}else if(currW - mDataList.get(mTargetPosition) > 10){
						markZuLiSend = markZuLi - 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}
				}
			}
		}
	}
	
	/**
	 * Puts the kilometre number and a marker at the position and advances howDistance.
	 */
	private void drawEveryKilo(LatLng latLng, int howLong) {
		TextOptions textOptions = new TextOptions().position(latLng).text(howLong+"").fontColor(Color.WHITE)
				.backgroundColor(Color.TRANSPARENT).fontSize(23).align(4, 32)
				.zIndex(1.2f).typeface(Typeface.DEFAULT_BOLD);
		aMap.addText(textOptions);
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_ditubiaoqian));
		markerOptions.anchor(0.5f, 0.5f);
		aMap.addMarker(markerOptions);
		howDistance++;
	}
	
	/**
	 * On every fifth route vertex, with at least five more vertices left and a machine that has
	 * incline, the current incline is sent again with the current speed; a negative incline is
	 * sent as 0. Vertex 10 of a 20-point route qualifies because 15 < 20.
	 */
	private void changeIncline(int lngHeisListCount) {
		//每更新五次, 就发送一次数据
		if(lngHeisListCount % 5 == 0 && BLEUtility.MAX_INCLINE != 0 
				&& lngHeisListCount + 5 < lngHeis.size()){
			if(incline>=0){
			BlueToothSendData.sendIncAndSpeed(binder,mTreadmillState,incline,markspeed);
			}
			else BlueToothSendData.sendIncAndSpeed(binder,mTreadmillState,0,markspeed);
		}
	}
	
	/**
	 * Back is blocked during a session; the user must stop the run with the stop button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==android.view.KeyEvent.KEYCODE_BACK){
			Toast.makeText(this, R.string.stop_first, Toast.LENGTH_LONG).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Called once per session: stop guards the summary, the final row and the upload, and
	 * save_data guards the upload against statusError having started one. Spoken pace is tempT /
	 * (distance / 1000) seconds per unit, so 1500 s over 5000 m gives 5 minutes 0 seconds and an
	 * average speed of 12.0.
	 */
	public void stateStop(int tempV,int tempC,int tempT,int tempD,
			int tempCD,int tempS,int tempH,int markZuLi){
		if(!isStop){
			if(stop){
				if(distances<200){
					MainActivity.speak(indoor_running_finish,this);
				}
				else{
				String loc="";
				if(BaseBleService.type==2){
				loc=getResources().getString(R.string.indoor_cycling_step);	
				}else if(BaseBleService.type==0){
				loc=getResources().getString(R.string.indoor_running_step);	
				}else if(BaseBleService.type==1){
				loc=getResources().getString(R.string.indoor_cycling_step);	
				}
				if(mIsEnglish){
				MainActivity.speak(indoor_running_finish_distance
						+Arith.saveTwoPoint(2, ((distances/1000.f)/1.6093))+getResources().getString(R.string.unit_f_mile)
						+getResources().getString(R.string.indoor_running_time)
						+tempT/60+getResources().getString(R.string.indoor_running_minutes)
						+tempT%60+getResources().getString(R.string.indoor_running_second)
						+getResources().getString(R.string.indoor_running_add_up)
						+tempS+loc+getResources().getString(R.string.indoor_running_average_pace)
						+((int)Arith.div((int)Arith.div(tempT,Arith.div((distances/1.6093),1000.0)),60.0))
						+getResources().getString(R.string.indoor_running_minutes)
						+(Integer.valueOf((Arith.saveZeroPoint((Arith.div(tempT,Arith.div((distances/1.6093),1000.0)))))) %60)
						+getResources().getString(R.string.indoor_running_second)+
						getResources().getString(R.string.indoor_running_every_mile)
						+getResources().getString(R.string.indoor_running_average_speed)
						+((Arith.div(Arith.div((distances/1.6093),1000.0),Arith.div(tempT,3600.0),1)))
						+getResources().getString(R.string.indoor_running_kilometer_hour_english_unit)
						+getResources().getString(R.string.indoor_running_all_calorie)
						+(Arith.div(tempCD,10.0,1))
						+getResources().getString(R.string.indoor_running_calorie),this);
				}else{
					MainActivity.speak(indoor_running_finish_distance
							+Arith.saveTwoPoint(2, (distances/1000.f))+"km"
							+getResources().getString(R.string.indoor_running_time)
							+tempT/60+getResources().getString(R.string.indoor_running_minutes)
							+tempT%60+getResources().getString(R.string.indoor_running_second)
							+getResources().getString(R.string.indoor_running_add_up)
							+tempS+loc+getResources().getString(R.string.indoor_running_average_pace)
							+((int)Arith.div((int)Arith.div(tempT,Arith.div((distances),1000.0)),60.0))
							+getResources().getString(R.string.indoor_running_minutes)
							+(Integer.valueOf((Arith.saveZeroPoint((Arith.div(tempT,Arith.div((distances),1000.0)))))) %60)
							+getResources().getString(R.string.indoor_running_second)+
							getResources().getString(R.string.indoor_running_every_kilometer)
							+getResources().getString(R.string.indoor_running_average_speed)
							+((Arith.div(Arith.div((distances),1000.0),Arith.div(tempT,3600.0),1)))
							+getResources().getString(R.string.indoor_running_kilometer_hour)
							+getResources().getString(R.string.indoor_running_all_calorie)
							+(Arith.div(tempCD,10.0,1))
							+getResources().getString(R.string.indoor_running_calorie),this);
				}
			}
				stop=false;
				saveLastSportDatas();
				
				if(!save_data){
					save_data=true;
					if(distances>=Utility.min_diatance)
						new UploadRecordTask( time,distances, calroies,steps).start();
				}
			}
			// Afterwards end moves from 0 to 1, the closing values are stored and message 1 is
			// posted to handler.
			BlueToothSendData.sendSportData(binder, mTreadmillState);
			if(end==0)
				end = 1;
				
			setText1(
					(int)(tempV*mUnit),
					tempC,
					tempT,
					(int)(tempD*mUnit),
					tempCD,
					tempS,
					tempH,
					markZuLi
					);
			
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * Opens the lock-screen summary 500 ms after the screen turns on while locked; onUserPresent
	 * cancels it if the user unlocks first.
	 */
	@Override
	public void onScreenOn() {
		if(ScreenObserver.isScreenLocked(this)){
			screenHandler.postDelayed(runnable2, 500);
		}
	}

	@Override
	public void onScreenOff() {
		Intent intent = new Intent();
		intent.setAction(ScreenObserver.SCREEN_FNISH);
		sendBroadcast(intent);
	}

	@Override
	public void onUserPresent() {
		screenHandler.removeCallbacks(runnable2);
	}
	
	/**
	 * listSpeedKM holds cumulative times, so split i is entry i minus entry i - 1 and the first
	 * split is entry 0. For [300, 590, 900] the splits are 300, 290 and 310, and 290 s is shown.
	 * It is called only after a split has been added, so the list is not empty.
	 */
	public void refreshFasePace() {
		int fasePace = listSpeedKM.get(0);
		if(listSpeedKM.size()>1){
			for (int i = 1; i < listSpeedKM.size(); i++) {//含有相对坐标，要减去前一个坐标
				if((listSpeedKM.get(i)-listSpeedKM.get(i-1))<fasePace){
					fasePace = listSpeedKM.get(i) - listSpeedKM.get(i-1);
				}
			}
		}
		mFasePace.setText(DateTimeUtils.NewformatTime(fasePace*1000));
	}

	/**
	 * Progress is done divided by target: distance in route and distance modes, time in time and
	 * program modes, and calories divided by 10 in calorie mode. Other modes leave the bar as it
	 * is.
	 */
	private void refreshTargetProgress() {

		if(indoorrun_model == 1
				|| indoorrun_model == 5 || indoorrun_model == 8){
			mTargetProgress.setProgress((distances * 1.0f) / BLEUtility.INDOORRUN_DISTANCE_DATA);
		}else if(indoorrun_model == 2
				|| indoorrun_model ==4){
			mTargetProgress.setProgress((time * 1.0f) / BLEUtility.INDOORRUN_TIME_DATA);
		}else if(indoorrun_model == 3){
			mTargetProgress.setProgress((calroies * 1.0f / 10) / BLEUtility.INDOORRUN_CALORIE_DATA);
		}
	}
	
	/**
	 * Redraws every value after a slot has been reassigned, using the same formats as setText2;
	 * type 7 shows raw speed and "0" for average speed.
	 */
	private void refreshDataChangeUI(){
		if(mIsEnglish){
			choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, Arith.div(distances/1.6093, 1000.0, 2) + "");
			if(distances!=0){
			if (time!=0&&distances>5) {
				choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, DateTimeUtils.NewformatTime((int)Arith.div((int)(time*1000),Arith.div((distances/1.6093),1000.0)))+"");
				choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, getAVSpeed((int)(distances/1.6093), time));
			}
			} else {
				choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
				if(BaseBleService.type != 7){
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0.0");
				}else{
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0");
				}
			}
			//配速
			if(BaseBleService.type != 7){
				int speed_value = (int)(speed/1.6093f) + 1;
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, (speed_value/10)+"."+(speed_value%10));
			}else{
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, speed+"");
			}
			choiseSetText(SportDataChangeActivity.CHANGE_PEISU, getPeisuFromSpeed(speed/1.6093f/10));
		}else{
			choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, Arith.div(distances, 1000.0, 2) + "");
			if (distances!=0) {
				if (time!=0&&distances>5) {
					choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, DateTimeUtils.NewformatTime((int) Arith.div((int)(time*1000),Arith.div((distances/1.0),1000.0)))+"");
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, getAVSpeed(distances, time));
				}
			} else {
				choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
				if(BaseBleService.type != 7){
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0.0");
				}else{
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0");
				}
			}
			//配速
			if(BaseBleService.type != 7){
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, (speed/10)+"."+(speed%10));
			}else{
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, speed+"");
			}
			choiseSetText(SportDataChangeActivity.CHANGE_PEISU, getPeisuFromSpeed(speed/10.0f));
		}
		
		choiseSetText(SportDataChangeActivity.CHANGE_HEARTRATE, heartrate+"");
		choiseSetText(SportDataChangeActivity.CHANGE_TIME,HHMMSS.secToTime(time));
		
		
		
		//卡路里，直接除以10就可以了
		choiseSetText(SportDataChangeActivity.CHANGE_KCAL, Arith.div(calroies,10.0,1)+"");
		choiseSetText(SportDataChangeActivity.CHANGE_INCLINE, incline+"");
		if(BaseBleService.type == 3)
			choiseSetText(SportDataChangeActivity.CHANGE_STEPS, steps+"");
		else
			choiseSetText(SportDataChangeActivity.CHANGE_STEPS, steps+"");
		if(!(Arith.div(time,60.0) == 0)){
			String AvStep = (int)Arith.div(steps,Arith.div(time,60.0),0)+"";
			choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF, AvStep);
		}
		
		choiseSetText(SportDataChangeActivity.CHANGE_STEPSF, saveCadence+"");
		choiseSetText(SportDataChangeActivity.CHANGE_WATT, markWatt+"");
		choiseSetText(SportDataChangeActivity.CHANGE_ZULI, markZuLi+"");
	}

	/**
	 * Backgrounds 0 to 4 are available; any other index keeps the current image.
	 */
	private void changeBackground(int i) {
		switch (i) {
		case 0:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao));
			break;
		case 1:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao1));
			break;
		case 2:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao2));
			break;
		case 3:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao3));
			break;
		case 4:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao4));
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates the head panel, then one panel per control the machine supports: speed when
	 * MAX_SPEED is over 8, incline and resistance when their maximum is above 0. A ViewStub can be
	 * inflated only once, so this runs once from onCreate. With no control the tab is hidden, and
	 * type 7 also hides the pace tab.
	 */
	private void initControlView() {
		View view;
		view = ((ViewStub)findViewById(R.id.layout_control_head)).inflate();
		mControlDistance = (TextView) view.findViewById(R.id.indoor_control_distance);
		mControlDistanceUnit = (TextView) view
				.findViewById(R.id.indoor_control_distance_unit);
		mControlTime = (TextView) view.findViewById(R.id.indoor_control_time);
		Utils.setTextType(mControlDistance);
		Utils.setTextType(mControlTime);
		View.OnClickListener listener = this;

		if (BLEUtility.MAX_SPEED > 8) {
			View controlSpeed = ((ViewStub)findViewById(R.id.layout_control_speed))
					.inflate();
			mControlSpeed = (TextView) controlSpeed.findViewById(R.id.indoor_eight);
			mControlSpeedUnit = (TextView) controlSpeed
					.findViewById(R.id.indoor_speed_unit);
			Utils.setTextType(mControlSpeed);
			controlSpeed.findViewById(R.id.speed_12).setOnClickListener(listener);
			controlSpeed.findViewById(R.id.speed_9).setOnClickListener(listener);
			controlSpeed.findViewById(R.id.speed_6).setOnClickListener(listener);
			controlSpeed.findViewById(R.id.speed_3).setOnClickListener(listener);
			initControlSpeed(controlSpeed);
		}

		if (BLEUtility.MAX_INCLINE > 0) {
			View controlIncline = ((ViewStub)findViewById(R.id.layout_control_incline))
					.inflate();
			mControlIncline = (TextView) controlIncline.findViewById(R.id.indoor_nine);
			Utils.setTextType(mControlIncline);
			controlIncline.findViewById(R.id.incline_12).setOnClickListener(listener);
			controlIncline.findViewById(R.id.incline_9).setOnClickListener(listener);
			controlIncline.findViewById(R.id.incline_6).setOnClickListener(listener);
			controlIncline.findViewById(R.id.incline_3).setOnClickListener(listener);

			initControlIncline(controlIncline);
		}
		if (BLEUtility.MAX_ZULI> 0) {
			view = ((ViewStub)findViewById(R.id.layout_control_zuli)).inflate();
			mControlZuli = (TextView) view.findViewById(R.id.indoor_zuli);
			Utils.setTextType(mControlZuli);
			View.OnClickListener listenerzuli = this;
			view.findViewById(R.id.zuli_2).setOnClickListener(listenerzuli);
			view.findViewById(R.id.zuli_4).setOnClickListener(listenerzuli);
			view.findViewById(R.id.zuli_8).setOnClickListener(listenerzuli);
			view.findViewById(R.id.zuli_10).setOnClickListener(listenerzuli);
			initControlZuli(view);
		}
		if (mIsEnglish) {
			mControlDistanceUnit.setText(getResources().getString(
					R.string.mi));
			if (mControlSpeedUnit != null){
				mControlSpeedUnit.setText(getResources().getString(
						R.string.record_speed_unit_mile));
			}
			mMapDistanceUnit.setText(getResources().getString(R.string.mi));
		}
		if (BLEUtility.MAX_SPEED <= 8 && BLEUtility.MAX_INCLINE <= 0 && BLEUtility.MAX_ZULI <= 0) {
			text_control.setVisibility(View.GONE);

		}

		if( BaseBleService.type == 7){
			text_control.setVisibility(View.GONE);
			text_pace.setVisibility(View.GONE);

		}
	}

	/**
	 * Holding the button starts the 150 ms repeat; releasing or cancelling stops it, vibrates and
	 * sends the edited speed once with the current incline. Returning true keeps the rest of the
	 * gesture, including ACTION_UP, coming to this listener.
	 */
	private void initControlSpeed(View speedView) {
		speedView.findViewById(R.id.speed_up).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					isClickSpeedView = false;
					handler.removeCallbacks(addRunnable);
					OutdoorRunStart.virbate(IndoorStartRunActivity.this);
					BlueToothSendData
					.sendIncAndSpeed(binder, mTreadmillState,
							markincline, markspeedSend);

				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isClickSpeedView=true;
					OutdoorRunStart.virbate(IndoorStartRunActivity.this);
					handler.postDelayed(addRunnable, 1);
				}
				return true;
			}
		});
		speedView.findViewById(R.id.speed_down).setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							isClickSpeedView = false;
							handler.removeCallbacks(reduceRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							BlueToothSendData
							.sendIncAndSpeed(binder, mTreadmillState,
									markincline, markspeedSend);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickSpeedView=true;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(reduceRunnable, 1);
						}
						return true;
					}
				});
	}

	/**
	 * Assigns the five data slots and their labels for each machine type. Types 2 and 1 set only
	 * slots three and four here, so the other slots keep whatever MyUnitChange holds.
	 */
	private void initParameter() {

		if (BaseBleService.type == 0) {

			myUnitChange.setOne(SportDataChangeActivity.CHANGE_DISTANCE);
			myUnitChange.setTwo(SportDataChangeActivity.CHANGE_TIME);
			myUnitChange.setThree(SportDataChangeActivity.CHANGE_AVSPEED);
			myUnitChange.setFour(SportDataChangeActivity.CHANGE_AVPEISU);
			myUnitChange.setFive(SportDataChangeActivity.CHANGE_STEPS);

			one.setText("0.00");
			two.setText("00:00:00");
			three.setText("0");
			four.setText("--");
			five.setText("0");

			if (mIsEnglish) {
				mOneUnit.setText(getResources().getString(
						R.string.indoor_map_distance_english));

				mThreeUnit.setText(getResources().getString(R.string.change_avspeed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_mile)
								+ ")");
			} else {
				mOneUnit.setText(getResources().getString(
						R.string.indoor_map_distance));
				mThreeUnit.setText(getResources().getString(
						R.string.change_avspeed)
						+ "("
						+ getResources().getString(R.string.record_speed_unit_km)
						+ ")");
			}
			mFourUnit.setText(getResources().getString(R.string.change_avpeisu));
			mTwoUnit.setText(getResources()
					.getString(R.string.indoor_map_time));
			mFiveUnit.setText(getResources().getString(R.string.indoor_map_step));
		} else if (BaseBleService.type == 5){
			myUnitChange.setOne(SportDataChangeActivity.CHANGE_STEPS);
			myUnitChange.setTwo(SportDataChangeActivity.CHANGE_TIME);
			myUnitChange.setThree(SportDataChangeActivity.CHANGE_DISTANCE);
			myUnitChange.setFour(SportDataChangeActivity.CHANGE_SPEED);
			myUnitChange.setFive(SportDataChangeActivity.CHANGE_KCAL);

			one.setText("0");
			two.setText("00:00:00");
			three.setText("0.00");
			four.setText("0.0");
			five.setText("0");

			if (mIsEnglish) {
				mThreeUnit.setText(getResources().getString(
						R.string.indoor_map_distance_english));
				mFourUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_mile)
								+ ")");
			} else{
				mThreeUnit.setText(getResources().getString(
						R.string.indoor_map_distance));
				mFourUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_km)
						+ ")");
			}
			mOneUnit.setText(getResources().getString(
					R.string.indoor_map_step));
			mTwoUnit.setText(getResources().getString(
					R.string.indoor_map_time));
			mFiveUnit.setText(getResources().getString(R.string.calorie)
					+ getResources().getString(R.string.me_kcal));
		} else if (BaseBleService.type == 2) {

			myUnitChange.setThree(SportDataChangeActivity.CHANGE_SPEED);
			myUnitChange.setFour(SportDataChangeActivity.CHANGE_STEPSF);

			three.setText("0.0");
			four.setText("0.0");

			if (mIsEnglish) {
				mOneUnit.setText(getResources().getString(
						R.string.indoor_map_distance_english));
				mThreeUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_mile)
								+ ")");
			} else{
				mOneUnit.setText(getResources().getString(
						R.string.indoor_map_distance));
				mThreeUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_km)
						+ ")");
			}
			mFourUnit.setText(getResources().getString(
					R.string.change_zhuansu)
					+ "(rpm)");
			mFiveUnit.setText(getResources().getString(R.string.indoor_sport_change_xinlv)
					+ "(bpm)");
		} else if (BaseBleService.type == 1) {
			myUnitChange.setThree(SportDataChangeActivity.CHANGE_SPEED);
			myUnitChange.setFour(SportDataChangeActivity.CHANGE_WATT);

			three.setText("0.0");
			four.setText("0");
			if (mIsEnglish) {
				mOneUnit.setText(getResources().getString(
						R.string.indoor_map_distance_english));
				mThreeUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_mile)
								+ ")");
			} else{
				mOneUnit.setText(getResources().getString(
						R.string.indoor_map_distance));
				mThreeUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_km)
						+ ")");
			}
			mFourUnit.setText(getResources().getString(
					R.string.change_watt)
					+ "(W)");
			mFiveUnit.setText(getResources().getString(R.string.indoor_sport_change_xinlv)
					+ "(bpm)");
		} else if (BaseBleService.type == 3) {
			myUnitChange.setOne(SportDataChangeActivity.CHANGE_STEPS);
			myUnitChange.setTwo(SportDataChangeActivity.CHANGE_TIME);
			myUnitChange.setThree(SportDataChangeActivity.CHANGE_DISTANCE);
			myUnitChange.setFour(SportDataChangeActivity.CHANGE_SPEED);
			myUnitChange.setFive(SportDataChangeActivity.CHANGE_HEARTRATE);

			one.setText("0");
			two.setText("00:00:00");
			three.setText("0.00");
			four.setText("0.0");
			if (mIsEnglish) {
				mThreeUnit.setText(getResources().getString(
						R.string.indoor_map_distance_english));
				mFourUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_mile)
						+ ")");
			} else{
				mThreeUnit.setText(getResources().getString(
						R.string.indoor_map_distance));
				mFourUnit.setText(getResources().getString(R.string.speed) 
						+ "(" + getResources().getString(R.string.record_speed_unit_km)
						+ ")");
			}
			mOneUnit.setText(getResources().getString(R.string.stat_count)
					+ "("
					+ getResources().getString(R.string.stat_count1)
					+ ")");
			mTwoUnit.setText(getResources()
					.getString(R.string.indoor_map_time));
			mFiveUnit.setText(getResources().getString(R.string.indoor_sport_change_xinlv)
					+ "(bpm)");
		} else if (BaseBleService.type == 7) {
			myUnitChange.setThree(SportDataChangeActivity.CHANGE_SPEED);
			myUnitChange.setFour(SportDataChangeActivity.CHANGE_KCAL);
			myUnitChange.setFive(SportDataChangeActivity.CHANGE_HEARTRATE);

			one.setText("0");
			three.setText("0");
			four.setText("0");
			five.setText("0");
			mOneUnit.setText(getResources().getString(R.string.power_count));
			mThreeUnit.setText(getResources().getString(R.string.power_frequency));
			mFourUnit.setText(getResources().getString(R.string.calorie));
			mFiveUnit.setText(getResources().getString(R.string.indoor_sport_change_xinlv)
					+ "(bpm)");
		}
	}

	/**
	 * Turns km/h into milliseconds per kilometre: 12.0 gives 3600 / 12 * 1000 = 300000. Zero or
	 * negative speed returns "--".
	 */
	public String getPeisuFromSpeed(float speed) {
		String peisuStr = "--";
		if (speed > 0) {
			peisuStr = DateTimeUtils.NewformatTime(((long) (3600/speed * 1000)));
		}
		return peisuStr;

	}


	/**
	 * Average speed in km/h to one decimal: 5000 over 1500 s gives 12.0; zero time gives "0.0".
	 */
	public String getAVSpeed(int distance, int mTime) {
		String s = "";
		if (mTime != 0) {
			double l = (Arith.div(distance, mTime) * 3.6);
			String str = Arith.div(l, 1.0, 1) + "";
			s += str;
		} else
			s = "0.0";
		return s;
	}

/**
 * Builds the bike control panel for the current mode and the bar data behind BikeControlNormal:
 * program steps in mode 4, twenty equal steps otherwise. Mode 6 adds watt targets and mode 7
 * heart-rate zones. The panel's shared views are looked up last because all layouts contain them.
 */
private void initBikeControlView() {
	View view;
	ArrayList<Integer> listNormal = new ArrayList<Integer>();
	if (BLEUtility.INDOORRUN_MODE == 4) {
		for (int i = 0; i < Utility.DEFINE_INCLINE.length; i++) {
			listNormal.add(Integer.valueOf(Utility.DEFINE_INCLINE[i]));
		}
		view = ((ViewStub)findViewById(R.id.layout_control_bike_normal)).inflate();
		TextView text = (TextView) view.findViewById(R.id.bike_control_info);
		text.setText("PROGRAM " + mWhatpage);

		if (BLEUtility.MAX_ZULI > 0) {
			mControlZuli = (TextView) view.findViewById(R.id.indoor_zuli);
			Utils.setTextType(mControlZuli);
			initControlZuli(view);
		}
	} else if (BLEUtility.INDOORRUN_MODE == 6) {
		for (int i = 0; i < 20; i++) {
			listNormal.add(1);
		}
		
		view = ((ViewStub)findViewById(R.id.layout_control_bike_watt)).inflate();
		mCircleProgressBar = (CircleProgressBar1) view
				.findViewById(R.id.circleProgressBar1);
		mDataList = new ArrayList<Integer>();
		// target watt steps: 25, 50, ... 400
		for (int i = 0; i < 16; i++) {
			mDataList.add((i+1)*25);
		}
		
		if (BLEUtility.MAX_ZULI > 0) {
			mControlTarget = (TextView) view.findViewById(R.id.indoor_target);
			Utils.setTextType(mControlTarget);
			mControlTarget.setText("" + String.valueOf(mDataList.get(mTargetPosition)));
			initBikeTargetControl(view);
		}
	}else if(BLEUtility.INDOORRUN_MODE == 7){
		for (int i = 0; i < 20; i++) {
			listNormal.add(1);
		}
		
		view = ((ViewStub)findViewById(R.id.layout_control_bike_watt)).inflate();
		mCircleProgressBar = (CircleProgressBar1) view
				.findViewById(R.id.circleProgressBar1);
		TextView text = (TextView) view.findViewById(R.id.bike_control_info);
		text.setText(getResources().getString(R.string.target_heart_rate_control));
		mDataList = new ArrayList<Integer>();
		int age = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this).getBirthday());
		// base for maximum heart rate depends on gender
		int baseHr = ((Integer.valueOf(GetPerson.getInstance().getPerson(this).getGender())) == 0) ? 220
				: 226;
		// Zones are 50% to 100% of the base minus age: gender 0 at age 30 gives 190, so 95, 114,
		// 133, 152, 171 and 190.
		mDataList.add((int)((baseHr - age)*0.5));
		mDataList.add((int)((baseHr - age)*0.6));
		mDataList.add((int)((baseHr - age)*0.7));
		mDataList.add((int)((baseHr - age)*0.8));
		mDataList.add((int)((baseHr - age)*0.9));
		mDataList.add((int)((baseHr - age)*1.0));
		
		if (BLEUtility.MAX_ZULI > 0) {
			mControlTarget = (TextView) view.findViewById(R.id.indoor_target);
			Utils.setTextType(mControlTarget);
			// mTargetPosition from the intent must be a valid index: under 6 here, under 16 in
			// mode 6.
			mControlTarget.setText("" + String.valueOf(mDataList.get(mTargetPosition)));
			initBikeTargetControl(view);
		}
	}  else {
		for (int i = 0; i < 20; i++) {
			listNormal.add(1);
		}
		view = ((ViewStub)findViewById(R.id.layout_control_bike_normal)).inflate();

		if (BLEUtility.MAX_ZULI > 0) {
			mControlZuli = (TextView) view.findViewById(R.id.indoor_zuli);
			Utils.setTextType(mControlZuli);
			initControlZuli(view);
		}
	}

	BikeStateProgress mProgress = (BikeStateProgress) view
			.findViewById(R.id.bikeStateProgress1);
	bikeControlNormal = new BikeControlNormal(listNormal, mProgress);
	mControlTime = (TextView) view.findViewById(R.id.indoor_control_time);
	mControlDistance = (TextView) view
			.findViewById(R.id.indoor_control_distance);
	mControlSpeed = (TextView) view.findViewById(R.id.bike_control_speed);
	mControlRotateSpeed = (TextView) view
			.findViewById(R.id.bike_control_rotate_speed);
	mControlWatt = (TextView) view.findViewById(R.id.bike_control_watt);
	mControlHR = (TextView) view.findViewById(R.id.bike_control_hr);
	mControlKcal = (TextView) view.findViewById(R.id.bike_control_kcal);
	mControlSpeedUnit = (TextView) view
			.findViewById(R.id.bike_control_speed_unit);
	mControlDistanceUnit = (TextView) view
			.findViewById(R.id.indoor_control_distance_unit);
	Utils.setTextType(mControlTime);
	Utils.setTextType(mControlDistance);
	Utils.setTextType(mControlSpeed);
	Utils.setTextType(mControlRotateSpeed);
	Utils.setTextType(mControlWatt);
	Utils.setTextType(mControlHR);
	Utils.setTextType(mControlKcal);

	if (mIsEnglish) {
		mControlDistanceUnit.setText(getResources().getString(
				R.string.mi));
		mControlSpeedUnit.setText(getResources().getString(
				R.string.record_speed_unit_mile));
		mMapDistanceUnit.setText(getResources().getString(R.string.mi));
	}
}

	/**
	 * Incline uses the same flag-driven runnables as speed. On release types 0 and 5 send incline
	 * first; other types send the current resistance first and the edited value second.
	 */
	private void initControlIncline(View rootView) {
		rootView.findViewById(R.id.incline_up).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							isClickInclineView = false;
							handler.removeCallbacks(addRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							/* 这两种设备的两个参数位置是反的，所以要倒过来 */
							if (BaseBleService.type == 0
									|| BaseBleService.type == 5) {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markinclineSend,
										markspeed);
							} else {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markZuLi,
										markinclineSend);
							}
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickInclineView = true;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(addRunnable, 1);
						}
						return true;
					}
				});
		rootView.findViewById(R.id.incline_down).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							isClickInclineView = false;
							handler.removeCallbacks(reduceRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							if (BaseBleService.type == 0
									|| BaseBleService.type == 5) {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markinclineSend,
										markspeed);
							} else {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markZuLi,
										markinclineSend);
							}
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickInclineView = true;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(reduceRunnable, 1);
						}
						return true;
					}
				});
	}

	/**
	 * Pressing seeds the edit from the machine's current resistance. Releasing records the press
	 * time so setText2 keeps the chosen value visible for 5 s, updates the bar and sends the value
	 * with the current incline.
	 */
	private void initControlZuli(View rootView) {
		rootView.findViewById(R.id.zuli_up).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							isClickZuliView = false;
							changeZuliTime = time;
							handler.removeCallbacks(addRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							if (bikeControlNormal != null)
								bikeControlNormal.changeValue(markZuLiSend);
							BlueToothSendData.sendIncAndSpeed(binder,
									mTreadmillState, markZuLiSend, markincline);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickZuliView = true;
							markZuLiSend = markZuLi;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(addRunnable, 1);
						}
						return true;
					}
				});

		rootView.findViewById(R.id.zuli_down).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							isClickZuliView = false;
							changeZuliTime = time;
							handler.removeCallbacks(reduceRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							BlueToothSendData.sendIncAndSpeed(binder,
									mTreadmillState, markZuLiSend, markincline);
							if (bikeControlNormal != null)
								bikeControlNormal.changeValue(markZuLiSend);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickZuliView = true;
							markZuLiSend = markZuLi;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(reduceRunnable, 1);
						}
						return true;
					}
				});
	}

	/**
	 * Every 15 s it sends message 5 to handler1, which adds a chart sample and adjusts the speed;
	 * its loop has no exit condition.
	 */
	private class AddDataThread implements Runnable {

		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(15000L);
					Message message = new Message();
					message.what = 5;
					handler1.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The target buttons move the index one step within mDataList and show the new target.
	 */
	private void initBikeTargetControl(View rootView) {
		rootView.findViewById(R.id.target_up).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if ((mTargetPosition + 1) < mDataList.size()) {
							mTargetPosition++;
							if (mControlTarget == null)
								return;
							mControlTarget.setText(mDataList.get(mTargetPosition)
									+ "");
						}
					}
				});
		rootView.findViewById(R.id.target_down).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (mTargetPosition > 0) {
							mTargetPosition--;
							if (mControlTarget == null)
								return;
							mControlTarget.setText(mDataList.get(mTargetPosition)
									+ "");
						}
					}
				});
	}

	/**
	 * 计算从起点到终点的方位角（度）
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public double getAngle(MyLatLng start, MyLatLng end) {
		// The arctangent of the east-west over the north-south distance gives an angle from 0 to
		// 90 degrees; the signs then pick the quadrant. A point to the east and south gets 180
		// minus that angle, and a point due north gets 0.
		double dx = end.mRadLo - start.mRadLo;
		double dy = end.mRadLa - start.mRadLa;
		double angle = 0; // 偏移角度
		angle = Math.atan(Math.abs(dx * start.parallelRadius / dy
				/ start.meridianRadius)) * 180 / Math.PI;
		dx = end.mLongitude - start.mLongitude;
		dy = end.mLatitude - start.mLatitude;
		if (dx > 0 && dy <= 0) {
			angle = (90 - angle) + 90;
		} else if (dx <= 0 && dy < 0) {
			angle += 180;
		} else if (dx < 0 && dy >= 0) {
			angle = (90 - angle) + 270;
		}
		return angle;
	}

	/**
	 * Holds a point in degrees and radians and its local radii for getAngle; the constructor takes
	 * longitude first.
	 */
	private class MyLatLng {
		double mLongitude;
		double mLatitude;
		double mRadLo;
		double mRadLa;
		double mLoDeg;
		double mLoMin;
		double mLoSec;
		double mLaDeg;
		double mLaMin;
		double mLaSec;

		final double equatorialRadius = 6378137;
		final double polarRadius = 6356725;
		double meridianRadius;
		double parallelRadius;

		public MyLatLng(double x, double y) {
			mLoDeg = (int) x;
			mLoMin = (int) ((x - mLoDeg) * 60);
			mLoSec = (x - mLoDeg - mLoMin / 60) * 3600;

			mLaDeg = (int) y;
			mLaMin = (int) ((y - mLaDeg) * 60);
			mLaSec = (y - mLaDeg - mLaMin / 60) * 3600;

			mLongitude = x;
			mLatitude = y;

			mRadLo = x * Math.PI / 180;
			mRadLa = y * Math.PI / 180;

			// The radius moves linearly from the equatorial value at latitude 0 to the polar value
			// at 90; parallelRadius scales it by cos(latitude).
			meridianRadius = (equatorialRadius - polarRadius)
					* (90 - mLatitude) / 90 + polarRadius;
			parallelRadius = meridianRadius * Math.cos(mRadLa); // 经线半径*纬线几何半径
		}
	}

	/**
	 * 计算两组经纬度之间的距离
	 * 
	 * lng1第一个点的经度 lat1第一个点的纬度 lng2第二个点的经度 lat2第二个点的纬度
	 */
	public double getDistance(double lng1, double lat1, double lng2, double lat2) {
		// Spherical law of cosines on a 6371 km sphere, result in metres: two points 0.001 degrees
		// of latitude apart are about 111 m apart.
		double radLat1 = lat1 * (Math.PI / 180.0);
		double radLat2 = (Math.PI / 180.0) * lat2;
		double distance = Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.cos(lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0)));
		distance = distance * 6371.0 * 1000.0;
		return distance;
	}

	/**
	 * First success stores the first panorama; the next success with a different id sets
	 * nowPanoramaInfo, which ends the loader. After that each new panorama moves the current one
	 * to tempPanoramaInfo, records the distance at the change, turns the view from the old
	 * position to the new one and resets the zoom to 0.
	 */
	@Override
	public void OnStreetViewPanoramaFinish(boolean success) {
		LogUtils.i("街景加载成功？" + success);
		if (success) {

			LogUtils.i("街景tempPanoramaInfo:" + tempPanoramaInfo);
			if (tempPanoramaInfo == null) {
				tempPanoramaInfo = panorama.getCurrentStreetViewInfo();
				if (nowPanoramaInfo == null) {
					LogUtils.i("第一个加载完成:" + downLoadi);
				}
			} else {
				LogUtils.i("街景nowPanoramaInfo2:" + nowPanoramaInfo);
				if (nowPanoramaInfo == null) {
					if (tempPanoramaInfo.panoId != panorama
							.getCurrentStreetViewInfo().panoId) {
						nowPanoramaInfo = panorama.getCurrentStreetViewInfo();
					} else {
						LogUtils.i("第二个加载完成:" + downLoadi);
					}
				} else {
					if (nowPanoramaInfo.panoId != panorama
							.getCurrentStreetViewInfo().panoId) {
						tempDistance = distances;
						tempPanoramaInfo = nowPanoramaInfo;
						nowPanoramaInfo = panorama.getCurrentStreetViewInfo();
						LogUtils.i("街景id:" + nowPanoramaInfo);

						MyLatLng currentPos = new MyLatLng(
								nowPanoramaInfo.longitude,
								nowPanoramaInfo.latitude);
						MyLatLng lastPos = new MyLatLng(
								tempPanoramaInfo.longitude,
								tempPanoramaInfo.latitude);
						double valueA = (float) getAngle(lastPos, currentPos);
						panorama.setPanoramaBearing((float) valueA);
						panorama.setZoomLevel(0);
					}
				}
			}

		} else {
			LogUtils.i("nowPanoramaInfo" + nowPanoramaInfo);
		}
	}

	/**
	 * Panorama id changes are only logged.
	 */
	@Override
	public void onStreetViewPanoramaChange(String panoID) {
		LogUtils.i("panoID:" + panoID);
	}

	/**
	 * Builds the same six heart-rate zones as the bike panel and aims at the middle of the chosen
	 * zone and the next, so mTargetPosition must be 4 or less. Zones 114 and 133 give a target of
	 * 123. Both charts start from 0 at label "0", and the 15 s sampler is started.
	 */
	private void initHRModel() {
		mDataList = new ArrayList<>();
		int age = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this)
				.getBirthday());
		int sex = Integer.valueOf(GetPerson.getInstance().getPerson(this)
				.getGender());
		int max = 0;
		if (sex == 0) {
			max = 220;
		} else {
			max = 226;
		}
		mDataList.add((int) ((max - age) * 0.5));
		mDataList.add((int) ((max - age) * 0.6));
		mDataList.add((int) ((max - age) * 0.7));
		mDataList.add((int) ((max - age) * 0.8));
		mDataList.add((int) ((max - age) * 0.9));
		mDataList.add((int) ((max - age) * 1));
		findViewById(R.id.sport_mode_hr).setVisibility(View.VISIBLE);
		record_pace_chart_pulse = (LineChart) findViewById(R.id.record_pace_chart_pulse);
		record_pace_chart_speed = (LineChart) findViewById(R.id.record_pace_chart_speed);
		int mSetHR = (mDataList.get(mTargetPosition) + mDataList
				.get(mTargetPosition + 1)) / 2;

		pidArithmetic = new PIDArithmetic(mSetHR, 0.015f, 0.015f, 0.2f);
		Log.e("bbbbbbbbbbbb", "mSetHR =" + mSetHR);

		colorsSpeed = new ArrayList<Integer>();// 颜色数组,目前只有一条线,所以初始化一个颜色就行
		colorsSpeed.add(Color.rgb(91, 145, 204));

		colorsHR = new ArrayList<Integer>();// 颜色数组,目前只有一条线,所以初始化一个颜色就行
		colorsHR.add(Color.rgb(235, 74, 43));

		recordMPAndroidChartData = new RecordMPAndroidChartData(this);

		xAxisListPace = new ArrayList<String>();
		xAxisListPace.add("0");
		listDataSpeed = new ArrayList<>();
		List<Float> mList = new ArrayList<>();
		mList.add(0f);

		listDataSpeed.add(mList);

		listDataHR = new ArrayList<>();
		List<Float> mList1 = new ArrayList<>();
		mList1.add(0f);

		listDataHR.add(mList1);

		new Thread(new AddDataThread()).start();
	}

	/**
	 * Each pass waits sleeptime ms, refreshes the temporary history record and appends one sample
	 * row. After the first row, a row is skipped while less than 50 of distance and less than 10 s
	 * have passed since the last stored one.
	 */
	class SaveData extends Thread {
		@Override
		@SuppressLint("DefaultLocale")
		public void run() {
			super.run();
			while (BLEUtility.RUNVIEW) {
				try {
					Thread.sleep(sleeptime);
					if (distances >= 200)
						addTempHistory();
					else
						lastItemEntity = null;
					// A speed of 0 is replaced by 8 here, which also changes the shared static
					// speed.
					if (speed == 0)
						speed = 8;
					if (steps == 0)
						steps = 0;
					if (time == 0)
						time = 0;
					if (heartrate == 0)
						heartrate = 0;
					// 避免跑步机计步停止后依然存数据
					if (!sportdatas.equals("")) {
						if (distances - nowdistance < 50
								&& time - nowtime < 10) {
							continue;
						}
					}
					String mspeed = "" + Arith.div(speed, 10.0, 1);
					String mincline = "" + ((BaseBleService.type != 0 && BaseBleService.type != 5) ? markZuLi : incline);
					if (time == 0)
						saveCadence = "0";
					else
						saveCadence = ((int) ((float) ((float) (steps - nowsteps) / (float) ((float) (time - nowtime) / 60)))) + "";
					String mheartrate = "" + heartrate;

					String mtime = "" + time;
					nowtime = time;
					nowdistance = distances;
					nowsteps = steps;

					String mdistances = "" + distances;
					String surplus = "0";
					addSportData(mspeed, mincline, saveCadence, mheartrate,
							mtime, mdistances, surplus);
					// Message 4 shows the new cadence on the main thread.
					handler1.sendEmptyMessage(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Takes the values at the moment of the stop and uploads them on a worker thread, so the
	 * network call stays off the main thread.
	 */
	class UploadRecordTask extends Thread {
		int time;
		int distance;
		int calroies;
		int steps;

		public UploadRecordTask(int time, int distance, int calroies, int steps) {
			this.time = time;
			this.distance = distance;
			this.calroies = calroies;
			this.steps = steps;
		}

		@Override
		public void run() {
			// In mode 4 the plan item is reported done only when the run reached the plan length
			// within 3 s: a 30-minute plan needs at least 1797 s.
			if (indoorrun_model == 4) {
				Log.i("iiiii", "提交计划状态第一步");
				TraningTaskBean taskBean = (TraningTaskBean) getIntent()
						.getExtras().getSerializable("TraningTaskBean");
				if (taskBean != null) {
					Log.i("iiiii状态第二步", taskBean.toString());
					// 训练时长达到计划时长（误差3秒内）才提交计划状态
					if (taskBean.getTime() != null
							&& Integer.valueOf(taskBean.getTime()) * 60 - 3 <= time) {
						Log.i("iiiii状态第三步", taskBean.toString());
						submitState(IndoorStartRunActivity.this,
								taskBean.getT(), taskBean.getId());
					}
				}
			}
			upload(time, distance, calroies, steps);
		}
	}

}
