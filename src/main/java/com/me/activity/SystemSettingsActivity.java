/*
 * Shows six switches for stored settings backed by SetupUtil and, for a logged-in user, syncs them
 * with the server around the visit. When Utility.isLogin is set, initView starts a thread that
 * reads the server's settings. Leaving by the back button or the back key starts an upload thread
 * that first waits for that read to finish. readRecordTask is the shared state that links the two
 * threads.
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
import com.landavio.lib.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class SystemSettingsActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	LinearLayout back_but ;//返回按钮
	SwitchButton highlight_switch, englishUnit_switch,
				satelliteMap_switch,supportEquipment_switch,
						controlTreadmill_switch,deleteRecords_switch;
	SetupUtil setupUtil;
	/**
	 * Stays null when the user is not logged in, which makes the upload skip its wait.
	 */
	ReadRecordTask readRecordTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemsettings);
		DisplayUtil.initSystemBar(this);
		initView();
		 
	}
	/*** 
	 * 初始化view
	 */
	public void initView(){
		
		setupUtil = new SetupUtil(this);
		if (Utility.isLogin) {
			readRecordTask = new ReadRecordTask();
			readRecordTask.start();
		}
		
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		highlight_switch = (SwitchButton) findViewById(R.id.highlight_switch);
		// The switches are seeded from SetupUtil right after the read thread starts, so they show
		// the values stored at creation, not what the read brings in later.
		highlight_switch.setChecked(setupUtil.isHighlight());
		
		englishUnit_switch = (SwitchButton) findViewById(R.id.englishUnit_switch);
		englishUnit_switch.setChecked(setupUtil.isEnglishUnit());
		
		satelliteMap_switch = (SwitchButton) findViewById(R.id.satelliteMap_switch);
		satelliteMap_switch.setChecked(setupUtil.isSatelliteMap());
		
		supportEquipment_switch = (SwitchButton) findViewById(R.id.supportEquipment_switch);
		supportEquipment_switch.setChecked(setupUtil.isSupportEquipment());
		
		controlTreadmill_switch = (SwitchButton) findViewById(R.id.controlTreadmill_switch);
		controlTreadmill_switch.setChecked(setupUtil.isControlTreadmill());
		
		deleteRecords_switch = (SwitchButton) findViewById(R.id.deleteRecords_switch);
		deleteRecords_switch.setChecked(setupUtil.isDeleteRecords());
		
		// Listeners are attached after seeding, so the setChecked calls above do not reach
		// onCheckedChanged.
		highlight_switch.setOnCheckedChangeListener(this);
		englishUnit_switch.setOnCheckedChangeListener(this);
		satelliteMap_switch.setOnCheckedChangeListener(this);
		supportEquipment_switch.setOnCheckedChangeListener(this);
		controlTreadmill_switch.setOnCheckedChangeListener(this);
		deleteRecords_switch.setOnCheckedChangeListener(this);
		
	}
	
	
	@Override
	public void onClick(View v) {
		if (v == back_but) {
			// The upload thread is not joined, so the screen finishes while the read and the
			// upload may still be running.
			new UploadRecordTask().start();
			finish();
		}
		
		
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new UploadRecordTask().start();
			finish();
		}
		return false; 
	}
	
	
	class UploadRecordTask extends Thread {
		
		public void run() {
			// The server's settings are read in first, so the upload does not send the local ones they replace.
			try {
				if (readRecordTask != null) readRecordTask.join();
			} catch (InterruptedException e) {
				// If the thread is interrupted while waiting, the upload still goes ahead.
				e.printStackTrace();
			}
			setupUtil.sendSetupHTTP();
		}
	}
	
	class ReadRecordTask extends Thread {
		
		public void run() {
			setupUtil.readSetupHTTP();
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
	/**
	 * isChecked is not used; only the setter for the switch that changed is called, with no
	 * argument.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == highlight_switch) {
			setupUtil.setHighlight();
		}else if (buttonView == englishUnit_switch) {
			setupUtil.setEnglishUnit();
		}else if (buttonView == satelliteMap_switch) {
			setupUtil.setSatelliteMap();
		}else if (buttonView == supportEquipment_switch) {
			setupUtil.setSupportEquipment();
		}else if (buttonView == controlTreadmill_switch) {
			setupUtil.setControlTreadmill();
		}else if (buttonView == deleteRecords_switch) {
			setupUtil.setDeleteRecords();
		}
		
	}
}
