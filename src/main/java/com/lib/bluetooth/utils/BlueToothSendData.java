/*
 * Builds fixed-layout command frames for the treadmill and hands each one to the service binder's
 * sendData. Byte 0 holds the command group from State (SYS_CONTROL or SYS_DATA) and byte 1 holds
 * the action. Start frames also carry the run mode in byte 6 and a 16-bit target, low byte first,
 * in bytes 8 and 9. The run-mode methods record the chosen mode in BLEUtility.RUN_WAY, and all of
 * them except runParam also set isManuaTreadmilll.
 */
package com.lib.bluetooth.utils;

import android.content.Context;

import com.lib.bluetooth.service.BaseBleService;
import com.lib.bluetooth.state.State;

/**
 *发送跑步机运动数据的类
 * */
public class BlueToothSendData {
	// 设置跑步机运行状态为自由跑
	public static void runFree(BaseBleService.MyBinder mbinder, State setting) {
		BLEUtility.isManuaTreadmilll = true;
		// When INFO_MODEL is 0, the full 10-byte start frame with the normal mode is sent.
		// Otherwise a 2-byte control frame with action byte 2 is sent.
		if(setting.INFO_MODEL==0){
			byte[] data = new byte[10];
			data[0] = setting.SYS_CONTROL;
			data[1] = setting.CONTROL_START;
			data[6] = setting.SYS_MODE_NORMAL;
			mbinder.sendData(data);

		}else{

			byte[] data = new byte[2];
			data[0] = setting.SYS_CONTROL;
			data[1] = 2;
			mbinder.sendData(data);

		}

		// 自由跑
		BLEUtility.RUN_WAY = setting.SYS_MODE_NORMAL;

	}

	// 设置跑步机运行状态为距离模式
	public static void runDistance(BaseBleService.MyBinder mbinder, State setting, int distance) {
		BLEUtility.isManuaTreadmilll = true;

		byte[] data = new byte[10];
		data[0] = setting.SYS_CONTROL;
		data[1] = setting.CONTROL_START;
		data[6] = setting.SYS_MODE_DISTANCE;
		// The target is split low byte first. For example, 1000 gives 1000 % 256 = 232 in byte 8
		// and 1000 / 256 = 3 in byte 9.
		data[8] = (byte) (distance % 256);
		data[9] = (byte) (distance / 256);
		mbinder.sendData(data);

		// 距离
		BLEUtility.RUN_WAY = setting.SYS_MODE_DISTANCE;

	}

	// 设置时间模式
	public static void runTime(BaseBleService.MyBinder mbinder, State setting, int temp) {
		BLEUtility.isManuaTreadmilll = true;

		byte[] data = new byte[10];
		data[0] = (byte) setting.SYS_CONTROL;
		data[1] = (byte) setting.CONTROL_START;
		data[6] = (byte) setting.SYS_MODE_TIMER;
		// Uses the same low-then-high split as runDistance, and bytes 2 to 5 stay zero.
		data[8] = (byte) (temp % 256);
		data[9] = (byte) (temp / 256);
		mbinder.sendData(data);

		// 时间
		BLEUtility.RUN_WAY = setting.SYS_MODE_TIMER;
	}

	// 设置能量运行模式
	public static void runKcal(BaseBleService.MyBinder mbinder, State setting, int kcal) {
		BLEUtility.isManuaTreadmilll = true;

		byte[] data = new byte[10];
		data[0] = setting.SYS_CONTROL;
		data[1] = setting.CONTROL_START;
		data[6] = setting.SYS_MODE_CALORIE;
		data[8] = (byte) (kcal % 256);
		data[9] = (byte) (kcal / 256);
		mbinder.sendData(data);

		// 能量（热量）
		BLEUtility.RUN_WAY = setting.SYS_MODE_CALORIE;

	}

	// 设置用户自定义运行状态
	// temp 参数跑跑步总时间，以分钟为单位
	public static void runParam(Context context, BaseBleService.MyBinder mbinder,
			State setting, int temp, float[] speed, int[] incline) {
		// An out-of-range duration returns before anything is sent and leaves RUN_WAY and
		// RUN_PARAM unchanged.
		if (temp >= 360 || temp < 5) { // 参数跑时间范围 5-359分钟
			return;
		}

		// 跑步时间（以s为单位）
		int paramTime = temp * 60;
		//先传个时间，和多少个参数
		byte[] data = new byte[10];
		data[0] = setting.SYS_CONTROL;
		data[1] = setting.CONTROL_START;
		data[6] = setting.SYS_MODE_PROGRAMS;
		// Byte 7 tells the device how many speed/incline steps follow. The duration goes in bytes
		// 8 and 9 as seconds: 30 minutes is 1800, sent as 8 and 7.
		data[7] = (byte) speed.length;
		data[8] = (byte) (paramTime % 256);
		data[9] = (byte) (paramTime / 256);
		mbinder.sendData(data);

		// Two more frames follow the start frame, one for speeds and one for inclines, each with a
		// 3-byte header and one byte per step. Incline needs at least as many entries as speed.
		byte[] data1 = new byte[speed.length + 3];
		byte[] data2 = new byte[speed.length + 3];

		data1[0] = data2[0] = setting.SYS_CONTROL;
		data1[1] = setting.CONTROL_SPEED;
		data2[1] = setting.CONTROL_INCLINE;

		data1[2] = 0;
		data2[2] = 0;

		//然后将参数传入到控制表中，速度和坡度
		for (int i = 0; i < speed.length; i++) {
			// Speed is sent in tenths and truncated, so 6.5 becomes 65.
			data1[i + 3] = (byte) (speed[i] * 10);
			data2[i + 3] = (byte) incline[i];
		}
		mbinder.sendData(data1);
		mbinder.sendData(data2);

		// 参数跑
		BLEUtility.RUN_WAY = setting.SYS_MODE_PROGRAMS;
		// Stores the total in seconds, not the minutes that were passed in.
		BLEUtility.RUN_PARAM = paramTime;

	}

	// 发送停止指令

	public static void sendStop(BaseBleService.MyBinder mbinder, State setting) {

		byte[] data = new byte[2];
		data[0] = setting.SYS_CONTROL;
		data[1] = setting.CONTROL_STOP;
		mbinder.sendData(data);
	}

	// 发送暂停指令
	public static void sendPause(BaseBleService.MyBinder mbinder, State setting) {
		byte[] data = new byte[2];
		data[0] = setting.SYS_CONTROL;
		data[1] = setting.CONTROL_PAUSE;
		mbinder.sendData(data);
	}

	// 发送继续指令
	public static void sendContinue(BaseBleService.MyBinder mbinder, State setting) {
		byte[] data = new byte[2];
		data[0] = setting.SYS_CONTROL;
		data[1] = setting.CONTROL_CONTINUE;
		mbinder.sendData(data);
	}

	// 发送调整速度和坡度指令
	public static void sendIncAndSpeed(BaseBleService.MyBinder mbinder, State setting,
			int incline, int speed) {
		// For service type 0 or 5, the RUN action carries speed and then incline. Other types use
		// the INCLINE action with the two values in the opposite order.
		if(BaseBleService.type==0 || 
				  BaseBleService.type==5){
			byte[] data = new byte[4];
			data[0] = setting.SYS_CONTROL;
			data[1] = setting.CONTROL_RUN;
			data[2] = (byte) speed;
			data[3] = (byte) incline;

			mbinder.sendData(data);
			
		}else{
			byte[] data = new byte[4];
			data[0] = setting.SYS_CONTROL;
			data[1] = setting.CONTROL_INCLINE;
			data[2] = (byte) incline;// 坡度
			data[3] = (byte) speed;// 速度

			mbinder.sendData(data);
	
		}

	}

	// 发送请求实时运动数据指令
	public static void sendSportData(BaseBleService.MyBinder mbinder, State setting) {
		byte[] data = new byte[2];
		data[0] = setting.SYS_DATA;
		data[1] = setting.DATA_SPORT;
		mbinder.sendData(data);
	}

	// 发送请求运动信息指令
	public static void sendSportInfo(BaseBleService.MyBinder mbinder, State setting) {
		// Only bytes 0 and 1 are set, so the other four bytes are sent as zero.
		byte[] data = new byte[6];
		data[0] = setting.SYS_DATA;
		data[1] = setting.DATA_INFO;
		mbinder.sendData(data);
	}

}
