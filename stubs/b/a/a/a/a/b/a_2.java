// Stand-in for heaton BleLib's BleConnectCallback under its obfuscated name (b.a.a.a.a.b.a_2).
package b.a.a.a.a.b;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;

public abstract class a_2<T> extends BleConnectCallback<T> {
}
