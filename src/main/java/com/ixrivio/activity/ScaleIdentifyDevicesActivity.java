/*
 * Searches for a scale of the requested brand and hands the first match on. onStart binds
 * ScaleService, and onServiceConnected sets the brand from the "BLENAME" extra, starts a scan and
 * registers a callback. That callback records the matching device's address and posts
 * MESSAGT_SCAN, and the handler then opens ScaleIdentifyDevicesOtherActivity with the name and
 * address. A 15-second timer started in onCreate shows a not-found dialog unless onDestroy has
 * removed it first.
 */
package com.ixrivio.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landavio.R;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.service.ScaleService;
import com.umeng.analytics.MobclickAgent;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;

import java.util.ArrayList;

//识别设备界面
public class ScaleIdentifyDevicesActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private ImageView point_animation_img;
	private Intent  service;
	public final int MESSAGT_SCAN = 1;
	/**
	 * Brand name from the previous screen; drives both the brand choice and device matching.
	 */
	private String mBleName = "";
	/**
	 * Filled by the scan callback just before MESSAGT_SCAN is posted.
	 */
	private String mBleAdress = "";
	private ScaleService.MyBinder  binder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_scaleidentifydevices);
		DisplayUtil.initSystemBar(this);
		Intent intent = getIntent();
		mBleName = intent.getStringExtra("BLENAME");
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		point_animation_img = (ImageView)findViewById(R.id.point_animation_img);
		AnimationDrawable point_animation = (AnimationDrawable)point_animation_img.getBackground();
		point_animation.start();
		
		// One-shot 15 s timeout; scanning continues after the dialog appears.
		handler.postDelayed(runnable, 15 * 1000);
	}

	@Override
	public void onClick(View v) {

		if (v == back_but) {
			finish();
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		service = new Intent(this, ScaleService.class);
		bindService(service, conn, Context.BIND_AUTO_CREATE);
		super.onStart();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		
		// the service may not have connected yet
		if (binder != null) {
			// Scanning is only stopped if the service connected; otherwise binder is still null.
			binder.scanLeDevice(false);
		}
		unbindService(conn);
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			
			binder = (ScaleService.MyBinder) service;
			
			// Same mapping as ScaleActivity: "MYDO", "Chipsea-BLE", and BODY_SCALE for anything
			// else.
			if (mBleName.equals("MYDO")) {
				binder.setBrand(ScaleService.MAIDU_SCALE);
			}else if(mBleName.equals("Chipsea-BLE")){
				binder.setBrand(ScaleService.TSEC_SCALE);
			}else{
				binder.setBrand(ScaleService.BODY_SCALE);
			}
			
			binder.scanLeDevice(true);
			
			binder.setScanCallbackLister(new ScaleService.onScanCallbackLister() {
				
				@Override
				public void findDevice(boolean isFind,
						ArrayList<TreadmillInfoModel> deviceList) {
					// Results are ignored unless isFind is true.
					if(isFind){
						for (int i = 0; i < deviceList.size(); i++) {
						 
							// For "MYDO" the first listed device is taken without checking its
							// name. For other brands, only a device whose name equals mBleName
							// exactly is taken. Each branch stops at its first hit, so a callback
							// posts at most one message.
							if (mBleName.equals("MYDO")) {
								mBleAdress = deviceList.get(i).getDevice().getAddress();
								Message msg = new Message();
		                		msg.what=MESSAGT_SCAN;
		                		handler.sendMessage(msg);
								break;
							}else{
								if(deviceList.get(i).getDevice().getName().equals(mBleName)){
									mBleAdress = deviceList.get(i).getDevice().getAddress();
									Message msg = new Message();
			                		msg.what=MESSAGT_SCAN;
			                		handler.sendMessage(msg);
									break;
								}
							}
						}
					}
				}
			});
		}
	};
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MESSAGT_SCAN:
				// Passes the name and found address on. Finishing here keeps Back from returning
				// to the scan; a find that comes once the screen is finishing starts nothing more.
				if (isFinishing()) {
					break;
				}
				Intent intent = new Intent(ScaleIdentifyDevicesActivity.this, ScaleIdentifyDevicesOtherActivity.class);
				intent.putExtra("BLENAME",mBleName);
				intent.putExtra("BLEADRESS",mBleAdress);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Shows the not-found dialog only; it neither stops the scan nor closes the screen.
	 */
	private Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			DialogUtil.getInstance().scaleNoFindDialog(ScaleIdentifyDevicesActivity.this);
		}
	};
}
