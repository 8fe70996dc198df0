/*
 * Builds its content in code: a vertical column, centred, with 40 pixels of padding, holding the
 * spinner above a text line.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with an optional message under it.
 */
public class CustomProgressDialog extends Dialog {
	private TextView message;

	public CustomProgressDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		message = new TextView(context);
		layout.addView(message);
		setContentView(layout);
		// Only outside touches are ignored; the back key still cancels, as nothing here changes
		// it.
		setCanceledOnTouchOutside(false);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	/**
	 * Returns this so calls chain, e.g. createDialog(ctx).setMessage(text).show().
	 */
	public CustomProgressDialog setMessage(String strMessage) {
		message.setText(strMessage);
		return this;
	}
}
