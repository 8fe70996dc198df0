/*
 * Finds scales in BLE scans, keeps a list of them, and reads a weight from their notifications.
 * initScanData walks the advertising records looking for a 16-bit service UUID list that contains
 * "1218". It returns true only when such a device is added for the first time; devices already
 * listed just get their RSSI updated. After service discovery the presenter picks the fff0 service
 * and its fff1 characteristic as the read channel.
 */
package com.lib.bluetooth.dataparse;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.lib.bluetooth.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BLEBodyScale extends ScalePresenter
{
	
	private Context context;
	private int byteNum;
	private String model;
	private boolean isAdd = false;
	private boolean isMyDevice = false;
	
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();
	public BLEBodyScale(Context context)
	{
		this.context = context;
	}
	
	@Override
	public boolean initScanData(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
	
		byteNum = 0;
		isMyDevice = false;
		isAdd = false;

		// walk the advertising records looking for the service UUID list
		while(byteNum < scanRecord.length)
		{
			if((int)scanRecord[byteNum] == 0x00)
			{
				break;
			}else 
			{
				// Each record is [length, type, data]. A record that would run past the buffer
				// ends the walk, which guards against malformed advertisements.
				if(byteNum + ((int)scanRecord[byteNum] & 0xff) >= scanRecord.length)
				{
					break;
				}
				
				// Types 2 and 3 are the BLE incomplete and complete lists of 16-bit service UUIDs.
				if(((int)scanRecord[byteNum+1] & 0xff) == 2 || ((int)scanRecord[byteNum+1] & 0xff) == 3)
				{
					StringBuffer hex_sb = new StringBuffer();
					int v;
					for(int i=0;i<((int)scanRecord[byteNum] & 0xff)-1;i++)
					{
						// Bytes 0x12, 0x18 append "1218 ".
						v = (int)scanRecord[byteNum+2+i] & 0xff;
						// Bytes are appended as two-digit hex, with a space after each 16-bit
						// UUID, so the match is on a whole UUID.
						hex_sb.append(Integer.toHexString(0x100 | v).substring(1));
						if(i % 2 == 1)
						{
							hex_sb.append(' ');
						}
					}
					if(hex_sb.toString().contains("1218"))
					{
						isMyDevice = true;
					}
				}
				byteNum += ((int)scanRecord[byteNum] & 0xff) + 1;
				continue;
			}
		}

		// A repeated sighting only refreshes the RSSI, so no address is ever stored twice.
		for (int i = 0; i < deviceList.size(); i++)
		{
			if (deviceList.get(i).getDevice().getAddress()
					.equals(device.getAddress()))
			{
				deviceList.get(i).setRssi(rssi);
				isAdd = true;
			}
		}
		if (!isAdd && isMyDevice)
		{
			TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(device,model, rssi);
			deviceList.add(treadmillInfoModel);
			return true;
		}
		
		return false;
	}

	@Override
	public void initServicesDiscovered(List<BluetoothGattService> BluetoothGattServices) {
		// If no fff0 service is found, index 2 is used, so at least three services must exist. If
		// no fff1 characteristic is found, the first characteristic is used.
		int servicePosition = 2;
		int csPosition = 0;
		for (int i = 0; i < BluetoothGattServices.size(); i++)
		{
			if (BluetoothGattServices.get(i).getUuid().toString()
					.startsWith("0000fff0"))
			{
				servicePosition = i;
				break;
			}
		}
		
		List<BluetoothGattCharacteristic> cs = BluetoothGattServices.get(
				servicePosition).getCharacteristics();
		for(int i = 0;i < cs.size();i++)
		{
			if(cs.get(i).getUuid().toString().startsWith("0000fff1"))
			{
				csPosition = i;
				break;
			}
		}
		read_characteristic = cs.get(csPosition);
		SERVIE_UUID = BluetoothGattServices.get(servicePosition)
				.getUuid();
		UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
	}

	@Override
	public int getHeartRate(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) 
	{
		final byte[] data = bluetoothGattCharacteristic.getValue();
		if (data == null || data.length < 6)
		{
			return 0;
		}
		// A big-endian value from data[4..5], plus one, then halved, which rounds odd values up:
		// 0x01,0x2D gives 301, then 302/2 = 151. Null values or values shorter than 6 bytes give
		// 0.
		int high = ((int) data[4] & 0xff);
		int low = ((int) data[5] & 0xff);
		high = high << 8;
		int sum = high + low;
		sum = sum + 1;
		int accumulativeWeight = sum / 2;
		return accumulativeWeight;
	}

	@Override
	public ArrayList<TreadmillInfoModel> getDeviceList()
	{
		return deviceList;
	}

	@Override
	public void clear()
	{
		deviceList.clear();
	}
}
