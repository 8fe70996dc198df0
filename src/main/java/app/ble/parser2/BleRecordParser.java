/*
 * Scans BLE advertisement bytes for a manufacturer-specific block, checks its XOR checksum and, on
 * success, packs selected bytes into numbers stored on a DeviceInfo. collectRecords feeds each
 * scan result through parseRecord and keeps accepted devices in one static list. clearRecords
 * empties that list, which is shared by all callers and returned directly.
 */
package app.ble.parser2;

import android.text.TextUtils;

import app.ble.device.DeviceInfo;

import com.xm.fit.fsble.ble.model.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleRecordParser {
    public static List<DeviceInfo> records = new ArrayList<>();

    public static void clearRecords() {
        records.clear();
    }

    public static DeviceInfo parseRecord(BleDevice device, byte[] data, int rssi) {
        int encryption_type_value = 0;
        long rssi_type_value = 0;
        long protocol_type_value = 0;
        long project_id_value = 0;
        long random_value = 0;

        long device_identification = 0;
        long unknown_value = 0;
        long device_identification_data = 0;

        boolean result = false;
        int csum = 0;
        csum = 0;
        // Walks length-prefixed structures: data[i] is the length and data[i+1] the type, and i
        // jumps by length+1 to reach the next structure; a zero length ends the scan.
        for (int i = 0; i < data.length; ) {
            int type = data[i] & 0xFF;
            if (type == 0) {
                break;
            }

            // Accepts only type 0xFF with a length of at least 13. It also requires i+13 to be in
            // range, so the checksum loop's last read, data[i+13], cannot overrun.
            if ((i + 13 < data.length) && ((data[i + 1] & 0xFF) == 0xFF) &&
                    ((data[i] & 0xFF) >= 13)) {
                encryption_type_value = data[i + 2] & 0xFF;
                rssi_type_value = (long) (data[i + 3] & 0xFF) << 8;
                protocol_type_value = (long) (data[i + 4] & 0xFF) << 16;
                project_id_value = (long) (data[i + 5] & 0xFF) << 24;
                random_value = (long) (data[i + 6] & 0xFF);
                device_identification = (long) (data[i + 7] & 0xFF) << 8;
                unknown_value = (long) (data[i + 8] & 0xFF) << 16;
                device_identification_data = (long) (data[i + 9] & 0xFF) << 24;
                csum = encryption_type_value;
                // The XOR of byte i+2 and the eleven bytes i+3 to i+13 must be zero. Any other
                // result leaves result false, so the method returns null.
                for (int j = 0; j < 11; j++) {
                    int byteValue = data[i + 3 + j];
                    csum ^= (byteValue & 0xFF);
                }
                if (csum == 0) {
                    result = true;
                }
                break;
            } else {
                // the length byte is added as an unsigned value
                i += ((data[i] & 0xFF) + 1);
            }
        }
        if (result) {
            // Bytes i+2 to i+5 form a little-endian 32-bit value. Dividing it by 2^28 keeps the
            // top four bits; for example, byte i+5 = 0x35 gives 0x35000000 / 0x10000000 = 3.
            long mRssiValue = project_id_value + protocol_type_value + (encryption_type_value + rssi_type_value);
            long mProtocolVersion = (int) (mRssiValue / (1024 * 1024 * 256));
            String address = device.getAddress();
            String deviceId = device.getName();
            DeviceInfo info = new DeviceInfo();
            info.bindDevice(device);
            info.setAddress(address);
            info.setName(deviceId);
            info.setRssi(rssi);
            info.setModelName(mRssiValue + "");
            // Bytes i+6 to i+9 are packed the same little-endian way into the nickname string.
            info.setNickname((random_value + device_identification + unknown_value + device_identification_data) + "");
            info.setDeviceId(mProtocolVersion + "");
            info.setDeviceIdAndType(mProtocolVersion);

            info.ignoreFlag(result);
            return info;
        }

        return null;
    }

    /**
     * Adds a device only when parsing succeeded, the scan has a non-empty name, DeviceInfo.equals
     * finds no existing match and |rssi| is below 80. The list is then sorted ascending by raw
     * RSSI, so -75 comes before -40.
     */
    public static List<DeviceInfo> collectRecords(BleDevice device, byte[] data, int rssi) {
        DeviceInfo info = parseRecord(device, data, rssi);
        if (!(info == null || TextUtils.isEmpty(device.getName()))) {
            if (!records.contains(info)) {
                if ( Math.abs(info.getRssi())<80) {
                    records.add(info);
                    records.sort((o1, o2) -> Integer.compare(o1.getRssi(), o2.getRssi()));
                }

            }
        }

        return records;
    }

}
