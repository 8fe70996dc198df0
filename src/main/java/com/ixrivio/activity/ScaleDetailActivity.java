/*
 * Shows the bound scale's picture and name and lets the user unbind it. The "BLENAME" extra
 * selects the image and label, and the unbind button clears the name and address that
 * ScaleActivity reads from the "SCALE" preferences.
 */
package com.ixrivio.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

//体脂称的详情界面
public class ScaleDetailActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private TextView mUnBind;
	private ImageView mDeviceImage;
	private TextView mDeviceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_scaledetail);
		DisplayUtil.initSystemBar(this); 
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		// Holds the "BLENAME" extra, a device name compared with "MYDO" and "Chipsea-BLE" below;
		// any other name leaves the layout's default image and text.
		String macaddress = getIntent().getStringExtra("BLENAME");
		 
		mUnBind = (TextView) findViewById(R.id.scale_confirm_add_btn);
		mUnBind.setOnClickListener(this);
		
		mDeviceImage = (ImageView) findViewById(R.id.device_image);
		mDeviceName = (TextView) findViewById(R.id.device_name);
		if (macaddress.equals("MYDO")) {
			mDeviceImage.setImageResource(R.drawable.scale_detail_mydu);
			mDeviceName.setText(getResources().getString(R.string.scale_mydu));
		}else if(macaddress.equals("Chipsea-BLE")){
			mDeviceImage.setImageResource(R.drawable.scale_detail_tsec);
			mDeviceName.setText(getResources().getString(R.string.scale_tsec));
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		}else if(v == mUnBind){
			SharedPreferences sp = getSharedPreferences("SCALE", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("BLENAME", "");
			editor.putString("BLEADRESS", "");
			// commit writes synchronously, so the cleared values are saved before the screen
			// closes.
			editor.commit();
			finish();
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking needs each onResume call paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
