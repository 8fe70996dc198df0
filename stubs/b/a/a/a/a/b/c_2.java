// Stand-in for heaton BleLib's BleNotifyCallback under its obfuscated name (b.a.a.a.a.b.c_2).
package b.a.a.a.a.b;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

public abstract class c_2<T> extends BleNotifyCallback<T> {
}
