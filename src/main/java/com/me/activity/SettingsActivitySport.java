/*
 * Shows and edits the sport settings: voice type, map style, how often voice reports play, and two
 * on/off toggles. Voice type, map style and report interval are kept in the private
 * "language_setting" preferences. The toggles go through SetupUtil. At startup each stored value
 * is drawn into its label by a check* method and preselected on its popup wheel by a *WheelCurrent
 * method. A popup's OK listener reads the wheel index, updates the label and calls a switch*
 * method to store the value.
 */
package com.me.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.milelia.MapTypePopup;
import com.milelia.VoiceTypePopup;
import com.milelia.VoicesSettingPopup;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;

public class SettingsActivitySport extends Activity implements View.OnClickListener{
	private TextView Voice_type_text;//声音类型
	private VoiceTypePopup mVoiceTypePopup;//声音类型弹出框
	private TextView map_type_text;//地图样式
	private MapTypePopup mMapTypePopup;//地图类型弹出框
	private TextView voice_setting_text;//定时语音播报
	private VoicesSettingPopup mVoicesSettingPopup;//定时语音播报弹出框
	/**
	 * Despite its name, this file also holds the map style and the report interval.
	 */
	private SharedPreferences languageSharedPreferences; 
	/**
	 * Reassigned from edit() on every save; it holds no state between saves.
	 */
	private SharedPreferences.Editor languageEditor;
	private SetupUtil setupUtil;
	private TextView voice_tv;
	private TextView keepScreen_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_sport);
		DisplayUtil.setTranslucentStatus(this);
		ActivityStackControlUtil.add(this);
		setupUtil = new SetupUtil(SettingsActivitySport.this);
		languageSharedPreferences = this.getSharedPreferences("language_setting", MODE_PRIVATE);
		// initUI must run before initData, which writes into the text views and popups that initUI
		// creates.
		initUI();
		initData();
	}
	private void initData(){
		//声音类型
		String voiceType = languageSharedPreferences.getString("voice_type", "female");
		checkVoiceType(voiceType);
		checkVoiceTypeWheelCurrent(voiceType);
		//["standard", "satellite"]
		String map_type = languageSharedPreferences.getString("map_type", "standard");
		checkMapType(map_type);
		checkMapTypeWheelCurrent(map_type);
		//voice_rate_kilometres
		//0.4
		//0.5
		//1.0
		//2.0
		//5.0
		float voice_rate = languageSharedPreferences.getFloat("voice_rate_kilometres", (float) 1.0);
		checkVoiceRate(voice_rate);
		check_VoicesSettingWheelCurrent(voice_rate);
	}
	private void initUI(){
		findViewById(R.id.set_sport_back).setOnClickListener(this);
		Voice_type_text = (TextView)findViewById(R.id.Voice_type_text);
		voice_tv = (TextView)findViewById(R.id.voice_tv);
		keepScreen_tv = (TextView)findViewById(R.id.keepScreen_tv);
		map_type_text = (TextView)findViewById(R.id.map_model_text);
		findViewById(R.id.Voice_type).setOnClickListener(this);
		findViewById(R.id.map_model_setting).setOnClickListener(this);
		mVoiceTypePopup = new VoiceTypePopup(this, VoiceTypeOnClick);
		mMapTypePopup = new MapTypePopup(this, mapTypeOnClick);
		voice_setting_text = (TextView)findViewById(R.id.voice_setting_text);
		findViewById(R.id.voice_setting).setOnClickListener(this);
		// The unit system at creation time decides which unit the popup's wheel is built for; true
		// means English units.
		if (setupUtil.isEnglishUnit()) {
			mVoicesSettingPopup = new VoicesSettingPopup(this, VoiceOnClick,true);
		}else{
			mVoicesSettingPopup = new VoicesSettingPopup(this, VoiceOnClick,false);
		}
		final CheckBox checkBox = (CheckBox)findViewById(R.id.checkBox_voice);
		checkBox.setChecked(setupUtil.isSetVoiceRemind());
		if (setupUtil.isSetVoiceRemind()) {
			voice_tv.setText(getResources().getString(R.string.voice_open));
		}else{
			voice_tv.setText(getResources().getString(R.string.screen_close));
		}
		// The listener is attached after setChecked, so restoring the saved state does not call
		// setVoiceRemind.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0,boolean flag) {
				// setVoiceRemind takes no argument, so what it stores is up to SetupUtil. Only the
				// label uses the new checked state.
				setupUtil.setVoiceRemind();
				if (flag) {
					voice_tv.setText(getResources().getString(R.string.voice_open));
				}else{
					voice_tv.setText(getResources().getString(R.string.screen_close));
				}
			}
		});
		
		final CheckBox checkBox1 = (CheckBox)findViewById(R.id.checkBox_keepScreen);
		checkBox1.setChecked(setupUtil.isHighlight());
		if (setupUtil.isHighlight()) {
			keepScreen_tv.setText(getResources().getString(R.string.voice_open));
		}else{
			keepScreen_tv.setText(getResources().getString(R.string.screen_close));
		}
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0,boolean flag) {
				// Same pattern as the voice toggle: SetupUtil keeps the state and the label
				// follows `flag`.
				setupUtil.setHighlight();
				if (flag) {
					keepScreen_tv.setText(getResources().getString(R.string.voice_open));
				}else{
					keepScreen_tv.setText(getResources().getString(R.string.screen_close));
				}
			}
		});
	}
	/**
	 * 声音类型选择弹出框OK按钮监听
	 */
	private View.OnClickListener VoiceTypeOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup closes on any button, but only ok_but changes the setting, so any other
			// button leaves it as it was.
			mVoiceTypePopup.dismiss();
			if (v.getId() == R.id.ok_but) {
				// Index 0 is female and index 1 is male, the same order checkVoiceTypeWheelCurrent
				// uses to preselect.
				if (mVoiceTypePopup.sex_wheel.getCurrentItem() == 0) {
					Voice_type_text.setText(getResources().getString(R.string.female_voice));
					switchVoiceType("female");
				}else if (mVoiceTypePopup.sex_wheel.getCurrentItem() == 1) {
					Voice_type_text.setText(getResources().getString(R.string.men_voice));
					switchVoiceType("men");
				}
			}
		}
	};
	/**
	 * 地图类型选择弹出框OK按钮监听
	 */
	private View.OnClickListener mapTypeOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mMapTypePopup.dismiss();
			if (v.getId() == R.id.ok_but) {
				if (mMapTypePopup.sex_wheel.getCurrentItem() == 0) {
					map_type_text.setText(getResources().getString(R.string.map_type_standard));
					switchMapType("standard");
				}else if(mMapTypePopup.sex_wheel.getCurrentItem() == 1){
					map_type_text.setText(getResources().getString(R.string.map_type_satellite));
					switchMapType("satellite");
				}
			}
		}
	};
	/**
	 * 定时语音播报弹出框OK按钮监听
	 */
	private View.OnClickListener VoiceOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mVoicesSettingPopup.dismiss();
			if (v.getId() == R.id.ok_but) {
				// Units are checked again at click time to choose the label's suffix. The stored
				// number is the same either way, e.g. index 2 stores 1.0f and shows "1Mile" or
				// "1km".
				if (setupUtil.isEnglishUnit()) {
					if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 0){
						voice_setting_text.setText("0.4Mile");
						switchVoicerate(0.4f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 1){
						voice_setting_text.setText("0.5Mile");
						switchVoicerate(0.5f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 2){
						voice_setting_text.setText("1Mile");
						switchVoicerate(1.0f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 3){
						voice_setting_text.setText("2Mile");
						switchVoicerate(2.0f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 4){
						voice_setting_text.setText("5Mile");
						switchVoicerate(5.0f);
					}
				}else{
					if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 0){
						voice_setting_text.setText("0.4km");
						switchVoicerate(0.4f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 1){
						voice_setting_text.setText("0.5km");
						switchVoicerate(0.5f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 2){
						voice_setting_text.setText("1km");
						switchVoicerate(1.0f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 3){
						voice_setting_text.setText("2km");
						switchVoicerate(2.0f);
					}else if(mVoicesSettingPopup.sex_wheel.getCurrentItem() == 4){
						voice_setting_text.setText("5km");
						switchVoicerate(5.0f);
					}
				}
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_sport_back:
			finish();
			break;
		case R.id.Voice_type:
			// All three popups are anchored at the bottom centre of the root layout.
			mVoiceTypePopup.showAtLocation((View) findViewById(R.id.settings_activity_sport),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.map_model_setting:
			mMapTypePopup.showAtLocation((View) findViewById(R.id.settings_activity_sport),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.voice_setting:
			// There is no break here, but control falls into default, which only breaks.
			mVoicesSettingPopup.showAtLocation((View) findViewById(R.id.settings_activity_sport),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		default:
			break;
		}
	}
	/**
	 * 地图类型选择
	 */
	protected void switchMapType(String type) {
		// Any string other than the two known styles is stored as "standard", so the stored value
		// is always one the wheel can show.
		String mapType = "";
		if (type.equals("standard")) {
			mapType = "standard";
		}else if (type.equals("satellite")) {
			mapType="satellite";
		}else {
			mapType = "standard";
		}
		// commit() writes synchronously, so a later read of this preference already sees the new
		// value.
		languageEditor = languageSharedPreferences.edit();
		languageEditor.putString("map_type",mapType);
		languageEditor.commit();
	}
	/**
	 * 地图类型选择
	 */
	protected void checkMapType(String type) {
		if (type.equals("standard")) {//标准
			map_type_text.setText(getResources().getString(R.string.map_type_standard));
		}else if(type.equals("satellite")){//卫星
			map_type_text.setText(getResources().getString(R.string.map_type_satellite));
		}else {
			map_type_text.setText(getResources().getString(R.string.map_type_standard));
		}
	}
	/**
	 * 语音播报设置
	 */
	private void checkVoiceRate(float rate){
		if (setupUtil.isEnglishUnit()) {
			// Exact float equality works because the stored values come from these same float
			// literals and getFloat returns them unchanged. A rate not in the list leaves the
			// label as it was.
			if(rate == 0.4f){//0.4英里
				voice_setting_text.setText("0.4Mile");
			}else if(rate == 0.5f){//0.5英里
				voice_setting_text.setText("0.5Mile");
			}else if(rate == 1.0f){//1英里
				voice_setting_text.setText("1Mile");
			}else if(rate == 2.0f){//2英里
				voice_setting_text.setText("2Mile");
			}else if(rate == 5.0f){//5英里
				voice_setting_text.setText("5Mile");
			}
		}else{
			if(rate == 0.4f){//0.4公里
				voice_setting_text.setText("0.4km");
			}else if(rate == 0.5f){//0.5公里
				voice_setting_text.setText("0.5km");
			}else if(rate == 1.0f){//1公里
				voice_setting_text.setText("1km");
			}else if(rate == 2.0f){//2公里
				voice_setting_text.setText("2km");
			}else if(rate == 5.0f){//5公里
				voice_setting_text.setText("5km");
			}
		}
	}
	/**
	 * 语音播报间隔设置
	 */
	protected void switchVoicerate(float rate){
		// Maps input onto the five allowed rates; anything else is stored as 1.0. For example,
		// 2.0f is stored as 2.0.
		float voiceRate = (float) 1.0;
		if(rate == 0.4f){//0.4公里
			voiceRate = (float) 0.4;
		}else if(rate == 0.5f){//0.5公里
			voiceRate = (float) 0.5;
		}else if(rate == 1.0f){//1公里
			voiceRate = (float) 1.0;
		}else if(rate == 2.0f){//2公里
			voiceRate = (float) 2.0;
		}else if(rate == 5.0f){//5公里
			voiceRate = (float) 5.0;
		}
		languageEditor = languageSharedPreferences.edit();
		languageEditor.putFloat("voice_rate_kilometres",voiceRate);
		languageEditor.commit();
	}
	/**
	 * 声音类型选择
	 */
	protected void switchVoiceType(String type) {
		String voiceType = "";
		if (type.equals("female")) {
			voiceType = "female";
		}else if (type.equals("men")) {
			voiceType="men";
		}else {
			voiceType = "female";
		}
		languageEditor = languageSharedPreferences.edit();
		languageEditor.putString("voice_type",voiceType);
		languageEditor.commit();
		// Runs after the commit, then passes the voice resolved by
		// SettingsActivity.switchGetVoiceType to BaseApplication.
		BaseApplication.setVoice(SettingsActivity.switchGetVoiceType(this));
	}
	/**
	 * 声音类型选择
	 */
	protected void checkVoiceType(String type) {
		// Mirrors the label choice in VoiceTypeOnClick, so startup and selection show the same
		// text.
		if (type.equals("female")) {//女声
			Voice_type_text.setText(getResources().getString(R.string.female_voice));
		}else if (type.equals("men")) {//男声
			Voice_type_text.setText(getResources().getString(R.string.men_voice));
		}else {
			Voice_type_text.setText(getResources().getString(R.string.female_voice));
		}
	}
	/**
	 * 声音类型选择弹出框
	 */
	private void checkVoiceTypeWheelCurrent(String type) {
		// Keeps the wheel's starting row matching the stored value: "men" opens on row 1, and
		// anything else opens on row 0.
		if (type.equals("female")) {//女声
			mVoiceTypePopup.sex_wheel.setCurrentItem(0);
		}else if (type.equals("men")) {//男声
			mVoiceTypePopup.sex_wheel.setCurrentItem(1);
		}else {
			mVoiceTypePopup.sex_wheel.setCurrentItem(0);
		}
	}
	/**
	 * 定时语音播报弹出框
	 */
	private void check_VoicesSettingWheelCurrent(float rate){
		// Rows 0–4 match 0.4, 0.5, 1.0, 2.0 and 5.0, e.g. a stored 2.0f opens on row 3. An unknown
		// rate opens on row 1.
		if(rate == 0.4f){//0.4公里
			mVoicesSettingPopup.sex_wheel.setCurrentItem(0);
		}else if(rate == 0.5f){//0.5公里
			mVoicesSettingPopup.sex_wheel.setCurrentItem(1);
		}else if(rate == 1.0f){//1公里
			mVoicesSettingPopup.sex_wheel.setCurrentItem(2);
		}else if(rate == 2.0f){//2公里
			mVoicesSettingPopup.sex_wheel.setCurrentItem(3);
		}else if(rate == 5.0f){//5公里
			mVoicesSettingPopup.sex_wheel.setCurrentItem(4);
		}else {
			mVoicesSettingPopup.sex_wheel.setCurrentItem(1);
		}
	};
	/**
	 * 地图类型选择弹出框
	 */
	private void checkMapTypeWheelCurrent(String type) {
		// Row 0 is standard and row 1 is satellite, matching mapTypeOnClick; unknown values open
		// on standard.
		if (type.equals("standard")) {//标准
			mMapTypePopup.sex_wheel.setCurrentItem(0);
		}else if(type.equals("satellite")){//卫星
			mMapTypePopup.sex_wheel.setCurrentItem(1);
		}else {
			mMapTypePopup.sex_wheel.setCurrentItem(0);
		}
	}
}
