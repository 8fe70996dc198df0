/*
 * Lets the user choose an indoor-run target: none, distance, time or calories. The choice lives in
 * the static BLEUtility.INDOORRUN_MODE, shared with other screens, where 1 is distance, 2 is time,
 * 3 is calories and anything else is treated as no target. initData reads it once at creation to
 * tick one row and show the stored target beside it. Choosing a target writes the mode and opens
 * SetSportTargetActivity, and this screen closes only when that activity returns result code 1.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.BLEUtility;
import com.utils.DisplayUtil;

public class SportTargetActivity extends Activity implements View.OnClickListener{
	private LinearLayout back_but;//返回
	private ImageView mFreeCheck,mDistanceCheck,mTimeCheck,mCaloriesCheck;
	private TextView mDistance,mTime,mKcal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sporttarget);
		DisplayUtil.initSystemBar(this);
		initUI();
		initData();
	}
	private void initData() {
		// Only one check mark is visible at a time; any mode other than 1 to 3 is shown as no
		// target.
		if (BLEUtility.INDOORRUN_MODE == 1) {
			mFreeCheck.setVisibility(View.GONE);
			mDistanceCheck.setVisibility(View.VISIBLE);
			mTimeCheck.setVisibility(View.GONE);
			mCaloriesCheck.setVisibility(View.GONE);
			// The distance is divided by 1000.0, so a stored 5000 shows as 5.0 followed by the km
			// string.
			mDistance.setText("("+BLEUtility.INDOORRUN_DISTANCE_DATA/1000.0+getResources().getString(R.string.km)+")");
			
		}else if(BLEUtility.INDOORRUN_MODE == 2){
			mFreeCheck.setVisibility(View.GONE);
			mDistanceCheck.setVisibility(View.GONE);
			mTimeCheck.setVisibility(View.VISIBLE);
			mCaloriesCheck.setVisibility(View.GONE);
			// The time is divided by 60, so a stored 1800 shows as 30 followed by the minute
			// string.
			mTime.setText("("+BLEUtility.INDOORRUN_TIME_DATA/60+getResources().getString(R.string.minute)+")");
			
		}else if (BLEUtility.INDOORRUN_MODE == 3) {
			mFreeCheck.setVisibility(View.GONE);
			mDistanceCheck.setVisibility(View.GONE);
			mTimeCheck.setVisibility(View.GONE);
			mCaloriesCheck.setVisibility(View.VISIBLE);
			mKcal.setText("("+BLEUtility.INDOORRUN_CALORIE_DATA+getResources().getString(R.string.unit_kcal)+")");
			
		}else {
			mFreeCheck.setVisibility(View.VISIBLE);
			mDistanceCheck.setVisibility(View.GONE);
			mTimeCheck.setVisibility(View.GONE);
			mCaloriesCheck.setVisibility(View.GONE);
		}
	}
	private void initUI() {
		findViewById(R.id.no_target).setOnClickListener(this);
		findViewById(R.id.run_fast_distance).setOnClickListener(this);
		findViewById(R.id.run_fast_time).setOnClickListener(this);
		findViewById(R.id.run_fast_calories).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		mFreeCheck = (ImageView) findViewById(R.id.run_fast_free_checked);
		mDistanceCheck = (ImageView) findViewById(R.id.run_fast_distance_checked);
		mTimeCheck = (ImageView) findViewById(R.id.run_fast_time_checked);
		mCaloriesCheck = (ImageView) findViewById(R.id.run_fast_calories_checked);
		mDistance = (TextView) findViewById(R.id.run_fast_distance_text);
		mTime = (TextView) findViewById(R.id.run_fast_time_text);
		mKcal = (TextView) findViewById(R.id.run_fast_calories_text);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			 this.finish();
			break;
		case R.id.no_target:
			// Choosing no target resets the mode to 0 and closes at once, with no second screen.
			BLEUtility.INDOORRUN_MODE = 0;
			 this.finish();
			break;
		case R.id.run_fast_distance:
			 // The mode is written before SetSportTargetActivity opens, and it keeps this value
			 // whatever that screen returns.
			 BLEUtility.INDOORRUN_MODE = 1;
			 startActivityForResult(new Intent(SportTargetActivity.this, SetSportTargetActivity.class), 0);
			break;
		case R.id.run_fast_time:
			BLEUtility.INDOORRUN_MODE = 2;
			startActivityForResult(new Intent(SportTargetActivity.this, SetSportTargetActivity.class), 0);
			 break;
		case R.id.run_fast_calories:
			 BLEUtility.INDOORRUN_MODE = 3;
			 startActivityForResult(new Intent(SportTargetActivity.this, SetSportTargetActivity.class), 0);
			 break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code leaves this screen open; its check marks are not refreshed,
		// because initData runs only in onCreate.
		if (resultCode == 1) {
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	};
}
