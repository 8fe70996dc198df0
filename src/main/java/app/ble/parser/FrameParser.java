/*
 * Validates framed packets from a device and copies their contents into the DeviceSettingsModel
 * held by the DeviceInfo's data handler. parseData checks the start byte, end byte and XOR
 * checksum. It then either stores duration and temperature values for type 0x50 frames, or strips
 * the framing from type 0x51 frames and hands the rest to applyStatus. applyStatus maps the status
 * byte to a DeviceStatus, keeping the replaced status as the prior one, and for some codes calls
 * applyAttributes to store step, dispensing and temperature readings. The latest duration and
 * temperature values are also kept in public static fields shared by every caller.
 */
package app.ble.parser;

import app.ble.device.DeviceInfo;
import app.ble.device.DeviceStatus;
import app.ble.model.DeviceSettingsModel;

/**
 * Class used to parse packets received from BLE device and update device data entry
 */

public class FrameParser
{
    /**
     * Static, so these hold the values from the last parsed frame across all devices and are
     * overwritten by each matching frame.
     */
    public static int currentDuration;
    public static float currentProgress;
    public static int totalDuration;
    public static int totalTemperature;
    public static FrameParser instance;

    public static FrameParser getInstance()
    {
        if (instance == null) {
            instance = new FrameParser();
        }

        return instance;
    }

    /**
     * Frames look like 02, type, subtype, payload, checksum, 03; anything failing the framing or
     * checksum is dropped without changing state.
     */
    public void parseData(DeviceInfo deviceInfo, byte[] packetData)
    {
        int i;
        int sumOfPacketData = 0;
        int packetLength = packetData.length;
        int checkSumFromPacket;
        // The cast runs before any check, so a handler that is not a DeviceSettingsModel throws
        // here, even for an empty packet.
        DeviceSettingsModel deviceSettings = (DeviceSettingsModel) deviceInfo.getDataHandler();
        byte[] deviceStatusData;

        //region verify packet format and checksum -- [0] = prefix , [n] = suffix

        i=0;

        if (packetLength == 0)
        {
            return;
        }

        if ( packetData[0] != 0x02 ||  packetData[packetLength -1] != 0x03 )
        {
            String str = (String.valueOf(packetData[0] & 0xFF));

            if (str.equals("16"))
            {
                return;
            }
            return;
        }

        // The checksum is the XOR of bytes 1 through length-3. For 02 50 02 05 10 47 03: 50^02=52,
        // ^05=57, ^10=47, which matches.
        checkSumFromPacket =  packetData[packetLength -2];
        for (i = 1; i < packetLength - 2; i++) {
            sumOfPacketData = sumOfPacketData ^  packetData[i];
        }

        if (sumOfPacketData != checkSumFromPacket) { // validate checksum
            return;
        }

        //endregion

        //region Conditionally parse the frame -- [0] = 02 , [1] = type , [2] = subtype

        if ( packetData[1]== 0x50 )
        {
            if (packetData[2] == 0x02)
            {
                // Read unsigned, so each value is 0 to 255; progress is stored as a float holding
                // that whole number.
                currentDuration = packetData[3] & 0xFF;
                currentProgress = packetData[4] & 0xFF;
                deviceSettings.setDuration(currentDuration);
                deviceSettings.setProgress(currentProgress);
            }

            else if (packetData[2] == 0x03)
            {
                // Frames longer than 7 bytes carry unsigned duration and temperature.
                if (packetLength > 7)
                {
                    int duration = packetData[3] & 0xFF;
                    int temp = packetData[4] & 0xFF;

                    int flag_warning = packetData[5] & 0x02;

                    totalDuration = duration;
                    totalTemperature = temp;
                    deviceSettings.setTotalDuration(duration);
                    deviceSettings.setTotalTemperature(temp);
                }

                else if (packetLength == 7)
                {
                    // Exactly 7 bytes reads signed bytes, and temperature always ends at zero or
                    // below. Byte values 10 and 3 give duration 7 and temperature -3; 10 and 0xFD
                    // (-3) keep duration 10 and temperature -3.
                    int duration = packetData[3];
                    int temp = packetData[4];

                    duration = duration - (temp > 0 ? temp : 0);
                    temp = temp >= 0 ? 0 - temp : temp;

                    totalDuration = duration;
                    totalTemperature = temp;
                    deviceSettings.setTotalDuration(duration);
                    deviceSettings.setTotalTemperature(temp);
                }
            }

        }

        else if (packetData[1] ==  0x51)
        {
            // Drops the start byte, checksum and end byte, so index 0 of the copy is the 0x51 type
            // byte that applyStatus tests.
            deviceStatusData = new byte[packetLength-3];

            for (i=1; i < packetLength-2; i++)
            {
                deviceStatusData[i-1] = packetData[i];
            }

            applyStatus(deviceInfo,deviceStatusData);
        }

        //endregion

    }

    /**
     * Expects the unframed array built by parseData, with the type at index 0 and the status code
     * at index 1.
     */
    public void applyStatus(DeviceInfo deviceInfo, byte[] packetData)
    {

        if (deviceInfo == null)
        {
            return;
        }

        if (packetData == null)
        {
            return;
        }

        if (deviceInfo.getDataHandler() == null){
            return;
        }

        if (packetData.length < 2)
        {
            return;
        }

        // Stays -1 when the type is not 0x51 or the code is not one of those listed.
        int returnedDeviceStatus=-1;
        DeviceSettingsModel deviceSettings = (DeviceSettingsModel) deviceInfo.getDataHandler();

        if (packetData[0] == 0x51) {

            if (packetData[1] == 0x00) {
                returnedDeviceStatus = 0;
            }
            else if (packetData[1] == 0x01) {
                returnedDeviceStatus = 1;
                // Only codes 1, 3 and 4 carry attribute readings.
                applyAttributes(deviceInfo,packetData);
            }
            else if (packetData[1] == 0x02) {
                returnedDeviceStatus = 2;
            }
            else if (packetData[1] == 0x03) {
                returnedDeviceStatus = 3;
                applyAttributes(deviceInfo,packetData);
            }
            else if (packetData[1] == 0x04) {
                returnedDeviceStatus = 4;
                applyAttributes(deviceInfo,packetData);
            }
            else if (packetData[1] == 0x05) {
                returnedDeviceStatus = 5;
            }
            else if (packetData[1] == 0x06) {
                returnedDeviceStatus = 6;
            }
            else if (packetData[1] == 0x0A) {
                returnedDeviceStatus = 10;
            }
        }

        // The prior status changes only when the status actually changes, so repeated frames with
        // the same code leave it untouched.
        if (deviceSettings.getCurrentStatus() != DeviceStatus.getDeviceStatus(returnedDeviceStatus))
        {
            // Keep the current status as the prior one before it is replaced
            deviceSettings.setPriorStatus(deviceSettings.getCurrentStatus());
        }

        deviceSettings.setCurrentStatus(DeviceStatus.getDeviceStatus(returnedDeviceStatus));
    }

    /**
     * Offsets are into the unframed status array, so 13 bytes here means a frame of at least 16
     * bytes. Pairs are little-endian: bytes 0x10, 0x27 give 0x2710 = 10000 steps.
     */
    public void applyAttributes(DeviceInfo deviceInfo, byte[] packetData) {
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getDataHandler() == null) {
            return;
        }
        if (packetData == null || packetData.length < 13) {
            return;
        }

        int frameType, stepCount, stepsPerMin, dispensedGrams, dispensedTime, temperatureGauge;
        byte flagName;

        //frame info
        frameType = packetData[2] & 0xFF;
        flagName = (byte) (packetData[3] & 0xFF);

        stepCount = (packetData[4] & 0xFF) + ((packetData[5] & 0xFF) << 8);

        stepsPerMin = (packetData[6] & 0xFF) + ((packetData[7] & 0xFF) << 8);
        dispensedGrams = (packetData[8] & 0xFF) + ((packetData[9] & 0xFF) << 8);
        dispensedTime = (packetData[10] & 0xFF) + ((packetData[11] & 0xFF) << 8);
        temperatureGauge = packetData[12] & 0xFF;

        deviceInfo.getDataHandler().setFrameType(frameType);
        deviceInfo.getDataHandler().setFlag(flagName);
        deviceInfo.getDataHandler().setStepRate(stepsPerMin);
        deviceInfo.getDataHandler().setStepCount(stepCount);
        deviceInfo.getDataHandler().setDispensedAmount(dispensedGrams);
        deviceInfo.getDataHandler().setDispensedTime(dispensedTime);
        deviceInfo.getDataHandler().setTemperature(temperatureGauge);


    }

}
