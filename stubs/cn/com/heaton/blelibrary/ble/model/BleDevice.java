// Stand-in for heaton BleLib (cn.com.heaton.blelibrary, not served): a device.
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice extends com.xm.fit.fsble.ble.model.BleDevice {
    public BleDevice(String address, String name) {
        super(address, name);
    }
}
