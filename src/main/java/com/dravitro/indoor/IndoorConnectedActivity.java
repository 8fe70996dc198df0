/*
 * Lets the user pick an indoor workout mode for a Bluetooth fitness device, then starts that
 * workout. Each radio button writes the shared BLEUtility.INDOORRUN_MODE, refills the image list
 * and relabels the cover-flow carousel. The carousel adapter and its selection listener read that
 * same mode to decide what each page shows. Map and street-view entries load from MapData_db, are
 * reconciled with the server through handlerMapData, and have their downloaded images cached back
 * into the database. startRun checks the device state, sends the start command through the bound
 * BaseBleService binder and hands off to IndoorStartRunActivity; the broadcast receiver does the
 * same when the device reports it has started.
 */
package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bluetooth.BlueInfoActivity;
import com.bluetooth.HRMActivity;
import com.custom.FancyCoverFlow;
import com.custom.FancyCoverFlowAdapter;
import com.custom.IsOpenBluDialog;
import com.custom.ecogallery.EcoGalleryAdapterView;
import com.custom.wgallery.WGallery;
import com.custom.wgallery.adapter.WGalleryAdapter;
import com.db.MapData_db;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.service.HRMService;
import com.landavio.lib.state.State;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.HttpUtils;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.SettingsActivitySport;
import com.me.activity.SportTargetActivity;
import com.me.activity.TargetHeartRateActivity;
import com.me.activity.TargetWattActivity;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.fshttp.request.FsMapOnlineDownLoadDataManager;
import com.dorlaria.activity.ChoosePlanActivity;
import com.dorlaria.activity.DetailPlanActivity;
import com.dorlaria.adapter.TaskDetailAdapter;
import com.dorlaria.asynctask.IsTraningAsyncTask;
import com.dorlaria.bean.TraningListBean;
import com.dorlaria.bean.TraningTaskBean;
import com.dorlaria.custom.HorizontalListView;
import com.torrilia.CompetitionAsyncImageLoader;
import com.dravitro.map.SportMapOnlineActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LoadingDialog;
import com.utils.NewUtitity;
import com.utils.ProgramUtility;
import com.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Much of the state here is static and shared with other screens: BLEUtility.INDOORRUN_MODE and
 * its status flags, BaseBleService.type, and the Utility program arrays. Setting a tab or starting
 * a run changes what later screens see, not just this activity.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class IndoorConnectedActivity extends FragmentActivity implements
		View.OnClickListener {
	// Assigned only in conn.onServiceConnected, after onStart has bound BaseBleService. It is null
	// until that asynchronous bind completes, which is why the unconnect click checks it before
	// use.
	public BaseBleService.MyBinder binder;
	private FancyCoverFlow fancyCoverFlow;
	// Shared by the carousel and the radio listener; notifyDataSetChanged is called after every
	// change to images or to the filtered map lists, because getCount reads those lists directly.
	private FancyCoverFlowSampleAdapter deviceAdapter;
	private TextView device_name, connect_device;
	// Copied from the launching intent in initData. A null device_address means the screen was
	// opened without a connected device: initUI then turns the start button into a "go to connect"
	// button that just finishes, and the receiver ignores every broadcast.
	private String treadmilImage, treadmilModel, queryFactory, treadmil_name,
			device_address;
	private SetupUtil setupUtil;
	// Every map row MapData_db holds for the current user. The adapter never shows this list
	// directly; addMapDataBeandTypes copies into indoorMapDataBeansType the rows whose getType
	// equals BaseBleService.type, and that filtered list is what mode 5 pages through.
	List<IndoorMapDataBean> indoorMapDataBeans = new ArrayList<IndoorMapDataBean>();
	List<IndoorMapDataBean> indoorMapDataBeansType = new ArrayList<IndoorMapDataBean>();
	// Street-view counterpart of the pair above. The filtered list keeps only rows with getType 30
	// and backs the carousel in mode 8.
	List<IndoorMapDataBean> indoorMapDataBeans_streetview = new ArrayList<IndoorMapDataBean>();
	List<IndoorMapDataBean> indoorMapDataBeansType_streetview = new ArrayList<IndoorMapDataBean>();
	MapData_db data_db;
	FsMapOnlineDownLoadDataManager mapOnlineDownLoadDataManager;
	LoadingDialog loadingDialog;
	Dialog dialog;
	// Index of the selected carousel page in the current mode. It is sent to
	// IndoorStartRunActivity as Position whatPage + 1. In the map and street-view tabs it may
	// equal the list size, one past the last entry.
	private int whatPage = 0;
	// mIsGotoConnect is set by initUI when there is no device address, and onDestroy then skips
	// binder.stop().
	private boolean isShowDevice = false, mIsGotoConnect = false;
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	// Extra key and value sent to SportMapOnlineActivity. CHOICE_MAPTYPE is used as both key and
	// value when a device is connected; UNCONNECT is the value when none is. MAPTYPE is the key
	// for the device's map type.
	public static String CHOICE_MAPTYPE = "indoorConnect_choice_map";
	public static String UNCONNECT = "unconnect";
	public static String MAPTYPE = "mapType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the init calls matters. initData fills the image lists and mDataWatt that
		// initUI and initWateAndHeartRate read. initUI checks radio_fast only after it has
		// assigned device_name, connect_device, start and deviceAdapter, which the radio listener
		// uses at once.
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBar(this);
		setContentView(R.layout.activity_indoor_connect);
		setupUtil = new SetupUtil(this);
		data_db = new MapData_db(this);
		mapOnlineDownLoadDataManager = new FsMapOnlineDownLoadDataManager(this);
		loadingDialog = new LoadingDialog(this);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(this);
		
		// "language" holds the in-app language choice, and "default" means follow the system
		// locale. The locale's language and lowercased country are kept as well, for the map
		// labels and for the language code initPlan sends.
		sharedPreferences = getSharedPreferences("language_setting",
				Context.MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		country_locale_language = locale.getCountry().toLowerCase();

		// Both lists come from the database before any network sync. The second query passes "30",
		// the same type value addMapDataBeandTypes keeps for street view.
		indoorMapDataBeans = data_db.select(GetPerson
				.getInstance().getPerson(this).getUid());
		indoorMapDataBeans_streetview = data_db.select(GetPerson
				.getInstance().getPerson(this).getUid(),
				"30");
		initBlueTooth();
		initData();
		initUI();
		initWateAndHeartRate();
		// Posted 1000 ms later on mXinlv. initSportType hides the radios the device type does not
		// support, and getCurrentCheckedRadioLeft maps the checked radio to a slot among the
		// visible ones. The type-2 branch of that method also changes visibility, so both run
		// together here, in this order.
		mXinlv.postDelayed(new Runnable() {
			@Override
			public void run() {
				initSportType();
				mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
			}
		}, 1000);
		// Reads the mode as it stands once initUI has run, and selects the plan tab when that mode
		// is 4.
		if (BLEUtility.INDOORRUN_MODE == 4)
			radio_plan.setChecked(true);
	}

	// Left offset, as a dimension resource, of the checked radio. It drives smoothScrollTo so the
	// checked tab stays in view in the horizontal strip.
	private float mCurrentCheckedRadioLeft;
	private HorizontalScrollView mHorizontalScrollView;

	// Returns the rdoN dimension, where N is the checked button's slot among the buttons visible
	// for this device type. For type 3, initSportType hides street view, so map is slot 3 and plan
	// is slot 4. For type 2 without MAX_ZULI the strip is fast, map, street view, plan. It returns
	// 0 when no listed radio is checked.
	private float getCurrentCheckedRadioLeft() {
		if (BaseBleService.type == 0
				|| BaseBleService.type == 5) {
			if (radio_fast.isChecked()) {
				return getResources().getDimension(R.dimen.rdo1);
			} else if (radio_program.isChecked()) {
				return getResources().getDimension(R.dimen.rdo2);
			} else if (radio_map.isChecked()) {
				return getResources().getDimension(R.dimen.rdo3);
			} else if (radio_Streetview.isChecked()) {
				return getResources().getDimension(R.dimen.rdo4);
			} else if (radio_plan.isChecked()) {
				return getResources().getDimension(R.dimen.rdo5);
			}
		} else if (BaseBleService.type == 2) {
			Log.i("iiiiii", "健身车步骤第一步");
			// When MAX_ZULI is above 0 this branch makes program, wate and heart-rate visible
			// itself, so the type-2 strip has seven slots, rdo1 to rdo7, instead of four.
			if (BLEUtility.MAX_ZULI > 0) {
				Log.i("iiiiii", "健身车步骤第二步");
				radio_program.setVisibility(View.VISIBLE);
				radio_wate.setVisibility(View.VISIBLE);
				radio_heartrate.setVisibility(View.VISIBLE);
				if (radio_fast.isChecked()) {
					return getResources().getDimension(R.dimen.rdo1);
				} else if (radio_program.isChecked()) {
					return getResources().getDimension(R.dimen.rdo2);
				} else if (radio_wate.isChecked()) {
					return getResources().getDimension(R.dimen.rdo3);
				} else if (radio_heartrate.isChecked()) {
					return getResources().getDimension(R.dimen.rdo4);
				} else if (radio_map.isChecked()) {
					return getResources().getDimension(R.dimen.rdo5);
				} else if (radio_Streetview.isChecked()) {
					return getResources().getDimension(R.dimen.rdo6);
				} else if (radio_plan.isChecked()) {
					return getResources().getDimension(R.dimen.rdo7);
				}
			} else {
				if (radio_fast.isChecked()) {
					return getResources().getDimension(R.dimen.rdo1);
				} else if (radio_map.isChecked()) {
					return getResources().getDimension(R.dimen.rdo2);
				} else if (radio_Streetview.isChecked()) {
					return getResources().getDimension(R.dimen.rdo3);
				} else if (radio_plan.isChecked()) {
					return getResources().getDimension(R.dimen.rdo4);
				}
			}

		} else if (BaseBleService.type == 3) {
			if (radio_fast.isChecked()) {
				return getResources().getDimension(R.dimen.rdo1);
			} else if (radio_program.isChecked()) {
				return getResources().getDimension(R.dimen.rdo2);
			} else if (radio_map.isChecked()) {
				return getResources().getDimension(R.dimen.rdo3);
			} else if (radio_plan.isChecked()) {
				return getResources().getDimension(R.dimen.rdo4);
			}
		} else {
			if (radio_fast.isChecked()) {
				return getResources().getDimension(R.dimen.rdo1);
			} else if (radio_map.isChecked()) {
				return getResources().getDimension(R.dimen.rdo2);
			} else if (radio_Streetview.isChecked()) {
				return getResources().getDimension(R.dimen.rdo3);
			} else if (radio_plan.isChecked()) {
				return getResources().getDimension(R.dimen.rdo4);
			}
		}
		return 0;
	}

	// The extras must be read before initUI, because initUI and the carousel use treadmil_name,
	// treadmilImage, treadmilModel and device_address.
	private void initData() {
		Intent i = getIntent();
		treadmilImage = i.getStringExtra("treadmilImage");
		treadmilModel = i.getStringExtra("treadmilModel");
		queryFactory = i.getStringExtra("queryFactory");
		treadmil_name = i.getStringExtra("treadmil_name");
		device_address = i.getStringExtra("device_address");
		isShowDevice = false;
		// images_fast has six entries. Entry 0 is the device slot, where getCoverFlowItem shows
		// the device image from treadmilImage. The radio listener clamps whatPage against this
		// size, and the fast_name array is indexed by the same slot number.
		images_fast.add(R.drawable.ble_logo);
		images_fast.add(R.drawable.mbg_paodao);
		images_fast.add(R.drawable.mbg_paodao1);
		images_fast.add(R.drawable.mbg_paodao2);
		images_fast.add(R.drawable.mbg_paodao3);
		images_fast.add(R.drawable.mbg_paodao4);
		// Type 3 gets only the device slot in fast mode. The radio_fast case repeats this rule
		// when it refills images.
		if (BaseBleService.type != 3) {
			images.addAll(images_fast);
		} else
			images.add(R.drawable.ble_logo);

		// Type 2 gets nine program images and every other type gets ten. The program tab caps
		// whatPage at 9, and setProgram maps page indexes onto programs 1 to 10.
		if (BaseBleService.type == 2) {
			images_program.add(R.drawable.bike_program_1);
			images_program.add(R.drawable.bike_program_2);
			images_program.add(R.drawable.bike_program_3);
			images_program.add(R.drawable.bike_program_4);
			images_program.add(R.drawable.bike_program_5);
			images_program.add(R.drawable.bike_program_6);
			images_program.add(R.drawable.bike_program_7);
			images_program.add(R.drawable.bike_program_8);
			images_program.add(R.drawable.bike_program_9);

		} else {
			images_program.add(R.drawable.bg_jianbuzou);
			images_program.add(R.drawable.bg_jingzou);
			images_program.add(R.drawable.bg_kaluliranshao);
			images_program.add(R.drawable.bg_nailimanpao);
			images_program.add(R.drawable.bg_nailipao);
			images_program.add(R.drawable.bg_qingbupao);
			images_program.add(R.drawable.bg_qingmanpao);
			images_program.add(R.drawable.bg_sanbujiaolian);
			images_program.add(R.drawable.bg_sudunaili);
			images_program.add(R.drawable.bg_sudutigao);
		}
		
		// Sixteen watt choices, 25 * (j + 1): 25, 50, … 400. The index the user picks in the
		// WGallery goes into mWheelViewPosition.
		mDataWatt = new ArrayList<Integer>();
		for (int j = 0; j < 16; j++) {
			mDataWatt.add(25*(j+1));
		}
		mDataHR = new ArrayList<Integer>();
		
		// Six heart-rate choices at 50 % to 100 % of a base of 220 (gender 0) or 226 minus age,
		// each truncated to int. For age 30 and gender 0 the base is 190, giving 95, 114, 133,
		// 152, 171, 190.
		int age = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this)
				.getBirthday());
		Integer gender = Integer.valueOf(GetPerson.getInstance()
				.getPerson(this).getGender());
		int mMaxHR;
		if (gender == 0)
			mMaxHR = 220;
		else
			mMaxHR = 226;
		mDataHR.add((int) ((mMaxHR - age)*0.5));
		mDataHR.add((int) ((mMaxHR - age)*0.6));
		mDataHR.add((int) ((mMaxHR - age)*0.7));
		mDataHR.add((int) ((mMaxHR - age)*0.8));
		mDataHR.add((int) ((mMaxHR - age)*0.9));
		mDataHR.add((int) ((mMaxHR - age)*1.0));
	}

	private BluetoothAdapter mBluetoothAdapter;

	// Shows a dialog and returns at the first blocking condition: the Utility running, safety,
	// study and error flags, then missing BLE support, then a disabled adapter. Returning early
	// leaves mBluetoothAdapter unset for the later checks.
	private void initBlueTooth() {
		if (Utility.IS_RUNNING) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.please_stop_equipment));
			return;
		}
		if (Utility.IS_STATUS_SAFETY) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.safety_switch_off));
			return;
		}
		if (Utility.IS_STATUS_STUDY) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.prohibition_start));
			return;
		}
		if (Utility.IS_STATUS_ERRO) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.equipment_erro));
			return;
		}

		// BLE is treated as supported only from API 18 (JELLY_BEAN_MR2) on, and only when the
		// package manager reports FEATURE_BLUETOOTH_LE. The flag is only ever raised here, never
		// cleared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_BLUETOOTH_LE)) {
			Utility.isSupportedBLE = true;
		}

		if (!Utility.isSupportedBLE) {
			DialogUtil.getInstance().NoSupportedBLE(this);
			return;
		}

		/* 获取手机本地的蓝牙适配器 */
		final BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		// A disabled adapter shows IsOpenBluDialog. Touching outside it does not dismiss it, so
		// the user has to answer it.
		if (!mBluetoothAdapter.isEnabled()) {
			IsOpenBluDialog iobdialog = new IsOpenBluDialog(this,
					R.style.customIsOpenbluDailogStyle,
					R.layout.custom_isopenblu_dialog);
			iobdialog.setCanceledOnTouchOutside(false);
			iobdialog.show();
			return;
		}

		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported,
					Toast.LENGTH_SHORT).show();
		}
	}

	// Wires the views, the tab listener and the carousel, then checks radio_fast so the fast tab's
	// content is drawn. The listener fields start, device_name, connect_device and deviceAdapter
	// are assigned before that setChecked call.
	private void initUI() {
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mXinlv = (ImageView) findViewById(R.id.xinlv_sport);
		mXinlv.setOnClickListener(this);
		mSetting = (ImageView) findViewById(R.id.setting_sport);
		mSetting.setOnClickListener(this);
		mUnconnect = (TextView) findViewById(R.id.unconnect);
		mUnconnect.setOnClickListener(this);
		mSetTarget = (LinearLayout) findViewById(R.id.set_target);
		
		mTargetInfo = (TextView) findViewById(R.id.target_info);
		mAddMap = (TextView) findViewById(R.id.add_map);
		mAddMap.setOnClickListener(this);
		mOtherModel = (LinearLayout) findViewById(R.id.container_device);
		mPlanModel = (LinearLayout) findViewById(R.id.plan_view);
		mBikeModel = (LinearLayout) findViewById(R.id.bike_view);
		mAddPlan = (LinearLayout) findViewById(R.id.add_plan);
		mAddPlan.setOnClickListener(this);
		findViewById(R.id.plan_detail_avtivity).setOnClickListener(this);
		mAddPlanTitle = (TextView) findViewById(R.id.add_plan_title);
		mPlanDetail = (LinearLayout) findViewById(R.id.plan_detail_view);
		task_name_tv = (TextView) findViewById(R.id.task_name_tv);
		task_datetime_tv = (TextView) findViewById(R.id.task_datetime_tv);
		task_description_tv = (TextView) findViewById(R.id.task_description_tv);
		task_datetime_listview = (HorizontalListView) findViewById(R.id.task_datetime_listview);

		rg_model = (RadioGroup) findViewById(R.id.radioGroup1);
		radio_fast = (RadioButton) findViewById(R.id.radio_fast);
		radio_map = (RadioButton) findViewById(R.id.radio_map);
		radio_Streetview = (RadioButton) findViewById(R.id.radio_Streetview);
		radio_program = (RadioButton) findViewById(R.id.radio_program);
		radio_plan = (RadioButton) findViewById(R.id.radio_plan);
		radio_wate = (RadioButton) findViewById(R.id.radio_wate);
		radio_heartrate = (RadioButton) findViewById(R.id.radio_heartrate);
		// Each tab change sets BLEUtility.INDOORRUN_MODE: fast 0, program 4, wate 6, heart-rate 7,
		// map 5, street view 8, plan 4. It rebuilds images for the carousel, restores whatPage
		// from the last selected carousel position, relabels device_name, and then scrolls the tab
		// strip.
		rg_model.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reset on every change because only the plan case sets mIsPlan again. The start
				// button is restored because the plan case may have dimmed it or replaced its
				// text.
				isShowDevice = false;
				mIsPlan = false;
				images.clear();
				if (device_address != null) {
					start.setAlpha(1f);
					start.setText(getResources().getString(
							R.string.beginsport));
				}
				switch (checkedId) {
				case R.id.radio_fast:
					BLEUtility.INDOORRUN_MODE = 0;
					mOtherModel.setVisibility(View.VISIBLE);
					mPlanModel.setVisibility(View.GONE);
					mBikeModel.setVisibility(View.GONE);
					mAddMap.setVisibility(View.GONE);
					if (BaseBleService.type == 0
							|| BaseBleService.type == 5)
						mSetTarget.setVisibility(View.VISIBLE);
					if (BaseBleService.type != 3)
						images.addAll(images_fast);
					else
						images.add(R.drawable.ble_logo);
					// The carousel position is kept across tabs and clamped into fast mode's six
					// slots. A device_position of 8 left over from the program tab gives whatPage
					// 5, the last slot, so fast_name[whatPage] stays in range.
					if (device_position < images_fast.size())
						whatPage = device_position;
					else
						whatPage = images_fast.size() - 1;
					connect_device.setVisibility(View.INVISIBLE);
					device_name.setText(getResources().getStringArray(
							R.array.fast_name)[whatPage]);
					deviceAdapter.notifyDataSetChanged();
					break;

				case R.id.radio_program:
					BLEUtility.INDOORRUN_MODE = 4;
					mOtherModel.setVisibility(View.VISIBLE);
					mBikeModel.setVisibility(View.GONE);
					mPlanModel.setVisibility(View.GONE);
					mAddMap.setVisibility(View.GONE);
					mSetTarget.setVisibility(View.GONE);
					for (int i = 0; i < images_program.size(); i++) {
						images.add(images_program.get(i));
					}

					// whatPage is capped at 9 only after notifyDataSetChanged. Positions 0 to 9
					// index program_name and ProgramUtility.PROGRAMDISTANCE; for type 2 the label
					// is just "PROGRAM" with the 1-based number.
					whatPage = device_position;

					connect_device.setVisibility(View.INVISIBLE);
					deviceAdapter.notifyDataSetChanged();
					if (whatPage > 9)
						whatPage = 9;
					if (BaseBleService.type == 2)
						device_name.setText("PROGRAM" + (whatPage + 1));
					else
						device_name
								.setText(getResources().getStringArray(
										R.array.program_name)[whatPage]
										+ "\n"
										+ ProgramUtility.PROGRAMDISTANCE[whatPage]
										+ getResources()
												.getString(
														R.string.Indoor_run_minute));
					break;
				// The wate and heart-rate tabs hide the carousel and show the bike view. The
				// WGallery adapter switches between mDataWatt and mDataHR, so mWheelViewPosition
				// is an index into whichever list is current.
				case R.id.radio_wate:
					BLEUtility.INDOORRUN_MODE = 6;
					mOtherModel.setVisibility(View.GONE);
					mPlanModel.setVisibility(View.GONE);
					mBikeModel.setVisibility(View.VISIBLE);
					wGalleryAdapter.setData(mDataWatt);
					wGalleryAdapter.notifyDataSetChanged();
					target_set_watt.setText(getResources().getString(R.string.target_wate));
					what_is.setText(getResources().getString(R.string.what_wate));
					break;
				case R.id.radio_heartrate:
					BLEUtility.INDOORRUN_MODE = 7;
					mOtherModel.setVisibility(View.GONE);
					mPlanModel.setVisibility(View.GONE);
					mBikeModel.setVisibility(View.VISIBLE);
					wGalleryAdapter.setData(mDataHR);
					wGalleryAdapter.notifyDataSetChanged();
					target_set_watt.setText(getResources().getString(R.string.target_heart_rate));
					what_is.setText(getResources().getString(R.string.what_heart_rate));
					break;
				case R.id.radio_map:
					BLEUtility.INDOORRUN_MODE = 5;

					// Server sync runs only the first time the map tab is opened in this activity.
					// A 10-second runnableAllMap timeout closes the dialog with a network toast
					// unless the RETURN_SYNCHRODATA reply removes it first.
					if (firstSynch) {
						firstSynch = false;
						indoorMapDataBeansType.clear();
						dialog = loadingDialog
								.createLoadingDialog(getResources().getString(
										R.string.maponline_local_sync));
						dialog.show();
						handlerTimeout.postDelayed(runnableAllMap, 10000);
						int uid = Integer.valueOf(GetPerson.getInstance()
								.getPerson(IndoorConnectedActivity.this)
								.getUid());
						mapOnlineDownLoadDataManager.synchrodata(
								IndoorConnectedActivity.this, handlerMapData,
								uid, NewUtitity.appkey);
					}

					mAddMap.setVisibility(View.VISIBLE);
					mSetTarget.setVisibility(View.GONE);
					mOtherModel.setVisibility(View.VISIBLE);
					mPlanModel.setVisibility(View.GONE);
					mBikeModel.setVisibility(View.GONE);
					// Adds one null placeholder per filtered map so images matches the map count.
					// In mode 5 the adapter counts and draws from indoorMapDataBeansType itself,
					// and getItem returns null.
					for (int i = 0; i < indoorMapDataBeansType.size(); i++) {
						images.add(null);
					}
					// When the remembered position is past the filtered list, whatPage is set to
					// the list size, not the last index. The branches below then show the "no
					// collected map" text instead of reading an entry.
					if (device_position < indoorMapDataBeansType.size())
						whatPage = device_position;
					else
						whatPage = indoorMapDataBeansType.size();
					connect_device.setVisibility(View.INVISIBLE);
					if (indoorMapDataBeans.size() < 1) {
						device_name
								.setText(getResources()
										.getString(
												R.string.maponline_not_collect_map));
					} else if (whatPage < indoorMapDataBeansType.size()) {
						// The label is the map name, a line break, then the map's getSumDistance
						// divided by 1609.3 for the mi string or by 1000.0 for the km string,
						// passed through Arith.saveTwoPoint with 2. A sum distance of 5000 divided
						// by 1000.0 gives 5.0 before formatting, followed by the km string.
						if (setupUtil.isEnglishUnit())// 英制
						{
							// "zh" and "zh_rTW" use getMapName, and "en" and any other stored
							// value use getMapNameEn. For "default" the system locale decides: a
							// zh locale uses getMapName, anything else getMapNameEn. The same rule
							// repeats in the metric branch, the street-view case and
							// onItemSelected.
							if (language.equals("zh")) {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapName()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1609.3))
										+ getResources().getString(
												R.string.mi));
							} else if (language.equals("default")) {
								if (locale_language.equals("zh"))
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								else
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
							} else if (language.equals("en")) {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapNameEn()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1609.3))
										+ getResources().getString(
												R.string.mi));
							} else if (language.equals("zh_rTW")) {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapName()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1609.3))
										+ getResources().getString(
												R.string.mi));
							} else {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapNameEn()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1609.3))
										+ getResources().getString(
												R.string.mi));
							}
						} else
						// 公制
						{
							if (language.equals("zh")) {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapName()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1000.0))
										+ getResources().getString(
												R.string.km));
							} else if (language.equals("default")) {
								if (locale_language.equals("zh"))
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								else
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
							} else if (language.equals("en")) {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapNameEn()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1000.0))
										+ getResources().getString(
												R.string.km));
							} else if (language.equals("zh_rTW")) {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapName()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1000.0))
										+ getResources().getString(
												R.string.km));
							} else {
								device_name.setText(indoorMapDataBeansType.get(
										whatPage).getMapNameEn()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
														1000.0))
										+ getResources().getString(
												R.string.km));
							}
						}

					} else {
						device_name
								.setText(getResources()
										.getString(
												R.string.maponline_not_collect_map));
					}
					deviceAdapter.notifyDataSetChanged();
					mAddMap.setVisibility(View.VISIBLE);
					break;

				// Street view syncs once per activity as well, but by listing the user's maps with
				// uidDownloadMapData, whose reply arrives as UID_DOWNLOAD_DATA. Both street-view
				// lists are cleared first so that reply refills them from scratch.
				case R.id.radio_Streetview:
					BLEUtility.INDOORRUN_MODE = 8;
					if (firstClickStreetView) {
						firstClickStreetView = false;
						indoorMapDataBeans_streetview.clear();
						indoorMapDataBeansType_streetview.clear();
						dialog = loadingDialog
								.createLoadingDialog(getResources().getString(
										R.string.maponline_local_sync));
						dialog.show();
						handlerTimeout.postDelayed(runnableAllMap, 10000);
						int uid = Integer.valueOf(GetPerson.getInstance()
								.getPerson(IndoorConnectedActivity.this)
								.getUid());
						mapOnlineDownLoadDataManager
								.uidDownloadMapData(
										IndoorConnectedActivity.this,
										handlerMapData,
										0,
										40,
										30,
										uid, NewUtitity.appkey);
					}
					mAddMap.setVisibility(View.GONE);
					mSetTarget.setVisibility(View.GONE);
					mOtherModel.setVisibility(View.VISIBLE);
					mPlanModel.setVisibility(View.GONE);
					mBikeModel.setVisibility(View.GONE);
					for (int i = 0; i < indoorMapDataBeansType_streetview
							.size(); i++) {
						images.add(null);
					}
					// Same past-the-end rule as the map tab: whatPage becomes the list size, and
					// the label falls back to the "no collected map" text.
					if (device_position < indoorMapDataBeansType_streetview
							.size())
						whatPage = device_position;
					else
						whatPage = indoorMapDataBeansType_streetview.size();
					connect_device.setVisibility(View.INVISIBLE);
					if (indoorMapDataBeans_streetview.size() < 1) {
						device_name
								.setText(getResources()
										.getString(
												R.string.maponline_not_collect_map));
					}

					else if (whatPage < indoorMapDataBeansType_streetview
							.size()) {
						if (setupUtil.isEnglishUnit())// 英制
						{
							if (language.equals("zh")) {
								device_name.setText(indoorMapDataBeansType_streetview
										.get(whatPage).getMapName()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(
														indoorMapDataBeansType_streetview
																.get(whatPage)
																.getSumDistance(),
														1609.3))
										+ getResources().getString(
												R.string.mi));
							} else if (language.equals("default")) {
								if (locale_language.equals("zh"))
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								else
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
							} else if (language.equals("en")) {
								device_name
										.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapNameEn()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(
																indoorMapDataBeansType_streetview
																		.get(whatPage)
																		.getSumDistance(),
																1609.3))
												+ getResources().getString(
														R.string.mi));
							} else if (language.equals("zh_rTW")) {
								device_name
										.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapName()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType_streetview
																		.get(whatPage)
																		.getSumDistance(),
																1609.3))
												+ getResources().getString(
														R.string.mi));
							} else {
								device_name
										.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapNameEn()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType_streetview
																		.get(whatPage)
																		.getSumDistance(),
																1609.3))
												+ getResources().getString(
														R.string.mi));
							}
						} else
						// 公制
						{
							if (language.equals("zh")) {
								device_name.setText(indoorMapDataBeansType_streetview
										.get(whatPage).getMapName()
										+ "\n"
										+ Arith.saveTwoPoint(
												2,
												Arith.div(indoorMapDataBeansType_streetview
																.get(whatPage)
																.getSumDistance(),
														1000.0))
										+ getResources().getString(
												R.string.km));
							} else if (language.equals("default")) {
								if (locale_language.equals("zh"))
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								else
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
							} else if (language.equals("en")) {
								device_name
										.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapNameEn()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(
																indoorMapDataBeansType_streetview
																		.get(whatPage)
																		.getSumDistance(),
																1000.0))
												+ getResources().getString(
														R.string.km));
							} else if (language.equals("zh_rTW")) {
								device_name
										.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapName()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType_streetview
																		.get(whatPage)
																		.getSumDistance(),
																1000.0))
												+ getResources().getString(
														R.string.km));
							} else {
								device_name
										.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapNameEn()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType_streetview
																		.get(whatPage)
																		.getSumDistance(),
																1000.0))
												+ getResources().getString(
														R.string.km));
							}
						}
					} else {
						device_name
								.setText(getResources()
										.getString(
												R.string.maponline_not_collect_map));
					}
					deviceAdapter.notifyDataSetChanged();
					break;

				// Mode 4 is shared with the program tab; mIsPlan set below is what tells startRun
				// to skip setProgram. With no task loaded yet, initPlan fetches one, and the
				// handler's 1003 branch later fills mTraningTaskBean and the plan view.
				case R.id.radio_plan:
					BLEUtility.INDOORRUN_MODE = 4;
					if (mTraningTaskBean == null) { // 没有该计划
						if (device_address != null)
							start.setAlpha(0.6f);
						initPlan();
					} else if (mHasplanNoStart && device_address != null) { // 计划尚未开始
						start.setAlpha(0.6f);
						start.setText(
								getResources().getString(R.string.plan_will_begin));
					} else {

						// A task with no speed string, or the literal text "null", cannot be run,
						// so the start button is dimmed. State "1" additionally swaps the text for
						// the completed message. startRun rejects both cases separately.
						if ((mTraningTaskBean.getV() == null || mTraningTaskBean.getV().equals("null"))
								&& device_address != null) {
							start.setAlpha(0.6f);
						}
						if (mTraningTaskBean.getState() != null && Integer.valueOf(mTraningTaskBean.getState()) == 1
								&& device_address != null) {
							start.setAlpha(0.6f);
							start.setText(getResources().getString(R.string.plan_complete));
						}
					}
					mIsPlan = true;

					mOtherModel.setVisibility(View.GONE);
					mPlanModel.setVisibility(View.VISIBLE);
					mBikeModel.setVisibility(View.GONE);
					break;

				default:
					break;
				}
				// Scrolls so the checked tab sits rdo2 from the strip's left edge. For the slot at
				// rdo3, the target is rdo3 − rdo2.
				mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
				Log.i("iiiii", "getCurrentCheckedRadioLeft="
						+ getCurrentCheckedRadioLeft());
				Log.i("iiiii",
						"getDimension="
								+ getResources().getDimension(R.dimen.rdo2));
				mHorizontalScrollView.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft - (int) getResources().getDimension(R.dimen.rdo2), 0);
			}
		});
		start = (TextView) findViewById(R.id.start);
		start.setOnClickListener(this);
		device_name = (TextView) findViewById(R.id.device_name);
		connect_device = (TextView) findViewById(R.id.connect_device);
		connect_device.setOnClickListener(this);
		fancyCoverFlow = (FancyCoverFlow) this
				.findViewById(R.id.fancyCoverFlow);

		// Unselected pages keep full alpha with zero saturation at half scale, with no rotation
		// and 45 px spacing. Integer.MAX_VALUE as action distance applies the effect to every
		// page.
		deviceAdapter = new FancyCoverFlowSampleAdapter();
		fancyCoverFlow.setAdapter(deviceAdapter);
		fancyCoverFlow.setUnselectedAlpha(1.0f);
		fancyCoverFlow.setUnselectedSaturation(0.0f);
		fancyCoverFlow.setUnselectedScale(0.5f);
		fancyCoverFlow.setSpacing(45);
		fancyCoverFlow.setMaxRotation(0);
		fancyCoverFlow.setScaleDownGravity(0.8f);
		fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);

		fancyCoverFlow
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// device_position is kept so that switching tabs can reopen near the same
						// page. The label is rebuilt from the current mode. Mode 4 indexes
						// program_name by position, and every other non-map mode reads
						// fast_name[position].
						device_position = position;
						if (BLEUtility.INDOORRUN_MODE == 5) {
							whatPage = position;
							if (setupUtil.isEnglishUnit())// 英制
							{
								if (language.equals("zh")) {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								} else if (language.equals("default")) {
									if (locale_language.equals("zh"))
										device_name.setText(indoorMapDataBeansType
												.get(whatPage).getMapName()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
																1609.3))
												+ getResources().getString(
														R.string.mi));
									else
										device_name
												.setText(indoorMapDataBeansType
														.get(whatPage)
														.getMapNameEn()
														+ "\n"
														+ Arith.saveTwoPoint(
																2,
																Arith.div(
																		indoorMapDataBeansType
																				.get(whatPage)
																				.getSumDistance(),
																		1609.3))
														+ getResources()
																.getString(
																		R.string.mi));
								} else if (language.equals("en")) {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								} else if (language.equals("zh_rTW")) {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								} else {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								}
							} else
							// 公制
							{
								if (language.equals("zh")) {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								} else if (language.equals("default")) {
									if (locale_language.equals("zh"))
										device_name.setText(indoorMapDataBeansType
												.get(whatPage).getMapName()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType
																.get(whatPage)
																.getSumDistance(),
																1000.0))
												+ getResources().getString(
														R.string.km));
									else
										device_name
												.setText(indoorMapDataBeansType
														.get(whatPage)
														.getMapNameEn()
														+ "\n"
														+ Arith.saveTwoPoint(
																2,
																Arith.div(
																		indoorMapDataBeansType
																				.get(whatPage)
																				.getSumDistance(),
																		1000.0))
														+ getResources()
																.getString(
																		R.string.km));
								} else if (language.equals("en")) {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								} else if (language.equals("zh_rTW")) {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								} else {
									device_name
											.setText(indoorMapDataBeansType
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								}
							}
						} else if (BLEUtility.INDOORRUN_MODE == 4) {
							// For type 2 the program label is just "PROGRAM" with the 1-based
							// position. For other types it is the program name plus
							// ProgramUtility.PROGRAMDISTANCE[position] and the minute string.
							whatPage = position;
							if (BaseBleService.type == 2)
								device_name.setText("PROGRAM" + (position + 1));
							else
								device_name
										.setText(getResources().getStringArray(
												R.array.program_name)[position]
												+ "\n"
												+ ProgramUtility.PROGRAMDISTANCE[position]
												+ getResources()
														.getString(
																R.string.Indoor_run_minute));
						} else if (BLEUtility.INDOORRUN_MODE == 8) {
							whatPage = position;
							if (setupUtil.isEnglishUnit())// 英制
							{
								if (language.equals("zh")) {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								} else if (language.equals("default")) {
									if (locale_language.equals("zh"))
										device_name.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapName()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType_streetview
																.get(whatPage)
																.getSumDistance(),
																1609.3))
												+ getResources().getString(
														R.string.mi));
									else
										device_name
												.setText(indoorMapDataBeansType_streetview
														.get(whatPage)
														.getMapNameEn()
														+ "\n"
														+ Arith.saveTwoPoint(
																2,
																Arith.div(
																		indoorMapDataBeansType_streetview
																				.get(whatPage)
																				.getSumDistance(),
																		1609.3))
														+ getResources()
																.getString(
																		R.string.mi));
								} else if (language.equals("en")) {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								} else if (language.equals("zh_rTW")) {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								} else {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1609.3))
													+ getResources().getString(
															R.string.mi));
								}
							} else
							// 公制
							{
								if (language.equals("zh")) {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								} else if (language.equals("default")) {
									if (locale_language.equals("zh"))
										device_name.setText(indoorMapDataBeansType_streetview
												.get(whatPage).getMapName()
												+ "\n"
												+ Arith.saveTwoPoint(
														2,
														Arith.div(indoorMapDataBeansType_streetview
																.get(whatPage)
																.getSumDistance(),
																1000.0))
												+ getResources().getString(
														R.string.km));
									else
										device_name
												.setText(indoorMapDataBeansType_streetview
														.get(whatPage)
														.getMapNameEn()
														+ "\n"
														+ Arith.saveTwoPoint(
																2,
																Arith.div(
																		indoorMapDataBeansType_streetview
																				.get(whatPage)
																				.getSumDistance(),
																		1000.0))
														+ getResources()
																.getString(
																		R.string.km));
								} else if (language.equals("en")) {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								} else if (language.equals("zh_rTW")) {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage).getMapName()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								} else {
									device_name
											.setText(indoorMapDataBeansType_streetview
													.get(whatPage)
													.getMapNameEn()
													+ "\n"
													+ Arith.saveTwoPoint(
															2,
															Arith.div(
																	indoorMapDataBeansType_streetview
																			.get(whatPage)
																			.getSumDistance(),
																	1000.0))
													+ getResources().getString(
															R.string.km));
								}
							}
						} else {
							whatPage = position;
							device_name
									.setText(getResources().getStringArray(
											R.array.fast_name)[position]);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Only the first page (the device slot) in fast mode opens BlueInfoActivity.
				// Request code 1 makes onActivityResult reload the map lists on return.
				if (position == 0
						&& BLEUtility.INDOORRUN_MODE == 0) {

					Intent i = new Intent(IndoorConnectedActivity.this,
							BlueInfoActivity.class);
					i.putExtra("treadmilModel", treadmilModel);
					i.putExtra("treadmilImage", treadmilImage);
					i.putExtra("queryFactory", queryFactory);
					i.putExtra("treadmil_name", treadmil_name);
					i.putExtra("device_address", device_address);
					startActivityForResult(i, 1);
				}
			}
		});

		findViewById(R.id.start).setOnClickListener(this);
		// Without a device the start button reads "go to connect" and, as onClick shows, just
		// finishes this screen. mIsGotoConnect then stops onDestroy from calling binder.stop().
		if (device_address == null) {
			treadmil_name = getResources().getString(R.string.unconnect);
			mUnconnect.setVisibility(View.INVISIBLE);
			start.setBackgroundResource(R.drawable.weilianjie_bg);
			start.setText(getResources().getString(R.string.gotoconnect));
			mIsGotoConnect = true;
		}

		// refreshDeviceUI clears the label, redraws the carousel after 500 ms, and fills the
		// filtered map list when BLE is connected. It runs before radio_fast is checked, so the
		// map tab has data when it is opened.
		refreshDeviceUI();
		radio_fast.setEnabled(true);
		radio_fast.setChecked(true);
		radio_map.setEnabled(true);
	}

	Toast toast = null;

	// Reuses one Toast and only updates its text. Repeated timeout messages replace each other
	// instead of stacking.
	private void showTextToast(String s) {
		if (toast == null) {
			toast = Toast.makeText(IndoorConnectedActivity.this, s,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(s);
		}
		toast.show();
	}

	@Override
	protected void onStart() {
		// Binding here and unbinding in onDestroy keeps the binder for the whole life of the
		// activity. The receiver is registered here and unregistered in onStop, so it listens only
		// while the activity is visible.
		Intent intent = new Intent(this, BaseBleService.class);
		bindService(intent, conn, Context.BIND_AUTO_CREATE);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("ACTION_START");
		myIntentFilter.addAction("ACTION_RUN");
		myIntentFilter
				.addAction("ACTION_CONNECT_LOST");
		myIntentFilter.addAction("ACTION_NAME");
		myIntentFilter.addAction("ACTION_STATUS_SAFETY");
		myIntentFilter.addAction("ACTION_STATUS_ERROR");
		myIntentFilter.addAction("ACTION_STATUS_STUDY");
		myIntentFilter.addAction("ACTION_STATUS_OK");
		myIntentFilter.addAction("SERVICE_ERROR");
		myIntentFilter.addAction(HRMService.HEART_RATE_VALUE);
		registerReceiver(mGattReceiver, myIntentFilter);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	    
		// Shows the target set in SportTargetActivity. Mode 1 shows distance / 1000.0, so 5000
		// gives 5.0 km. Mode 2 shows time / 60 with integer division, so 1800 gives 30 minutes and
		// 1799 gives 29. Mode 3 shows the calorie value as is.
		if (BLEUtility.INDOORRUN_MODE == 0)
			mTargetInfo.setText(getResources().getString(R.string.indoor_sport_target_set_nono));
		else if (BLEUtility.INDOORRUN_MODE == 1)
			mTargetInfo.setText(BLEUtility.INDOORRUN_DISTANCE_DATA / 1000.0 + getResources().getString(R.string.unit_f_km));
		else if (BLEUtility.INDOORRUN_MODE == 2)
			mTargetInfo.setText(BLEUtility.INDOORRUN_TIME_DATA / 60 + getResources().getString(R.string.indoor_running_minutes));
		else if (BLEUtility.INDOORRUN_MODE == 3)
			mTargetInfo.setText(BLEUtility.INDOORRUN_CALORIE_DATA + getResources().getString(R.string.indoor_map_calorie));
		
		// The heart-rate icon has two images, chosen by whether HRMService has a connected device.
		// It is refreshed on each resume because HRMActivity is launched from this screen and may
		// connect or disconnect one.
		if (HRMService.mConnectDevice != null)
			mXinlv.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv));
		else
			mXinlv.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv_sport_weilianjie));
		// Analytics session calls; MobclickAgent.onResume here is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		unregisterReceiver(mGattReceiver);
		super.onStop();
	}

	/**
	 * 销毁广播，服务
	 */
	@Override
	protected void onDestroy() {
        // isStart is true unless a run was handed off, so leaving without starting disconnects the
        // device. Unless the screen was in go-to-connect mode, binder.stop() is also called before
        // unbinding.
        if (isStart)
		binder.unConnect();
		if (!mIsGotoConnect)
			binder.stop();
		unbindService(conn);
		super.onDestroy();
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// With no device the start button acts as go-to-connect and closes this screen;
			// otherwise it tries to begin the selected workout.
			case R.id.start:
				if (device_address == null)
					finish();
				else
					startRun();
				break;
			case R.id.unconnect:
				if (binder != null)
					binder.unConnect();
				finish();
				break;
			// The map picker gets the map type matching BaseBleService.type: 0 treadmill, 2
			// stationary bike, 5 walking treadmill, 1 Technogym, 3 rowing, any other value
			// treadmill. Without a device it gets UNCONNECT instead. Request code 1 makes
			// onActivityResult reload maps.
			case R.id.add_map:
				Intent intent = new Intent(this, SportMapOnlineActivity.class);
				if (device_address != null) {
					intent.putExtra(CHOICE_MAPTYPE, CHOICE_MAPTYPE);
					if (BaseBleService.type == 0)
						intent.putExtra(MAPTYPE,
								FsMapOnlineDownLoadDataManager.MAPTYPE_Treadmill);
					else if (BaseBleService.type == 2)
						intent.putExtra(MAPTYPE,
								FsMapOnlineDownLoadDataManager.MAPTYPE_Stationarybikes);
					else if (BaseBleService.type == 5)
						intent.putExtra(MAPTYPE,
								FsMapOnlineDownLoadDataManager.MAPTYPE_Walk_Treadmill);
					else if (BaseBleService.type == 1)
						intent.putExtra(MAPTYPE,
								FsMapOnlineDownLoadDataManager.MAPTYPE_Technogym);
					else if (BaseBleService.type == 3)
						intent.putExtra(MAPTYPE,
								FsMapOnlineDownLoadDataManager.MAPTYPE_Rowing);
					else
						intent.putExtra(MAPTYPE,
								FsMapOnlineDownLoadDataManager.MAPTYPE_Treadmill);
				} else {
					intent.putExtra(CHOICE_MAPTYPE, UNCONNECT);
				}
				startActivityForResult(intent, 1);
				break;

			// Both plan screens use request code 2. On return, onActivityResult reruns initPlan,
			// and a result code of 4 first clears the current task.
			case R.id.add_plan:
				Intent intent_plan = new Intent(this, ChoosePlanActivity.class);
				startActivityForResult(intent_plan, 2);
				break;
			case R.id.plan_detail_avtivity:
				Intent intent_plan_detail = new Intent(this,
						DetailPlanActivity.class);
				intent_plan_detail.putExtra("plan_pid", plan_id);
				startActivityForResult(intent_plan_detail, 2);
				break;
			case R.id.set_target:
				startActivity(new Intent(this, SportTargetActivity.class));
				break;
			case R.id.xinlv_sport:
				startActivity(new Intent(this, HRMActivity.class));
				break;
			case R.id.setting_sport:
				startActivity(new Intent(this, SettingsActivitySport.class));
				break;
			// Opens the help screen for the current target tab: mode 6 opens TargetWattActivity
			// and mode 7 opens TargetHeartRateActivity.
			case R.id.what_is_target:
				Intent intentTarget = null;
				if (BLEUtility.INDOORRUN_MODE == 6)
					intentTarget = new Intent(this, TargetWattActivity.class);
				else if (BLEUtility.INDOORRUN_MODE == 7)
					intentTarget = new Intent(this, TargetHeartRateActivity.class);
				startActivity(intentTarget);
				break;
			default:
				break;
		}
	}

	// Encodes the bitmap as PNG. PNG is lossless, so the quality value of 100 does not change the
	// output. The bytes are stored in the map bean through setMapImg and written with data_db.add.
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	// The first five checks return with no message: an empty map or street-view list, or, in plan
	// mode, a task with no speed data, a task not yet started, or a completed one (state 1). The
	// BLEUtility status flags raised by the receiver each show a dialog. The start command is sent
	// only when BaseBleService.mConnectState is 4.
	private void startRun() {
		if (BLEUtility.INDOORRUN_MODE == 5
				&& indoorMapDataBeansType.size() == 0)
			return;
		if (BLEUtility.INDOORRUN_MODE == 8
				&& indoorMapDataBeansType_streetview.size() == 0)
			return;
		if (mIsPlan && (mTraningTaskBean == null || mTraningTaskBean.getV() == null
				|| mTraningTaskBean.getV().equals("null")))
			return;
		if (mIsPlan && mHasplanNoStart) // 计划尚未开始
			return;
		if (mIsPlan && mTraningTaskBean != null && mTraningTaskBean.getState() != null
				&& Integer.valueOf(mTraningTaskBean.getState()) == 1)
			return;
		if (BLEUtility.IS_RUNNING) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.please_stop_equipment));
			return;
		}
		if (BLEUtility.IS_STATUS_SAFETY) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.safety_switch_off));
			return;
		}
		if (BLEUtility.IS_STATUS_STUDY) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.prohibition_start));
			return;
		}
		if (BLEUtility.IS_STATUS_ERRO) {
			DialogUtil.getInstance().infoDialog(this,
					getResources().getString(R.string.equipment_erro));
			return;
		}
		// The treadmill State is latched from BaseBleService.state the first time a run starts,
		// and the same object is passed to every later send command.
		if (mTreadmillState == null)
			mTreadmillState = BaseBleService.state;
		if (BaseBleService.mConnectState == 4) {
			if (BLEUtility.INDOORRUN_MODE == 0) {
				BlueToothSendData.runFree(binder, mTreadmillState);
			} else if (BLEUtility.INDOORRUN_MODE == 5) {
				// whatPage can be one past the end, as set by the tab listener. In that case no
				// command is sent and the method returns so the screen stays.
				if (indoorMapDataBeansType.size() > whatPage) {
					BLEUtility.INDOORRUN_DISTANCE_DATA = indoorMapDataBeansType
							.get(whatPage).getSumDistance();
					BlueToothSendData.runFree(binder, mTreadmillState);
					isStart = true;
				} else {
					Toast.makeText(this, R.string.loading_please_wait,
							2).show();
					return;
				}
			} else if (BLEUtility.INDOORRUN_MODE == 8) {
				if (indoorMapDataBeansType_streetview.size() > whatPage) {
					BLEUtility.INDOORRUN_DISTANCE_DATA = indoorMapDataBeansType_streetview
							.get(whatPage).getSumDistance();
					BlueToothSendData.runFree(binder, mTreadmillState);
					isStart = true;
				} else {
					Toast.makeText(this, R.string.loading_please_wait,
							2).show();
					return;
				}
			} else if (BLEUtility.INDOORRUN_MODE == 1) {
				int targetKm = BLEUtility.INDOORRUN_DISTANCE_DATA;
				BlueToothSendData.runFree(binder, mTreadmillState);
			} else if (BLEUtility.INDOORRUN_MODE == 2) {
				int targetTime = BLEUtility.INDOORRUN_TIME_DATA;
				BlueToothSendData.runFree(binder, mTreadmillState);
			} else if (BLEUtility.INDOORRUN_MODE == 3) {
				int targetCalorie = BLEUtility.INDOORRUN_CALORIE_DATA;
				BlueToothSendData.runFree(binder, mTreadmillState);
			} else if (BLEUtility.INDOORRUN_MODE == 4) {
				// The program tab loads the preset chosen by whatPage into Utility's shared
				// arrays. Plan mode instead relies on the arrays the 1003 handler branch built
				// from the task's speed and incline strings.
				if (!mIsPlan)
					setProgram(whatPage);
				// Type 2 is started with runFree. Every other type gets runParam with
				// RUNPROGRAM_TEMP and the speed and incline arrays.
				if (BaseBleService.type == 2) {
					BlueToothSendData.runFree(binder, mTreadmillState);
				} else
					BlueToothSendData.runParam(IndoorConnectedActivity.this,
							binder, mTreadmillState, Utility.RUNPROGRAM_TEMP,
							Utility.DEFINE_SPEED, Utility.DEFINE_INCLINE);
				Log.e("88888888888888", "Utility.DEFINE_SPEED = "
						+ Utility.DEFINE_SPEED.length);
				Log.e("88888888888888", "Utility.DEFINE_SPEED = "
						+ Utility.DEFINE_SPEED[0]);
			} else if (BLEUtility.INDOORRUN_MODE == 6) {
				BlueToothSendData.runFree(binder, mTreadmillState);
			} else if (BLEUtility.INDOORRUN_MODE == 7) {
				BlueToothSendData.runFree(binder, mTreadmillState);
			}

			// isStart guards the hand-off so that only one of startRun or an ACTION_START
			// broadcast opens the run screen. It is cleared before startActivity, and finish()
			// follows, so a later broadcast does not open it a second time.
			if (isStart) {
				isStart = false;
				Intent intent = new Intent(this, IndoorStartRunActivity.class);
				// Map modes pass the chosen map's mid. Wate and heart-rate pass
				// mWheelViewPosition, the gallery index and not the value: index 3 of the watt
				// list stands for 100.
				if (BLEUtility.INDOORRUN_MODE == 5)
					intent.putExtra("mid",
							indoorMapDataBeansType.get(whatPage).getMid());
				else if (BLEUtility.INDOORRUN_MODE == 8)
					intent.putExtra("mid",
							indoorMapDataBeansType_streetview.get(whatPage).getMid());
				else if (BLEUtility.INDOORRUN_MODE == 6)
					intent.putExtra("WATTORHR_VALUE", mWheelViewPosition);
				else if (BLEUtility.INDOORRUN_MODE == 7)
					intent.putExtra("WATTORHR_VALUE", mWheelViewPosition);
				if (mIsPlan) {
					// The plan task's time is taken as minutes and stored in seconds: "30" becomes
					// 1800. The whole task bean travels as a Serializable under "TraningTaskBean".
					BLEUtility.INDOORRUN_TIME_DATA = Integer.valueOf(mTraningTaskBean.getTime()) * 60;
					intent.putExtra("PLANNAME", mTraningTaskBean.getName());

					Bundle bundle = new Bundle();
					bundle.putSerializable("TraningTaskBean", mTraningTaskBean);

					intent.putExtras(bundle);
				}
				
				intent.putExtra("Position", whatPage + 1);
				intent.putExtra("treadmil_name", treadmil_name);
				startActivity(intent);
				finish();
			}

		} else {
			// Any connection state other than 4 gets only a toast; no command is sent and isStart
			// is untouched.
			Toast.makeText(this,
					getResources().getString(R.string.unconnect),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 更新界面
	 */
	public void refreshDeviceUI() {
		// The carousel is redrawn after 500 ms, which gives the layout time to settle first. The
		// filtered map list is only filled while BLEUtility.ISCONNECTED is set.
		device_name.setText("");
		start.postDelayed(new Runnable() {
			@Override
			public void run() {
				deviceAdapter.notifyDataSetChanged();
			}
		}, 500);

		if (BLEUtility.ISCONNECTED)
			addMapDataBeandTypes();
	}

	// Appends to the filtered lists without clearing them, so every caller clears the target list
	// first to avoid duplicates. In mode 8 only the street-view list (type 30) is filled.
	// Otherwise the map list keeps the rows whose getType matches BaseBleService.type 0, 1, 2, 3
	// or 5; any other type adds nothing.
	private void addMapDataBeandTypes() {
		if (!isShowDevice) {
			if (BLEUtility.INDOORRUN_MODE == 8) {
				for (int i = 0; i < indoorMapDataBeans_streetview.size(); i++) {
					if (indoorMapDataBeans_streetview.get(i).getType() == 30)
						indoorMapDataBeansType_streetview
								.add(indoorMapDataBeans_streetview.get(i));
				}
			} else if (BaseBleService.type == 0) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 0)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 2) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 2)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 1) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 1)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 5) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 5)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 3) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 3)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 rereads every map from the database and refilters it by device type. It then
		// checks radio_fast and then radio_map, so the listener runs the map case even when the
		// map tab was already checked; checking an already-checked button would not fire it.
		if (requestCode == 1) {
			indoorMapDataBeans.clear();
			indoorMapDataBeansType.clear();
			indoorMapDataBeans = data_db.select(GetPerson
					.getInstance().getPerson(this).getUid());
			if (BaseBleService.type == 0) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 0)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 2) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 2)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 1) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 1)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 5) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 5)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			} else if (BaseBleService.type == 3) {
				for (int i = 0; i < indoorMapDataBeans.size(); i++) {
					if (indoorMapDataBeans.get(i).getType() == 3)
						indoorMapDataBeansType.add(indoorMapDataBeans.get(i));
				}
			}
			radio_fast.setChecked(true);
			radio_map.setChecked(true);
		} else if (requestCode == 2) {
			// Result code 4 from a plan screen clears the loaded task and shows the add-plan view
			// again. initPlan then fetches the current plan in either case.
			if (resultCode == 4) {
				mAddPlan.setVisibility(View.VISIBLE);
				mAddPlanTitle.setVisibility(View.VISIBLE);
				mPlanDetail.setVisibility(View.GONE);
				start.setAlpha(0.6f);
				start.setText(getResources().getString(R.string.beginsport));
				mTraningTaskBean = null;
				mHasplanNoStart = false;
			}
			initPlan();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Scales the decoded image to exactly 400 x 300 with separate x and y factors, so the aspect
	// ratio is not kept: 800 x 600 scales by 0.5 both ways, while 400 x 400 scales by 1.0 and
	// 0.75. An empty array returns null.
	public Bitmap Bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// 设置想要的大小
			int newWidth = 400;
			int newHeight = 300;
			// 计算缩放比例
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return newbitmap;
		} else {
			return null;
		}
	}

	/**
	 * FancyCoverFlow 数据适配器
	 */
	public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
		/**
		 * The page count follows the mode: the filtered map list in mode 5, the filtered
		 * street-view list in mode 8, and images otherwise. Any change to those lists therefore
		 * needs notifyDataSetChanged.
		 */
		@Override
		public int getCount() {
			if (BLEUtility.INDOORRUN_MODE == 5)
				return indoorMapDataBeansType.size();
			else if (BLEUtility.INDOORRUN_MODE == 8)
				return indoorMapDataBeansType_streetview.size();
			else
				return images.size();
		}

		/**
		 * Map modes return null because their pages are drawn from the map beans. Other modes
		 * return the drawable resource id stored in images.
		 */
		@Override
		public Integer getItem(int position) {
			if (BLEUtility.INDOORRUN_MODE == 5)
				return null;
			else if (BLEUtility.INDOORRUN_MODE == 8)
				return null;
			else
				return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new ImageView for each page and ignores reuseableView. Each page is half the
		 * screen width wide and three eighths of it tall: on a 1080 px wide display that is 540 x
		 * 405.
		 */
		@Override
		public View getCoverFlowItem(final int position, View reuseableView,
									 ViewGroup viewGroup) {
			ImageView imageView = new ImageView(viewGroup.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(
					width / 2, 3 * width / 8));
			Log.i("iiiiiBLEUtility.INDOORRUN_MODE",
					BLEUtility.INDOORRUN_MODE + "---模式");
			if (BLEUtility.INDOORRUN_MODE == 5) {
				if (indoorMapDataBeansType.size() > position) {
					// A map with no stored image bytes asks the async loader by mid and URL, and
					// shows the zanwushuju placeholder while it gets null back. Stored bytes are
					// decoded and scaled through Bytes2Bimap instead.
					if (indoorMapDataBeansType.get(position).getMapImg() == null) {
						Bitmap bitmap = competitionAsyncImageLoader
								.loadBitmap(
										indoorMapDataBeansType.get(position)
												.getMid(),
										indoorMapDataBeansType.get(position)
												.getImageUrl(),
										new CompetitionAsyncImageLoader.ImageCallback() {
											@Override
											public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
												Log.i("iiiiii", "地图11，图片已保存，没走数据库");
												// The callback may come after the list has been
												// cleared or refilled, so it checks the position is
												// still in range and the image is still missing
												// before it stores PNG bytes in the bean and saves
												// the bean with data_db.add.
												if (position < indoorMapDataBeansType.size() && indoorMapDataBeansType.get(position).getMapImg() == null) {
													if (imageDrawable != null) {
														Log.i("iiiiii", "地图22，图片已保存，有走数据库");
														notifyDataSetChanged();
														indoorMapDataBeansType.get(position).setMapImg(Bitmap2Bytes(imageDrawable));
														data_db.add(indoorMapDataBeansType.get(position));
													}
												}
											}
										});
						if (bitmap == null)
							imageView.setImageBitmap(Utils.readBitMap(
									IndoorConnectedActivity.this,
									R.drawable.zanwushuju));
						else
							imageView.setImageBitmap(bitmap);
					} else {
						Log.i("iiiiii", "地图33，图片已保存，没走数据库");
						imageView.setImageBitmap(Bytes2Bimap(indoorMapDataBeansType
								.get(position).getMapImg()));
					}
				}
			} else if (BLEUtility.INDOORRUN_MODE == 8) {
				if (indoorMapDataBeansType_streetview.size() > position) {
					Log.i("iiiiii", "街景进来第一步");
					if (indoorMapDataBeansType_streetview.get(position)
							.getMapImg() == null) {
						Log.i("iiiiii", "街景进来第二步");
						Log.i("iiiiii", indoorMapDataBeansType_streetview
								.get(position).getMid() + "---MId");
						Log.i("iiiiii", indoorMapDataBeansType_streetview
								.get(position).getImageUrl() + "---ImageUrl");
						Bitmap bitmap = competitionAsyncImageLoader
								.loadBitmap(
										indoorMapDataBeansType_streetview.get(
												position).getMid(),
										indoorMapDataBeansType_streetview.get(
												position).getImageUrl(),
										new CompetitionAsyncImageLoader.ImageCallback() {
											@Override
											public void imageLoaded(
													Bitmap imageDrawable,
													String imageUrl) {
												if (indoorMapDataBeansType_streetview
														.get(position)
														.getMapImg() == null) {
													if (imageDrawable != null) {
														notifyDataSetChanged();
														indoorMapDataBeansType_streetview
																.get(position)
																.setMapImg(
																		Bitmap2Bytes(imageDrawable));
														data_db.add(indoorMapDataBeansType_streetview
																.get(position));
													}
												}
											}
										});
						if (bitmap == null)
							imageView.setImageBitmap(Utils.readBitMap(
									IndoorConnectedActivity.this,
									R.drawable.zanwushuju));
						else {
							// When the loader returns a bitmap straight away, street view also
							// stores it in the bean and the database. Later redraws then take the
							// stored-bytes branch.
							if (indoorMapDataBeansType_streetview.get(position)
									.getMapImg() == null) {
								if (bitmap != null) {
									notifyDataSetChanged();
									indoorMapDataBeansType_streetview.get(
											position).setMapImg(
											Bitmap2Bytes(bitmap));
									data_db.add(indoorMapDataBeansType_streetview
											.get(position));
								}
							}
							imageView.setImageBitmap(bitmap);
						}
					} else {
						Log.i("iiiiii", "街景33，图片已保存，没走数据库");
						imageView
								.setImageBitmap(Bytes2Bimap(indoorMapDataBeansType_streetview
										.get(position).getMapImg()));
					}
				}
			} else if (BLEUtility.INDOORRUN_MODE == 4) {
				// Program pages get a city background for every type except 2, whose images are
				// drawn on their own.
				if (BaseBleService.type != 2) {
					imageView
							.setBackgroundResource(R.drawable.shinei_chengshi_bg);
				}
				imageView.setImageBitmap(Utils.readBitMap(
						BaseApplication.getApplication(), getItem(position)));
			} else {
				// In fast mode page 0 shows the device image, loaded by HttpUtils.setDeviceImg
				// from the intent's treadmilImage and treadmilModel with ble_logo as fallback. The
				// other pages show bundled drawables.
				if (position == 0) {
					HttpUtils.setDeviceImg(treadmilImage, treadmilModel,
							imageView, R.drawable.ble_logo);
				} else {
					imageView.setImageBitmap(Utils.readBitMap(
							BaseApplication.getApplication(), getItem(position)));
				}
			}
			return imageView;
		}
	}

	// Writes the preset for a carousel page into Utility's shared arrays, which runParam reads in
	// startRun. The page index becomes a 1-based program number by index % 10 + 1: page 3 is
	// program 4 and page 9 is program 10.
	public void setProgram(int position) {
		position = position % 10 + 1;
		// Type 2 gets only an incline profile for programs 1 to 9. Program 10 reaches the default
		// case, which leaves DEFINE_INCLINE as it was.
		if (BaseBleService.type == 2) {
			switch (position) {
				case 1:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 2, 2, 5, 5, 5, 5,
							7, 7, 7, 7, 9, 9, 9, 9, 7, 7, 9, 9, 9, 9, 7, 7, 5,
							5, 2, 2, 2, 2 };
					break;
				case 2:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 6, 6, 10, 10, 2, 2,
							6, 6, 10, 10, 2, 2, 6, 6, 10, 10, 2, 2, 6, 6, 10, 10,
							2, 2, 6, 6, 10, 10, 6, 6, 2, 2, 2, 2 };
					break;
				case 3:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 4, 4, 6, 6, 8, 8,
							10, 10, 2, 2, 4, 4, 6, 6, 8, 8, 10, 10, 2, 2, 4, 4, 6,
							6, 8, 8, 10, 10, 2, 2, 4, 4, 6, 6, 8, 8, 10, 10 };
					break;
				case 4:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 2, 2, 4, 4, 4, 4,
							6, 6, 6, 6, 8, 8, 8, 8, 6, 6, 10, 10, 6, 6, 10, 10,
							8, 8, 6, 6, 4, 4, 2, 2 };
					break;
				case 5:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 2, 2, 2, 2, 4, 4,
							4, 4, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10, 8, 8, 8,
							8, 6, 6, 6, 6, 4, 4, 4, 4, 2, 2, 2, 2, 2, 2 };
					break;
				case 6:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 2, 2, 2, 2, 4, 4,
							4, 4, 4, 4, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 8, 10,
							10, 10, 10, 10, 10, 8, 8, 6, 6, 4, 4, 2, 2 };
					break;
				case 7:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 2, 2, 6, 6, 6, 6,
							2, 2, 2, 2, 10, 10, 10, 10, 2, 2, 2, 2, 6, 6, 6, 6,
							10, 10, 10, 10, 6, 6, 6, 6, 2, 2, 2, 2 };
					break;
				case 8:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 4, 4, 4, 4, 6, 6,
							6, 6, 8, 8, 8, 8, 10, 10, 10, 10, 6, 6, 6, 6, 4, 4, 4,
							4, 2, 2 };
					break;
				case 9:
					Utility.DEFINE_INCLINE = new int[] { 2, 2, 2, 2, 4, 4, 4, 4,
							2, 2, 2, 2, 6, 6, 6, 6, 8, 8, 8, 8, 4, 4, 4, 4, 10,
							10, 10, 10, 6, 6, 6, 6 };
					break;
				default:
					break;
			}
		} else {
			// Other types get ten zero inclines, a RUNPROGRAM_TEMP value, and ten speeds that
			// start and end at 4.0. Program 10, and any number not listed, takes the final else
			// branch.
			Utility.DEFINE_INCLINE = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
					0 };
			if (position == 1) {
				Utility.RUNPROGRAM_TEMP = 50;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 4.0f };
			} else if (position == 2) {
				Utility.RUNPROGRAM_TEMP = 40;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 4.0f };
			} else if (position == 3) {
				Utility.RUNPROGRAM_TEMP = 60;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 4.0f };
			} else if (position == 4) {
				Utility.RUNPROGRAM_TEMP = 50;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 6.0f, 6.5f, 7.0f, 7.5f, 8.0f, 8.0f, 8.0f, 7.5f, 4.0f };
			} else if (position == 5) {
				Utility.RUNPROGRAM_TEMP = 60;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 6.0f, 7.0f, 7.5f, 8.0f, 8.0f, 8.0f, 8.0f, 7.5f, 4.0f };
			} else if (position == 6) {
				Utility.RUNPROGRAM_TEMP = 30;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 6.0f, 6.0f, 7.0f, 7.5f, 8.0f, 8.0f, 8.0f, 7.0f, 4.0f };
			} else if (position == 7) {
				Utility.RUNPROGRAM_TEMP = 30;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 6.0f, 6.0f, 6.5f, 7.0f, 7.5f, 7.5f, 7.5f, 7.0f, 4.0f };
			} else if (position == 8) {
				Utility.RUNPROGRAM_TEMP = 30;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 4.0f };
			} else if (position == 9) {
				Utility.RUNPROGRAM_TEMP = 70;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 7.0f, 8.0f, 9.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 4.0f };
			} else {
				Utility.RUNPROGRAM_TEMP = 40;
				Utility.DEFINE_SPEED = new float[] { 4.0f, 7.0f, 8.0f, 9.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 4.0f };
			}
		}
	}

	// Connecting only stores the binder. Disconnecting clears BLEUtility.ISCONNECTED, which stops
	// refreshDeviceUI from filling the map list.
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			BLEUtility.ISCONNECTED = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (BaseBleService.MyBinder) service;
		}
	};

	private int device_position = 0;
	private ImageView mXinlv;
	private ImageView mSetting;
	private TextView mUnconnect;
	private LinearLayout mSetTarget;
	private LinearLayout mOtherModel;
	private LinearLayout mPlanModel;
	private LinearLayout mBikeModel;
	private TextView mTargetInfo;
	private LinearLayout mAddPlan;
	private TextView mAddMap;
	private TextView start;
	private RadioButton radio_fast;
	private RadioButton radio_program;
	private RadioButton radio_map;
	private RadioButton radio_Streetview;
	private RadioButton radio_plan;
	private RadioButton radio_wate;
	private RadioButton radio_heartrate;
	private RadioGroup rg_model;
	private TextView mAddPlanTitle;
	private LinearLayout mPlanDetail;
	private TextView task_name_tv;
	private TextView task_datetime_tv;
	private TextView task_description_tv;
	private HorizontalListView task_datetime_listview;
	// images is what the carousel shows outside the map modes; the radio listener clears and
	// refills it from images_fast or images_program. Map modes only add null placeholders to it.
	private ArrayList<Integer> images = new ArrayList<Integer>();
	private ArrayList<Integer> images_fast = new ArrayList<Integer>();
	private ArrayList<Integer> images_program = new ArrayList<Integer>();
	// Starts true and is cleared whenever a run screen is opened. onDestroy reads it to decide
	// whether to disconnect.
	private boolean isStart = true;

	// Broadcasts from the device are acted on only when a device address is present. ACTION_START
	// and ACTION_RUN open IndoorStartRunActivity and finish this screen. The status actions set or
	// clear the BLEUtility flags that startRun checks before it sends any command.
	private BroadcastReceiver mGattReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (device_address == null)
				return;
			final String action = intent.getAction();
			// ACTION_START hands off only while the device is not marked running and isStart is
			// still set, so it does not race a start from startRun.
			if (action
					.equals("ACTION_START")&&!BLEUtility.IS_RUNNING) {
				if (isStart) {
					isStart = false;
					Intent i = new Intent(IndoorConnectedActivity.this,
							IndoorStartRunActivity.class);
					i.putExtra("Position", whatPage + 1);
					i.putExtra("treadmil_name", treadmil_name);
					startActivity(i);
					finish();
				}
			}else if (!BLEUtility.RUNVIEW&&action
					.equals("ACTION_RUN")) {
				// ACTION_RUN marks the device running and opens the run screen unless
				// BLEUtility.RUNVIEW is set. It does not check isStart; it clears it.
				BLEUtility.IS_RUNNING = true;
				isStart = false;
				Intent i = new Intent(IndoorConnectedActivity.this,
						IndoorStartRunActivity.class);
				i.putExtra("Position", whatPage + 1);
				i.putExtra("treadmil_name", treadmil_name);
				startActivity(i);
				finish();
			} else if (action
					.equals("ACTION_STATUS_SAFETY")) {
				BLEUtility.IS_STATUS_SAFETY = true;
			} else if (action
					.equals("ACTION_STATUS_ERROR")) {
				BLEUtility.IS_STATUS_ERRO = true;
			} else if (action
					.equals("ACTION_STATUS_STUDY")) {
				BLEUtility.IS_STATUS_STUDY = true;
			} else if (action
					.equals("ACTION_STATUS_OK")) {
				// ACTION_STATUS_OK clears all three fault flags and IS_RUNNING together, which
				// unblocks startRun.
				BLEUtility.IS_STATUS_STUDY = false;
				BLEUtility.IS_STATUS_ERRO = false;
				BLEUtility.IS_STATUS_SAFETY = false;
				BLEUtility.IS_RUNNING = false;
			} else if (action.equals("SERVICE_ERROR")) {
				DialogUtil.getInstance().indoorConnectedInfoDialog(IndoorConnectedActivity.this, getResources().getString(R.string.device_error));
			} 
		}
	};

	private TaskDetailAdapter mTaskDetailAdapter;
	// mIsPlan is true while the plan tab is selected. mHasplanNoStart is true when no task date
	// matches today; startRun refuses to start in that case.
	private boolean mIsPlan, mHasplanNoStart;
	private TraningTaskBean mTraningTaskBean;

	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;
	private List<TraningTaskBean> traningTaskBeans;
	private NetConnect mConnect = null;
	private CustomProgressDialog progressDialog = null;
	private String plan_id;
	// plan_which_days and plan_total_days feed the "day x/y" label. mWheelViewPosition is the last
	// index picked in the watt or heart-rate gallery.
	private int plan_which_days, plan_total_days, mWheelViewPosition;
	private List<Integer> speedList = new ArrayList<Integer>();
	private State mTreadmillState;

	// Hides the tabs the device type does not support. Types 0 and 5 get the heart-rate tab and
	// the target button, and model "852013" also loses program and plan. Type 2 shows wate and
	// heart-rate only when MAX_ZULI > 0, hiding program otherwise, and never has plan. Type 3
	// loses street view. Type 7 hides every tab but fast, plus the carousel.
	private void initSportType() {
		if (BaseBleService.type == 0
				|| BaseBleService.type == 5) {
			mSetTarget.setOnClickListener(this);
			radio_heartrate.setVisibility(View.VISIBLE);
			if (BLEUtility.MODEL.equals("852013")) {
				radio_program.setVisibility(View.GONE);
				radio_plan.setVisibility(View.GONE);
			}
		} else if (BaseBleService.type == 2) {
			if (BLEUtility.MAX_ZULI > 0) {
				radio_wate.setVisibility(View.VISIBLE);
				radio_heartrate.setVisibility(View.VISIBLE);
			} else {
				radio_program.setVisibility(View.GONE);
			}
			radio_plan.setVisibility(View.GONE);
			mSetTarget.setVisibility(View.INVISIBLE);
		} else if (BaseBleService.type == 3) {
			radio_Streetview.setVisibility(View.GONE);
		}else if (BaseBleService.type == 7) {
			radio_program.setVisibility(View.GONE);
			radio_plan.setVisibility(View.GONE);
			radio_map.setVisibility(View.GONE);
			radio_Streetview.setVisibility(View.GONE);
			fancyCoverFlow.setVisibility(View.GONE);
			mSetTarget.setVisibility(View.INVISIBLE);
		}else {
			radio_program.setVisibility(View.GONE);
			radio_plan.setVisibility(View.GONE);
			mSetTarget.setVisibility(View.INVISIBLE);
		}
	}

	// The network helper, progress dialog and plan databases are created on the first call and
	// reused after that. Each call starts a new IsTraningAsyncTask with handlerMapData, whose 1003
	// branch turns a TraningListBean into the task for today.
	public void initPlan() {
		if (mConnect == null) {
			mConnect = new NetConnect(getApplication().getApplicationContext());
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setCancelable(false);
			mPlanDetailInfo_db = new PlanDetailInfo_db(getApplication()
					.getApplicationContext());
			mPlanDetailList_db = new PlanDetailList_db(getApplication()
					.getApplicationContext());
		}
		// Language code sent with the plan request: "zh" gives "cn" and "zh_rTW" gives "tw".
		// "default" with a zh locale gives "cn" when the country is cn and "tw" otherwise. Any
		// other locale sends its language code, and any other stored value is sent as is.
		if (language.equals("zh")) {
			new IsTraningAsyncTask(this, mConnect, progressDialog,
					handlerMapData, mPlanDetailInfo_db, mPlanDetailList_db,
					null, "cn").execute();
		} else if (language.equals("default")) {
			if (locale_language.equals("zh")) {
				if (country_locale_language.equals("cn")) {
					new IsTraningAsyncTask(this, mConnect, progressDialog,
							handlerMapData, mPlanDetailInfo_db,
							mPlanDetailList_db, null, "cn").execute();
				} else {
					new IsTraningAsyncTask(this, mConnect, progressDialog,
							handlerMapData, mPlanDetailInfo_db,
							mPlanDetailList_db, null, "tw").execute();
				}

			} else {
				new IsTraningAsyncTask(this, mConnect, progressDialog,
						handlerMapData, mPlanDetailInfo_db, mPlanDetailList_db,
						null, locale_language).execute();
			}
		} else if (language.equals("zh_rTW")) {
			new IsTraningAsyncTask(this, mConnect, progressDialog,
					handlerMapData, mPlanDetailInfo_db, mPlanDetailList_db,
					null, "tw").execute();
		} else {
			new IsTraningAsyncTask(this, mConnect, progressDialog,
					handlerMapData, mPlanDetailInfo_db, mPlanDetailList_db,
					null, language).execute();
		}
	}

	// Splits a comma list and scales each value by 20, truncating to int: "1.5,2" gives [30, 40].
	// The result feeds TaskDetailAdapter for the plan's speed chart.
	public List<Integer> stringToListfloat(String strings) {

		String[] strings2 = strings.split(",");
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < strings2.length; i++) {
			result.add((int) (Float.valueOf(strings2[i]) * 20));
		}
		return result;
	}

	private SharedPreferences sharedPreferences = null;
	private String language;
	private Locale locale;

	// Handles every async reply on the main thread: the map sync, single-map downloads, the
	// street-view listing, and plan data (what 1003).
	private Handler handlerMapData = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// An obj equal to "-1" takes the else branch, which deletes every local map row for
			// the user. Otherwise obj is a String[] of server mids, and every element except the
			// last is parsed into myMids.
			if (msg.what == FsMapOnlineDownLoadDataManager.RETURN_SYNCHRODATA) {
				if (!msg.obj.equals("-1")) {
					dialog.cancel();
					handlerTimeout.removeCallbacks(runnableAllMap);
					String[] mids = (String[]) msg.obj;
					myMids.clear();
					for (int i = 0; i < mids.length - 1; i++)
						myMids.add(Integer.valueOf(mids[i]));
					myMidsLocal.clear();
					for (int i = 0; i < indoorMapDataBeans.size(); i++)
						myMidsLocal
								.add(Integer.valueOf(indoorMapDataBeans.get(i)
										.getMid()));
					// Local rows whose mid is not in myMids are deleted from the database and the
					// list. i-- after remove keeps the loop from skipping the element that slides
					// into the freed index.
					for (int i = 0; i < indoorMapDataBeans.size(); i++) {
						if (!myMids.contains(indoorMapDataBeans.get(i).getMid())) {
							data_db.delete_info(GetPerson.getInstance().getPerson(IndoorConnectedActivity.this).getUid(), indoorMapDataBeans.get(i).getMid());
							indoorMapDataBeans.remove(i);
							i--;
						}
					}
					indoorMapDataBeansType.clear();
					addMapDataBeandTypes();
					deviceAdapter.notifyDataSetChanged();
					// Each server mid missing from myMidsLocal is requested on its own with
					// midDownloadData. Every reply comes back as MAPID_DOWNLOAD_DATA and is
					// appended to the list for the current mode.
					for (int i = 0; i < myMids.size(); i++) {
						if (!myMidsLocal.contains(myMids.get(i))) {
							Log.i("wyj", "本地没有，同步"
											+ myMids.size());
							int uid = Integer.valueOf(GetPerson.getInstance()
									.getPerson(IndoorConnectedActivity.this)
									.getUid());
							mapOnlineDownLoadDataManager.midDownloadData(
									IndoorConnectedActivity.this,
									handlerMapData, myMids.get(i), uid,
									NewUtitity.appkey);
						}
					}
				} else {
					dialog.cancel();
					handlerTimeout.removeCallbacks(runnableAllMap);
					while (indoorMapDataBeans.size() > 0) {
						data_db.delete_info(GetPerson.getInstance().getPerson(IndoorConnectedActivity.this).getUid(), indoorMapDataBeans.get(0).getMid());
						indoorMapDataBeans.remove(0);
					}
					indoorMapDataBeansType.clear();
					deviceAdapter.notifyDataSetChanged();
				}
			} else if (msg.what == FsMapOnlineDownLoadDataManager.MAPID_DOWNLOAD_DATA) {
				// The downloaded bean goes to the map or street-view list according to the mode at
				// arrival time. The filtered list is then rebuilt from scratch, since
				// addMapDataBeandTypes only appends.
				if (msg.obj != null) {
					if (BLEUtility.INDOORRUN_MODE == 5) {
						Log.i("iiiiiiMAP",
								"同步下载的地图数据：" + msg.obj.toString());
						IndoorMapDataBean indoorMapDataBean = new IndoorMapDataBean();
						indoorMapDataBean = (IndoorMapDataBean) msg.obj;
						indoorMapDataBeans.add(indoorMapDataBean);
						indoorMapDataBeansType.clear();
						addMapDataBeandTypes();
						if (indoorMapDataBeansType.size() < 1) {
							device_name.setText(getResources()
									.getString(
											R.string.maponline_not_collect_map));
						}
					} else if (BLEUtility.INDOORRUN_MODE == 8) {
						Log.i("iiiiiiSTREET_VIEW",
								"同步下载的街景数据：" + msg.obj.toString());
						IndoorMapDataBean indoorMapDataBean = new IndoorMapDataBean();
						indoorMapDataBean = (IndoorMapDataBean) msg.obj;
						indoorMapDataBeans_streetview.add(indoorMapDataBean);
						indoorMapDataBeansType_streetview.clear();
						addMapDataBeandTypes();
						if (indoorMapDataBeansType_streetview.size() < 1) {
							device_name.setText(getResources()
									.getString(
											R.string.maponline_not_collect_map));
						}
					}
					deviceAdapter.notifyDataSetChanged();
				}
			} else if (msg.what == FsMapOnlineDownLoadDataManager.UID_DOWNLOAD_DATA) {
				// The street-view listing closes the dialog and its timeout. Each listed mid is
				// then fetched on its own, so the carousel fills as MAPID_DOWNLOAD_DATA replies
				// arrive.
				dialog.cancel();
				handlerTimeout.removeCallbacks(runnableAllMap);
				indoorMapDataBeansType_streetview.clear();
				List<IndoorMapDataBean> temp = (List<IndoorMapDataBean>) msg.obj;
				int uid = Integer.valueOf(GetPerson.getInstance()
						.getPerson(IndoorConnectedActivity.this).getUid());
				for (int i = 0; i < temp.size(); i++) {
					mapOnlineDownLoadDataManager.midDownloadData(
							IndoorConnectedActivity.this, handlerMapData,
							temp.get(i).getMid(), uid,
							NewUtitity.appkey);
				}
				deviceAdapter.notifyDataSetChanged();
			} else if (msg.what == 1003) {
				// Loads the plan's tasks from PlanDetailList_db and picks the one whose date,
				// formatted yyyy-MM-dd, equals today. If several match, the last one wins.
				TraningListBean bean = (TraningListBean) msg.obj;

				traningTaskBeans = mPlanDetailList_db.select(GetPerson
						.getInstance().getPerson(IndoorConnectedActivity.this)
						.getUid(), bean.getId());

				plan_total_days = traningTaskBeans.size();
				plan_id = bean.getId();
				plan_which_days = 0;
				mHasplanNoStart = false;
				SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
				String today = sFormat.format(new Date());

				for (int i = 0; i < traningTaskBeans.size(); i++) {
					if (traningTaskBeans.get(i).getT().equals(today)) {
						mTraningTaskBean = traningTaskBeans.get(i);
						plan_which_days = i + 1;
					}
				}
				// 今天不在计划日期内，取第一天
				if (plan_which_days == 0) {
					// mHasplanNoStart set here dims the start button below and makes startRun
					// refuse the run.
					mTraningTaskBean = traningTaskBeans.get(0);
					plan_which_days = 1;
					mHasplanNoStart = true;
				}

				if (mTraningTaskBean != null) {
					mAddPlan.setVisibility(View.GONE);
					mAddPlanTitle.setVisibility(View.GONE);
					mPlanDetail.setVisibility(View.VISIBLE);
					if (mTraningTaskBean.getName() != null
							&& !mTraningTaskBean.getName().equals(""))
						task_name_tv.setText(mTraningTaskBean.getName());
					else
						task_name_tv.setText("");
					if (mTraningTaskBean.getSignature() != null
							&& !mTraningTaskBean.getSignature().equals(""))
						task_description_tv.setText(mTraningTaskBean
								.getSignature());
					else
						task_description_tv.setText("");
					task_datetime_tv.setText(getResources().getString(
							R.string.plan_few_days)
							+ plan_which_days
							+ "/"
							+ plan_total_days
							+ getResources().getString(R.string.plan_day));
					// The speed chart is drawn only from a non-empty speed string.
					if (mTraningTaskBean.getV() != null
							&& !mTraningTaskBean.getV().equals("")) {
						speedList.clear();
						speedList.addAll(stringToListfloat(mTraningTaskBean
								.getV()));
						mTaskDetailAdapter = new TaskDetailAdapter(
								IndoorConnectedActivity.this, speedList);
						task_datetime_listview.setAdapter(mTaskDetailAdapter);
					}
					// A runnable task rebuilds Utility's speed and incline arrays from the v and p
					// comma lists, with the same length and index order. "5,6" and "1,2" give
					// speeds [5.0, 6.0] and inclines [1, 2]. RUNPROGRAM_TEMP takes the task time.
					if (mTraningTaskBean.getV() == null
							|| mTraningTaskBean.getV().equals("null")) {
						if (device_address != null)
							start.setAlpha(0.6f);
					} else {
						start.setAlpha(1f);
						String[] speed = mTraningTaskBean.getV().split(",");
						String[] incline = mTraningTaskBean.getP().split(",");
						Utility.RUNPROGRAM_TEMP = Integer
								.valueOf(mTraningTaskBean.getTime());
						Utility.DEFINE_SPEED = new float[speed.length];
						Utility.DEFINE_INCLINE = new int[speed.length];
						for (int i = 0; i < speed.length; i++) {
							Utility.DEFINE_SPEED[i] = Float.valueOf(speed[i]);
							Utility.DEFINE_INCLINE[i] = Integer
									.valueOf(incline[i]);
						}
					}
					// The completed and not-started states are checked last, so their text and
					// dimming take priority over the alpha set just above.
					if (mTraningTaskBean.getState() != null
							&& Integer.valueOf(mTraningTaskBean.getState()) == 1
							&& device_address != null) {
						start.setAlpha(0.6f);
						start.setText(getResources().getString(
								R.string.plan_complete));
					}
					if (mHasplanNoStart && device_address != null) {
						start.setAlpha(0.6f);
						start.setText(getResources().getString(
								R.string.plan_will_begin));
					}
				}
			}

		}
	};

	// Runs 10 s after a sync request unless a reply removes it first. It closes the loading dialog
	// if it is still showing and then shows a network-check toast.
	Runnable runnableAllMap = new Runnable() {
		@Override
		public void run() {
			if (dialog != null) {
				if (dialog.isShowing()) {
					try {
						dialog.cancel();
					} catch (Exception e) {
					}
				}
			}
			showTextToast(getResources()
					.getString(R.string.please_inspect_internet));
		}
	};

	// Server and local mid sets for the sync. A mid only on the server is downloaded, and one only
	// locally is deleted.
	private List<Integer> myMids = new ArrayList<Integer>(); // 线上
	private List<Integer> myMidsLocal = new ArrayList<Integer>(); // 本地

	private Handler handlerTimeout = new Handler();
	// Each flag lets its tab sync with the server only once per activity instance; reopening the
	// tab uses the data already in memory.
	private boolean firstClickStreetView = true;
	private boolean firstSynch = true;

	private WGalleryAdapter wGalleryAdapter;
	private ArrayList<Integer> mDataWatt;
	private ArrayList<Integer> mDataHR;
	private TextView target_set_watt;
	private TextView what_is;
	private String locale_language;
	private String country_locale_language;

	// The gallery starts with the watt list; the radio listener switches it between mDataWatt and
	// mDataHR. The selected item is scaled by 1.5.
	private void initWateAndHeartRate() {
		target_set_watt = (TextView) findViewById(R.id.target_set_watt);
		what_is = (TextView) findViewById(R.id.what_is);
		findViewById(R.id.what_is_target).setOnClickListener(this);
		WGallery gallery = (WGallery) findViewById(R.id.WGallery);
		wGalleryAdapter = new WGalleryAdapter();
		wGalleryAdapter.setData(mDataWatt);
		gallery.setAdapter(wGalleryAdapter);
		gallery.setScalePivot(2);
		gallery.setSelectedScale(1.5f);
		gallery.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListenerE() {
			@Override
			public void onItemSelected(EcoGalleryAdapterView<?> parent, View view,
									   int position, long id) {
				// Only the index is kept. startRun sends it as WATTORHR_VALUE, so the receiver has
				// to know which list was shown.
				mWheelViewPosition = position;
			}

			@Override
			public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

			}
		});
	}
}
