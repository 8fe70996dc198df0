package app.core.callback;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

/** The notifications of a device whose commands start over (DeviceManager.disconnectAndReset). */
public abstract class DisconnectCallback<T> extends BleNotifyCallback<T> {
}
