package com.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.R;
import com.utils.OTAHttpUtils;

/**
 * The firmware update of a machine: names the device and downloads its firmware, with the progress
 * in a dialog.
 */
public class BlueDeviceOTAActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blue_device_ota);
		((TextView) findViewById(R.id.ota_device_name)).setText(getIntent().getStringExtra("DEVICE_NAME"));
		((TextView) findViewById(R.id.ota_device_address)).setText(getIntent().getStringExtra("DEVICE_ADDRESS"));
		findViewById(R.id.ota_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new OTAHttpUtils(BlueDeviceOTAActivity.this).downOTA();
			}
		});
	}
}
