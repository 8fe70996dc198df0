package com.dravitro.indoor;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import com.custom.BikeStateProgress;
import com.custom.CircleProgressBar1;
import com.custom.OutdoorRunStart;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.Utility;
import com.dravitro.SportDataChangeActivity;
import com.dravitro.bean.MyUnitChange;
import com.dravitro.indoor.bikeControl.BikeControlNormal;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.GetPerson;
import com.utils.ScreenObserver;
import com.utils.Utils;
import java.util.ArrayList;

/**
 * Indoor session screen. Control panels are inflated from ViewStubs only when the BLE limits in
 * BLEUtility allow them, so any control view field may stay null.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener, ScreenObserver.ScreenStateListener,
		StreetViewPanorama.OnStreetViewPanoramaFinishListner, StreetViewPanorama.OnStreetViewPanoramaChangeListener {

	public BaseBleService.MyBinder binder;
	private com.landavio.lib.state.State mTreadmillState;
	private int mWhatpage;

	private TextView one, two, three, four, five;
	private TextView mOneUnit, mTwoUnit, mThreeUnit, mFourUnit, mFiveUnit;
	private TextView mMapDistanceUnit;

	private TextView text_control, text_pace;

	private TextView mControlDistance;
	private TextView mControlDistanceUnit;
	private TextView mControlHR;
	private TextView mControlIncline;
	private TextView mControlKcal;
	private TextView mControlRotateSpeed;
	private TextView mControlSpeed;
	private TextView mControlSpeedUnit;
	private TextView mControlTime;
	private TextView mControlWatt;
	private TextView mControlZuli;

	private BikeControlNormal bikeControlNormal;

	private boolean mIsEnglish;

	private MyUnitChange myUnitChange = new MyUnitChange();

	/**
	 * The incline and speed values sent to the device when a speed button is released.
	 */
	int markspeedSend = 0;
	int markincline = 0;
	private boolean isClickSpeedView=false;

	private void initControlView() {
		View view;
		// A ViewStub can be inflated only once; after that its id no longer resolves, so this
		// method must run a single time per activity.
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
			// The speed panel exists only when MAX_SPEED is above 8, so its unit label can be null
			// here.
			if (mControlSpeedUnit != null){
				mControlSpeedUnit.setText(getResources().getString(
						R.string.record_speed_unit_mile));
			}
			// mMapDistanceUnit must already be bound before this runs, or English mode throws.
			mMapDistanceUnit.setText(getResources().getString(R.string.mi));
		}
		// These three tests mirror the stub conditions above: when no control panel was inflated,
		// the control tab is hidden.
		if (BLEUtility.MAX_SPEED <= 8 && BLEUtility.MAX_INCLINE <= 0 && BLEUtility.MAX_ZULI <= 0) {
			text_control.setVisibility(View.GONE);

		}

		// Type 7 hides both the control and pace tabs, whatever the limits are.
		if( BaseBleService.type == 7){
			text_control.setVisibility(View.GONE);
			text_pace.setVisibility(View.GONE);

		}
	}

	private void initControlSpeed(View speedView) {
		speedView.findViewById(R.id.speed_up).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The value is sent only once, on release, using whatever markincline and
				// markspeedSend hold at that moment. Cancelling the runnable first stops any
				// pending step from firing after the send.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isClickSpeedView = false;
					handler.removeCallbacks(addRunnable);
					OutdoorRunStart.virbate(IndoorStartRunActivity.this);
					BlueToothSendData
					.sendIncAndSpeed(binder, mTreadmillState,
							markincline, markspeedSend);

				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isClickSpeedView=true;
					OutdoorRunStart.virbate(IndoorStartRunActivity.this);
					// A 1 ms delay starts addRunnable almost at once. Returning true below
					// consumes DOWN so that the matching UP arrives here.
					handler.postDelayed(addRunnable, 1);
				}
				return true;
			}
		});
		speedView.findViewById(R.id.speed_down).setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_UP) {
							isClickSpeedView = false;
							handler.removeCallbacks(reduceRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							BlueToothSendData
							.sendIncAndSpeed(binder, mTreadmillState,
									markincline, markspeedSend);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickSpeedView=true;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							// Same press-and-release pattern as speed_up, driving reduceRunnable.
							handler.postDelayed(reduceRunnable, 1);
						}
						return true;
					}
				});
	}

	/**
	 * Chooses, per BaseBleService.type, which metric each of the five slots shows and its starting
	 * text. Types 1 and 2 set only slots three and four. Type 7 leaves slot two and its label as
	 * they were. Type 3 leaves slot five's value text. Any other type changes nothing.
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

			// English mode switches the labels to miles. Only labels change here, not the values.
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
	 * Pace as a time per distance unit, from a speed in units per hour. For example, speed 12
	 * gives 3600/12 = 300 s, passed as 300000 ms. Zero or negative speed yields "--".
	 */
	public String getPeisuFromSpeed(float speed) {
		String peisuStr = "--";
		if (speed > 0) {
			// The cast truncates to whole milliseconds after scaling.
			peisuStr = DateTimeUtils.NewformatTime(((long) (3600/speed * 1000)));
		}
		return peisuStr;

	}


	/**
	 * Average speed from distance and time, scaled by 3.6. This is the metres-per-second to km/h
	 * factor, so distance in metres and time in seconds are assumed. For example, 1000 m in 300 s
	 * gives 3.33 × 3.6 = 12.0. A time of zero returns "0.0" instead of dividing.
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


private ArrayList<Integer> mDataList;
private CircleProgressBar1 mCircleProgressBar; 
/**
 * Index into mDataList. It must stay below 16 in mode 6 and below 6 in mode 7, or get() throws.
 */
private int mTargetPosition ;
private TextView mControlTarget ;

/**
 * Inflates one bike layout chosen by INDOORRUN_MODE. The shared ids bound after the branches must
 * exist in every one of these layouts.
 */
private void initBikeControlView() {
	View view;
	ArrayList<Integer> listNormal = new ArrayList<Integer>();
	if (BLEUtility.INDOORRUN_MODE == 4) {
		// Mode 4 uses the predefined incline table as the progress profile. Every other mode uses
		// 20 equal steps of 1.
		for (int i = 0; i < Utility.DEFINE_INCLINE.length; i++) {
			listNormal.add(Integer.valueOf(Utility.DEFINE_INCLINE[i]));
		}
		view = ((ViewStub)findViewById(R.id.layout_control_bike_normal)).inflate();
		TextView text = (TextView) view.findViewById(R.id.bike_control_info);
		// Shows the program number passed in as mWhatpage.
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
			// Gives 16 targets from 25 up to 400.
			mDataList.add((i+1)*25);
		}
		
		// The target control is wired only when MAX_ZULI is above 0. Otherwise mControlTarget
		// stays null.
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
		// Targets run from 50% to 100% of (base − age), truncated to int. For example, gender 0 at
		// age 30 gives 190, so the targets are 95, 114, 133, 152, 171 and 190. Any gender value
		// other than 0 uses 226.
		mDataList.add((int)((baseHr - age)*0.5));
		mDataList.add((int)((baseHr - age)*0.6));
		mDataList.add((int)((baseHr - age)*0.7));
		mDataList.add((int)((baseHr - age)*0.8));
		mDataList.add((int)((baseHr - age)*0.9));
		mDataList.add((int)((baseHr - age)*1.0));
		
		if (BLEUtility.MAX_ZULI > 0) {
			mControlTarget = (TextView) view.findViewById(R.id.indoor_target);
			Utils.setTextType(mControlTarget);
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
	// The profile list and the progress view come from whichever layout was inflated above.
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

	// As in initControlView, mMapDistanceUnit must be bound before this method runs.
	if (mIsEnglish) {
		mControlDistanceUnit.setText(getResources().getString(
				R.string.mi));
		mControlSpeedUnit.setText(getResources().getString(
				R.string.record_speed_unit_mile));
		mMapDistanceUnit.setText(getResources().getString(R.string.mi));
	}
}


}
