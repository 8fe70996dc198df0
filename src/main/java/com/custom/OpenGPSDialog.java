/*
 * Dialog that asks whether to turn on location. Confirm opens the system location settings screen
 * and then closes the dialog, while cancel only closes it. The constructors cast the context to
 * Activity and take a layout that must hold opengpes_confirm_btn and opengpes_cancel_btn for
 * onCreate to wire up.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;

//是否开启定位服务
public class OpenGPSDialog extends Dialog implements android.view.View.OnClickListener{
	private Button confirmBtn, cancelBtn;
	int layoutRes;
	Context context;
	Activity mActivity;
	public OpenGPSDialog(Context context){
		super(context);
		this.context = context;
		mActivity = (Activity)context;
	}
	public OpenGPSDialog(Context context, int layoutRes){
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity)context;
	}
	public OpenGPSDialog(Context context, int theme, int resLayout){
		super(context,theme);
		this.context = context;
		this.layoutRes = resLayout;
		mActivity = (Activity)context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		confirmBtn = (Button) findViewById(R.id.opengpes_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.opengpes_cancel_btn);
		confirmBtn.setTextColor(0xff1e90ff);
		cancelBtn.setTextColor(0xff1e90ff);

		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	//取消,确定
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.opengpes_cancel_btn:
			dismiss();
			break;
		case R.id.opengpes_confirm_btn:   //打开定位设置
			// This is the action string behind Settings.ACTION_LOCATION_SOURCE_SETTINGS. Because
			// context is an Activity, starting it needs no new-task flag.
			Intent locIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
			context.startActivity(locIntent);
			// Closes at once and does not check which setting the user picks on that screen.
			dismiss();
			break;
		default:
			break;
		}
	}
}
