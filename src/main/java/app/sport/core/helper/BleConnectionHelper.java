package app.sport.core.helper;

import app.core.BleClient;
import app.core.command.CommandBuilder;
import app.core.common.util.AppConstants;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/** Hands a connected machine to the command writer (the Java version's Bluetooth client), which from then on asks it for its status every half second. */
public class BleConnectionHelper {

    public static void connect(Ble<BleDevice> ble, BleDevice device) {
        BleClient<BleDevice> client = BleClient.getInstance();
        client.getDeviceCache().put(device.getAddress(), device);
        String type = AppConstants.currentDevice == null ? "0" : AppConstants.currentDevice.getDeviceType();
        byte[] status = type.equals("0") || type.equals("5") ? new byte[]{0x51} : new byte[]{0x42};
        client.startTimer(500, CommandBuilder.build(device.getAddress(), status));
    }
}
