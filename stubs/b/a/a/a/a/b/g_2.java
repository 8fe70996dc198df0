// Stand-in for heaton BleLib's BleScanCallback under its obfuscated name (b.a.a.a.a.b.g_2).
package b.a.a.a.a.b;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;

public abstract class g_2<T> extends BleScanCallback<T> {
}
