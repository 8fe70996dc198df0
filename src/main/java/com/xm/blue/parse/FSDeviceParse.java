/*
 * Turns a BLE scan record into an FSBlueDevice, or null when the advertisement holds nothing it
 * recognises. Both methods walk the record as length-type-data structures, where the length byte
 * counts the type byte plus the data. The walk ends at a zero length or at a structure that would
 * run past the array end. parseWear looks for a service UUID marker, while parse reads a
 * manufacturer-specific structure in one of two layouts and copies the RSSI, name, MAC and
 * BleDevice into the result.
 */
package com.xm.blue.parse;

import com.clj.fastble.data.BleDevice;
import com.xm.blue.constant.FSSportType;
import com.xm.blue.util.DataUtil;

public class FSDeviceParse {

    /**
     * Returns a type-100 device when a 16-bit service UUID list (AD type 2 or 3) holds 0x180D.
     * Model and serial stay 0.
     */
    public static FSBlueDevice parseWear(BleDevice bleDevice) {
        byte[] bytes = bleDevice.getScanRecord();
        long model = 0L;
        long serial = 0L;
        boolean isDeviceIdPakeage = false;

        int i = 0;
        // i + 1 < length keeps the type byte readable; a zero length byte ends the walk, and the
        // rest is treated as padding.
        while (i + 1 < bytes.length && bytes[i] != 0) {
            byte adv_len = bytes[i];
            if (i + (adv_len & 0xFF) >= bytes.length) {
                break;
            }
            byte adv_type = bytes[i + 1];
            if ((adv_type & 0xFF) == 2 || (adv_type & 0xFF) == 3) {
                StringBuffer appID = new StringBuffer();
                // The length minus one is the number of data bytes, since the length includes the
                // type byte.
                for (int j = 0; j < (bytes[i] & 0xFF) - 1; j++) {
                    // Each byte is two hex digits, with a space after each 16-bit UUID, so the
                    // match is on a whole UUID: 0x0D,0x18 become "0d18 ".
                    appID.append(String.format(j % 2 == 0 ? "%02x" : "%02x ", bytes[i + 2 + j] & 0xFF));
                }
                if (appID.toString().contains("0d18 ")) {
                    isDeviceIdPakeage = true;
                }
            }
            i += ((adv_len & 0xFF) + 1);
        }

        FSBlueDevice deviceModel = null;
        if (isDeviceIdPakeage) {
            deviceModel = new FSBlueDevice();
            deviceModel.setType(FSSportType.WAREHEART.getValue());
            deviceModel.setModel(model);
            deviceModel.setSerial(serial);
            deviceModel.setRssi(bleDevice.getRssi());
            deviceModel.setName(bleDevice.getName());
            deviceModel.setMac(bleDevice.getMac());
            deviceModel.setBleDevice(bleDevice);
        }

        return deviceModel;
    }

    public static FSBlueDevice parse(BleDevice bleDevice) {

        //解析广告数据，把厂商自定义数据取出来解析
        byte[] bytes = bleDevice.getScanRecord();
        int index = bytes.length - 1;
        while (index >= 0 && bytes[index] == 0) {
            index--;
        }

        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;
        byte b5 = 0;
        byte b6 = 0;
        byte b7 = 0;
        byte b8 = 0;

        boolean isDeviceIdPakeage = false;
        boolean isDeviceFactoryIdPakeage = false;

        // The first manufacturer-specific structure (type 0xFF) of length 9 or at least 13 ends
        // the walk; other structures are stepped over by their length.
        for (int i = 0; i + 1 < bytes.length && bytes[i] != 0; ) {
            byte adv_len = bytes[i];
            if (i + (adv_len & 0xFF) >= bytes.length) {
                break;
            }
            byte adv_type = bytes[i + 1];
            if ((adv_type & 0xFF) == 0xFF && (bytes[i] & 0xFF) >= 13) {
                b1 = bytes[i + 2];
                b2 = bytes[i + 3];
                b3 = bytes[i + 4];
                b4 = bytes[i + 5];
                b5 = bytes[i + 6];
                b6 = bytes[i + 7];
                b7 = bytes[i + 8];
                b8 = bytes[i + 9];
                // The checksum XORs all twelve data bytes, b1 plus the eleven after it, so the
                // packet is accepted only when they XOR to zero. For example, it passes when the
                // twelfth byte equals the XOR of the first eleven.
                int checkSum = b1 & 0xFF;
                for (int j = 0; j < 11; j++) {
                    checkSum = checkSum ^ (bytes[i + 3 + j] & 0xFF);
                }
                if (checkSum == 0) {
                    isDeviceIdPakeage = true;
                }
                // A failed checksum still ends the walk, leaving both flags false, so null is
                // returned.
                break;
            } else if ((adv_type & 0xFF) == 0xFF && (bytes[i] & 0xFF) == 9) {
                isDeviceFactoryIdPakeage = true;
                // This layout skips the two bytes after the type and reads six: type, model and
                // serial, each as a little-endian 16-bit value through dataAdd.
                b1 = bytes[i + 4];
                b2 = bytes[i + 5];
                b3 = bytes[i + 6];
                b4 = bytes[i + 7];
                b5 = bytes[i + 8];
                b6 = bytes[i + 9];
                break;
            }
            i += ((adv_len & 0xFF) + 1);
        }
        FSBlueDevice deviceModel = null;
        if (isDeviceFactoryIdPakeage) {
            int type = DataUtil.dataAdd(b1, b2);
            // Devices reporting the SLIM type are dropped here and yield null.
            if (type == FSSportType.SLIM.getValue()) {
                return null;
            }

            deviceModel = new FSBlueDevice();
            deviceModel.setType(type);
            deviceModel.setDeviceId(0L);
            deviceModel.setModel((long) DataUtil.dataAdd(b3, b4));
            long serialNumber = DataUtil.dataAdd(b5, b6);
            deviceModel.setFactoryId(serialNumber);
            deviceModel.setSerial(serialNumber);
            deviceModel.setRssi(bleDevice.getRssi());
            // Here the name comes from the wrapped Android device, while the other layout uses
            // BleDevice.getName.
            deviceModel.setName(bleDevice.getDevice().getName());
            deviceModel.setMac(bleDevice.getMac());
            deviceModel.setBleDevice(bleDevice);

        } else if (isDeviceIdPakeage) {
            // 小端序的 4 字节无符号数
            long deviceId = ((b3 & 0xFF) << 16) + ((long) (b4 & 0xFF) << 24) + DataUtil.dataAdd(b1, b2);
            long factoryId = (b5 & 0xFF) + ((b6 & 0xFF) << 8) + ((b7 & 0xFF) << 16) + ((long) (b8 & 0xFF) << 24);
            // deviceId holds b1,b2 as its low 16 bits with b3 and b4 above, and the type is its
            // top hex digit. For example, b1=0x34, b2=0x12, b3=0x00, b4=0x15 give 0x15001234, and
            // dividing by 16^7 leaves 1.
            int type = (int) (deviceId / (16 * 16 * 16 * 16 * 16 * 16 * 16));
            deviceModel = new FSBlueDevice();
            deviceModel.setType(type);
            deviceModel.setDeviceId(deviceId);
            deviceModel.setModel(deviceId);
            deviceModel.setFactoryId(factoryId);
            deviceModel.setSerial(factoryId);
            deviceModel.setRssi(bleDevice.getRssi());
            deviceModel.setName(bleDevice.getName());
            deviceModel.setMac(bleDevice.getMac());
            deviceModel.setBleDevice(bleDevice);
        }
        return deviceModel;
    }


}
