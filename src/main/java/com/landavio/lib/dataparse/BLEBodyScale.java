/*
 * Recognises one kind of BLE scale from its advertising record and keeps a list of those seen,
 * keyed by device address. initScanData parses each advert as length-prefixed fields. It adds a
 * device once, when a 16-bit UUID list matches, and refreshes the RSSI of devices already listed.
 * initServicesDiscovered picks a service and characteristic by UUID prefix and stores them in
 * inherited fields. getHeartRate decodes a reading from a characteristic value, and clear empties
 * the list for a new scan.
 */
package com.landavio.lib.dataparse;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.landavio.lib.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BLEBodyScale extends ScalePresenter {

    private Context context;
    private boolean isAdd = false;
    private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<>();
    private boolean isMyDevice = false;
    private int byteNum;
    private String model;


    public BLEBodyScale(Context context) {
        this.context = context;
    }

    /**
     * Walks the record as length-prefixed fields and adds the device once when a 16-bit UUID list
     * holds the bytes 12 18; returns true only for that first add.
     */
    @Override
    public boolean initScanData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Scan state is reset on every call, so a match found in an earlier advert never carries
        // over to this one.
        byteNum = 0;
        isMyDevice = false;
        isAdd = false;
        for (; byteNum < scanRecord.length; ) {
            int fieldLength = scanRecord[byteNum] & 0xff;
            // A zero length ends the significant part of the record. A field whose last byte, at
            // byteNum + fieldLength, lies past the array stops parsing instead of reading out of
            // bounds.
            if (fieldLength == 0 || byteNum + fieldLength >= scanRecord.length) {
                break;
            }
            //广播数据类型， 3：Complete list of 16-bit UUIDs
            if ((scanRecord[byteNum + 1] & 0xff) == 0x02
                    || (scanRecord[byteNum + 1] & 0xff) == 0x03) {

                StringBuffer sb = new StringBuffer();
                // fieldLength counts the type byte, so the UUID data is fieldLength - 1 bytes
                // starting two past the length byte. Example: data bytes 12 18 0f 18 build "1218
                // 0f18 ".
                for (int i = 0; i < (scanRecord[byteNum] & 0xff) - 1; i++) {
                    sb.append(String.format(i % 2 == 0 ? "%02x" : "%02x ", scanRecord[byteNum + 2 + i] & 0xff));
                }
                // Each byte is two hex digits, with a space after each 16-bit UUID, so the match
                // is on a whole UUID.
                if (sb.toString().contains("1218 ")) {
                    isMyDevice = true;
                }
            }
            // Step over the length byte plus fieldLength bytes to the next field. Every UUID-list
            // field is checked, not just the first one.
            byteNum = byteNum + fieldLength + 1;
        }
        // A known address only gets its RSSI refreshed. Entries are never removed here, so the
        // list grows until clear is called.
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDevice().getAddress().equals(device.getAddress())) {
                deviceList.get(i).setRssi(rssi);
                isAdd = true;
            }
        }
        if (!isAdd && isMyDevice) {
            TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(device, model, rssi);
            deviceList.add(treadmillInfoModel);
            return true;

        }
        return false;
    }

    @Override
    public void initServicesDiscovered(List<BluetoothGattService> gattServices) {
        // Index 2 is used when no service UUID starts with 0000fff0. With no match, the list
        // therefore needs at least three services or get throws IndexOutOfBoundsException.
        int serviceSize = 2;
        for (int i = 0; i < gattServices.size(); i++) {
            String uuid = gattServices.get(i).getUuid().toString();
            if (uuid.startsWith("0000fff0")) {
                serviceSize = i;
                break;
            }
        }
        // Likewise, the first characteristic is used when none starts with 0000fff1.
        int read = 0;
        List<BluetoothGattCharacteristic> characteristics = gattServices.get(serviceSize).getCharacteristics();
        for (int j = 0; j < characteristics.size(); j++) {
            String uuid = characteristics.get(j).getUuid().toString();
            if (uuid.startsWith("0000fff1")) {
                read = j;
                break;
            }

        }
        read_characteristic = characteristics.get(read);

        SERVIE_UUID = gattServices.get(serviceSize).getUuid();
        UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
    }

    @Override
    public int getHeartRate(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            int heart = 0;
            final byte[] data = characteristic.getValue();
            // A null value or one shorter than six bytes yields 0.
            if (data == null || data.length < 6) {
                return heart;
            }
            // Bytes 4 and 5 form a big-endian value that is halved, rounding up. Example: 0x01
            // 0x2D is 301, plus 1 is 302, halved is 151.
            heart = ((data[4] & 0xff) << 8) + (data[5] & 0xff) + 1;
            heart = heart / 2;
            return heart;

    }


    @Override
    public ArrayList<TreadmillInfoModel> getDeviceList() {
        // Returns the same list that initScanData updates, not a copy.
        return deviceList;
    }

    @Override
    public void clear() {
        deviceList.clear();
    }
}
