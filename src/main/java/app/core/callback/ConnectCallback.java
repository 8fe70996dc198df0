package app.core.callback;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;

/** A connection's changes (DeviceManager.connectCurrent). */
public abstract class ConnectCallback<T> extends BleConnectCallback<T> {
}
