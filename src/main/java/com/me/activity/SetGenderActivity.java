/*
 * Lets the user pick a gender with two radio buttons and saves it as the first step of the profile
 * setup sequence. onCreate builds a handler for the save task's result codes, pre-checks a radio
 * button from the stored person when logged in, and wires the navigation views. Tapping next sends
 * "0" or "1" through SaveSetProfileAsyncTask. On Save_Success the handler opens SetAgeActivity.
 * onKeyDown bypasses the default handling of the hardware back key.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

public class SetGenderActivity extends Activity implements View.OnClickListener {
	private RadioButton radio_man, radio_women;
	private Handler handler;
	private TextView next_step, last_step;
	LinearLayout back_but;
	private LinearLayout jump_linear;
	private NetConnect netConnect;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setgender);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		DialogUtil.getInstance().completeMaterialDialog(this);

		// 更新性别界面
		handler = new Handler() {
			// Runs on the main looper because the handler is created in onCreate. Code 10000 shows
			// the connection-timeout toast. Save_Success moves on to SetAgeActivity while keeping
			// this screen in the back stack.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					Toast.makeText(SetGenderActivity.this,R.string.nickname_already_exists, Toast.LENGTH_LONG).show();
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					Toast.makeText(SetGenderActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
				}else if( msg.what == NewUtitity.Save_Success){
					Intent intent = new Intent(SetGenderActivity.this,SetAgeActivity.class);
					startActivity(intent);
				}else if(msg.what ==10000){
					Toast.makeText(SetGenderActivity.this, getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();;
				}
			}
		};
		radio_man = (RadioButton) findViewById(R.id.radio_man);
		radio_women = (RadioButton) findViewById(R.id.radio_women);
		// A radio button is pre-checked only for a logged-in person with a non-null, non-empty
		// uid; otherwise neither button starts checked.
		if (Utility.isLogin) {
			if (!(GetPerson.getInstance().getPerson(this) == null)
					&& !(GetPerson.getInstance().getPerson(this).getUid() == null)
					&& !GetPerson.getInstance().getPerson(this).getUid().equals("")) {
				// Gender "0" checks the man button; any other stored value checks the woman
				// button.
				if (GetPerson.getInstance().getPerson(this).getGender().equals("0")) {
					radio_man.setChecked(true);
				} else {
					radio_women.setChecked(true);
				}
			}
		}
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		jump_linear = (LinearLayout) findViewById(R.id.jump_linear);
		last_step = (TextView) findViewById(R.id.last_step);
		last_step.setOnClickListener(this);
		next_step = (TextView) findViewById(R.id.next_step);
		next_step.setOnClickListener(this);
		jump_linear.setOnClickListener(this);
		back_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {  // 返回按钮
			finish();
		}else if(v == jump_linear){ // 跳过按钮
			// Skip link: closes this screen and opens MainActivity.
			Intent intent = new Intent(this,MainActivity.class);
			finish();
			startActivity(intent);
		}else if(v == last_step){ // 上一步按钮
			finish();
		}else if(v == next_step){ // 下一步按钮
			// Nothing happens unless the network is both open and available, and no message is
			// shown in that case.
			if (netConnect.isNetOpen()) {
				if (netConnect.isNetAvailable()) {
					// Anything other than a checked man button sends "1", so with neither button
					// checked the save still sends "1". Gender is the fifth argument, and the
					// remaining profile arguments are null.
					if(radio_man.isChecked()){
						new SaveSetProfileAsyncTask(SetGenderActivity.this, netConnect,
								null, handler, "0", null, null,null,null).execute();
					}else{
						new SaveSetProfileAsyncTask(SetGenderActivity.this, netConnect,
								null, handler, "1", null, null,null,null).execute();
					}
				}
			}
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
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Returning false for the back key without calling the superclass bypasses Activity's
		    // default back handling; every other key goes through the superclass.
		    if (keyCode == KeyEvent.KEYCODE_BACK ) {
		        return false;
		    }
		    return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the ActivityStackControlUtil.add call made in onCreate.
		ActivityStackControlUtil.remove(this);
	}

}
