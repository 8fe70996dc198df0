/*
 * Shows three switches (highlight, English units, hiding maps) backed by SetupUtil, and sends the
 * settings to the server when the user leaves. initView creates SetupUtil and NetConnect first and
 * seeds the hide-maps switch. When Utility.isLogin is set, it also starts readSetupAsyncTask,
 * which fetches the account's settings and may overwrite that switch and its stored flag. Each
 * switch change goes straight to a SetupUtil setter. Leaving by the back button or the back key
 * starts an upload thread, opens SettingsActivity and finishes this screen.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.custom.SwitchButton;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowSettingActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	LinearLayout  back_but ;//返回按钮
	SwitchButton highlight_switch, englishUnit_switch,hideMaps_switch;
	SetupUtil setupUtil;
	NetConnect netConnect;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showsetting);
		DisplayUtil.initSystemBar(this);
		initView();
		 
	}
	/*** 
	 * 初始化view
	 */
	public void initView(){
		
		// SetupUtil must exist before any switch is seeded, and NetConnect before the read task
		// runs, because readSetupAsyncTask uses both.
		setupUtil = new SetupUtil(this);
		netConnect = new NetConnect(this);
		hideMaps_switch = (SwitchButton) findViewById(R.id.hideMaps_switch);
		hideMaps_switch.setChecked(setupUtil.isHideMapsOthers());
		
		// Only logged-in users fetch from the server; otherwise the switch keeps the locally
		// stored value.
		if (Utility.isLogin) {
			new readSetupAsyncTask().execute();
		}
		
		
		
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		highlight_switch = (SwitchButton) findViewById(R.id.highlight_switch);
		highlight_switch.setChecked(setupUtil.isHighlight());
		englishUnit_switch = (SwitchButton) findViewById(R.id.englishUnit_switch);
		englishUnit_switch.setChecked(setupUtil.isEnglishUnit());
		
		// Listeners are attached after seeding, so the initial setChecked calls above cannot reach
		// onCheckedChanged.
		highlight_switch.setOnCheckedChangeListener(this);
		englishUnit_switch.setOnCheckedChangeListener(this);
		hideMaps_switch.setOnCheckedChangeListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		if (v == back_but) {
			
			// The upload runs on its own thread so the HTTP call stays off the UI thread; it is
			// not joined, so it may still be running after finish.
			new UploadRecordTask().start();

			startActivity(new Intent(ShowSettingActivity.this, SettingsActivity.class));
			finish();
		}
		
		
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new UploadRecordTask().start();
			startActivity(new Intent(ShowSettingActivity.this, SettingsActivity.class));
			finish();
		}
		return false; 
	}
	
	
	class UploadRecordTask extends Thread {
		
		public void run() {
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
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isChecked is not passed on; each setter takes no argument.
		if (buttonView == highlight_switch) {
			setupUtil.setHighlight();
		}else if (buttonView == englishUnit_switch) {
			setupUtil.setEnglishUnit();
		}else if (buttonView == hideMaps_switch) {
			
			setupUtil.setHideMapsOthers();
		}
		
	}
	
	class readSetupAsyncTask extends AsyncTask<Void, Void, String> {
		
		JSONObject jsonobj = null;
		String settings = null;
		@Override
		protected String doInBackground(Void... params) {
			String url = Utility.savedetail_url;
			List<NameValuePair> targetParams = new ArrayList<NameValuePair>();
			// uid and username come from the stored person and are sent as form parameters.
			String uid = GetPerson.getInstance().getPerson(ShowSettingActivity.this).getUid();
			String username = GetPerson.getInstance().getPerson(ShowSettingActivity.this).getUsername();
			targetParams.add(new BasicNameValuePair("uid", uid));
			targetParams.add(new BasicNameValuePair("username", username));

			String info = null;
			// With the network closed, no login or no available network, info stays null and
			// onPostExecute does nothing.
			if (netConnect.isNetOpen() && netConnect.isLogin() && netConnect.isNetAvailable()) {
				info = netConnect.sendHttp(url, targetParams);
			}
			return info;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					jsonobj = new JSONObject(result);
					// Only a reply with a uid key is applied; a missing settings key is treated as
					// empty, which leaves the switch and the stored flag unchanged.
					if (jsonobj.has("uid")) {
							if (jsonobj.has("settings")) {
								settings = jsonobj.getString("settings");
							} else {
								settings = "";
							}
						String settings_code_str = "";
						if (settings != null && !settings.equals("")) {
							int settings_code = Integer.parseInt(settings);
							// Adding 134217728 (2 to the 27th) sets a leading one bit, so any
							// value from 0 up to below that gives a 28-character binary string
							// with fixed positions; characters 18 and 19 are bits 9 and 8. For
							// example "0" gives a one followed by 27 zeros, substring(18, 20) is
							// "00", the value is 0 and the switch is checked.
							settings_code_str = Integer.toBinaryString(settings_code+134217728);
							Log.i("iiiiiHideMapsOthers","" +  Integer.parseInt(settings_code_str.substring(18, 20), 2));
							Log.i("iiiiiisHideMapsOthers","" +   setupUtil.isHideMapsOthers());
							// Zero in those two bits checks the switch and any other value (1 to
							// 3) unchecks it; the setter is called only when the stored flag
							// disagrees with that result.
							if (Integer.parseInt(settings_code_str.substring(18, 20), 2) == 0) {
								hideMaps_switch.setChecked(true);
								if (!setupUtil.isHideMapsOthers()) {
									setupUtil.setHideMapsOthers();// 改变settings的值
								}
								
							}else{
								hideMaps_switch.setChecked(false);
								if (setupUtil.isHideMapsOthers()) {
									setupUtil.setHideMapsOthers();// 改变settings的值
								}
							}
							
						}
						
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (NumberFormatException e2) {
					// A settings value that is not an integer is logged and ignored, leaving the
					// switch as seeded.
					e2.printStackTrace();
				}
			}
		}
		
	}
	
	
}
