/*
 * Holds the Bluetooth start-up options as public fields on a Builder. options() makes a fresh
 * Builder and stores it in the static options field, the setters fill it, and create() only checks
 * for a Bluetooth adapter and reports the result to the callback. No setting is validated or
 * applied here, so anything that reads options sees the values exactly as set.
 */
package bluetooth.le.library.core.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.UUID;

/**
 * The Bluetooth library's start-up options (its options() builder): the services, characteristics and timing the app
 * works with, kept for the app's BLE client; create() reports whether Bluetooth is there to use.
 */
public class BleManager {
    /**
     * The most recent Builder from options(); it is null until options() is first called, and each
     * later call replaces it, which drops the earlier settings.
     */
    public static Builder options;

    /**
     * The outcome of create(): onSuccess when an adapter exists, otherwise onFailed with code -1.
     */
    public interface InitCallback {
        void onSuccess();

        void onFailed(int code);
    }

    public static Builder options() {
        // Assigns and returns in one step, so setters called on the returned Builder fill the
        // object that options refers to.
        return options = new Builder();
    }

    public static class Builder {
        public boolean logEnabled;
        public boolean throwException;
        public boolean autoConnect;
        public boolean ignoreRepeat;
        public int connectRetryCount;
        public long connectTimeout;
        public long scanPeriod;
        public int maxConnectCount;
        public UUID serviceUuid;
        public UUID writeUuid;
        public UUID notifyUuid;
        public UUID[] scanUuids;
        public BleDataCallback dataCallback;

        public void setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
        }

        public void setThrowException(boolean throwException) {
            this.throwException = throwException;
        }

        public void setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
        }

        public void setIgnoreRepeat(boolean ignoreRepeat) {
            this.ignoreRepeat = ignoreRepeat;
        }

        public void setConnectRetryCount(int connectRetryCount) {
            this.connectRetryCount = connectRetryCount;
        }

        public void setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setScanPeriod(long scanPeriod) {
            this.scanPeriod = scanPeriod;
        }

        public void setMaxConnectCount(int maxConnectCount) {
            this.maxConnectCount = maxConnectCount;
        }

        public void setServiceUuid(UUID serviceUuid) {
            this.serviceUuid = serviceUuid;
        }

        public void setWriteUuid(UUID writeUuid) {
            this.writeUuid = writeUuid;
        }

        public void setNotifyUuid(UUID notifyUuid) {
            this.notifyUuid = notifyUuid;
        }

        public void setScanUuids(UUID[] scanUuids) {
            this.scanUuids = scanUuids;
        }

        public void setDataCallback(BleDataCallback dataCallback) {
            this.dataCallback = dataCallback;
        }

        /** Done: the callback hears whether the device has Bluetooth. */
        public void create(Context context, InitCallback callback) {
            // Only the adapter's presence is tested; Bluetooth that is switched off still counts
            // as success, and no setting is read.
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                callback.onSuccess();
            } else {
                // -1 is the only failure code create() sends.
                callback.onFailed(-1);
            }
        }
    }
}
