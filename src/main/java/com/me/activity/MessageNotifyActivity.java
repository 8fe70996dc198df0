/*
 * Message notification settings screen: the back row closes it, and the do-not-disturb row opens
 * MessageNotDisturbActivity.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class MessageNotifyActivity extends Activity implements View.OnClickListener {
	
	LinearLayout back_but;
	private LinearLayout messageNotDisturb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagenotify);
		DisplayUtil.initSystemBar(this);
		back_but = (LinearLayout)findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		messageNotDisturb = (LinearLayout)findViewById(R.id.messageNotDisturb);
		messageNotDisturb.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing the view with the stored rows; any other view is
		// ignored.
		if (v == back_but)
			finish();
		else if (v == messageNotDisturb){
			startActivity(new Intent(MessageNotifyActivity.this,MessageNotDisturbActivity.class));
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
