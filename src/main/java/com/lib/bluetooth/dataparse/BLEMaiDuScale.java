/*
 * Finds scales from their manufacturer-specific advertisement data and reads a weight from their
 * notifications. initScanData takes the first such record and decodes a little-endian model and
 * serial number from it. A device is accepted only when the record's XOR check comes out zero and
 * the model's low 16 bits are in an allowed set. New devices are added to deviceList with their
 * serial, and devices already listed just get their RSSI updated. After discovery, the read and
 * write characteristics are taken from fixed positions.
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
public class BLEMaiDuScale extends ScalePresenter
{


	private int byteNum;

	private int modelByte0;
	private int modelByte1;
	private int modelByte2;
	private long modelByte3;
	public static int type = 0;

	private int serialByte0;
	private int serialByte1;
	private int serialByte2;
	private long serialByte3;

	private String model;
	private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<TreadmillInfoModel>();

	private boolean isAdd = false;
	private boolean isMyDevice = false;
	private Context context;

	public BLEMaiDuScale(Context context)
	{
		this.context = context;
	}

	@Override
	public boolean initScanData(BluetoothDevice device, int rssi, byte[] scanRecord)
	{

		byteNum = 0;
		isMyDevice = false;
		isAdd = false;
		long serialNumber = 0;
		// look for the manufacturer-specific record carrying model and serial
		while (byteNum < scanRecord.length)
		{
			if ((int) scanRecord[byteNum] == 0x00)
			{
				break;
			}
			else
			{
				if (byteNum + ((int) scanRecord[byteNum] & 0xff) >= scanRecord.length)
				{
					break;
				}
				// Type 0xff is the manufacturer-specific record. A length of at least 13 makes
				// sure offsets +2 to +14 exist.
				if (((int) scanRecord[byteNum + 1] & 0xff) == 0xff && ((int) scanRecord[byteNum] & 0xff) >= 0x0d)
				{
					modelByte0 = (int) scanRecord[byteNum + 2] & 0xff;
					modelByte1 = (int) (scanRecord[byteNum + 3] & 0xff) << 8;
					modelByte2 = (int) (scanRecord[byteNum + 4] & 0xff) << 16;
					modelByte3 = (int) (scanRecord[byteNum + 5] & 0xff);
					// modelByte3 is a long, so shifting a high byte left by 24 stays positive;
					// serialByte3 works the same way.
					modelByte3 = modelByte3 << 24;

					serialByte0 = (int) scanRecord[byteNum + 6] & 0xff;
					serialByte1 = (int) (scanRecord[byteNum + 7] & 0xff) << 8;
					serialByte2 = (int) (scanRecord[byteNum + 8] & 0xff) << 16;
					serialByte3 = (int) (scanRecord[byteNum + 9] & 0xff);
					serialByte3 = serialByte3 << 24;
					// XOR over the 12 payload bytes must be zero
					int check = (int) scanRecord[byteNum + 2] & 0xff;
					for (int i = 0; i < 11; i++)
					{
						check = check ^ ((int) scanRecord[byteNum + 3 + i] & 0xff);
					}

					if (check == 0x00)
					{
						isMyDevice = true;
					}
					// Parsing stops at the first manufacturer record, even when its check fails.
					break;
				}
				byteNum += ((int) scanRecord[byteNum] & 0xff) + 1;
			}
		}

		// modelLow is the low 16 bits of the model: bytes DD 05 00 00 give 0x05DD = 1501, and
		// model becomes "1501".
		int modelLow = modelByte0 + modelByte1;
		model = "" + (modelByte0 + modelByte1 + modelByte2 + modelByte3);
		serialNumber = serialByte0 + serialByte1 + serialByte2 + serialByte3;

		for (int i = 0; i < deviceList.size(); i++)
		{
			if (deviceList.get(i).getDevice().getAddress()
					.equals(device.getAddress()))
			{
				deviceList.get(i).setRssi(rssi);
				isAdd = true;
			}
		}

		// Models outside the allowed set are rejected even when the checksum is valid.
		if (isMyDevice && !(modelLow == 1501 || modelLow == 651 || modelLow == 6512))
		{
			isMyDevice = false;
		}
		if (!isAdd && isMyDevice)
		{
			TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(device, model, rssi);
			treadmillInfoModel.setSerial(serialNumber + "");
			treadmillInfoModel.setTreadmillName("PAOKE");
			deviceList.add(treadmillInfoModel);
			return true;
		}
		return false;
	}

	@Override
	public void initServicesDiscovered(List<BluetoothGattService> BluetoothGattServices)
	{
		// Assumes the fourth service holds the read characteristic first and the write
		// characteristic second.
		List<BluetoothGattCharacteristic> cs = BluetoothGattServices.get(3)
				.getCharacteristics();
		read_characteristic = cs.get(0);
		write_characteristic = cs.get(1);
		SERVIE_UUID = BluetoothGattServices.get(3).getUuid();
		UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
	}

	@Override
	public int getHeartRate(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
	{
		final byte[] data = characteristic.getValue();
		int accumulativeWeight = 0;
		// Values shorter than 19 bytes give 0. Otherwise the weight is little-endian from
		// data[4..5], the opposite byte order to BLEBodyScale: 0x2D,0x01 gives 301.
		if (data.length >= 19)
		{
			int low = ((int) data[4] & 0xff);
			int high = ((int) data[5] & 0xff);
			high = high << 8;
			accumulativeWeight = low + high;
		}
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
