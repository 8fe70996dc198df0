/*
 * On each resume it checks every entry of needPermissions and requests only the ungranted ones in
 * one batch. Below API 23 it skips the check, since those versions grant permissions at install
 * time.
 */
package com.landavio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks, when it shows, for the permissions its photo and location work needs and
 * that aren't granted yet.
 */
public class CheckPermissionsActivity extends Activity {
	protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
	private static final int PERMISSON_REQUESTCODE = 0;
	private boolean isNeedCheck = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
			List<String> denied = new ArrayList<String>();
			for (String permission : needPermissions) {
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
			}
			if (!denied.isEmpty()) requestPermissions(denied.toArray(new String[0]), PERMISSON_REQUESTCODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any result for this request code, granted or not, stops further checks; otherwise the
		// resume that follows the dialog would ask again for anything refused.
		if (requestCode == PERMISSON_REQUESTCODE) isNeedCheck = false;
	}
}
