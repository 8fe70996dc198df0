/*
 * Recognises a device from the manufacturer-specific field of its advert. The field must pass a
 * 12-byte XOR checksum and carry an accepted model number before the device joins the list, with
 * its model and serial. Later adverts from a listed address only refresh its RSSI. After
 * connection, initServicesDiscovered takes a service and characteristics by fixed position and
 * stores them in inherited fields. getHeartRate reads a 16-bit value from frames long enough to
 * hold it.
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
public class BLEMaiDuScale extends ScalePresenter {
    private ArrayList<TreadmillInfoModel> deviceList = new ArrayList<>();
    private boolean isAdd = false;
    private Context context;
    private boolean isMyDevice = false;
    private int byteNum;
    private String model;
    private long serialByte3;
    private int serialByte2;
    private int serialByte1;
    private int serialByte0;
    private long modelByte3;
    private int modelByte2;
    private int modelByte1;
    private int modelByte0;

    public BLEMaiDuScale(Context context) {
        this.context = context;
    }

    @Override
    public boolean initScanData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        byteNum = 0;
        isMyDevice = false;
        isAdd = false;
        for (; byteNum < scanRecord.length; ) {
            int fieldLength = scanRecord[byteNum] & 0xff;
            if (fieldLength == 0 || byteNum + fieldLength >= scanRecord.length) {
                break;
            }
            //广播数据类型， 0xFF：Manufacturer Specific Data
            if ((scanRecord[byteNum + 1] & 0xff) == 0xff) {
                // A field shorter than 13 bytes cannot hold the type byte plus the 12 data bytes
                // used by the model, serial and checksum, so it is skipped.
                if (fieldLength < 13) {
                    byteNum = byteNum + fieldLength + 1;
                    continue;
                }
                // Model and serial are each four little-endian bytes. The top byte is widened to
                // long so that a value of 0x80 or more stays positive after the 24-bit shift.
                modelByte0 = (scanRecord[byteNum + 2] & 0xff);                   //4位
                modelByte1 = (scanRecord[byteNum + 3] & 0xff) << 8;            //3位
                modelByte2 = (scanRecord[byteNum + 4] & 0xff) << 16;            //2位
                modelByte3 = ((long) (scanRecord[byteNum + 5] & 0xff) << 24); //1位

                serialByte0 = (scanRecord[byteNum + 6] & 0xff);               //4位
                serialByte1 = (scanRecord[byteNum + 7] & 0xff) << 8;          //3位
                serialByte2 = (scanRecord[byteNum + 8] & 0xff) << 16;             //2位
                serialByte3 = ((long) (scanRecord[byteNum + 9] & 0xff) << 24); //1位
                // The XOR of the 12 data bytes from byteNum + 2 to byteNum + 13 must come to zero
                // for the advert to count.
                int result = scanRecord[byteNum + 2] & 0xff;
                for (int i = 0; i < 11; i++) {
                    result = result ^ (scanRecord[byteNum + 3 + i] & 0xff);
                }
                if (result == 0) {
                    isMyDevice = true;
                }
                // Parsing stops at the first manufacturer field that is long enough, whether or
                // not its checksum passed.
                break;
            } else {
                byteNum = byteNum + fieldLength + 1;
            }
        }
        // modelInt is the low 16 bits of the model. model adds all four parts, so it holds the
        // full unsigned 32-bit value in decimal. Example: bytes DD 05 00 00 give modelInt 1501 and
        // model "1501".
        int modelInt = modelByte0 + modelByte1;
        model = modelByte2 + modelByte3 + modelInt + "";
        // The serial is likewise an unsigned value up to 4294967295, stored later as a decimal
        // string.
        long serialLong = serialByte0 + serialByte1 + serialByte2 + serialByte3;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDevice().getAddress().equals(device.getAddress())) {
                deviceList.get(i).setRssi(rssi);
                isAdd = true;
            }
        }
        // Only low-16-bit model values 1501, 651, 6512 and 6513 are accepted, even when the
        // checksum is valid.
        if (isMyDevice && modelInt != 1501 && modelInt != 651 && modelInt != 6512 && modelInt != 6513) {
            isMyDevice = false;
        }
        if (!isAdd && isMyDevice) {
            TreadmillInfoModel treadmillInfoModel = new TreadmillInfoModel(device, model, rssi);
            treadmillInfoModel.setSerial(serialLong + "");
            treadmillInfoModel.setTreadmillName("PAOKE");
            deviceList.add(treadmillInfoModel);
            return true;
        }
        return false;
    }

    public static int type = 0;

    @Override
    public void initServicesDiscovered(List<BluetoothGattService> gattServices) {
        // Takes the fourth service by position, with its first characteristic for reading and its
        // second for writing. Fewer services or characteristics make get throw
        // IndexOutOfBoundsException.
        List<BluetoothGattCharacteristic> characteristics = gattServices.get(3).getCharacteristics();
        read_characteristic = characteristics.get(0);
        write_characteristic = characteristics.get(1);

        SERVIE_UUID = gattServices.get(3).getUuid();
        UUID_HEART_RATE_MEASUREMENT = read_characteristic.getUuid();
    }

    @Override
    public int getHeartRate(BluetoothGatt gatt, BluetoothGattCharacteristic
            characteristic) {
        int heartRate = 0;
        final byte[] data = characteristic.getValue();

        // Frames under 19 bytes give 0. Otherwise bytes 4 and 5 form a little-endian value, so
        // 0x48 0x00 reads as 72.
        if (data.length >= 19) {
            return (data[4] & 0xff) + ((data[5] & 0xff) << 8);
        }
        return heartRate;
    }

    @Override
    public ArrayList<TreadmillInfoModel> getDeviceList() {
        return deviceList;
    }

    @Override
    public void clear() {
        deviceList.clear();
    }
}
