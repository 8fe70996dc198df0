/*
 * Builds command frames for an exercise bike and decodes the framed replies it sends back.
 * Commands go out through binder.sendData. Replies enter at processReadData, which checks the
 * frame, acknowledges the head of the pending-send queue, and then handles the frame by type. Info
 * replies are written into BLEUtility static fields and announced with "SYS_INFO" broadcasts.
 * Status and data replies lose their framing and go to handleData, which stores the decoded values
 * in the shared int fields and reports them through mBaseBleService.lNewData. For running and
 * paused status, setText1 must fill speed, heart, watt and incline before that report is made.
 */
package com.lib.bluetooth.dataparse;

import android.content.Context;
import android.content.Intent;

import com.example.lib_hdb.R;
import com.lib.bluetooth.bean.BuleToothDataModel;
import com.lib.bluetooth.service.BaseBleService;
import com.lib.bluetooth.state.BicycleState;
import com.lib.bluetooth.utils.BLEUtility;
import com.lib.bluetooth.utils.BlueToothSendData;

import java.util.Calendar;
import java.util.List;

public class BLEBicycle extends BlueToothPresenter
{
	
	private BicycleState mBicycleState = new BicycleState();
	
	private BaseBleService.MyBinder binder;
	private Context context;
	private BaseBleService mBaseBleService;
	
	public BLEBicycle(BaseBleService.MyBinder binder, Context context)
	{
		this.binder = binder;
		this.context = context;
		// The context is cast to BaseBleService, so the caller must pass the service itself; any
		// other Context throws ClassCastException.
		this.mBaseBleService = (BaseBleService) context;
	}
	
	@Override
	public void writeUserInfo(String uid, String weight, String height, String age, String gender)
	{
		// The start command goes out before the user frame.
		byte data2[] = new byte[] {mBicycleState.SYS_CONTROL,mBicycleState.CONTROL_START};
		binder.sendData(data2);
		
		byte data[] = new byte[10];
		data[0] = mBicycleState.SYS_CONTROL;
		data[1] = mBicycleState.CONTROL_USER;
		// uid must parse as an int, or NumberFormatException is thrown. Its bytes go out
		// little-endian: uid 258 gives data[2]=0x02, data[3]=0x01 and zero in the two higher
		// bytes. data[7] is never set and stays zero.
		int userId  = Integer.valueOf(uid);
		data[2] = (byte) (0xff & userId);    
		data[3] = (byte) ((0xff00 & userId) >> 8);      
		data[4] = (byte) ((0xff0000 & userId) >> 16);      
		data[5] = (byte) ((0xff000000 & userId) >> 24);      
		// The weight is truncated ("72.8" sends 72). Age and gender must each fit a signed byte
		// (-128..127), or Byte.valueOf throws NumberFormatException.
		float weightValue = Float.valueOf(weight);
		data[6] = (byte) (int)weightValue;
		data[8] = Byte.valueOf(age);
		data[9] = Byte.valueOf(gender);
		binder.sendData(data);		
	}
	
	@Override
    public byte[] getStatus() {
        // This only builds the one-byte status request and returns it; the caller has to send it.
        byte data[] = new byte[]{mBicycleState.SYS_STATUS};
        return data;
    }
	
	@Override
    public void getDeviceInfo()
    {
		
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// The year is sent as an offset from 2000, and the month gets one added because Calendar
		// months count from zero, so March (MONTH 2) is sent as 3.
		year -= 2000;
		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		byte data[] = new byte[]{mBicycleState.SYS_INFO, mBicycleState.INFO_MODEL,(byte)year,(byte)month,(byte)date,(byte)hour,(byte)minute,(byte)second};
		
		binder.sendData(data);
		
		// A second request asks for incline limits; the reply lands in the INFO_INCLINE branch of
		// processReadData.
		byte data1[] = new byte[]{mBicycleState.SYS_INFO, mBicycleState.INFO_INCLINE};
		binder.sendData(data1);
		
    }
	
	
	@Override
	public void processReadData(byte[] data, int count,List<BuleToothDataModel> mListDate)
	{
		// Frames shorter than three bytes, or a count longer than the buffer, are dropped without
		// any effect.
		if(data == null || count < 3 || count > data.length)
		{
			return;
		}
		// Frame layout is start byte 2, payload data[1..count-3], checksum at data[count-2], end
		// byte 3. For example, {2, 0x41, 0x03, 0x42, 3} passes because 0x41 ^ 0x03 = 0x42.
		if(data[0] == 2 && data[count - 1] == 3)
		{
			// XOR checksum over the payload, stored just before the end byte
			int sum = 0;
			for (int i = 1; i < count - 2; i++)
			{
				sum = sum ^ data[i];
			}
			if(sum == data[count-2])
			{
				// mListDate holds the commands still waiting for a reply. The head is removed when
				// the reply's command byte matches the head's first byte, or when the head has
				// already been sent three times. Status replies never remove anything.
				int length = mListDate.size();
				if(length > 0 && data[1] != mBicycleState.SYS_STATUS)
				{
					BuleToothDataModel bluetoothmodel = mListDate.get(0);
					if(  data[1] == bluetoothmodel.getData()[0] 
					   || bluetoothmodel.getSendCount() == 3)
					{
						mListDate.remove(0);
					}
				}
				
				// 判断是否为跑板信息，型号什么的
				if(data[1] == mBicycleState.SYS_INFO)
				{
					if(data[2] == mBicycleState.INFO_INCLINE)
					{
					// The limits are reset to defaults first. A zero byte in the reply keeps the
					// default of 0, and MAX_SPEED is always 8 on this path. The size test uses
					// data.length, not count.
					BLEUtility.MAX_INCLINE = 0;
					BLEUtility.MAX_ZULI = 0;
					BLEUtility.MAX_SPEED = 8;
					
					if(data.length > 5)
					{
					if((data[3] & 0xff) != 0)
						BLEUtility.MAX_ZULI = (data[3] & 0xff);
					if((data[4] & 0xff) != 0)
					BLEUtility.MAX_INCLINE = (data[4] & 0xff);
					// Only the lowest bit of data[5] is kept, as the unit flag.
					BLEUtility.UNIT = (data[5] & 0x01);
					}
				
					// The "type" extra tells receivers which BLEUtility field was just updated.
					Intent intent = new Intent("SYS_INFO");
					intent.putExtra("type", mBicycleState.INFO_INCLINE);
					context.sendBroadcast(intent);
					}
					else if(data[2] == mBicycleState.INFO_MODEL) //获取跑板信息
					{
						if(data.length == 12 || data.length == 8)
						{
							// The code is data[3]<<16 | data[5]<<8 | data[4]. Bytes 01 02 00 give
							// 0x10002, so DEVICE_ID is "10002" and DEVICE_ID_NAME is "1-2".
							int deviceCode = ((data[3] & 0xff) << 16) + (data[4] & 0xff) + ((data[5] & 0xff) << 8);
							BLEUtility.DEVICE_ID = Integer.toHexString(deviceCode);
							BLEUtility.DEVICE_ID_NAME =  Integer.toHexString((data[3] & 0xff)) + "-" + ((data[4] & 0xff) + ((data[5] & 0xff) << 8));
							// pad the device id with leading zeros to six characters
							String str = "";
							// Pads with leading zeros to six characters, so "10002" becomes
							// "010002". Ids already six characters long or more are left as they
							// are.
							for(int i = 0;i < 6 -  BLEUtility.DEVICE_ID.length();i++)
							{
								str = str + "0";
							}
							BLEUtility.DEVICE_ID = str + BLEUtility.DEVICE_ID;

							if(data.length == 12)	
							{
								int factoryId = 	(data[6] & 0xff) +  ((data[7] & 0xff ) << 8) +((data[8] & 0xff ) << 16) +((data[9] & 0xff ) << 24);
							}				
						}
						Intent intent = new Intent("SYS_INFO");
						intent.putExtra("type", mBicycleState.INFO_MODEL);
						context.sendBroadcast(intent);
						
					}else if(data[2] == mBicycleState.INFO_TOTAL)
					{
						// The distance is little-endian from data[3..6] and is read only when the
						// buffer is exactly 9 bytes; otherwise Total keeps its old value.
						int distance = -1;
						if(data.length == 9)
						{
							distance = ((data[6] & 0xff) << 24) + ((data[5] & 0xff ) << 16) + ((data[4] & 0xff) << 8) + (data[3] & 0xff) ;
						}
						if(distance != -1)
						{
							if(data.length == 9)
							{
								BLEUtility.Total = ""+distance;
							}
						}
						Intent intent = new Intent("SYS_INFO");
						intent.putExtra("type", mBicycleState.INFO_TOTAL);
						context.sendBroadcast(intent);
					}else if(data[2] == mBicycleState.INFO_DATE)
					{
						// With an 8-byte buffer, month and day are printed as two digits through
						// /10 and %10, so month 3 becomes "03". Any other size stores NO_SUPPORT.
						if(data.length - 4 == 4)
						{
							BLEUtility.FACTORY_DATE  = (data[3] + 2000) + "-" + (data[4] / 10) + "" + (data[4] % 10) + "-" + (data[5] / 10) + "" + (data[5] % 10);
						}else
						{
							BLEUtility.FACTORY_DATE  = BLEUtility.NO_SUPPORT;
						}
						Intent intent = new Intent("SYS_INFO");
						intent.putExtra("type", mBicycleState.INFO_DATE);
						context.sendBroadcast(intent);
					}
					// Info frames stop here and never reach the control or status handling.
					return;
				}
				
				if(data[1] == mBicycleState.SYS_CONTROL)
				{
					if(data[2] == mBicycleState.CONTROL_START)
					{
						
					}else if(data[2] == mBicycleState.CONTROL_STOP)
					{
						// A stop acknowledgement asks for sport data, reports the last stored
						// values as stopped, and empties the whole pending queue.
						BlueToothSendData.sendSportData(binder,mBicycleState);
						mBaseBleService.lNewData.statusStop(speed, incline, time, diatiance, calroies,steps,heart,param);
						mListDate.clear();
					}
				}else if(data[1] == mBicycleState.SYS_STATUS)
				{
					// While RUNVIEW is false, status is only turned into a broadcast and
					// handleData is not called. Status codes with no branch of their own fall
					// through to "ACTION_STATUS_OK".
					if(!BLEUtility.RUNVIEW)
					{
						if(data[2] == mBicycleState.STATUS_SAFETY) 
						{
							Intent intent = new Intent("ACTION_STATUS_SAFETY");
							context.sendBroadcast(intent);
						}else if(data[2] == mBicycleState.STATUS_ERROR) //异常
						{
							Intent intent = new Intent("ACTION_STATUS_ERROR");
							if(data.length > 3)
							{
								// The error byte is sent as a signed decimal string.
								intent.putExtra("data", data[3]+"");
							}
							context.sendBroadcast(intent);
						}else if(data[2] == mBicycleState.STATUS_START)
						{

							Intent intent = new Intent("ACTION_START");
							context.sendBroadcast(intent);
						}else if(data[2] == mBicycleState.STATUS_RUNNING)
						{
							Intent intent = new Intent("ACTION_RUN");
							context.sendBroadcast(intent);
						}else if(data[2] == mBicycleState.STATUS_STUDY)
						{
							Intent intent = new Intent("ACTION_STATUS_STUDY");
							context.sendBroadcast(intent);
						}else
						{
							Intent intent = new Intent("ACTION_STATUS_OK");
							context.sendBroadcast(intent);
						}
						return;
					}
					Intent intent = new Intent("RUN_VIEW");
					// The copy drops the start byte, checksum and end byte, leaving count-3 bytes
					// that begin with the command byte; count 8 gives 5 bytes, data[1] to data[5].
					byte []  d = new byte[count - 3];
					for(int i = 1; i < count - 2;i++)
					{
						d[i-1] = data[i];
					}
					intent.putExtra("data", d);
					context.sendBroadcast(intent);
					handleData(d);
				}else if(data[1] == mBicycleState.SYS_DATA)
				{
					Intent intent = new Intent("RUN_VIEW");
					byte []  d = new byte[count - 3];
					for(int i = 1; i < count - 2;i++)
					{
						d[i-1] = data[i];
					}
					intent.putExtra("data", d);
					context.sendBroadcast(intent);
					handleData(d);
				}
			}
		}
	}
	
	/**
	 * Expects the stripped payload: d[0] is the command byte and d[1] the subcommand, so every
	 * index is one lower than in the raw frame.
	 */
	private void handleData(byte[] data)
	{
		if(data.length < 2)
		{
			return;
		}
		if(data[0] == mBicycleState.SYS_STATUS)
		{
			if(data[1] ==  mBicycleState.STATUS_START) //开始
			{
				if(data.length > 2)
				{
					mBaseBleService.lNewData.statusStart(data[2] & 0xff);
				}
			}else if(data[1] ==  mBicycleState.STATUS_RUNNING) //正在跑步中
			{
				// Each running or paused status asks for sport data, so a DATA_SPORT reply later
				// refreshes time, distance, calories and steps.
				BlueToothSendData.sendSportData(binder,mBicycleState);
				setText1(data);
				mBaseBleService.lNewData.statusRunning(speed, incline, time, diatiance, calroies, steps,heart,param,frequency,watt);
			}else if(data[1] ==  mBicycleState.STATUS_STOP) //暂停
			{
				BlueToothSendData.sendSportData(binder,mBicycleState);
				setText1(data);
				mBaseBleService.lNewData.statusStop(speed, incline, time, diatiance, calroies,steps,heart,param);
			}else if(data[1] ==  mBicycleState.STATUS_END) //结束
			{
				BlueToothSendData.sendSportData(binder,mBicycleState);
				mBaseBleService.lNewData.statusEnd(speed, incline, time, diatiance, calroies,steps,heart,param);
			}else if(data[1] ==  mBicycleState.STATUS_NORMAL) //正常
			{
				BlueToothSendData.sendSportData(binder,mBicycleState);
				mBaseBleService.lNewData.statusNormal();
			}else if(data[1] ==  mBicycleState.STATUS_ERROR)//异常
			{
				BlueToothSendData.sendSportData(binder,mBicycleState);
				String er  = context.getResources().getString(R.string.error);
				String exp  = "";
				// A missing code byte becomes -1 and falls to default, so the generic error text
				// is reported with an empty explanation. Codes 0 to 11 map to E00 to E11.
				switch (data.length > 2 ? data[2] : -1) {
				case 0:
					er  = "E00";
					exp = context.getResources().getString(R.string.lock_off);
					break;
				case 1:
					er  = "E01";
					exp = context.getResources().getString(R.string.error1);
					break;
				case 2:
					er  = "E02";
					exp = context.getResources().getString(R.string.error2);
					break;
				case 3:
					er  = "E03";
					exp = context.getResources().getString(R.string.error3);
					break;
				case 4:
					er  = "E04";
					exp = context.getResources().getString(R.string.error4);
					break;
				case 5:
					er  = "E05";
					exp = context.getResources().getString(R.string.error5);
					break;
				case 6:
					er  = "E06";
					exp = context.getResources().getString(R.string.error6);
					break;
				case 7:
					er  = "E07";
					exp = context.getResources().getString(R.string.error7);
					break;
				case 8:
					er  = "E08";
					exp = context.getResources().getString(R.string.error8);
					break;
				case 9:
					er  = "E09";
					exp = context.getResources().getString(R.string.error9);
					break;
				case 10:
					er  = "E10";
					exp = context.getResources().getString(R.string.error10);
					break;
				case 11:
					er  = "E11";
					exp = context.getResources().getString(R.string.error11);
					break;

				default:
					break;
				}
				mBaseBleService.lNewData.statusError(er, exp);
			}else if(data[1] ==  mBicycleState.STATUS_SAFETY)
			{
				BlueToothSendData.sendSportData(binder,mBicycleState);
				// A safety status is reported as an error with the lock-off text.
				mBaseBleService.lNewData.statusError("error", context.getResources().getString(R.string.lock_off));
			}
		}else if(data[0] == mBicycleState.SYS_DATA)
		{
			if(data[1] == mBicycleState.DATA_INFO && data.length > 13)
			{
				// This needs at least 14 bytes; RUN_WAY takes data[10].
				BLEUtility.RUN_WAY =  (byte) (data[10] & 0xff);
				int min = data[10] & 0xff;
				int sec = data[11] & 0xff;
				int countDown = (data[12] & 0xff) + ((data[13] & 0xff) * 256);
				
			}else if(data[1] == mBicycleState.DATA_SPORT && data.length > 9)
			{
				// Time, calories and steps are 16-bit little-endian. Distance is 15 bits:
				// data[4]=0x10 and data[5]=0x81 give 16 + 256 = 272, then times 10 = 2720. Speed
				// and the other values keep what setText1 last stored.
				int low = (data[2] & 0xff) ;
				int high = ((data[3] & 0xff) << 8) ;
				time = low + high;
				low = (data[4] & 0xff) ;
				high = ((data[5] & 0x7f) * 256)  ;
				// high bit of data[5] set: distance value is scaled by 10
				if((data[5] & 0x80) == 0)
				{
					diatiance = low + high;
				}else
				{
					diatiance = (low + high) * 10;
				}
				low = data[6] & 0xff;
				high = ((data[7] & 0xff) * 256) ;
				calroies = low + high;
				
				low = data[8] & 0xff;
				high = ((data[9] & 0xff) * 256) ;
				steps = low + high;
				mBaseBleService.lNewData.statusRunning(speed, incline, time, diatiance, calroies, steps,heart,param,frequency,watt);
				
			}
		}
	}
	
    /**
     * Latest readings, shared by setText1, handleData and the stop branch of processReadData. They
     * stay zero until the first frames arrive.
     */
    int speed;
    int incline;
    int time;
    int diatiance;
    int calroies;
    int steps;
    int heart;
    int param;
    int frequency;
    int watt;
	
	private void setText1(byte[] data)
    {
        // Needs at least 11 bytes. Speed is little-endian in data[2..3] and usually in tenths:
        // 0x7B,0x00 gives 123, and integer division gives 12. BLEUtility.MODEL must be a numeric
        // string, or Long.valueOf throws.
        if(data.length < 11)
        {
            return;
        }
        int tmp_speed;
        int low = (data[2] & 0xff) ;
        int high = ((data[3] & 0xff) << 8) ;


        // these models report speed without the tenths scaling
        if(Long.valueOf(BLEUtility.MODEL) == 271909109L || Long.valueOf(BLEUtility.MODEL) == 273023221L || Long.valueOf(BLEUtility.MODEL) == 272109375L)
            tmp_speed = (low + high) ;
        else
            tmp_speed = (low + high) / 10;

        speed = tmp_speed;

        param = (data[4] & 0xff);

        int freqa = (data[5] & 0xff) ;
        int freqb = ((data[6] & 0xff) << 8) ;
        frequency = freqa + freqb;

        heart = (data[7] & 0xff);

        int wata = (data[8] & 0xff) ;
        int watb = ((data[9] & 0xff) * 256) ;
        // Watts also come in tenths, so 0x0A,0x00 gives 10 and then 1.
        watt = (wata + watb)/ 10;

        // The byte cast makes values above 127 negative, so 0xFF stores -1.
        incline =  (byte) (data[10] & 0xff);
    }
}
