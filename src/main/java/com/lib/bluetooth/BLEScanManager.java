/*
 * Reads BLE scan results: it walks the advertising record for a manufacturer-specific block and
 * decodes a 4-byte model and a 4-byte serial. It accepts the block only if 12 bytes XOR to zero.
 * Accepted devices are kept once per address; repeat sightings refresh RSSI and retry the database
 * lookup while no image is set. getType derives a type from the model's top four bits and
 * publishes the model and serial to BLEUtility.
 */
package com.lib.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lib.bluetooth.bean.TreadmillInfoModel;
import com.lib.bluetooth.utils.BLEUtility;
import com.lib.bluetooth.utils.BlueToothUtility;

import java.util.ArrayList;

public class BLEScanManager {
	/**
	 * Created on the first scan call, not in the constructor.
	 */
	private BlueToothUtility bluetoothutil;
	private boolean isAdd = false;// 设备是否要添加
	private boolean isMyDevice = false;// 设备是否合法
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();// 扫描设备对象集合
	private Context context;
	private String model;
	private int byteNum;
	public static int type = 0;
	private int modelByte0;
	private int modelByte1;
	private int modelByte2;
	/**
	 * The top bytes are long because a byte of 0x80 or more shifted left by 24 would turn an int
	 * negative.
	 */
	private long modelByte3;
	private int serialByte0;
	private int serialByte1;
	private int serialByte2;
	private long serialByte3;

	/** ************************************************扫描设备系列操作************************************************************ **/
	// 构造函数
	public BLEScanManager(Context context) {
		this.context = context;
	}

	/**
	 * 将扫描到的设备信息，存放在对应的集合中
	 */
	public void initScanData(BluetoothDevice device, int rssi,
			byte[] scanRecord, boolean isSupportEquipment) {
		if (bluetoothutil == null) {
			bluetoothutil = new BlueToothUtility(context);
		}

		// Reset on every call; the byte fields reset only when a matching block is found.
		byteNum = 0;
		isMyDevice = false;// 设备是否合法
		isAdd = false;// 设备是否要添加

		/* 解析收到的自定义广播包，再判断是否再采集范围之内 */
		while (byteNum + 1 < scanRecord.length && scanRecord[byteNum] != 0) {
			// Type 0xFF with a length of at least 13, and all 14 bytes inside the array.
			if (scanRecord[byteNum + 1] == (byte) 0xFF
					&& (scanRecord[byteNum] & 0xFF) >= 0x0D
					&& byteNum + 13 < scanRecord.length) {
				// 解析收到的广播包，求出型号
				modelByte0 = 0;
				modelByte1 = 0;
				modelByte2 = 0;
				modelByte3 = 0;
				modelByte0 = scanRecord[byteNum + 2] & 0xFF;
				modelByte1 = (scanRecord[byteNum + 3] & 0xFF) << 8;
				modelByte2 = (scanRecord[byteNum + 4] & 0xFF) << 16;
				modelByte3 = (long) (scanRecord[byteNum + 5] & 0xFF) << 24;

				// 解析收到的广播包，求出序列号
				serialByte0 = 0;
				serialByte1 = 0;
				serialByte2 = 0;
				serialByte3 = 0;
				serialByte0 = scanRecord[byteNum + 6] & 0xFF;
				serialByte1 = (scanRecord[byteNum + 7] & 0xFF) << 8;
				serialByte2 = (scanRecord[byteNum + 8] & 0xFF) << 16;
				serialByte3 = (long) (scanRecord[byteNum + 9] & 0xFF) << 24;

				// 解析收到的广播包，判断广播包的合法性
				int sum = scanRecord[byteNum + 2] & 0xFF;
				for (int i = 0; i < 11; i++) {
					sum = sum ^ (scanRecord[i + 3 + byteNum] & 0xFF);
				}
				if (sum == 0)
					isMyDevice = true;
				else
					isMyDevice = false;
				break;
			}
			byteNum = byteNum + (scanRecord[byteNum] & 0xFF) + 1;
		}

		// 不支持设备
		if (!isSupportEquipment && !isMyDevice) {
			isMyDevice = true;
			modelByte0 = 0;
			modelByte1 = 0;
			modelByte2 = 0;
			modelByte3 = 0;
			serialByte0 = 0;
			serialByte1 = 0;
			serialByte2 = 0;
			serialByte3 = 0;
		}

		// Little-endian sum before "" is appended; bytes 01 02 00 00 give "513".
		model = (modelByte0 + modelByte1) + modelByte2 + modelByte3 + "";
		String serial = (serialByte0 + serialByte1) + serialByte2
				+ serialByte3 + "";
		/* 同地址的设备不重复添加 */
		for (int i = 0; i < deviceList.size(); i++) {
			if (deviceList.get(i).getDevice().getAddress()
					.equals(device.getAddress())) {
				deviceList.get(i).setRssi(rssi);
				isAdd = true;
				if (isMyDevice && (deviceList.get(i).getImage() == null
						|| "".equals(deviceList.get(i).getImage()))) {
					bluetoothutil.findTreadmilDB(model, serial + "",
							deviceList.get(i));
				}
			}
		}
		// Only new, accepted devices are added and looked up.
		if (!isAdd && isMyDevice) {
			TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(
					device, model, rssi);
			treadmillInfoModel.setSerial(serial + "");
			deviceList.add(treadmillInfoModel);
			bluetoothutil.findTreadmilDB(model, serial + "",
					treadmillInfoModel);
		}
	}

	/**
	 * 设备集合
	 */
	public ArrayList<TreadmillInfoModel> getDeviceList() {
		return deviceList;
	}

	/**
	 * 连接设备 根据蓝牙地址获取连接跑步机类型
	 */
	public int getType(String address) {
		int type = 0;
		for (int i = 0; i < deviceList.size(); i++) {
			if (deviceList.get(i).getDevice().getAddress().equals(address)) {
				// 268435456 is 2^28, so the top nibble remains; a top byte of 0x20 gives 2. No
				// match returns 0.
				type = (int) (Long.valueOf(deviceList.get(i).getModel()) / 268435456);
				BLEUtility.MODEL = deviceList.get(i).getModel();
				BLEUtility.SERIAL = deviceList.get(i).getSerial();
			}
		}
		return type;
	}

	/** 设备列表的清除 */
	public void clear() {
		deviceList.clear();
	}
}
