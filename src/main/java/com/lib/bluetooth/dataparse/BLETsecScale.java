/*
 * Finds and reads one kind of BLE scale. Scan results are filtered by a fixed advertised name into
 * deviceList, with one entry per address. Service discovery picks a read characteristic and
 * records its UUIDs in inherited fields. Characteristic values are decoded by getHeartRate into a
 * scaled integer. getDeviceList hands out the same list that initScanData fills and clear empties.
 */
package com.lib.bluetooth.dataparse;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.lib.bluetooth.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BLETsecScale extends ScalePresenter {
    private int byteNum;
    private boolean isAdd = false;
    private boolean isMyDevice = false;
    private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<>();
    private String model;
    private Context context;

    public BLETsecScale(Context context) {
        this.context = context;
    }

    @Override
    public boolean initScanData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The flags are reset on every scan result, so they describe only the device passed in.
        byteNum = 0;
        isMyDevice = false;
        isAdd = false;
        boolean isHas = false;
        Log.e("device_name", "= " + device.getName() + "\nscanRecord = " + scanRecord);
        if (device.getName() != null && device.getName().equals("Chipsea-BLE")) {
            isMyDevice = true;
        }
        // A device already listed only gets its rssi refreshed and is never added twice.
        for (int i = 0; i < deviceList.size(); i++) {// 同一设备不同次在deviceList中
            if (deviceList.get(i).getDevice().getAddress().equals(device.getAddress())) {
                deviceList.get(i).setRssi(rssi);
                isAdd = true;
            }
        }
        // Returns true only when a new matching device was added, not for repeats or for other
        // names.
        if (!isAdd && isMyDevice) {
            TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(device, model, rssi);
            if (null != device.getName()) {
                treadmillInfoModel.setName("TSEC");
            }
            deviceList.add(treadmillInfoModel);
            isHas = true;
        }
        return isHas;
    }

    @Override
    public void initServicesDiscovered(List<BluetoothGattService> BluetoothGattServices) {
        // falls back to the service at index 2 when no 0000fff0 service is found
        int servicePosition = 2;
        // Picks the first service whose UUID starts with 0000fff0; with no match and fewer than
        // three services, get(2) throws IndexOutOfBoundsException.
        for (int i = 0; i < BluetoothGattServices.size(); i++) {
            String isMyDevice = BluetoothGattServices.get(i).getUuid().toString();
            if (isMyDevice.startsWith("0000fff0")) {
                servicePosition = i;
                break;
            }
        }
        List<BluetoothGattCharacteristic> gattCharacteristics = BluetoothGattServices.get(servicePosition).getCharacteristics();
        // Index 0 is used when no characteristic UUID starts with 0000fff1.
        int f = 0;
        for (int j = 0; j < gattCharacteristics.size(); j++) {
            String str = gattCharacteristics.get(j).getUuid().toString();
            if (str.startsWith("0000fff1")) {
                f = j;
                break;
            }

        }
        read_characteristic = gattCharacteristics.get(f);
        SERVIE_UUID = BluetoothGattServices.get(servicePosition).getUuid();
        UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
    }

    @Override
    public int getHeartRate(BluetoothGatt BluetoothGatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        int Heart_Rate = -1;
        if (data == null || data.length < 5) {
            return Heart_Rate;
        }
        // Byte 3 selects the layout: 1 or less (negative values included, since bytes are signed)
        // reads the value at bytes 5-6 and the property byte at 11, while 18 with cmd 18 reads
        // bytes 15-16 and property byte 9. Any other input returns -1.
        int appLinkFlag = data[3];
        int cmd = data[4];

        if (appLinkFlag <= 1) { //普通属性数据
            if (data.length < 12) {
                return Heart_Rate;
            }
            // The value is big-endian: 0x02 0x58 gives 600.
            int h = data[5];
            int l = data[6];
            Heart_Rate = ((h & 0xff) << 8) | (l & 0xff);

            int property = 0xff & data[11];
            // Bits 1-2 give the decimal type and bits 3-4 index the factor table.
            int digitalType = (property >> 1) & 0x03; //小数点
            int unitType = (property >> 3) & 0x03; //单位类型

            double[] unit = new double[]{1, 0.5, 0.45, -1};
            // Bits 3-4 of the property byte index the factor table. Index 0 keeps 300,
            // index 2 gives 135. Index 3 holds -1, which sends the reading to the fallback formula
            // below.
            double unitTran = unit[unitType];
            // Decimal type 1 multiplies the factor by ten, so a raw 600 with unit index 1 becomes
            // 600 × 5 = 3000.
            unitTran = unitTran * (digitalType == 1 ? 10 : 1);

            if (unitTran > 0)
                Heart_Rate = (int) (Heart_Rate * unitTran);
            else {
                // This uses h and l as signed ints, so a high byte of 0x80 counts as -128.
                Heart_Rate = (int) (h * 6.35 + l * 0.1 * 0.45);
            }
        } else if (appLinkFlag == 18) {

            if (cmd == 18 && data.length > 16) {
                int h = data[15];
                int l = data[16];
                Heart_Rate = ((h & 0xff) << 8) | (l & 0xff);

                int property = 0xff & data[9];
                int digitalType = (property >> 1) & 0x03; //小数点
                int unitType = (property >> 3) & 0x03; //单位类型

                double[] unit = new double[]{1, 0.5, 0.45, -1};
                double unitTran = unit[unitType];
                unitTran = unitTran * (digitalType == 1 ? 10 : 1);

                if (unitTran > 0)
                    Heart_Rate = (int) (Heart_Rate * unitTran);
                else {
                    Heart_Rate = (int) (h * 6.35 + l * 0.1 * 0.45);
                }
            }
        }
        return Heart_Rate;
    }

    @Override
    public ArrayList<TreadmillInfoModel> getDeviceList() {
        // Returns the live list rather than a copy, so callers see later scan updates and the
        // effect of clear.
        return deviceList;
    }

    @Override
    public void clear() {
        deviceList.clear();
    }


}
