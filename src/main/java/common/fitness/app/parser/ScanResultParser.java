package common.fitness.app.parser;

import app.ble.device.DeviceInfo;
import app.ble.device.DeviceType;
import app.ble.parser.BroadcastParser;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.bean.WearDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a scan finds: fitness machines from the maker's data of their advertisement, heart-rate bands from the
 * 180D service they advertise.
 */
public class ScanResultParser {

    /** The machine an advertisement names, or null when it names none. */
    public static BluetoothDeviceBean parseDevice(BleDevice device, byte[] scanRecord, int rssi) {
        DeviceInfo info = new DeviceInfo(device, rssi);
        info.setAdvertisingData(scanRecord);
        BroadcastParser.parseBroadcast(info);
        if (info.getModelName() == null || info.getDeviceType() == null || info.getDeviceType() == DeviceType.NoDeviceType) {
            return null;
        }
        return new BluetoothDeviceBean(device, device.getBleAddress(), device.getBleName(), rssi, info.getModelName(), info.getNickname(),
                DeviceType.getType(info.getDeviceType()) + "", device.getBleName());
    }

    /** The bands found so far, with this one added when it advertises the heart-rate service. */
    public static List<WearDeviceModel> parseWearDevices(BleDevice device, byte[] scanRecord, int rssi) {
        List<WearDeviceModel> devices = new ArrayList<>(FSApplication.getWearDevices());
        if (BroadcastParser.createSessionIfMatch(device, scanRecord, rssi) != null) {
            for (WearDeviceModel known : devices) {
                if (known.getDevice().getBleAddress().equals(device.getBleAddress())) {
                    return devices;
                }
            }
            devices.add(new WearDeviceModel(device, rssi));
        }
        return devices;
    }
}
