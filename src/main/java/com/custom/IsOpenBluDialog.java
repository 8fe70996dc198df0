/*
 * Dialog that asks whether to switch Bluetooth on. Confirm asks the default adapter to enable it,
 * and cancel only closes the dialog. Every constructor casts the context to Activity, so the
 * dialog must be built from an Activity.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.landavio.R;

//是否开启蓝牙(扫描设备未开启圈)
public class IsOpenBluDialog extends Dialog implements android.view.View.OnClickListener{
	private Button confirmBtn,cancelBtn;
	int layoutRes;
	Context context;
	Activity mActivity;
	/**
	 * Leaves layoutRes at its default of 0. The other two constructors supply the layout that
	 * onCreate inflates.
	 */
	public IsOpenBluDialog(Context context){
		super(context);
		this.context = context;
		mActivity = (Activity)context;
	}
	public IsOpenBluDialog(Context context, int layoutRes){
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		mActivity = (Activity)context;
	}
	public IsOpenBluDialog(Context context, int theme, int resLayout){
		super(context,theme);
		this.context = context;
		this.layoutRes = resLayout;
		mActivity = (Activity)context;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // Both ids must exist in the layout passed to a constructor, or the button is null when
        // the next lines use it.
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn.setTextColor(0xff1e90ff);
        cancelBtn.setTextColor(0xff1e90ff);
        
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			dismiss();
			break;
		case R.id.confirm_btn:   //开启蓝牙
			// The toast (only when the request is accepted) and the dismiss follow this request at once. The adapter switches on in
			// the background and is not awaited.
			if (BluetoothAdapter.getDefaultAdapter().enable()) {
				Toast.makeText(mActivity, R.string.Already_open_bluetooth, Toast.LENGTH_SHORT).show();
			}
			// The dialog closes whether or not enable() returned true, so a refused request gives
			// no feedback beyond the missing toast.
			dismiss();
			break;
		default:
			break;
		}
	}
}
