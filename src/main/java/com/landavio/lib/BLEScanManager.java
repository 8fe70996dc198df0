/*
 * Parses BLE advertisement records to find devices whose manufacturer-specific field carries a
 * model and serial with a valid XOR checksum, and keeps one TreadmillInfoModel per device address.
 * initScanData is called once per scan result; it reuses instance fields as scratch state, so
 * calls must not overlap. New or still imageless matches are passed to
 * BlueToothUtility.findTreadmilDB. getType later reads a stored model for an address and copies
 * its model and serial into the static BLEUtility fields.
 */
package com.landavio.lib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothUtility;

import java.util.ArrayList;

public class BLEScanManager {

	/**
	 * @param treadmilOnly  为 false 时，其他厂商的设备也可以搜索并连接
	 */
	
	public  void initScanData(BluetoothDevice device, int rssi,
			byte[] scanRecord,boolean treadmilOnly) {
		int lenf = 0;
		int typef = 0;
		long model ,serial;
		byte checks;
		
		// The utility is created lazily on the first scan result, using the context given to the
		// constructor.
		if(bluetoothutil == null){
			bluetoothutil = new BlueToothUtility(context);
		}
		// Reset per call so flags from the previous advertisement do not leak into this one.
		byteNum = 0;
		isMyDevice = false;
		isAdd = false;
		// Each AD structure is a length byte followed by that many bytes, starting with a type
		// byte. The walk stops at a zero length byte or when fewer than two bytes remain.
		while(byteNum+1<scanRecord.length && scanRecord[byteNum]!=0){
			lenf = scanRecord[byteNum]&0xff;
			typef = scanRecord[byteNum+1]&0xff;
					
			// Type 0xFF is manufacturer-specific data. It needs a length of at least 13 and byte
			// byteNum+13 inside the array, because the checksum below reads up to that byte.
			if(typef == 0xFF && lenf >=0x0d && byteNum+13<scanRecord.length){//field for custion
				model0 = scanRecord[byteNum+2]&0xff;
				model1 = (scanRecord[byteNum+3]&0xff)<<8;
				model2 = (scanRecord[byteNum+4]&0xff)<<16;
				// The top byte is widened to long before the shift, so a value of 0x80 or more
				// does not turn the sum negative.
				model3 = ((long)scanRecord[byteNum+5]&0xff)<<24;
				
				serial0 =(int) scanRecord[byteNum+6]&0xff;
				serial1  = (scanRecord[byteNum+7]&0xff)<<8;
				serial2  = (scanRecord[byteNum+8]&0xff)<<16;
				serial3  = ((long)scanRecord[byteNum+9]&0xff)<<24;
				
				// The XOR of the 12 bytes byteNum+2 through byteNum+13 must be zero. The model and
				// serial bytes are stored even when the check fails.
				checks = (byte) (scanRecord[byteNum+2]&0xff);
				for(int i=0;i<11;i++){
					checks=(byte) (checks^(scanRecord[byteNum+3+i]&0xff));
				}
				if(checks == 0){
					isMyDevice = true;
				}
				// Only the first manufacturer field is examined, whether or not its checksum
				// passes.
				break;
			}
			byteNum=byteNum+1+lenf;			
		}
		// With treadmilOnly false, any device is accepted, with model and serial forced to 0.
		if(!treadmilOnly && !isMyDevice){
			isMyDevice = true;
			model0 = model1 = model2 = 0;
			model3 = 0;
			serial0 = serial1 = serial2 = 0;
			serial3 = 0;
		}		
		// Little-endian sum. For example, bytes 01 02 03 10 give 0x10030201, stored as the decimal
		// string "268632577".
		model = (model0 + model1 + model2 + model3);
		this.model=""+model;
		serial = (serial0 + serial1 + serial2 + serial3);
		// Entries are matched by address, so a repeated advertisement only refreshes rssi. The
		// database lookup is repeated while that entry's image is still null or empty.
		for(int i= 0;i< deviceList.size();i++){
			if(deviceList.get(i).getDevice().getAddress().equals(device.getAddress())){
				deviceList.get(i).setRssi(rssi);
				isAdd = true;
				if(isMyDevice && (deviceList.get(i).getImage() == null || "".equals(deviceList.get(i).getImage()))){
					bluetoothutil.findTreadmilDB(this.model,serial+"", deviceList.get(i));
			    }
			}
		}
		if(!isAdd && isMyDevice ){
			Log.e("device.name = ", "device.name = "+device.getName());
			Log.e("device.adress = ", "device.adress = "+device.getAddress());
			TreadmillInfoModel btdeviceinfo = new TreadmillInfoModel(device,this.model, rssi);
			btdeviceinfo.setSerial(serial+"");
			deviceList.add(btdeviceinfo);
			bluetoothutil.findTreadmilDB(this.model,serial+"", btdeviceinfo);
		}
	}
	private boolean isAdd = false;
	private boolean isMyDevice = false;
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();
	private int byteNum;
	// 从广播自定义字段解析出的型号、序列号各字节，在多次扫描之间保留
	private int model0, model1, model2;
	private long model3;
	private int serial0, serial1, serial2;
	private long serial3;
	private String model;
	private BlueToothUtility bluetoothutil;
    public static int type;
    private Context context;
    public BLEScanManager(Context context){
    	this.context = context;
    }
    
	public ArrayList<TreadmillInfoModel> getDeviceList(){
		return deviceList;
	}
	
	/**
	 * The type is the top four bits of the 32-bit model. For example, 0x10030201 / 0x10000000 = 1.
	 * If the address is not in the list, this returns 0 and leaves BLEUtility untouched.
	 */
	public int getType(String address) {
        int type=0;
        for(int i= 0;i< deviceList.size();i++)
        {
            if(deviceList.get(i).getDevice().getAddress().equals(address))
            {
                type=(int) (Long.valueOf(deviceList.get(i).getModel())/0x10000000);
                BLEUtility.MODEL =deviceList.get(i).getModel();
                BLEUtility.SERIAL= deviceList.get(i).getSerial();
            }
        }
        return type;
    }
	public void clear(){
    	deviceList.clear();
    }
}
