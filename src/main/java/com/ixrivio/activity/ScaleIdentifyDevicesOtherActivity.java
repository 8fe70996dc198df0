/*
 * Confirms a found scale and then saves it or starts a new search. It shows the brand picture and
 * label for the "BLENAME" extra. Confirm stores that name and the "BLEADRESS" extra in the "SCALE"
 * preferences that ScaleActivity reads, and re-identification reopens the scan screen with the
 * same name.
 */
package com.ixrivio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

//识别成功界面
public class ScaleIdentifyDevicesOtherActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private ImageView mDeviceImage;
	private TextView mDeviceName;
	private String mBleName = "";
	private String mBleAdress = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_scaleidentifydevices_other);
		DisplayUtil.initSystemBar(this);
		Intent intent = getIntent();
		// Both extras are set by the MESSAGT_SCAN case in ScaleIdentifyDevicesActivity.
		mBleName = intent.getStringExtra("BLENAME");
		mBleAdress = intent.getStringExtra("BLEADRESS");
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		findViewById(R.id.scale_confirm_add_btn).setOnClickListener(this);
		findViewById(R.id.scale_re_identification_btn).setOnClickListener(this);
		mDeviceImage = (ImageView) findViewById(R.id.scale_image);
		mDeviceName = (TextView) findViewById(R.id.device_name);
		
		// Names other than these two keep the layout's default image and text.
		if (mBleName.equals("MYDO")) {
			mDeviceImage.setImageResource(R.drawable.scale_detail_mydu);
			mDeviceName.setText(getResources().getString(R.string.scale_find_mydu));
		}else if(mBleName.equals("Chipsea-BLE")){
			mDeviceImage.setImageResource(R.drawable.scale_detail_tsec);
			mDeviceName.setText(getResources().getString(R.string.scale_find_tsec));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {
			finish();
		} else if (id == R.id.scale_confirm_add_btn) {
			SharedPreferences sp = getSharedPreferences("SCALE", 0);
			SharedPreferences.Editor editor = sp.edit();
			// The name later picks the brand in ScaleActivity, and the address is what it connects
			// to; commit saves synchronously before finish.
			editor.putString("BLENAME", mBleName);
			editor.putString("BLEADRESS", mBleAdress);
			editor.commit();
			finish();
		} else if (id == R.id.scale_re_identification_btn) {
			// Only the name is passed, since the scan screen reads only "BLENAME". Finishing this
			// screen keeps Back from returning to the old result.
			Intent intent = new Intent(this, ScaleIdentifyDevicesActivity.class);
			intent.putExtra("BLENAME", mBleName);
			startActivity(intent);
			finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
