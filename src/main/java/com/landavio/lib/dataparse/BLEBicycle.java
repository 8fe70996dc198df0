/*
 * Builds command frames for a bicycle-type device and parses its reply frames. A reply is framed
 * as 0x02, command, sub-type, payload, XOR checksum, 0x03. Info replies fill static BLEUtility
 * fields and broadcast "SYS_INFO". Status and data replies are broadcast and passed to handleData,
 * which updates the shared metric fields and reports them through mBaseBleService.lNewData. The
 * caller's dataModels list is a queue of pending commands that processReadData pops as replies
 * arrive.
 */
package com.landavio.lib.dataparse;

import android.content.Context;
import android.content.Intent;

import com.landavio.lib.R;
import com.landavio.lib.bean.BuleToothDataModel;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.state.BicycleState;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;

import java.util.Calendar;
import java.util.List;

public class BLEBicycle extends BlueToothPresenter {

	private Context context ;	
	private BicycleState mBicycleState = new BicycleState();
	private BaseBleService.MyBinder binder;
	
	private BaseBleService mBaseBleService ;
	
	public BLEBicycle(BaseBleService.MyBinder binder,Context context){
		this.binder = binder ;
		this.context = context;
		// The context must be the BaseBleService itself, or this cast throws ClassCastException.
		this.mBaseBleService = (BaseBleService) context;
	}

	@Override
	public void writeUserInfo(String height, String weight, String age,
			String sex, String machine) {
		// The layout is SYS_CONTROL, CONTROL_USER, height as four little-endian bytes, weight,
		// then index 7 left zero, sex and machine.
		byte[] t1 = new byte[10];
		t1[0] = mBicycleState.SYS_CONTROL;
		t1[1] = mBicycleState.CONTROL_USER;

		// Throws NumberFormatException for non-numeric text. For example, a height of 170 gives
		// bytes AA 00 00 00.
		int sr = Integer.valueOf(height);
		t1[2] = (byte) (sr & 0xFF);
		t1[3] = (byte) ((sr & 0xFF00) >> 8);
		t1[4] = (byte) ((sr & 0xFF0000) >> 16);
		t1[5] = (byte) ((sr & 0xff000000) >> 24);

		// The weight is truncated toward zero, so "65.8" sends 65.
		t1[6] = (byte) ((int) Float.valueOf(weight).floatValue());
		// Sex and machine must parse within -128..127, or Byte.valueOf throws.
		t1[8] = Byte.valueOf(sex);
		t1[9] = Byte.valueOf(machine);
		
		binder.sendData(t1);
	}

	@Override
	public byte[] getStatus() {
		byte[] getstatus = { mBicycleState.SYS_STATUS };
		return getstatus;
	}

	@Override
	public void getDeviceInfo() {
		// - 读取模块信息
		
		Calendar calendar = Calendar.getInstance();
		// The year is sent as an offset from 2000 so it fits one byte, and the month adds 1
		// because Calendar months start at 0.
		int year = calendar.get(Calendar.YEAR) - 2000;
		int moth = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int s = calendar.get(Calendar.SECOND);

		byte[] getinfo = new byte[] {
				mBicycleState.SYS_INFO,
				mBicycleState.INFO_MODEL,
				(byte) year,
				(byte) moth,
				(byte) day,
				(byte) hour,
				(byte) min,
				(byte) s
		};
		
		binder.sendData(getinfo);
		//- 读取机型表信息
		byte[] getinfo1 = new byte[] {
				mBicycleState.SYS_INFO,
				mBicycleState.INFO_INCLINE
		}; 
		// The model query goes out before the incline table query.
		binder.sendData(getinfo1);
	}

	/**
	 * These are the last decoded metrics, shared across frames. A frame that lacks a metric leaves
	 * its previous value in every later report.
	 */
	int diatiance,calroies ,speed,time,steps,heart,param,frequency ,watt,incline;
	
	@Override
	public void processReadData(byte[] readBuffer,int buffersize ,List<BuleToothDataModel> dataModels) {
		int sum = 0; // 计算校验和

		// Frames not wrapped in 0x02 ... 0x03 are dropped silently.
		if (!(readBuffer[0] == 0x02 && readBuffer[buffersize - 1] == 0x03)) {
			// 保证数据的完整性
			return;
		}		
 		// The checksum is the XOR of bytes 1 through buffersize-3. For example, 02 51 01 50 03
 		// passes because 0x51 ^ 0x01 = 0x50. Both sides are sign-extended bytes, so the int
 		// comparison matches a byte comparison.
 		for (int i = 1; i < buffersize - 2; i++) {
			sum = sum ^ readBuffer[i]; // 这个byte数据已经自动转码
		}
		if (sum != readBuffer[buffersize - 2]) {
			// 校验和不一致，直接退出
			return;
		}
		// Status frames never dequeue commands. Any other frame pops the head command when its
		// first byte matches the reply command or it has been sent three times.
		if(dataModels.size()>0 && readBuffer[1]!=mBicycleState.SYS_STATUS){
			BuleToothDataModel btdmodel = dataModels.get(0);
			if(readBuffer[1] == btdmodel.getData()[0] || btdmodel.getSendCount()==3){
				dataModels.remove(0);
			}			
		}
		if (readBuffer[1] == mBicycleState.SYS_INFO) {
			if (readBuffer[2] == mBicycleState.INFO_INCLINE) {// - 读取机型表信息
				// Defaults are applied first, and a zero byte in the reply keeps the default.
				BLEUtility.MAX_INCLINE=0;
				BLEUtility.MAX_ZULI=0;
				BLEUtility.MAX_SPEED=8;
				BLEUtility.MIN_SPPED=8;
				if(((int) readBuffer[3] & 0xff)!=0){
					BLEUtility.MAX_ZULI = ((int) readBuffer[3] & 0xff);
				}
				if(((int) readBuffer[4] & 0xff)!=0){
					BLEUtility.MAX_INCLINE = ((int) readBuffer[4] & 0xff);
				}
				// Only the low bit of byte 5 is used as the unit flag.
				BLEUtility.UNIT=readBuffer[5]&0x01;
				Intent intk1 = new Intent("SYS_INFO");
				intk1.putExtra("type", mBicycleState.INFO_INCLINE);
				context.sendBroadcast(intk1);
				return ;
			}else if (readBuffer[2] == mBicycleState.INFO_MODEL){
				// The array length, not buffersize, decides whether the ID is parsed. Any other
				// length still sends the broadcast with the previous ID.
				if(readBuffer.length ==12||readBuffer.length ==8){					
					// Byte 3 is the top byte, above bytes 5 and 4. For example, 12 34 56 gives
					// 0x125634, so DEVICE_ID is "125634" and DEVICE_ID_NAME is "12-22068" (0x34 +
					// 0x5600).
					int int16 = (((int) readBuffer[3] & 0xff) << 16)
									+ (((int) readBuffer[4] & 0xff)
									+ (((int) readBuffer[5] & 0xff) <<8));
					BLEUtility.DEVICE_ID =Integer.toHexString(int16); 
					BLEUtility.DEVICE_ID_NAME=Integer.toHexString((int) readBuffer[3] & 0xff)+"-"+(((int) readBuffer[4] & 0xff)+(((int) readBuffer[5] & 0xff) <<8));
					String zeros = "";
					// Left-pads to six hex digits, so 0x1234 becomes "001234".
					for(int i = 0;i<6 - BLEUtility.DEVICE_ID.length();i++){
						zeros = zeros+"0";
					}
					BLEUtility.DEVICE_ID = zeros+BLEUtility.DEVICE_ID;
					if(readBuffer.length ==12){				
						byte extra0 = readBuffer[6];
						byte extra1 = readBuffer[7];
						byte extra2 = readBuffer[8];
						byte extra3 = readBuffer[9];
					}
				}
				Intent intk1 = new Intent("SYS_INFO");
				intk1.putExtra("type", mBicycleState.INFO_MODEL);
				context.sendBroadcast(intk1);
				return;
			}else if (readBuffer[2] == mBicycleState.INFO_TOTAL){			
				int	Total = -1;
				// A 32-bit little-endian total from bytes 3..6. On any other length, or a raw
				// value of 0xFFFFFFFF that reads as -1, BLEUtility.Total keeps its old value but
				// the broadcast is still sent.
				if(readBuffer.length ==9){
					Total = (((int) readBuffer[6] & 0xff) << 24)
								+ (((int) readBuffer[5] & 0xff) << 16)
								+ (((int) readBuffer[4] & 0xff) << 8)
								+  ((int) readBuffer[3] & 0xff);
				}
				if(Total != -1){
					if(readBuffer.length == 9){
						BLEUtility.Total= Total +"";
					}
				}
				Intent intk1 = new Intent("SYS_INFO");
				intk1.putExtra("type", mBicycleState.INFO_TOTAL);
				context.sendBroadcast(intk1);
				return;
			 }else if(readBuffer[2] == mBicycleState.INFO_DATE){			
				if(readBuffer.length -4 ==4){
					// The month and day are written as two digits each through /10 and %10, so 3
					// becomes "03". The year byte is added to 2000.
					BLEUtility.FACTORY_DATE=readBuffer[3]+2000+"-"+readBuffer[4]/10+readBuffer[4]%10+"-"+readBuffer[5]/10+readBuffer[5]%10; 
				}else{
					BLEUtility.FACTORY_DATE=BLEUtility.NO_SUPPORT;
				}
				Intent intk2 = new Intent("SYS_INFO");
				intk2.putExtra("type", mBicycleState.INFO_DATE);
				context.sendBroadcast(intk2);
				return;
			}
		} else if (readBuffer[1] == mBicycleState.SYS_CONTROL) {
			if (readBuffer[2] == mBicycleState.CONTROL_START) { // - 启动
																// Response

			} else if (readBuffer[2] == mBicycleState.CONTROL_STOP) { // - 停止
																		// Response
				BlueToothSendData.sendSportData(binder,mBicycleState);
				mBaseBleService.lNewData.statusStop(speed, incline, time, diatiance, calroies,
						steps, heart, param);
				
				dataModels.clear();				
				return;
			}
		} else if (readBuffer[1] == mBicycleState.SYS_STATUS) {
			// While RUNVIEW is false, status frames only broadcast a matching action, with unknown
			// sub-types sent as "ACTION_STATUS_OK". Otherwise the payload is forwarded and parsed.
			if (BLEUtility.RUNVIEW == false) {
				if (readBuffer[2] == mBicycleState.STATUS_SAFETY) {
					Intent intk = new Intent("ACTION_STATUS_SAFETY");
					context.sendBroadcast(intk);
				} else if (readBuffer[2] == mBicycleState.STATUS_ERROR) {
					Intent intk = new Intent("ACTION_STATUS_ERROR");
					intk.putExtra("data", "" + (int)readBuffer[3]);
					context.sendBroadcast(intk);
				} else if (readBuffer[2] == mBicycleState.STATUS_START) {
					Intent intk = new Intent("ACTION_START");
					context.sendBroadcast(intk);
				} else if (readBuffer[2] == mBicycleState.STATUS_RUNNING) {
					Intent intk = new Intent("ACTION_RUN");
					context.sendBroadcast(intk);
				}else if(readBuffer[2] == mBicycleState.STATUS_STUDY){
					Intent intk = new Intent("ACTION_STATUS_STUDY");
					context.sendBroadcast(intk);
				}
				else {
					Intent intk = new Intent("ACTION_STATUS_OK");
					context.sendBroadcast(intk);
				}
			} else {
				Intent intk = new Intent("RUN_VIEW");
				// The payload drops 0x02, the checksum and 0x03, so it has buffersize-3 bytes and
				// t1[0] is the command byte.
				byte t1[] = new byte[ buffersize-3];
				for (int i = 1; i < buffersize - 2; i++) {
					t1[i-1] = readBuffer[i];
				}
				intk.putExtra("data", t1);
				context.sendBroadcast(intk);
				handleData(t1);
			}
		} else if (readBuffer[1] == mBicycleState.SYS_DATA) {
			// Data frames are forwarded and parsed whatever RUNVIEW holds.
			Intent intk = new Intent("RUN_VIEW");
			byte t1[] = new byte[ buffersize-3];
			for (int i = 1; i < buffersize - 2; i++) {
				t1[i-1] = readBuffer[i];
			}
			intk.putExtra("data", t1);
			context.sendBroadcast(intk);
			
			handleData(t1);
		}

	}

	private void handleData(byte[] data) {
		if (data[0] == mBicycleState.SYS_STATUS) {
			if (data[1] == mBicycleState.STATUS_START) {
				// The countdown value is read unsigned, 0..255.
				int lcntstart = (int) data[2]&0xff;
				mBaseBleService.lNewData.statusStart(lcntstart);
			} else if (data[1] == mBicycleState.STATUS_RUNNING) {
				BlueToothSendData.sendSportData(binder,mBicycleState);
				// Running and stop reports refresh speed, incline, heart and related fields first.
				// End, normal and error reports send the stored values unchanged.
				setText1(data);
				mBaseBleService.lNewData.statusRunning(speed, incline, time, diatiance, calroies,
						steps, heart, param,frequency,watt);
			} else if (data[1] == mBicycleState.STATUS_STOP) {
				BlueToothSendData.sendSportData(binder,mBicycleState);
				setText1(data);
				mBaseBleService.lNewData.statusStop(speed, incline, time, diatiance, calroies,
						steps, heart, param);
			} else if (data[1] == mBicycleState.STATUS_END) {
				BlueToothSendData.sendSportData(binder,mBicycleState);
				mBaseBleService.lNewData.statusEnd(speed, incline, time, diatiance, calroies, steps,
						heart, param);
			} else if (data[1] == mBicycleState.STATUS_NORMAL) {
				BlueToothSendData.sendSportData(binder,mBicycleState);
				mBaseBleService.lNewData.statusNormal();
			} else if (data[1] == mBicycleState.STATUS_ERROR) {
				BlueToothSendData.sendSportData(binder,mBicycleState);
				String err =context.getResources().getString(R.string.error),svalue="";
				// Codes 0..11 map to E00..E11. Any other code, including a negative byte, keeps
				// the generic error text with an empty description.
				switch (data[2]) {
				case 1:
					err = "E01";
					svalue=context.getResources().getString(R.string.error1);
					break;
				case 2:
					err = "E02";
					svalue=context.getResources().getString(R.string.error2);
					break;
				case 3:
					err = "E03";
					svalue=context.getResources().getString(R.string.error3);
					break;
				case 4:
					err = "E04";
					svalue=context.getResources().getString(R.string.error4);
					break;
				case 5:
					err = "E05";
					svalue=context.getResources().getString(R.string.error5);
					break;
				case 6:
					err = "E06";
					svalue=context.getResources().getString(R.string.error6);
					break;
				case 7:
					err = "E07";
					svalue=context.getResources().getString(R.string.error7);
					break;
				case 8:
					err = "E08";
					svalue=context.getResources().getString(R.string.error8);
					break;
				case 9:
					err = "E09";
					svalue=context.getResources().getString(R.string.error9);
					break;
				case 10:
					err = "E10";
					svalue=context.getResources().getString(R.string.error10);
					break;
				case 11:
					err = "E11";
					svalue=context.getResources().getString(R.string.error11);
					break;
				case 0:
					err = "E00";
					svalue=context.getResources().getString(R.string.lock_off);
					break;
				}
				mBaseBleService.lNewData.statusError(err, svalue);

			} else if (data[1] == mBicycleState.STATUS_SAFETY) {
				BlueToothSendData.sendSportData(binder,mBicycleState);
				mBaseBleService.lNewData.statusError("error", context.getResources().getString(R.string.lock_off));
			}

		} else if (data[0] == mBicycleState.SYS_DATA) {
			if (data[1] == mBicycleState.DATA_INFO) {
				BLEUtility.RUN_WAY = (byte) ((int) data[10] & 0xff);
				byte info0 = data[10];
				byte info1 = data[11];
				byte info2 = data[12];
				byte info3 = data[13];
			} else if (data[1] == mBicycleState.DATA_SPORT) {
				// Time is 16-bit little-endian. Distance adds the low byte to the low 7 bits of
				// byte 5 times 256, and the high bit of byte 5 multiplies the sum by 10. For
				// example, 2C 81 gives (44 + 256) × 10 = 3000.
				time = (data[2] & 0xff) + ((data[3] & 0xff) << 8);
				int dia_one = (data[4] & 0xff);
				int dia_ten = (data[5] & 0x7f) * 256;
				if ((data[5] & 0x80) == 0) {
					diatiance = dia_one + dia_ten;
				} else {
					diatiance = (dia_one + dia_ten) * 10;
				}
				calroies = (data[6] & 0xff) + ((data[7] & 0xff) * 256);
				steps = (data[8] & 0xff) + ((data[9] & 0xff) * 256);

				mBaseBleService.lNewData.statusRunning(speed, incline, time, diatiance,
						calroies, steps, heart, param, frequency, watt);
			}

		}
	}
	
	private void setText1(byte[] bytes) {
		// BLEUtility.MODEL must hold a decimal number, as BLEScanManager.getType stores, or
		// Long.valueOf throws. Integer division truncates, so a raw 123 becomes 12.
		speed = (bytes[2] & 0xff) + ((bytes[3] & 0xff) << 8);
		// 以下机型上报的速度不需要除以 10
		if (Long.valueOf(BLEUtility.MODEL) != 271909109L
				&&  Long.valueOf(BLEUtility.MODEL) != 273023221L
				&&  Long.valueOf(BLEUtility.MODEL) != 272109375L) {
			speed = speed / 10;
		}
		param = (bytes[4] & 0xff);
		frequency = (bytes[5] & 0xff) + ((bytes[6] & 0xff) << 8);
		heart = (bytes[7] & 0xff);
		// Watt is divided by 10 with truncation.
		watt = ((bytes[8] & 0xff) + ((bytes[9] & 0xff) << 8)) / 10;
		// The cast to byte makes raw values above 127 negative, so 0xFE gives -2.
		incline = (byte) ((bytes[10] & 0xff));
	}

}
