/*
 * Static helpers that build command payloads from a State's codes and queue them through
 * MyBinder.sendData; the service frames and writes them later. The start methods also record the
 * workout mode in BLEUtility.RUN_WAY. The layout depends on BaseBleService.type. The bicycle
 * branches send two- or three-byte commands, while treadmill starts use a 10-byte packet with the
 * mode at index 6 and a little-endian 16-bit target at indexes 8–9.
 */
package com.lib.bluetooth;

import android.content.Context;

public class  BlueToothSendData {

	/**
	 * 开始自由跑
	 * @param binder
	 * @param state
	 */
	public static void runFree(BaseBleService.MyBinder binder, State state) {
		BLEUtility.isManuaTreadmilll = true;
		if(BaseBleService.type != 0 && BaseBleService.type != 5){
			// Two commands are queued in order and written on separate ticks. The second uses
			// control sub-code 2.
			byte[] data = {state.SYS_CONTROL, state.CONTROL_START};
			binder.sendData(data);

			byte[] data2 = {state.SYS_CONTROL, 2};
			binder.sendData(data2);
		}else{
			// Unset bytes stay zero; free running carries no target.
			byte[] data = new byte[10];
			data[0] = state.SYS_CONTROL;
			data[1] = state.CONTROL_START;
			data[6] = state.SYS_MODE_NORMAL;
			binder.sendData(data);
		}
		BLEUtility.RUN_WAY = state.SYS_MODE_NORMAL;
	}

	/**
	 * 开始 距离
	 * @param binder
	 * @param state
	 * @param temp
	 */
	public static void runDistance(BaseBleService.MyBinder binder, State state, int temp) {
		BLEUtility.isManuaTreadmilll = true;
		byte[] data = new byte[10];
		data[0] = state.SYS_CONTROL;
		data[1] = state.CONTROL_START;
		data[6] = state.SYS_MODE_DISTANCE;
		// Low byte first. Example: 1000 gives 0xE8 then 0x03. Only 0–65535 fits in two bytes.
		data[8] = (byte) (temp % 256);
		data[9] = (byte) (temp / 256);
		binder.sendData(data);
		BLEUtility.RUN_WAY = state.SYS_MODE_DISTANCE;
	}

	/**
	 * 开始时间
	 * @param binder
	 * @param state
	 * @param temp
	 */
	public static void runTime(BaseBleService.MyBinder binder, State state, int temp) {
		BLEUtility.isManuaTreadmilll = true;
		byte[] data = new byte[10];
		data[0] = state.SYS_CONTROL;
		data[1] = state.CONTROL_START;
		data[6] = state.SYS_MODE_TIMER;
		// Same two-byte little-endian target encoding as runDistance.
		data[8] = (byte) (temp % 256);
		data[9] = (byte) (temp / 256);
		binder.sendData(data);
		BLEUtility.RUN_WAY = state.SYS_MODE_TIMER;
	}

	/**
	 * 开始卡路里
	 * @param binder
	 * @param state
	 * @param kcal
	 */
	public static void runKcal(BaseBleService.MyBinder binder, State state, int kcal) {
		BLEUtility.isManuaTreadmilll = true;
		byte[] data = new byte[10];
		data[0] = state.SYS_CONTROL;
		data[1] = state.CONTROL_START;
		data[6] = state.SYS_MODE_CALORIE;
		// Same two-byte little-endian target encoding as runDistance.
		data[8] = (byte) (kcal % 256);
		data[9] = (byte) (kcal / 256);
		binder.sendData(data);
		BLEUtility.RUN_WAY = state.SYS_MODE_CALORIE;
	}

	/**
	 * 开始自定义
	 * @param context 上下文
	 * @param binder
	 * @param state
	 * @param temp
	 * @param speed
	 * @param incline
	 */
	public static void runParam(Context context, BaseBleService.MyBinder binder,
								State state, int temp, float[] speed, int[] incline) {

		// Only values from 5 to 359 are accepted. The value is multiplied by 60; for example, 30
		// gives 1800, sent as 0x08 then 0x07.
		if (temp >= 360 || temp < 5) {
			return;
		}
		int i = temp * 60;

		byte[] data = new byte[10];
		data[0] = state.SYS_CONTROL;
		data[1] = state.CONTROL_START;
		data[6] = state.SYS_MODE_PROGRAMS;
		// The number of program segments, cast to one byte.
		data[7] = (byte) speed.length;
		data[8] = (byte) (i % 256);
		data[9] = (byte) (i / 256);
		binder.sendData(data);

		// Speed and incline packets are laid out as SYS_CONTROL, sub-code, 0x00, then one byte per
		// segment. incline must have at least as many entries as speed.
		byte[] data1 = new byte[speed.length + 3];
		byte[] data2 = new byte[speed.length + 3];
		data1[0] = data2[0] = state.SYS_CONTROL;
		data1[1] = state.CONTROL_SPEED;
		data2[1] = state.CONTROL_INCLINE;
		data1[2] = 0x00;
		data2[2] = 0x00;
		for (int j = 0; j < speed.length; j++) {
			// Speed is scaled by 10 before truncating to a byte; for example, 5.5 becomes 55.
			data1[j + 3] = (byte) (speed[j] * 10);
			data2[j + 3] = (byte) incline[j];
		}
		binder.sendData(data1);
		binder.sendData(data2);

		BLEUtility.RUN_WAY = state.SYS_MODE_PROGRAMS;
		// Stores the scaled value, not the value passed in.
		BLEUtility.RUN_PARAM = i;
	}

	/**
	 * 发送停止
	 * @param binder
	 * @param state
	 */
	public static void sendStop(BaseBleService.MyBinder binder, State state) {
		byte[] sendData = { state.SYS_CONTROL,
				state.CONTROL_STOP };
		binder.sendData(sendData);
	}


	/*
	 * 发送坡度或速度
	 */
	public static void sendIncAndSpeed(BaseBleService.MyBinder binder, State state,
									   int inc, int speed) {
		// The bicycle branch sends incline only and ignores speed. The treadmill branch sends
		// speed and then incline under CONTROL_RUN.
		if(BaseBleService.type != 0 && BaseBleService.type != 5){
			//调整坡度
			byte[] data = { state.SYS_CONTROL, state.CONTROL_INCLINE, (byte)inc };
			binder.sendData(data);
		}else{
			//调整速度
			byte[] data = { state.SYS_CONTROL, state.CONTROL_RUN, (byte)speed, (byte)inc };
			binder.sendData(data);
		}
	}

	public static void sendSportData(BaseBleService.MyBinder binder, State state) {
		byte[] sendData = { state.SYS_DATA, state.DATA_SPORT };
		binder.sendData(sendData);
	}

	public static void sendSportInfo(BaseBleService.MyBinder binder, State state) {
		// Only the first two bytes are set; the remaining four are sent as zero.
		byte[] sendData = new byte[6];
		sendData[0] = state.SYS_DATA;
		sendData[1] = state.DATA_INFO;
		binder.sendData(sendData);
	}

}
