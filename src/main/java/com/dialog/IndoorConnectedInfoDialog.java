/*
 * Holds a message given at construction and shows it in the layout's info text when created. Its
 * single button drives the host activity's binder and lifecycle, which ties the dialog to one host
 * type.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landavio.R;
import com.dravitro.indoor.IndoorConnectedActivity;

/**
 * Message dialog shown on the connected indoor run screen; confirming it
 * disconnects the device and closes that screen.
 */
public class IndoorConnectedInfoDialog extends Dialog implements android.view.View.OnClickListener {

	private Button cancelBtn;
	private TextView infoTextView;

	int layoutRes;
	Context context;
	Activity mActivity;
	private String message;

	public IndoorConnectedInfoDialog(Context context) {
		super(context);
		this.context = context;
		this.mActivity = (Activity) context;
	}

	public IndoorConnectedInfoDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		this.mActivity = (Activity) context;
	}

	/**
	 * Only this constructor sets the message; the others leave it null for onCreate.
	 */
	public IndoorConnectedInfoDialog(Context context, int themeResId, int layoutRes, String message) {

		super(context, themeResId);
		this.context = context;
		this.layoutRes = layoutRes;
		this.message = message;
		this.mActivity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(layoutRes);

		cancelBtn = (Button) findViewById(R.id.info_confirm_btn);
		infoTextView = (TextView) findViewById(R.id.info_text);
		infoTextView.setText(message);
		cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_confirm_btn:
			// close this dialog
			dismiss();
			// The cast requires the context to be an IndoorConnectedActivity. Any other Activity
			// throws ClassCastException here, after the dialog has already been dismissed.
			IndoorConnectedActivity indoorActivity = (IndoorConnectedActivity) context;
			// The binder is read from the activity's field at click time and must be set by then.
			// unConnect runs before finish, so the disconnect happens while the activity is still
			// alive.
			indoorActivity.binder.unConnect();
			indoorActivity.finish();
			break;
		default:
			break;
		}
	}
}
