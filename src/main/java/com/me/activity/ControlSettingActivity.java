/*
 * Shows three switches for locally stored control settings, each set from SetupUtil when the
 * screen is built. Any toggle calls the matching SetupUtil setter. The back button and the back
 * key both finish the activity. Two Thread subclasses wrap SetupUtil's HTTP read and upload so
 * each can run off the UI thread when started.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.custom.SwitchButton;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class ControlSettingActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	LinearLayout back_but;
	SwitchButton deleteRecords_switch; 
	SwitchButton supportEquipment_switch; 
	SwitchButton controlTreadmill_switch; 
	SetupUtil setupUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_controlsetting);
        DisplayUtil.initSystemBar(this);
        initView();
	}
	
	public void initView(){
		setupUtil = new SetupUtil(this);
		back_but = (LinearLayout) this.findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		supportEquipment_switch = (SwitchButton) this.findViewById(R.id.supportEquipment_switch);
		// Each switch gets its stored state before the listeners are attached at the end, so these
		// setChecked calls do not reach onCheckedChanged and its setters.
		supportEquipment_switch.setChecked(setupUtil.isSupportEquipment());
		controlTreadmill_switch = (SwitchButton) this.findViewById(R.id.controlTreadmill_switch);
		controlTreadmill_switch.setChecked(setupUtil.isControlTreadmill());
		deleteRecords_switch = (SwitchButton) this.findViewById(R.id.deleteRecords_switch);
		deleteRecords_switch.setChecked(setupUtil.isDeleteRecords());
		supportEquipment_switch.setOnCheckedChangeListener(this);
		controlTreadmill_switch.setOnCheckedChangeListener(this);
		deleteRecords_switch.setOnCheckedChangeListener(this);	
	}
	
	@Override
	public void onClick(View v) {
		if(v == back_but){
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. Every key returns false without calling super, so no key is
		// marked as consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK)  {  
			finish();
		}    
		return false;  
	}
	/**
	 * 读取设置
	 */
	class ReadRecordTask extends Thread {
		@Override
		public void run() {
			setupUtil.readSetupHTTP();
		}
	}
	/**
	 * 上传设置
	 */
	class UploadRecordTask extends Thread {
		@Override
		public void run() {
			setupUtil.sendSetupHTTP();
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

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView == supportEquipment_switch){
			setupUtil.setSupportEquipment();
		}else if(buttonView == controlTreadmill_switch){
			setupUtil.setControlTreadmill();
		}else if(buttonView == deleteRecords_switch){
			setupUtil.setDeleteRecords();
		}
	}
}
