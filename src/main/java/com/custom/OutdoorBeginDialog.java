/*
 * Confirmation dialog that hands a sport type back to its caller. Confirm sends the type given to
 * the five-argument constructor as the message code to the caller's Handler, but only while
 * Utility.isLogin is true. Cancel only closes the dialog. The layout must contain
 * outdoorbegin_confirm_btn and outdoorbegin_cancle_btn.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.landavio.R;
import com.landavio.lib.utils.Utility;

public class OutdoorBeginDialog extends Dialog implements android.view.View.OnClickListener{
	private Button confirmBtn , cancleBtn;
	int layoutRes;
	Context context;
	private Handler handler;
	Activity mActivity;
	/**
	 * Sent as Message.what, so the receiving Handler tells the sports apart by this value.
	 */
	private int type;

	public OutdoorBeginDialog(Context context) {
		super(context);
		this.context = context;
		mActivity = (Activity) context;
	}

	public OutdoorBeginDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity) context;
	}

	/**
	 * The only constructor that sets handler and type, both of which the confirm button uses.
	 */
	public OutdoorBeginDialog(Context context, int theme, int resLayout, Handler myHandler,int sports_type) {
		super(context, theme);
		this.context = context;
		this.layoutRes = resLayout;
		this.handler = myHandler;
		type = sports_type;
		mActivity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		confirmBtn = (Button) findViewById(R.id.outdoorbegin_confirm_btn);
		cancleBtn = (Button) findViewById(R.id.outdoorbegin_cancle_btn);
		confirmBtn.setTextColor(0xff1e90ff);
		cancleBtn.setTextColor(0xff1e90ff);

		confirmBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outdoorbegin_cancle_btn:
			dismiss();
			break;
		case R.id.outdoorbegin_confirm_btn:
			// When the user is not logged in, confirm just closes the dialog and sends nothing.
			if(Utility.isLogin){
				handler.sendEmptyMessage(type);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
