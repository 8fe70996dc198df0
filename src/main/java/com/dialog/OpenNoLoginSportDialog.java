/*
 * Shows a two-button dialog for a user who is not logged in, and both buttons navigate away before
 * dismissing. The cancel id opens LoginActivity, while the confirm id opens IndoorMainActivity
 * without requiring a login.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;
import com.me.activity.LoginActivity;
import com.dravitro.indoor.IndoorMainActivity;

public class OpenNoLoginSportDialog extends Dialog implements
		View.OnClickListener {
	Context context;
	Activity mActivity;
	int layoutRes;
	private Button cancelBtn, confirmBtn;
	/**
	 * Reused by both branches of onClick; it only ever holds the latest Intent built.
	 */
	private Intent intent;

	public OpenNoLoginSportDialog(Context context) {
		super(context);
		this.context = context;
		mActivity = (Activity) context;
	}

	public OpenNoLoginSportDialog(Context context, int layoutResID) {
		super(context);
		this.context = context;
		this.layoutRes = layoutResID;
		mActivity = (Activity) context;
	}

	public OpenNoLoginSportDialog(Context context, int theme, int layoutResID) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutResID;
		mActivity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		confirmBtn = (Button) findViewById(R.id.opennologin_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.opennologin_cancel_btn);
		confirmBtn.setTextColor(Color.rgb(30, 144, 255));
		cancelBtn.setTextColor(Color.rgb(30, 144, 255));
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Unlike OpenNoLoginDialog, the cancel-id button here is the login action rather than a
		// plain close.
		case R.id.opennologin_cancel_btn:
			intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivity(intent);
			OpenNoLoginSportDialog.this.dismiss();
			break;
		case R.id.opennologin_confirm_btn:
			// Confirm lets the user continue to indoor sport without logging in. The host Activity
			// is left running.
			intent = new Intent(mActivity, IndoorMainActivity.class);
			mActivity.startActivity(intent);
			OpenNoLoginSportDialog.this.dismiss();
			break;
		}
	}

}
