/*
 * Collects a year from a horizontal ruler and saves it to the user's profile, then moves on to
 * SetHeightActivity. onCreate finds the views, shows a figure image chosen by the stored gender
 * and places the ruler at 1984. Each scroll writes the ruler value into both the label and the age
 * field. Tapping next sends that value through SaveSetProfileAsyncTask together with the shared
 * handler, and the handler reacts to the task's result codes.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.rulerview.BaseRulerView;
import com.custom.rulerview.HorizontalRulerScrollView_up;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.ImageUtil;
import com.utils.NewUtitity;

public class SetAgeActivity extends Activity implements View.OnClickListener {
	TextView mTvVerticalScale;
	HorizontalRulerScrollView_up vScaleScrollView;
	LinearLayout back_but;
	ImageView gender_image;
	TextView last_step, next_step_complete;
	Bitmap bm = null;
	Handler handler;
	/**
	 * Stays null until the ruler reports its first scroll, so tapping next does nothing before the
	 * user moves the ruler.
	 */
	String age = null;
	private NetConnect netConnect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setage);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		jump_linear = (LinearLayout) findViewById(R.id.jump_linear);
		jump_linear.setOnClickListener(this);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		mTvVerticalScale = (TextView) findViewById(R.id.verticalScaleValue);
		last_step = (TextView) findViewById(R.id.last_step);
		next_step_complete = (TextView) findViewById(R.id.next_step_complete);
		vScaleScrollView = (HorizontalRulerScrollView_up) findViewById(R.id.horizontalScale);
		gender_image = (ImageView) findViewById(R.id.gender_image);
		netConnect = new NetConnect(this);
		// Gender "0" picks the man drawable and any other value picks the woman drawable; each
		// drawable gets its own decode size.
		if(GetPerson.getInstance().getPerson(this).getGender().equals("0")){
			bm = ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.set_userinfo_man,190,473);
			gender_image.setImageBitmap(bm);
		}else{
			bm = ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.set_userinfo_woman,230,572);
			gender_image.setImageBitmap(bm);
		}
		vScaleScrollView.setScale(1984);
		vScaleScrollView.setOnScrollListener(new BaseRulerView.OnScrollListener() {

			@Override
			public void onScaleScroll(int scale) {
				mTvVerticalScale.setText(scale + "");
				age = String.valueOf(scale);
			}

		});
		back_but.setOnClickListener(this);
		next_step_complete.setOnClickListener(this);
		last_step.setOnClickListener(this);
		
		// Created inside onCreate, so it is bound to the main thread's looper and its toasts and
		// navigation run on the UI thread. Save_Success opens SetHeightActivity without finishing
		// this screen, so last_step there can return here.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					Toast.makeText(SetAgeActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					Toast.makeText(SetAgeActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
				} else if (msg.what == NewUtitity.Save_Success) {
					Intent intent = new Intent(SetAgeActivity.this,SetHeightActivity.class);
					startActivity(intent);
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		}else if(v==last_step){
			finish();
		}else if(v==next_step_complete){
			//修改用户的年龄
			if (netConnect.isNetOpen()) {
				if (netConnect.isNetAvailable()) {
					if(age!=null){
					// The ruler value becomes the date argument by appending a fixed month and
					// day, e.g. scale 1990 is sent as "1990-01-01"; the other profile arguments
					// are null.
					new SaveSetProfileAsyncTask(SetAgeActivity.this, netConnect, null, handler, null, null,
							null,age+"-01-01",null).execute();
					}
				}
			}
		}else if(v==jump_linear){
			// Skip link: closes this screen and opens MainActivity.
			Intent intent = new Intent(this,MainActivity.class);
			finish();
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session calls are paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the ActivityStackControlUtil.add call made in onCreate.
		ActivityStackControlUtil.remove(this);
	}

	/**
	 * Declared here but assigned at the start of onCreate, before any click can reach onClick.
	 */
	private LinearLayout jump_linear;

}
