package com.bluetooth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.utils.OTAHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The firmware update of a machine: names the device, downloads its firmware with the progress in a dialog, and hands
 * the file on to the connected machine through the BLE service.
 */
public class BlueDeviceOTAActivity extends Activity {
	private BaseBleService.MyBinder machine;
	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			machine = (BaseBleService.MyBinder) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			machine = null;
		}
	};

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
		bindService(new Intent(this, BaseBleService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(connection);
		super.onDestroy();
	}

	/**
	 * Queues the downloaded firmware for the machine in pieces of 16 bytes, each as 60 index bytes (the index counts
	 * from 0 and wraps at 256; the service sends each queued frame three times), then 60 index alone to end it.
	 */
	public void sendFirmware(File file) throws IOException {
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		try (InputStream in = new FileInputStream(file)) {
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0; ) read.write(buf, 0, n);
		}
		byte[] firmware = read.toByteArray();
		int index = 0;
		for (int at = 0; at < firmware.length; at += 16, index++) {
			byte[] piece = new byte[2 + Math.min(16, firmware.length - at)];
			piece[0] = 0x60;
			piece[1] = (byte) index;
			System.arraycopy(firmware, at, piece, 2, piece.length - 2);
			machine.sendData(piece);
		}
		machine.sendData(new byte[] {0x60, (byte) index});
	}
}
