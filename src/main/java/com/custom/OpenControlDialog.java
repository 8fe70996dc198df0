/*
 * Dialog that reports the user's choice to the Handler given to the four-argument constructor.
 * Confirm sends message 1 and cancel sends message 3, and then either button closes the dialog.
 * onCreate sets the title from open_control_info and relabels confirm with control_arrow. dismiss
 * is overridden so that it closes the dialog only while the owning Activity is still running.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landavio.R;

public class OpenControlDialog extends Dialog implements android.view.View.OnClickListener {
	
	private TextView title;
	private Button confirmBtn, cancleBtn;
	private String string;
	private Thread thread;
	private int type;
	private int time =10;
	private Handler handler;
	int layoutRes;
	Context context;
	Activity mActivity;

	public OpenControlDialog(Context context) {
		super(context);
		this.context = context;
		mActivity = (Activity) context;
	}

	public OpenControlDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity) context;
	}

	/**
	 * The only constructor that sets handler, which onClick uses for both buttons.
	 */
	public OpenControlDialog(Context context, int theme, int resLayout, Handler myHandler) {
		super(context, theme);
		this.context = context;
		this.layoutRes = resLayout;
		this.handler = myHandler;
		mActivity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		
		title  = (TextView) findViewById(R.id.title_dialog);
		string = mActivity.getResources().getString(R.string.open_control_info);
		title.setText(string);
		confirmBtn = (Button) findViewById(R.id.outdoorbegin_confirm_btn);
		cancleBtn = (Button) findViewById(R.id.outdoorbegin_cancle_btn);
		confirmBtn.setText(mActivity.getResources().getString(R.string.control_arrow));
		confirmBtn.setTextColor(0xff1e90ff);
		cancleBtn.setTextColor(0xff1e90ff);

		confirmBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outdoorbegin_cancle_btn:
			// The receiving Handler decides what 3 and 1 mean. The message is queued before the
			// dialog closes.
			handler.sendEmptyMessage(3);
			dismiss();
			
			break;
		case R.id.outdoorbegin_confirm_btn:
			handler.sendEmptyMessage(1);
			dismiss();
			
			break;
		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		// Closes only when the Activity exists and is not finishing; otherwise the call does
		// nothing. Both button paths go through this check.
		if(mActivity!=null&&!mActivity.isFinishing())
		super.dismiss();
	}
}
