// Stand-in for heaton BleLib's Ble under its obfuscated name (b.a.a.a.a.a_2): hands on to cn.com.heaton.blelibrary.ble.Ble
// (e/j instance, h isBleEnable, a startScan/stopScan/connect/enableNotify, b disconnect, c connected devices).
package b.a.a.a.a;

import java.util.List;

import cn.com.heaton.blelibrary.ble.Ble;

public class a_2<T extends com.xm.fit.fsble.ble.model.BleDevice> extends Ble<T> {
    private static final a_2<?> instance = new a_2<>();

    @SuppressWarnings("unchecked")
    public static <T extends com.xm.fit.fsble.ble.model.BleDevice> a_2<T> e() {
        return (a_2<T>) instance;
    }

    public static <T extends com.xm.fit.fsble.ble.model.BleDevice> a_2<T> j() {
        return e();
    }

    public boolean h() {
        return isBleEnable();
    }

    public void a(b.a.a.a.a.b.g_2<T> callback) {
        startScan(callback);
    }

    public void a() {
        stopScan();
    }

    public void a(T device, b.a.a.a.a.b.a_2<T> callback) {
        connect(device, callback);
    }

    public void a(T device, boolean enable, b.a.a.a.a.b.c_2<T> callback) {
        enableNotify(device, enable, callback);
    }

    public void b(T device, b.a.a.a.a.b.a_2<T> callback) {
        disconnect(device, callback);
    }

    public List<T> c() {
        return getConnectedDevices();
    }
}
