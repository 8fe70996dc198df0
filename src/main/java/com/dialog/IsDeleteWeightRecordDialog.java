/*
 * Asks the user to confirm deleting a weight record and hands the decision back through a Handler.
 * Confirm sends a Message with what 4 and the stored list position in obj, then dismisses; cancel
 * only dismisses. Deletion itself is left to the Handler's receiver.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.landavio.R;

public class IsDeleteWeightRecordDialog extends Dialog implements android.view.View.OnClickListener {

	private Button confirmBtn;
	private Button cancelBtn;

	private int position;
	Context context;
	Activity mActivity;
	int layoutRes;
	// 点击确定是否删除记录回传的映射
	Handler dele_message;

	public IsDeleteWeightRecordDialog(Context context, int themeResId, int layoutRes,
			int position, Handler handler) {
		super(context, themeResId);
		this.context = context;
		this.position = position;
		this.layoutRes = layoutRes;
		this.dele_message = handler;
		// Context must be an Activity, or this cast throws ClassCastException.
		mActivity = (Activity) context;
		
	}

	public IsDeleteWeightRecordDialog(Context context, int layoutRes, int position,
			Handler handler) {
		super(context);
		this.context = context;
		this.position = position;
		this.layoutRes = layoutRes;
		this.dele_message = handler;
		mActivity = (Activity) context;
		
	}

	/**
	 * The message argument is dropped, and layoutRes stays 0, the value later passed to
	 * setContentView.
	 */
	public IsDeleteWeightRecordDialog(Context context, String message, int position,
			Handler handler) {
		super(context);
		this.context = context;
		this.position = position;
		this.dele_message = handler;
		mActivity = (Activity) context;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(layoutRes);
		confirmBtn=(Button)findViewById(R.id.update_confirm_btn);
		cancelBtn=(Button)findViewById(R.id.update_cancel_btn);
		confirmBtn.setTextColor(-14774017);
		cancelBtn.setTextColor(-14774017);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_confirm_btn:			
				Message msg = new Message();
				msg.what = 4;
				// position is autoboxed to an Integer in obj, so the receiver must cast msg.obj
				// rather than read arg1; for example, position 3 arrives as Integer 3.
				msg.obj = position;
				dele_message.sendMessage(msg);// 向Handler发送消息,更新UI
			dismiss();
			break;

		case R.id.update_cancel_btn:
			dismiss();
			break;
		}
	}
}
