/*
 * Sets the layout id passed in at construction when the dialog is created; any click routed to
 * onClick closes it.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.landavio.R;

/**
 * Tells the user there is no network; its button closes it.
 */
public class NoNetDaiogDialog extends Dialog implements View.OnClickListener {
	int layoutRes;

	public NoNetDaiogDialog(Context context, int theme, int layoutResID) {
		super(context, theme);
		this.layoutRes = layoutResID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		// The layout must hold a view with this id, or this call fails on null.
		findViewById(R.id.noNet_confirm_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
