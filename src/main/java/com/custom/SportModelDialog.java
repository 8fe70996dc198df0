/*
 * Dialog that picks a sport mode code: 11 for running, 12 for cycling, 18 for step counting. On
 * creation it checks the radio button matching Utility.SPORT_MODEL, and checking a button updates
 * type. Confirm sends type as the what of an empty message to the handler, stores it in
 * Utility.SPORT_MODEL and closes; cancel only closes. Only the five-argument constructor sets the
 * handler that confirm uses, and every constructor needs an Activity context because of the cast.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landavio.R;
import com.landavio.lib.utils.Utility;

public class SportModelDialog extends Dialog implements android.view.View.OnClickListener{
	Context context;
	int layoutRes;
	private Handler handler;
	private int type;
	private Button confirmBtn;
	private Button cancleBtn;
    
	private RadioButton radio_paobu;
    private RadioButton radio_qixing;
    private RadioButton radio_jibu;
    private RadioGroup radioGroup;
    Activity mActivity;

	public SportModelDialog(Context context){
		super(context);
		this.context = context;
		mActivity = (Activity) context;
	}

 	public SportModelDialog(Context context, int layoutRes){
 		super(context);
 		this.context = context;
 		this.layoutRes = layoutRes;
 		mActivity = (Activity) context;
 	}

 	/**
 	 * The type argument is replaced in onCreate before confirm can send it.
 	 */
 	public SportModelDialog(Context context, int theme, int layoutRes, Handler outdooHandler, int type) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutRes;
		handler = outdooHandler;
		this.type = type;
		mActivity = (Activity) context;
	}

 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		// The layout must hold the radio group, the three buttons and the two buttons looked up
 		// below.
 		this.setContentView(layoutRes);

 		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        radio_paobu = (RadioButton) findViewById(R.id.radio0);
        radio_qixing = (RadioButton) findViewById(R.id.radio1);
        radio_jibu = (RadioButton) findViewById(R.id.radio2);
        // type defaults to running (11) and then follows the restored SPORT_MODEL selection.
        // Confirm sends the shown selection unless the user changes it.
        type = 11;
        System.out.println("55555555555:SPORT_MODEL=" + Utility.SPORT_MODEL);

        // 11: 跑步, 12: 骑行, 18: 计步
        switch (Utility.SPORT_MODEL) {
		case 11:
		     radio_paobu.setChecked(true);
			break;
		case 18:
		     radio_jibu.setChecked(true);
		     type = 18;
			break;
		case 12:
		     radio_qixing.setChecked(true);
		     type = 12;
			break;

		default:
			break;
		}
        // Keeps type in step with the checked button, so confirm sends the latest choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio0:
					type = 11;
					break;
				case R.id.radio1:
					type = 12;
					break;
				case R.id.radio2:
					type = 18;
					break;

				}
			}
		});
 		confirmBtn = (Button) findViewById(R.id.outdoorbegin_confirm_btn);
 		cancleBtn = (Button) findViewById(R.id.outdoorbegin_cancle_btn);
 		cancleBtn.setTextColor(0xff1e90ff);
 		confirmBtn.setTextColor(0xff1e90ff);
 		confirmBtn.setOnClickListener(this);
 		cancleBtn.setOnClickListener(this);
 	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outdoorbegin_confirm_btn: {
             // The receiving handler gets the mode code as the message what.
             handler.sendEmptyMessage(type);
             Utility.SPORT_MODEL = type;
			dismiss();
		}
			break;
		// Cancel leaves Utility.SPORT_MODEL and the handler untouched.
		case R.id.outdoorbegin_cancle_btn: {
			dismiss();
		}
		default:
			break;
		}
	}

}
