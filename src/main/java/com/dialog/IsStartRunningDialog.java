/*
 * Shows a dialog that asks whether to start an outdoor run. Confirm opens OutdoorRunActivity and
 * closes the dialog, while cancel only closes it. The title and text given to the constructor go
 * into two TextViews, and the layout is the one supplied or, when none is supplied, a built-in
 * default.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landavio.R;
import com.dravitro.outdoor.OutdoorRunActivity;

public class IsStartRunningDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Zero means no layout was supplied and onCreate uses the default one, so both layouts need
	 * the four view ids looked up there.
	 */
	private int layoutRes=0;// 资源ID
	private String dialog_title = "";
	private String dialog_context = "";
	private Button confirmBtn;
	private Button cancelBtn;
	private TextView dialog_title_tv;
	private TextView dialog_context_tv;
	private Context context;
	
	/**
	 * This constructor leaves the title and text empty. Confirm needs the context
	 * to start the activity.
	 */
	public IsStartRunningDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public IsStartRunningDialog(Context context, int layoutRes, int theme,  String dialog_title,
			String dialog_context) {
		super(context, theme);
		this.layoutRes = layoutRes;
		this.context = context;
		this.dialog_title = dialog_title;
		this.dialog_context = dialog_context;
	}

	public IsStartRunningDialog(Context context, int theme,  String dialog_title,
			String dialog_context) {
		super(context, theme);
		this.context = context;
		this.dialog_title = dialog_title;
		this.dialog_context = dialog_context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (layoutRes != 0) {
			this.setContentView(layoutRes);// 设置资源视图
		}else {
			this.setContentView(R.layout.custom_start_outdoor_sport_dialog);// 设置资源视图
		}
		confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
		dialog_title_tv = (TextView) findViewById(R.id.dialog_title);
		dialog_context_tv = (TextView) findViewById(R.id.dialog_context);
		
		dialog_title_tv.setText(dialog_title);
		dialog_context_tv.setText(dialog_context);
		// 设置字体颜色
		confirmBtn.setTextColor(-14774017);
		cancelBtn.setTextColor(-14774017);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses the dialog directly, and false is returned for every key, so none is
		// reported as consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are matched by reference against the fields bound in onCreate, so clicks from
		// any other view do nothing.
		if (v == confirmBtn) {
			Intent intent = new Intent(context, OutdoorRunActivity.class);
			context.startActivity(intent);
			dismiss();
		}else if (v == cancelBtn) {
			dismiss();
		}
	}
}
