// Stand-in for heaton BleLib (cn.com.heaton.blelibrary, not served): a device, with the obfuscated members the callers
// use (a address, b name, c state, e connected, f connecting, g disconnected).
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice extends com.xm.fit.fsble.ble.model.BleDevice {
    public BleDevice(String address, String name) {
        super(address, name);
    }

    public String a() {
        return getBleAddress();
    }

    public String b() {
        return getBleName();
    }

    public int c() {
        return getConnectionState();
    }

    public boolean e() {
        return isConnected();
    }

    public boolean f() {
        return isConnecting();
    }

    public boolean g() {
        return isDisconnected();
    }
}
