/*
 * Dialog with a single button that closes it. The layout passed to a constructor must contain
 * noSupportBlu_confirm_btn, which onCreate finds, colours and routes to onClick. The one-argument
 * constructor leaves layoutRes at 0.
 */
package com.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;

//不支持的设备
public class NoSupportedBluDialog extends Dialog implements android.view.View.OnClickListener{
	private Button cancelBtn;
	int layoutRes;
	Context context;
	public NoSupportedBluDialog(Context context){
		super(context);
		this.context = context;
	}
	public NoSupportedBluDialog(Context context, int layoutRes){
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
	}
	public NoSupportedBluDialog(Context context, int theme, int resLayout){
		super(context,theme);
		this.context = context;
		this.layoutRes = resLayout;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // Despite the field name cancelBtn, this is the layout's confirm id and the dialog's only
        // button.
        cancelBtn = (Button) findViewById(R.id.noSupportBlu_confirm_btn);
        cancelBtn.setTextColor(0xff1e90ff);
        cancelBtn.setOnClickListener(this);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noSupportBlu_confirm_btn:
			dismiss();
			break;

		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}
}
