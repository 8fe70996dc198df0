/*
 * Keeps at most one modal loading dialog in a static field. Showing a new dialog dismisses the one
 * before it, and closeDialog dismisses and forgets the current one.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.Utility;

public class RequestDialog {
	/**
	 * Set only by showRequestDialog and cleared only by closeDialog or a later show.
	 */
	static Dialog mDialog;

	/**
	 * 打开请求窗口
	 */
	public static void showRequestDialog(Context context, String string) {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		mDialog = creatRequestDialog(context, string);
		// A touch outside does not close the dialog, but it stays cancelable, so Back can still
		// dismiss it without clearing mDialog.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	/**
	 * 关闭窗口
	 */
	public static void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * 创建窗口
	 */
	public static Dialog creatRequestDialog(Context context, String msg) {
		Dialog customProgressDialog = new Dialog(context, R.style.dialog);
		customProgressDialog.setContentView(R.layout.dialog_layout);
		// The width is 60% of the screen width in Utility.dm, for example 1080 pixels gives 648.
		// Utility.dm must be set before this runs.
		customProgressDialog.getWindow().getAttributes().width = (int) (0.6 * Utility.dm.widthPixels);
		TextView txt = (TextView) customProgressDialog.findViewById(R.id.tvLoad);
		// A null or empty message falls back to the default sending_request text.
		if (msg == null || msg.length() == 0)
			txt.setText(R.string.sending_request);
		else
			txt.setText(msg);
		return customProgressDialog;
	}
}
