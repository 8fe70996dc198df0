/*
 * Validates framed packets and writes their fields into the DeviceDataModel behind a DeviceInfo.
 * parseFrame checks the 02 start byte, 03 end byte and XOR checksum, then sends type 0x41 frames
 * to its own status fields, type 0x42 frames to applyConfig and applyDeviceStatus, and type 0x43
 * frames to applyMetrics. Unlike FrameParser, the helpers receive the whole frame, so byte 2 is
 * the subtype. The last 0x41 values are also kept in the shared instance's public fields.
 */
package app.ble.parser;

import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceStatusCodes;
import app.ble.model.DeviceDataModel;

/**
 * Parses packets received from BLE device and updates the dataObject
 */

public class PacketParser
{
    public static PacketParser instance;

    /**
     * Signed copies of the last 0x41 subtype 2 payload, so a byte 0xFF is stored as -1.
     */
    public int level;
    public int status;
    public int mode;
    public int flags;

    public static PacketParser getInstance()
    {
        if (instance == null)
        {
            instance = new PacketParser();
        }

        return instance;
    }

    public void parseFrame(DeviceInfo deviceInfo, byte[] packetData)
    {
        int i=0;
        int sumOfPacketData = 0;
        int packetLength = packetData.length;
        byte checkSumFromPacket;
        // Cast before any check, so a handler of another type throws here even for an empty
        // packet.
        DeviceDataModel deviceData = (DeviceDataModel)deviceInfo.getDataHandler();

        // Remove any unintended packets
        if (packetData.length == 0) {return;}
        if ( packetData[0] != 0x02 ||  packetData[packetLength -1] != 0x03 ) { return;}

        // Extract the check sum from packet and iterate packet for checking
        checkSumFromPacket =  packetData[packetLength -2];
        // XOR of bytes 1 to length-3 must equal the second-to-last byte.
        for (i = 1; i < packetLength - 2; i++)
        {
            sumOfPacketData = sumOfPacketData ^  packetData[i];
        }

        if (sumOfPacketData != checkSumFromPacket) {return;} // validate checksum

        // Conditionally parse the frame -- [0] = 02 , [1] = type , [2] = subtype
        if (packetData[1] == 0x41)
        {
            //Check the subtypes
            if (packetData[2] == 0x02 && packetLength > 6) {
                status = packetData[3];
                level = packetData[4];
                mode = packetData[5];
                flags = packetData[6];
                deviceData.setStatusCode((byte) status);
                deviceData.setLevel(level);
                deviceData.setMode(mode);
                deviceData.setFlags(flags);
            }
        }

        else if (packetData[1] == 0x42)
        {
            // Only subtype 2 reaches applyConfig from here, while every 0x42 frame also goes to
            // applyDeviceStatus, which reads the same subtype byte as its status code.
            if (packetData[2] == 0x02)
            {
                applyConfig(deviceInfo,packetData);
            }
            applyDeviceStatus(deviceInfo, packetData);
        }

        else if (packetData[1] == 0x43)
        {
            applyMetrics(deviceInfo,packetData);
        }
    }

    public void applyDeviceStatus(DeviceInfo deviceInfo, byte[] packetData)
    {

        // Stays -1 for codes not listed below.
        int returnedDeviceStatus=-1;

        if (deviceInfo == null) {return;}
        if (packetData == null) {return;}
        if (deviceInfo.getDataHandler() == null){return;}
        if (deviceInfo.getDataHandler() instanceof DeviceDataModel ==false){return;}
        if (packetData.length < 3) {return;}

        DeviceDataModel deviceData = (DeviceDataModel)deviceInfo.getDataHandler();

        if (packetData[2] == 0x01) {
            returnedDeviceStatus = 1;
        }
        else if (packetData[2] == 0x00) {
            returnedDeviceStatus = 0;
        }
        // 0x20 and 0x21 map to the decimal codes 20 and 21
        else if (packetData[2] == 0x20) {
            returnedDeviceStatus = 20;
        }
        else if (packetData[2] == 0x21) {
            returnedDeviceStatus = 21;
        }

        else if (packetData[2] == 0x03) {
            returnedDeviceStatus = 3;
        }
        else if (packetData[2] == 0x02) {
            returnedDeviceStatus = 2;
        }

        // The previous status changes only when the status actually changes.
        if (deviceData.getStatus() != DeviceStatusCodes.getDeviceStatus(returnedDeviceStatus))
        {
            // Keep the current status as the previous one before it is replaced
            deviceData.setPreviousStatus(deviceData.getStatus());
        }

        deviceData.setStatus(DeviceStatusCodes.getDeviceStatus(returnedDeviceStatus));
    }

    public void applyMetrics(DeviceInfo deviceInfo, byte[] packetData)
    {
            // Subtype 1 carries four little-endian 16-bit values at bytes 3 to 10; subtype 2 reads
            // two bytes but stores nothing.
            if (packetData == null || packetData.length < 3) {return;}

            if (packetData[2] == 0x01) {
                if (packetData.length < 11) {return;}
                int valMetric =  ((int) packetData[3] & 0xff) + (((int) packetData[4] & 0xff) << 8) ;
                int valCalories = ((int) packetData[5] & 0xff) + (((int) packetData[6] & 0xff) << 8) ;
                // contains first bit true
                if (valCalories >= (1<<15))
                {
                    valCalories -= 1<<15;
                    valCalories *= 10;
                }

                int valHrt = ((int) packetData[7] & 0xff) + (((int) packetData[8] & 0xff) << 8) ;
                int valFatigue = ((int) packetData[9] & 0xff) + (((int) packetData[10] & 0xff) << 8) ;

                // Stored through the generic setters: the value at bytes 7-8 goes to dispensed
                // amount, and the value at bytes 5-6 to step rate.
                deviceInfo.getDataHandler().setStepCount(valMetric);
                deviceInfo.getDataHandler().setDispensedAmount(valHrt);
                deviceInfo.getDataHandler().setStepRate(valCalories);
                deviceInfo.getDataHandler().setDispensedTime(valFatigue);


            } else if (packetData[2] == 0x02)
            {
                if (packetData.length < 5) {return;}
                byte gender = packetData[3];
                byte age = packetData[4];
            }
    }

    /**
     * All seven fields start at 0 and are written even when the subtype is neither 2 nor 3, so
     * such a frame resets them to zero.
     */
    public void applyConfig(DeviceInfo deviceInfo, byte[] packetData)
    {

        int APP_UUID = 0;
        int ID_2= 0;
        int DRK= 0;
        int ID_4= 0;
        int TEM= 0;
        int LED= 0;
        int ID_7= 0;

        if (deviceInfo == null) {return;}
        if (packetData == null) {return;}
        if (deviceInfo.getDataHandler() == null){return;}
        if (deviceInfo.getDataHandler() instanceof DeviceDataModel ==false){return;}

        DeviceDataModel deviceData = (DeviceDataModel)deviceInfo.getDataHandler();

        int icount = 0;

        if (packetData.length < 3) {return;}

        if (packetData[2] == 0x02)
        {
            if (packetData.length < 13) {return;}

            // Polling starts only for subtype 2 frames of at least 13 bytes, before any field is
            // read.
            DeviceManager.getInstance().startPolling();

            icount=3;
            // Java evaluates the left operand first, so each pair reads low byte then high byte.
            // The layout is 3-4, 5, 6-7, 8, 9-10, 11, 12.
            ID_2 = ((int) packetData[icount++] & 0xff) + (((int) packetData[icount++] & 0xff) << 8) ;
            DRK = ((int) packetData[icount++] & 0xff) ;
            ID_4 = ((int) packetData[icount++] & 0xff) + (((int) packetData[icount++] & 0xff) << 8) ;
            TEM = ((int) packetData[icount++] & 0xff) ;
            // Integer division truncates: 0xF4, 0x01 give 500, stored as 50, and 15 becomes 1.
            LED = (((int) packetData[icount++] & 0xff) + (((int) packetData[icount++] & 0xff) << 8)) / 10 ;
            ID_7 = ((int) packetData[icount++] & 0xff);
            APP_UUID = ((int) packetData[icount++] & 0xff);

        }
        else if (packetData[2] == 0x03)
        {
            if (packetData.length < 13) {return;}

            icount=3;

            ID_2 = ((int) packetData[icount++] & 0xff) + (((int) packetData[icount++] & 0xff) << 8) ;
            DRK = ((int) packetData[icount++] & 0xff) ;
            ID_4 = ((int) packetData[icount++] & 0xff) + (((int) packetData[icount++] & 0xff) << 8) ;
            // Subtype 3 leaves the temperature at 0, so the temperature setter below receives 0.
            icount++; // byte 8 is not used in this subtype
            LED = (((int) packetData[icount++] & 0xff) + (((int) packetData[icount++] & 0xff) << 8)) / 10 ;
            ID_7 = ((int) packetData[icount++] & 0xff);
            APP_UUID = ((int) packetData[icount++] & 0xff);

        }




        // ID_4 goes to the config value and APP_UUID to the config code.
        deviceData.setConfigId(ID_2);
        deviceData.setDrk(DRK);
        deviceData.setConfigTemperature(TEM);
        deviceData.setLed((LED));
        deviceData.setConfigFlag(ID_7);
        deviceData.setConfigValue(ID_4);
        deviceData.setConfigCode(APP_UUID);

    }


}
