// Stand-in for the radio under Android's own Bluetooth LE calls (BluetoothAdapter.startLeScan, BluetoothDevice.connectGatt),
// which Robolectric only records: it hands the stand-in devices in range (StandInDevice) to those calls through Robolectric's
// Bluetooth shadows. Start it where the host is started: StandInRadio.start().
package com.landavio.standin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public final class StandInRadio {
    static final UUID CLIENT_CONFIG = UUID.fromString(StandInDevice.uuid("2902"));
    static final long ADVERTISING_INTERVAL = 500;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Runnable advertising;

    private StandInRadio() {
    }

    /** Each scan in progress hears every device in range, every ADVERTISING_INTERVAL ms, on the main looper. */
    public static synchronized void start() {
        stop();
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        advertising = new Runnable() {
            @Override
            public void run() {
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks()))
                    for (StandInDevice device : StandInDevice.inRange())
                        scan.onLeScan(remote(adapter, device), device.rssi, device.scanRecord());
                main.postDelayed(this, ADVERTISING_INTERVAL);
            }
        };
        main.post(advertising);
    }

    public static synchronized void stop() {
        if (advertising != null) main.removeCallbacks(advertising);
        advertising = null;
    }

    private static BluetoothDevice remote(BluetoothAdapter adapter, final StandInDevice device) {
        BluetoothDevice remote = adapter.getRemoteDevice(device.mac);
        shadowOf(remote).setName(device.name);
        shadowOf(remote).setGattConnectionInterceptor(gatt -> connect(device, gatt));
        return remote;
    }

    /** A new GATT client of the app: the device's services (its own is the fourth, as on the machines), its notifications and writes. */
    private static void connect(final StandInDevice device, final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        final BluetoothGattCallback app = shadow.getGattCallback();
        final List<BluetoothGattService> services = Arrays.asList(service("1800"), service("1801"),
                service(StandInDevice.DEVICE_INFO), service(device.service()));
        BluetoothGattService own = services.get(3);
        boolean band = device.service().equals(StandInDevice.HEART_RATE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString(band ? StandInDevice.HEART_RATE_MEASUREMENT : StandInDevice.FFF1),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        own.addCharacteristic(notify);
        if (!band) own.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(StandInDevice.FFF2),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        for (BluetoothGattService service : services) shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                if (state == BluetoothProfile.STATE_DISCONNECTED) device.disconnect();
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                discovered(shadow, services);
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                final BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                if (descriptor.getUuid().equals(CLIENT_CONFIG)) {
                    boolean on = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    device.setNotify(characteristic.getUuid().toString(), on ? (uuid, value) -> {
                        characteristic.setValue(value);
                        try {
                            app.onCharacteristicChanged(g, characteristic);
                        } catch (RuntimeException e) { // as BluetoothGatt does: the app's fault is logged, the radio goes on
                            Log.w("BluetoothGatt", "Unhandled exception in callback", e);
                        }
                    } : null);
                }
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                device.write(characteristic.getValue());
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        device.connect();
        // after connectGatt has returned the client to the app
        main.post(() -> shadow.notifyConnection(device.mac));
    }

    private static BluetoothGattService service(String uuid) {
        return new BluetoothGattService(UUID.fromString(uuid.length() == 4 ? StandInDevice.uuid(uuid) : uuid),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    /** The shadow keeps discovered services in no order; a device lists them in its own. */
    private static void discovered(ShadowBluetoothGatt shadow, List<BluetoothGattService> services) {
        try {
            Field field = ShadowBluetoothGatt.class.getDeclaredField("services");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<BluetoothGattService> discovered = (List<BluetoothGattService>) field.get(shadow);
            discovered.clear();
            discovered.addAll(services);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
