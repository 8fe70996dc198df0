/*
 * Shows eight radio buttons for the minimum distance a circle check-in needs, pre-selects the
 * value passed in, and returns a new value as soon as the user picks one. Labels come from
 * kilometre or mile string resources depending on the unit setting. The stored values are the same
 * strings either way. The check listener is attached only after the initial selection, so opening
 * the screen does not return at once. Picking a button sends the value back with result code 5.
 * The back button closes the screen without a result.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class SetCircleMinDistanceToCardActivity extends Activity implements View.OnClickListener {

	
	//==========================UI==============
	private LinearLayout back_but;
	private RadioGroup choice_radiogroup;
	private RadioButton choice_0km,choice_0_4km,choice_0_8km,choice_1km,choice_2km,choice_3km,choice_5km
	,choice_10km;
	//==========================STR==============
	private String minDistanceToCard;
	/**
	 * Used only to read the unit setting that chooses the kilometre or mile labels.
	 */
	private SetupUtil mSetupUtils ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate (savedInstanceState);
		setContentView(R.layout.activity_setcirclemindistancetocard);
		//沉浸式状态栏
		DisplayUtil.initSystemBar(this);
		mSetupUtils = new SetupUtil(this);
		//接受上个跑步圈子发过来的最小打卡距离
		Bundle bundle = this.getIntent().getExtras();
		// The extra must be present. It is compared with equals below without a null check.
		minDistanceToCard = bundle.getString("minDistanceToCard");
		//==========================UI==============
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		
		choice_radiogroup = (RadioGroup) findViewById(R.id.circle_choice_min_clock_radiogroup);
		choice_0km = (RadioButton) findViewById(R.id.circle_choice_0km);
		choice_0_4km = (RadioButton) findViewById(R.id.circle_choice_0_4km);
		choice_0_8km= (RadioButton) findViewById(R.id.circle_choice_0_8km);
		choice_1km = (RadioButton) findViewById(R.id.circle_choice_1km);
		choice_2km = (RadioButton) findViewById(R.id.circle_choice_2km);
		choice_3km = (RadioButton) findViewById(R.id.circle_choice_3km);
		choice_5km = (RadioButton) findViewById(R.id.circle_choice_5km);
		choice_10km = (RadioButton) findViewById(R.id.circle_choice_10km);
		
		//初始化 距离
		if(mSetupUtils.isEnglishUnit() == false) {
			// The metric branch uses the plain label resources, and the else branch uses the _mi
			// variants. Only the displayed text changes, not the value returned.
			choice_0km.setText(getResources().getString(R.string.cricle_min_clock_distance_0));
			choice_0_4km.setText(getResources().getString(R.string.cricle_min_clock_distance_0_4));
			choice_0_8km.setText(getResources().getString(R.string.cricle_min_clock_distance_0_8));
			choice_1km.setText(getResources().getString(R.string.cricle_min_clock_distance_1));
			choice_2km.setText(getResources().getString(R.string.cricle_min_clock_distance_2));
			choice_3km.setText(getResources().getString(R.string.cricle_min_clock_distance_3));
			choice_5km.setText(getResources().getString(R.string.cricle_min_clock_distance_5));
			choice_10km.setText(getResources().getString(R.string.cricle_min_clock_distance_10));
		} else {
			choice_0km.setText(getResources().getString(R.string.cricle_min_clock_distance_0_mi));
			choice_0_4km.setText(getResources().getString(R.string.cricle_min_clock_distance_0_4_mi));
			choice_0_8km.setText(getResources().getString(R.string.cricle_min_clock_distance_0_8_mi));
			choice_1km.setText(getResources().getString(R.string.cricle_min_clock_distance_1_mi));
			choice_2km.setText(getResources().getString(R.string.cricle_min_clock_distance_2_mi));
			choice_3km.setText(getResources().getString(R.string.cricle_min_clock_distance_3_mi));
			choice_5km.setText(getResources().getString(R.string.cricle_min_clock_distance_5_mi));
			choice_10km.setText(getResources().getString(R.string.cricle_min_clock_distance_10_mi));
		}
		// Matching is exact string equality. For example, "1" or "0.40" matches nothing and falls
		// back to the 0 button, just as an unknown value does.
		if(minDistanceToCard.equals("0"))
			choice_0km.setChecked(true);
		else if(minDistanceToCard.equals("0.4"))
			choice_0_4km.setChecked(true);
		else if(minDistanceToCard.equals("0.8"))
			choice_0_8km.setChecked(true);
		else if(minDistanceToCard.equals("1.0"))
			choice_1km.setChecked(true);
		else if(minDistanceToCard.equals("2.0"))
			choice_2km.setChecked(true);
		else if(minDistanceToCard.equals("3.0"))
			choice_3km.setChecked(true);
		else if(minDistanceToCard.equals("5.0"))
			choice_5km.setChecked(true);
		else if(minDistanceToCard.equals("10.0"))
			choice_10km.setChecked(true);
		else
			choice_0km.setChecked(true);
		
		// Registered after the initial setChecked, so pre-selecting does not fire it. Every later
		// change of the checked button immediately returns that value and finishes the screen.
		choice_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Intent intent = new Intent(SetCircleMinDistanceToCardActivity.this, CreateSocialActivity.class);
				Bundle bundle = new Bundle();
				// The value goes under key "MinDistanceToCard" with a capital M. The key read in
				// onCreate starts with a lower-case m.
				if(checkedId == choice_0km.getId()) {
					bundle.putString("MinDistanceToCard", "0");
				}else if(checkedId == choice_0_4km.getId()) {
					bundle.putString("MinDistanceToCard", "0.4");
				}else if(checkedId == choice_0_8km.getId()) {
					bundle.putString("MinDistanceToCard", "0.8");
				}else if(checkedId == choice_1km.getId()) {
					bundle.putString("MinDistanceToCard", "1.0");
				}else if(checkedId == choice_2km.getId()) {
					bundle.putString("MinDistanceToCard", "2.0");
				}else if(checkedId == choice_3km.getId()) {
					bundle.putString("MinDistanceToCard", "3.0");
				}else if(checkedId == choice_5km.getId()) {
					bundle.putString("MinDistanceToCard", "5.0");
				}else if(checkedId == choice_10km.getId()) {
					bundle.putString("MinDistanceToCard", "10.0");
				} else {
					// An id that matches no button is returned as "0".
					bundle.putString("MinDistanceToCard", "0");
				}
				intent.putExtras(bundle);
				// Result code 5 lets the caller tell this screen's result apart from the other
				// setting screens'.
				setResult(5, intent);
				finish();
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			
			// Closes without setResult, so the caller gets the default cancelled result and no
			// distance.
			finish();
			
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
