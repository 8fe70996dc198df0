package com.dravitro.indoor;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.custom.SportTargetProgress;
import com.landavio.R;
import com.landavio.ScreenObserverActivity;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.dravitro.SportDataChangeActivity;
import com.dravitro.record.RecordMPAndroidChartData;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaInfo;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.HHMMSS;
import com.utils.ProgramUtility;
import com.utils.ScreenObserver;
import com.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for an indoor run. BLEUtility.INDOORRUN_MODE picks what is shown: 1 distance target, 2
 * time target, 3 calorie target, 4 program or plan, 5 and 8 route with street view, 7 heart-rate
 * run, anything else free run.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener, ScreenObserver.ScreenStateListener, StreetViewPanorama.OnStreetViewPanoramaFinishListner, StreetViewPanorama.OnStreetViewPanoramaChangeListener {
	private Button start_run_end_bt;
	private LineChart record_pace_chart_speed, record_pace_chart_pulse;
	private List<List<Float>> listDataSpeed;
	private List<Integer> colorsSpeed;
	private List<List<Float>> listDataHR;
	private List<Integer> colorsHR;
	private List<String> xAxisListPace;
	private RecordMPAndroidChartData recordMPAndroidChartData;
	public BaseBleService.MyBinder binder;
	private AnimationDrawable mAnimationDrawable;
	private ImageView mRunAnimation, mBackground;
	private TextView mControlSpeed, mControlIncline, mControlZuli;
	private boolean isNeedPaodaoAnima;
	private SportTargetProgress mTargetProgress;
	private SetupUtil setupUtil;
	private TextView mTargetValue;
	private LinearLayout linePace;
	private ImageView mMapChange;
	private String mDeviceName;
	private int indoorrun_model;
	private com.landavio.lib.state.State mTreadmillState;
	private NetConnect mConnect = null;
	private boolean isProgram;
	private LinearLayout indoor_sport_control, indoor_data_line;
	private Projection projection;
	private String saveCadence = "0";
	private ImageView mRunMapBtn;
	private float mUnit;
	private boolean mIsEnglish;
	ScreenObserver screenObserver;
	private StreetViewPanorama panorama;
	private AMap aMap;
	private MapView mapView;
	private Bitmap start_bitmap;
	private Bitmap follow_bitmap;
	private Bitmap circledistance_bitmap;
	private int mWhatpage;
	private int mTargetPosition;
	private TextView text_control;
	private TextView text_pace;
	private List<LatLng> latLngs = new ArrayList<>();
	private int mapid = 0;
	private boolean stop = true;
	private int distances = 0;
	private int time = 0;
	private boolean istouchmap = false;
	private boolean isOpenedControl = false;
	private boolean isClickSpeedView = false;
	private boolean isClickInclineView = false;
	private boolean isClickZuliView = false;
	private int downLoadi = 0;

	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(IndoorStartRunActivity.this, ScreenObserverActivity.class);
			// The values are read when the runnable runs, not when it is posted, so the new screen
			// gets the distance and time at that moment. Distance is divided by 1000 with scale 2,
			// e.g. 1234 gives 1.23.
			intent.putExtra("screenDistance", "" + Arith.div(distances, 1000.0, 2));
			intent.putExtra("screenTime", HHMMSS.secToTime(time));
			startActivity(intent);
		}
	};

	private TextView text_detail;

	private StreetViewPanoramaInfo nowPanoramaInfo = null;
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
			if (isClickSpeedView) {
				if (markspeedSend + 1 <= BLEUtility.MAX_SPEED) {
					markspeedSend = markspeedSend + 1;
					// markspeedSend is in tenths, so 85 is shown as "8.5".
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
			// This reposts itself every 150 ms even when the limit blocks the change, so it runs
			// until it is removed from handler.
			handler.postDelayed(this, 150);
		}
	};

	// Repeats while the minus button is held: lowers the selected value by one step within its limit
	private Runnable reduceRunnable = new Runnable() {
		@Override
		public void run() {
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

	private PIDArithmetic pidArithmetic;
	/**
	 * Speeds here are in tenths, e.g. 85 means 8.5. Handler message 5 divides by 10 for the chart
	 * and multiplies by 10 before sending.
	 */
	int markspeed = 0;
	int markspeedSend = 0;
	int markZuLiSend = 0;
	private int heartrate = 0;
	int markincline = 0;
	int markinclineSend = 0;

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
		// UNIT 0 is metric. Otherwise mUnit is the km-per-mile factor, e.g. 5 km / 1.6093 is about
		// 3.1 mi.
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
		
		if (setupUtil.isHighlight()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		mDeviceName = getIntent().getStringExtra("treadmil_name");
		mWhatpage = getIntent().getIntExtra("Position", 0);
		mTargetPosition = getIntent().getIntExtra("WATTORHR_VALUE", 0);

		// mid only replaces mapid when it is positive, so a missing or zero extra leaves mapid at
		// 0.
		if (getIntent().getIntExtra("mid", 0) > 0) {
			mapid = getIntent().getIntExtra("mid", 0);
		}
		if(mTreadmillState==null){
			mTreadmillState = BaseBleService.state;
		}
		getMapData();
		start_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pic_qidian1).getBitmap();
		follow_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.indoor_genshui).getBitmap();
		circledistance_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bg_ditubiaoqian1).getBitmap();
		initChange();
		init();
		initParameter();
		sendBroadcast(new Intent("ACTION_FINISH"));
		mapView = (MapView) findViewById(R.id.map);
		// The MapView gets the activity's onCreate before getMap is called on it.
		mapView.onCreate(savedInstanceState);

		if (aMap == null) {
			aMap = mapView.getMap();
		}
		aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent event) {
				// The first touch sets istouchmap for 3 seconds. Touches inside that window do not
				// extend it.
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
		initRoadData();

		if (indoorrun_model == 1) {
			mTargetValue.setVisibility(View.VISIBLE);

			if (mIsEnglish)
				mTargetValue.setText(getResources().getString(R.string.target_distance) + (int) ((BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0) / 1.6093 * 10) / 10.0 + getResources().getString(R.string.mi));
			else
				mTargetValue.setText(getResources().getString(R.string.target_distance) + (BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0) + getResources().getString(R.string.km));

			mTargetProgress.setVisibility(View.VISIBLE);
		} else if (indoorrun_model == 2) {
			mTargetValue.setVisibility(View.VISIBLE);
			// The time target is divided by 60 to show minutes, e.g. 1800 gives 30.
			mTargetValue.setText(getResources().getString(R.string.target_distance) + BLEUtility.INDOORRUN_TIME_DATA / 60 + getResources().getString(R.string.minute));
			mTargetProgress.setVisibility(View.VISIBLE);
		} else if (indoorrun_model == 3) {
			mTargetValue.setVisibility(View.VISIBLE);
			mTargetValue.setText(getResources().getString(R.string.target_distance) + BLEUtility.INDOORRUN_CALORIE_DATA + getResources().getString(R.string.kcal));
			mTargetProgress.setVisibility(View.VISIBLE);
		}

		if (indoorrun_model == 5) {
			setPanoramaView();
			// Step the street view along the route points until a panorama has loaded
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Each pass tries the next route point once. When the points run out, polling
					// still goes on every 400 ms until a panorama is reported.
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
		} 
		else if (indoorrun_model == 8) {
			setPanoramaView();
			// Same stepping as mode 5: move through the route points every 400 ms until
			// nowPanoramaInfo is set.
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
			String planName = getIntent().getStringExtra("PLANNAME");
			// A null PLANNAME means a built-in program. Position must then be 1 or more, because
			// mWhatpage - 1 indexes PROGRAMIMGS and program_name, and the default 0 would give
			// index -1.
			if (planName == null) {
				isProgram = true;
				// Type 2 skips all program visuals and leaves the map button hidden.
				if (BaseBleService.type != 2) {
					mRunMapBtn.setVisibility(View.VISIBLE);
					mRunMapBtn.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), R.drawable.run_program_btn));
					mBackground.setVisibility(View.VISIBLE);
					changeBackground(0);
					((LinearLayout) findViewById(R.id.indoor_program_view)).setVisibility(View.VISIBLE);
					ImageView img = (ImageView) findViewById(R.id.indoor_run_img);
					TextView model = ((TextView) findViewById(R.id.indoor_run_model_info));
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
			// Background indexes start at Position 2, so Position 2 picks background 0. Position 0
			// or 1 keeps the plain view with no track animation.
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
		// For type 2, the control tab is shown only when a resistance range exists (MAX_ZULI > 0).
		// Otherwise its tab label is hidden.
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
	 * Message codes: 1 opens the control tab, 2 stops the machine, 4 refreshes cadence, 5 adds a
	 * heart-rate sample and adjusts speed.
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
					// The label changes to "stopping" before the stop command goes out, so the
					// user sees feedback at once.
					start_run_end_bt.setText(getResources().getString(R.string.stopping));
					BlueToothSendData.sendStop(binder, mTreadmillState);
					break;
				case 4:
					// saveCadence starts as "0", so this shows 0 until a cadence value has been
					// stored.
					choiseSetText(SportDataChangeActivity.CHANGE_STEPSF, saveCadence);
					break;
				case 5:
					// Every sample gets the same "0.25" x label and is appended, so all three
					// lists grow by one per message and stay the same length.
					xAxisListPace.add("0.25");
					listDataSpeed.get(0).add(markspeed / 10f);
					listDataHR.get(0).add(heartrate + 0.0f);
					Log.e("bbbbbbbbbbbbbbb","MESSAGT_ADDDATAHR ");


					Log.e("bbbbbbbbbbbbbbb","listDataSpeed = "+listDataSpeed.get(0).size());

					// Both charts are rebuilt from the full lists on every sample, so the work
					// grows with the length of the run.
					LineData dataSpeed = recordMPAndroidChartData.getLineData(listDataSpeed, xAxisListPace, colorsSpeed);
					recordMPAndroidChartData.showChart(record_pace_chart_speed, dataSpeed, Color.rgb(0x56, 0x95, 0xe1));
					LineData dataHR = recordMPAndroidChartData.getLineData(listDataHR, xAxisListPace, colorsHR);
					recordMPAndroidChartData.showChart(record_pace_chart_pulse, dataHR, Color.rgb(0xfa, 0x48, 0x22));

					// The PID result is in whole speed units and is sent in tenths with
					// truncation, e.g. 8.47 becomes 84. Incline is sent back unchanged as
					// markincline.
					float adjustSpeed = pidArithmetic.getAdjustSpeed(heartrate);
					BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markincline, (int) (adjustSpeed*10));
					break;
				default:
					break;

			}
		}

	};
}
