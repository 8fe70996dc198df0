/*
 * Lets the user choose which one or both of two workout kinds count for check-ins in a circle, and
 * returns that choice to the screen that opened it. onCreate reads the CircleCategory and
 * punch_type extras. It labels the two check boxes for that category and ticks them from the
 * incoming code. The back button, the save button and the hardware back key each turn the current
 * ticks back into a code and return it with result code 10. Category "3" gets no labels and no
 * code. Any category other than "0" to "3" is set up and encoded exactly like "0".
 */
package com.velrivex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

/**
 * 圈子item的跑步打卡类型
 */
@SuppressLint("NewApi")
public class SetCircleClockClassActivity extends Activity implements
		View.OnClickListener {



	// ==========================UI==============
	private LinearLayout back_but;
	/**
	 * Looked up only after the category setup below. A click on it runs the same encoding and
	 * return as back_but.
	 */
	private TextView save_but;

	/**
	 * For every labelled category, checkBox_select1 holds the first option (treadmill, stationary
	 * bike or walking machine) and checkBox_select2 the second (running, riding or walking). Each
	 * encoding below reads both boxes together.
	 */
	private CheckBox checkBox_select1,checkBox_select2;
	private TextView text_select1,text_select2;
	// ==========================STR==============
	private String punch_type;
	/**
	 * Category code as a string, "0" to "3", from the launching intent. Every branch in this class
	 * compares it with equals, so it must not be null.
	 */
	private String CircleCategory;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcircleclockclass);
		DisplayUtil.initSystemBar(this);
		// ==========================UI==============
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		// Both extras are required. getExtras() must return a bundle, and both strings must be
		// present, because equals is called on them directly without a null check.
		Bundle bundle = this.getIntent().getExtras();
		CircleCategory = bundle.getString("CircleCategory");
		punch_type = bundle.getString("punch_type");

		checkBox_select1 = (CheckBox) findViewById(R.id.checkBox_select1);
		checkBox_select2 = (CheckBox) findViewById(R.id.checkBox_select2);
		text_select1 = (TextView) findViewById(R.id.text_select1);
		text_select2 = (TextView) findViewById(R.id.text_select2);

		// The four category branches and the fallback each pair a background drawable and a label
		// with each box, then map punch_type onto the two ticks.
		if(CircleCategory.equals("0")){
			//跑步 跑步机
			checkBox_select1.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_treafmill_bg));
			checkBox_select2.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_running_bg));
			text_select1.setText(getResources().getString(R.string.select_treadmill));
			text_select2.setText(getResources().getString(R.string.select_runnning));

			// Only the two single-option codes tick one box. "0", the combined code and any
			// unrecognised value tick both. Example: punch_type "1" ticks checkBox_select1 alone,
			// and "2048" ticks checkBox_select2 alone.
			if(punch_type.equals("0")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("2049")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("1")){
				//跑步机
				checkBox_select2.setChecked(false);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("2048")){
				//跑步
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(false);
			}else {
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}

			// Both boxes stay tappable, so the user can untick both. The encoders then reject that
			// with a toast.
			checkBox_select2.setClickable(true);
			checkBox_select1.setClickable(true);
		}else if(CircleCategory.equals("1")){
			//骑行 动感单车 室外骑行
			checkBox_select1.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_stationarybikes_bg));
			checkBox_select2.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_rid_bg));
			text_select1.setText(getResources().getString(R.string.select_StationaryBikes));
			text_select2.setText(getResources().getString(R.string.select_riding));
			// The cycling codes follow the same pattern: 4 is the first box, 4096 the second, and
			// 4100 (4096 + 4) is both.
			if(punch_type.equals("0")){
				//两者都有
				checkBox_select1.setChecked(true);
				checkBox_select2.setChecked(true);
			}else if(punch_type.equals("4100")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("4")){
				//动感单车
				checkBox_select2.setChecked(false);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("4096")){
				//室外骑行
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(false);
			}else {
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}
			checkBox_select2.setClickable(true);
			checkBox_select1.setClickable(true);
		}else if(CircleCategory.equals("2")){
			//步行 跑步机 户外步行
			checkBox_select1.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_walking_machine_bg));
			checkBox_select2.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_walk_bg));
			text_select1.setText(getResources().getString(R.string.circle_walking_machine));
			text_select2.setText(getResources().getString(R.string.select_walking));
			// The walking codes: 32 is the first box, 1024 the second, and 1056 (1024 + 32) is
			// both.
			if(punch_type.equals("0")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("1056")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("32")){
				//跑步机
				checkBox_select2.setChecked(false);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("1024")){
				//户外步行
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(false);
			}else {
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}
			checkBox_select2.setClickable(true);
			// Category "3" (swimming) falls into an empty branch next. The boxes keep their layout
			// defaults, and the returned bundle has no punch_type.
			checkBox_select1.setClickable(true);
		}else if(CircleCategory.equals("3")){
			//游泳
		}else {
			//跑步 跑步机
			checkBox_select1.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_treafmill_bg));
			// The fallback repeats the running setup, including the codes 1, 2048 and 2049 (2048 +
			// 1). An unknown category therefore behaves as "0".
			checkBox_select2.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_check_running_bg));
			text_select1.setText(getResources().getString(R.string.select_treadmill));
			text_select2.setText(getResources().getString(R.string.select_runnning));

			if(punch_type.equals("0")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("2049")){
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("1")){
				//跑步机
				checkBox_select2.setChecked(false);
				checkBox_select1.setChecked(true);
			}else if(punch_type.equals("2048")){
				//跑步
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(false);
			}else {
				//两者都有
				checkBox_select2.setChecked(true);
				checkBox_select1.setChecked(true);
			}

			checkBox_select2.setClickable(true);
			checkBox_select1.setClickable(true);
		}

		// This listener is attached last. The category branches above do not depend on it.
		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);




	}

	@Override
	public void onClick(View v) {
		// The back button does not just close the screen. It validates the ticks and returns them,
		// exactly as save_but does.
		if (v == back_but) {
			Intent intent = new Intent(this, CreateSocialActivity.class);
			Bundle bundle = new Bundle();

			// Encoding per category: both ticked gives the combined code, only checkBox_select1
			// gives its single code, and only checkBox_select2 gives the other. Example for "0":
			// box1 only gives "1", box2 only gives "2048", both give "2049".
			if(CircleCategory.equals("0")){
				//跑步 跑步机
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","2049");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","1");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//跑步
					bundle.putString("punch_type","2048");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					// When nothing is ticked, it returns without setResult or finish. The user
					// stays on this screen with a toast until at least one box is ticked.
					return;
				}


			}else if(CircleCategory.equals("1")){
				//骑行 动感单车 室外骑行
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","4100");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//单车
					bundle.putString("punch_type","4");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//室外骑行
					bundle.putString("punch_type","4096");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}

			}else if(CircleCategory.equals("2")){
				//步行 跑步机 户外步行
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","1056");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","32");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//户外步行
					bundle.putString("punch_type","1024");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}

			}else if(CircleCategory.equals("3")){
				//游泳
			}else {
				//跑步 跑步机
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","2049");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","1");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//跑步
					bundle.putString("punch_type","2048");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// For category "3", no branch wrote punch_type, so the result carries an empty bundle.
			intent.putExtras(bundle);
			// The result goes to whichever activity started this one for a result. The class named
			// in the intent has no effect on delivery. Result code 10 is what the caller tells
			// apart from other screens' results.
			setResult(10, intent);
			finish();
		} else if(v == save_but){
			// Identical to the back_but path: same codes, same toast on an empty selection, same
			// result code 10.
			Intent intent = new Intent(this, CreateSocialActivity.class);
			Bundle bundle = new Bundle();

			if(CircleCategory.equals("0")){
				//跑步 跑步机
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","2049");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","1");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//跑步
					bundle.putString("punch_type","2048");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}


			}else if(CircleCategory.equals("1")){
				//骑行 动感单车 室外骑行
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","4100");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//单车
					bundle.putString("punch_type","4");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//室外骑行
					bundle.putString("punch_type","4096");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}

			}else if(CircleCategory.equals("2")){
				//步行 跑步机 户外步行
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","1056");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","32");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//户外步行
					bundle.putString("punch_type","1024");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}
			}else if(CircleCategory.equals("3")){
				//游泳
			}else {
				//跑步 跑步机
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","2049");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","1");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//跑步
					bundle.putString("punch_type","2048");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			intent.putExtras(bundle);
			setResult(10, intent);
			finish();
		}
	}

	// -----------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key uses the same encoding. It returns false instead of finishing when
		// neither box is ticked.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(this, CreateSocialActivity.class);
			Bundle bundle = new Bundle();

			if(CircleCategory.equals("0")){
				//跑步 跑步机
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","2049");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","1");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//跑步
					bundle.putString("punch_type","2048");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					// This early return skips finish(), so the screen stays open after the toast.
					return false;
				}

			}else if(CircleCategory.equals("1")){
				//骑行 动感单车 室外骑行
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","4100");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//单车
					bundle.putString("punch_type","4");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//室外骑行
					bundle.putString("punch_type","4096");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return false;
				}

			}else if(CircleCategory.equals("2")){
				//步行 跑步机 户外步行
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","1056");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","32");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//户外步行
					bundle.putString("punch_type","1024");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return false;
				}

			}else if(CircleCategory.equals("3")){
				//游泳
			}else {
				//跑步 跑步机
				if(checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//两个都选中
					bundle.putString("punch_type","2049");
				}else if(!checkBox_select2.isChecked() && checkBox_select1.isChecked()){
					//跑步机
					bundle.putString("punch_type","1");
				}else if(checkBox_select2.isChecked() && !checkBox_select1.isChecked()){
					//跑步
					bundle.putString("punch_type","2048");
				}else{
					//都没选中
					Toast.makeText(this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
					return false;
				}

			}
			intent.putExtras(bundle);
			setResult(10, intent);
			// After finish() the method still falls through to super.onKeyDown with the same key
			// event.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics page session for this screen. It must stay paired with the onPause
		// call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
