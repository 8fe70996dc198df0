/*
 * A two-button dialog whose title and body text are given at construction and applied in onCreate.
 * Confirm opens BindPhoneAccountActivity with the stored context. Confirm, cancel and the back key
 * all dismiss the dialog and set CompetiionDetail.isClickStart to false. A layout resource can be
 * supplied; otherwise custom_bind_phone_dialog is used, so any custom layout must provide the same
 * four view ids.
 */
package com.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrotra.activity.CompetiionDetail;
import com.landavio.R;
import com.me.activity.BindPhoneAccountActivity;

public class MyChangeDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private Button confirmBtn;
	private Button cancelBtn;
	private int layoutRes=0;
	private TextView dialog_title_tv;
	private TextView dialog_context_tv;
	private String dialog_title ="";
	private String dialog_context ="";

	/**
	 * With this constructor the title and body stay "" and the default layout is used.
	 */
	public MyChangeDialog(Context context) {
		super(context);
	}

	/**
	 * Note the argument order: the layout comes before the theme, unlike the four-argument form.
	 */
	public MyChangeDialog(Context context, int layout, int theme,String dialog_title,String dialog_context) {
		super(context, theme);
		this.layoutRes = layout;
		this.context=context;
		this.dialog_title=dialog_title;
		this.dialog_context=dialog_context;
	}
	
	public MyChangeDialog(Context context, int theme,String dialog_title,String dialog_context) {
		super(context, theme);
		this.context=context;
		this.dialog_title=dialog_title;
		this.dialog_context=dialog_context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layoutRes of 0 means none was given, so the default bind-phone layout is used.
		if(layoutRes != 0)
		setContentView(layoutRes);
		else
			setContentView(R.layout.custom_bind_phone_dialog);
		confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
		dialog_title_tv=(TextView) findViewById(R.id.dialog_title);
		dialog_context_tv=(TextView) findViewById(R.id.dialog_context);
		
		dialog_title_tv.setText(dialog_title);
		dialog_context_tv.setText(dialog_context);
		confirmBtn.setTextColor(0xff1e90ff);
		cancelBtn.setTextColor(0xff1e90ff);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the dialog and resets the same flag as the buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dismiss();
			CompetiionDetail.isClickStart =false;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmBtn) {
			// Opens the bind-phone screen with the context given at construction, then closes the
			// dialog.
			Intent intent = new Intent(context,BindPhoneAccountActivity.class);
			context.startActivity(intent);
			this.dismiss();
			CompetiionDetail.isClickStart =false;
		} else if (v == cancelBtn) {
			this.dismiss();
			CompetiionDetail.isClickStart =false;
		}

	}

}
