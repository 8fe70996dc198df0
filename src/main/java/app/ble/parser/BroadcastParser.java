package app.ble.parser;

import app.ble.device.DeviceInfo;
import com.xm.fit.fsble.ble.model.BleDevice;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Parses BLE broadcast packets
 */

public class BroadcastParser {


    /**
     * Inspects broadcast packets and creates a DeviceInfo object when a matching service is advertised
     */
    public static DeviceInfo createSessionIfMatch(BleDevice bleDevice, byte[] advertisingData, int broadcastRSSI)
    {
        DeviceInfo deviceInfo = null;
        boolean broadcastMatched = false;
        ArrayList<UUID> advertisedServices = new ArrayList<UUID>();
        int i = 0;
        int field_length;
        int field_name;
        int data_length;

        // Continue to extract all the services being broadcasted
        while ( i < advertisingData.length && advertisingData[i] != 0 )
        {
            // Each structure is [length][type][data], the length counting the type byte and data;
            // a zero length byte ends the scan.
            field_length = advertisingData[i]&0xFF;
            // A structure whose declared end lies past the buffer stops the scan, so later
            // structures are ignored.
            if (i + field_length >= advertisingData.length) {break;}
            data_length = field_length-1;
            field_name = advertisingData[i+1]&0xFF;
            StringBuffer bufferByte = new StringBuffer();

            switch( field_name )
            {
                // Bluetooth AD types 0x02 and 0x03 are the incomplete and complete lists of 16-bit
                // service UUIDs.
                case 0x02:
                case 0x03: // Match UUID

                    for (int j = 0; j < data_length; j++)
                    {
                        // Each byte is two hex digits, with a space after each 16-bit UUID, so a
                        // match is on a whole UUID: 0x180D arrives as 0d 18.
                        bufferByte.append(String.format(j % 2 == 0 ? "%02x" : "%02x ", advertisingData[i+2+j] & 0xFF));
                    }

                    if (bufferByte.toString().contains("0d18 "))
                    {
                        broadcastMatched=true;
                    }

                    break;
            }

            // Advance past the length byte and the field
            i += field_length + 1;
        }

        // Without a match null is returned; a match yields a DeviceInfo with setConnected(true).
        if (broadcastMatched)
        {
            deviceInfo = new DeviceInfo(bleDevice,broadcastRSSI);
            deviceInfo.setConnected(true);
        }

        return deviceInfo;
    }

    /**
     * Parses, verifies and assigns device info from broadcast packets
     */
    public static void parseBroadcast(DeviceInfo deviceInfo)
    {
        byte[] advertisingData = deviceInfo.getAdvertisingData();
        long rawCode = 0;
        int broadcastRSSI = deviceInfo.getRssi();

        if (advertisingData==null){return;}

        //region Confirm checksum & extract info

        int i = 0;
        int field_length;
        int field_name;
        boolean received_manufacturer_data = false;

        int d0 = 0, d1 = 0, d2 = 0, d3 = 0, d4 = 0, d5 = 0, d6 = 0, d7 = 0, checksum;

        // Continue to extract all the services being broadcasted
        while ( i < advertisingData.length && advertisingData[i] != 0 )
        {
            field_length = advertisingData[i]&0xFF;
            if (i + field_length >= advertisingData.length) {break;}
            field_name = advertisingData[i+1]&0xFF;

            // Only the first Manufacturer Specific Data field of 13 or more bytes is evaluated
            if (field_name == 0xFF && field_length >= 0x0D)
            {
                // Bytes 2 - 9
                d0 = advertisingData[i + 2] & 0xFF;
                d1 = advertisingData[i + 3] & 0xFF;
                d2 = advertisingData[i + 4] & 0xFF;
                d3 = advertisingData[i + 5] & 0xFF;
                d4 = advertisingData[i + 6] & 0xFF;
                d5 = advertisingData[i + 7] & 0xFF;
                d6 = advertisingData[i + 8] & 0xFF;
                d7 = advertisingData[i + 9] & 0xFF;

                // Bytes 2 - 13 must XOR to zero
                checksum = d0;
                // A field_length of at least 13, with the bounds check above, keeps indices i+2 to
                // i+13 inside the array.
                for (int j = 0; j < 11; j++)
                {
                    checksum ^= advertisingData[i + 3 + j] & 0xFF;
                }

                received_manufacturer_data = checksum == 0;
                // The scan stops at this field whether or not the checksum passes.
                break;
            }

            i += field_length + 1;
        }

        if( received_manufacturer_data )
        {
            // Unsigned little-endian 32-bit value; the top byte is widened to long so d3 from 0x80
            // up cannot overflow int. Dividing by 268435456 (2^28) keeps the top four bits:
            // 0x30000001 gives 3.
            rawCode = d0 + (d1 << 8) + (d2 << 16) + ((long) d3 << 24);
            long secondCode = d4 + (d5 << 8) + (d6 << 16) + ((long) d7 << 24);

            // Set the device id and type
            deviceInfo.setDeviceIdAndType((int)(rawCode/268435456L));

            // Set the model name
            deviceInfo.setModelName(rawCode+"");

            // Set the nickname
            deviceInfo.setNickname(secondCode+"");

            // Set RSSI
            deviceInfo.setRssi(broadcastRSSI);

            deviceInfo.setName(deviceInfo.getBleDevice().getName());
        }
        //endregion
    }

}
