/*
 * Abstract contract for device-specific data parsers; it declares operations only, with no shared
 * state or implementation.
 */
package com.lib.bluetooth.dataparse;

import com.lib.bluetooth.bean.BuleToothDataModel;

import java.util.List;

public abstract class BlueToothPresenter {
	public abstract void getDeviceInfo();

	public abstract void writeUserInfo(String uid, String weight,String height,String age,String gender);

	public abstract byte[] getStatus();

	/**
	 * Returns nothing, so parsed results can reach the caller only through the passed list or
	 * other side effects.
	 */
	public abstract void processReadData(byte[] readData, int length, List<BuleToothDataModel> list);
}
