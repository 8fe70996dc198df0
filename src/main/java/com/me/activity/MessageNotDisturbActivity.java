/*
 * Screen for a do-not-disturb setting: tapping the time row opens a TimePopup at the bottom centre
 * of the page, and the listener handed to the popup closes it on any click it receives. The back
 * row finishes the activity.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.landavio.R;
import com.milelia.TimePopup;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class MessageNotDisturbActivity extends Activity implements View.OnClickListener {
	
	LinearLayout back_but;
	private LinearLayout timapupLayout;
	private TimePopup timePopActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagenotdisturb);
		DisplayUtil.initSystemBar(this);
		back_but = (LinearLayout)findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		timapupLayout=(LinearLayout)findViewById(R.id.timepup);
		timapupLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (v == back_but)
			finish();
		else if (v == timapupLayout){
			// A new popup is built on every tap, and the field keeps only the latest one, which is
			// the one the listener dismisses.
			timePopActivity=new TimePopup(this, TimePopOnClick);
			timePopActivity.showAtLocation((View) findViewById(R.id.messagenotdisturb_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	private View.OnClickListener TimePopOnClick=new View.OnClickListener(){
		public void onClick(View v) {
			timePopActivity.dismiss();
			v.getId();
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page session to Umeng analytics; paired with the call in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
