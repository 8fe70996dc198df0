/*
 * Extends the BLE library's Ble with a single shared instance, a registry of devices by address
 * and a write loop on the main thread. Turning notifications on for a device makes it the loop's
 * target and starts the loop. send(byte[]) only queues raw commands, which the loop frames with
 * CommandBuilder for the target's address, and startTimer sets a ready-built frame to send once
 * the queue is drained. Many methods are aliases that forward to the same library call.
 */
package app.core;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.core.command.CommandBuilder;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

import com.xm.fit.fsble.ble.model.BleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Java version's Bluetooth client: heaton BleLib's Ble, plus a writer that sends the commands of commandQueue to the
 * device whose notifications started it, one each period: the one added last first, while the first one stays and
 * repeats (the status poll) until startTimer sets the command to repeat.
 */
public class BleClient<T extends BleDevice> extends Ble<T> {
    public static final UUID SERVICE_DEVICE_INFO = uuid("180a"), CHAR_FIRMWARE_VERSION = uuid("2a26"),
            CHAR_HARDWARE_VERSION = uuid("2a27"), CHAR_SOFTWARE_VERSION = uuid("2a28");
    /**
     * Raw command bytes, framed only when written; the writer's size-then-remove runs inside a
     * synchronized block on the list so it cannot interleave with other threads' adds.
     */
    public static final List<byte[]> commandQueue = Collections.synchronizedList(new ArrayList<>());
    /** The devices connected through this client, by address. */
    public static final Map<String, BleDevice> connectedDevices = new ConcurrentHashMap<>();
    /**
     * One instance serves every type argument; getInstance casts it, which erasure allows.
     */
    private static final BleClient<BleDevice> instance = new BleClient<>();

    /**
     * Posting to the main looper runs every writer tick on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The device the writer sends to; null stops the loop at its next tick.
     */
    private T target;
    /**
     * Frame sent on a tick when the queue is empty; null until startTimer sets it, and reset by
     * disconnect(T, boolean, callback).
     */
    private byte[] repeat;
    /**
     * Milliseconds between ticks, 500 until startTimer changes it.
     */
    private long period = 500;
    private final Runnable writer = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, so the loop stays stopped until disconnect with enable
            // true or startTimer posts it again.
            if (target == null || !target.isConnected()) return;
            byte[] next = repeat;
            synchronized (commandQueue) {
                int last = commandQueue.size() - 1;
                // The last entry is removed and sent; the first is only peeked when it is alone
                // and no repeat frame exists, so it is resent each tick. Queue [poll, X, Y] with
                // repeat null sends Y, then X, then poll on every tick; once repeat is set, the
                // next tick removes poll and later ticks send repeat.
                if (last >= 0) next = CommandBuilder.build(target.getAddress(), last > 0 || repeat != null ? commandQueue.remove(last) : commandQueue.get(0)).frame;
            }
            if (next != null) write(target, next, null);
            handler.postDelayed(this, period);
        }
    };

    private static UUID uuid(String uuid16) {
        // Puts a 16-bit id into the Bluetooth base UUID: "180a" gives
        // 0000180a-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + uuid16 + "-0000-1000-8000-00805f9b34fb");
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> BleClient<T> getInstance() {
        return (BleClient<T>) instance;
    }

    public static <T extends BleDevice> BleClient<T> create() {
        return getInstance();
    }

    public static void init() {
        getInstance();
    }

    public static void initialize() {
        getInstance();
    }

    public static BleClient<BleDevice> getSender() {
        return instance;
    }

    public boolean isBluetoothEnabled() {
        return isBleEnable();
    }

    public boolean isBluetoothOpen() {
        return isBleEnable();
    }

    public void requestEnableBluetooth(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void requestBluetoothEnable(Activity activity) {
        requestEnableBluetooth(activity);
    }

    public void openBluetooth(Activity activity) {
        requestEnableBluetooth(activity);
    }

    public void openBluetoothSettings(Activity activity) {
        requestEnableBluetooth(activity);
    }

    public Object getLock() {
        return getLocker();
    }

    public void stopScanning() {
        stopScan();
    }

    @Override
    public void connect(T device, BleConnectCallback<T> callback) {
        // Recorded before connecting, so the device stays in the map even if the connection fails;
        // startTimer looks up its target here by address.
        connectedDevices.put(device.getAddress(), device);
        super.connect(device, callback);
    }

    public void connect(T device) {
        connect(device, new BleConnectCallback<T>() {
            @Override
            public void onConnectionChanged(T device) {
            }
        });
    }

    /** Turns the notifications of the device on (or off), and with them the writer that sends it the commands. */
    public void disconnect(T device, boolean enable, BleNotifyCallback<T> callback) {
        enableNotify(device, enable, callback);
        // Removing pending ticks first keeps a single loop running when this is called again.
        handler.removeCallbacks(writer);
        target = enable ? device : null;
        // Each toggle clears the repeat frame but leaves queued commands in place.
        repeat = null;
        if (enable) handler.post(writer);
    }

    public void connect(T device, boolean enable, BleNotifyCallback<T> callback) {
        disconnect(device, enable, callback);
    }

    public void setNotifyEnabled(T device, boolean enable, BleNotifyCallback<T> callback) {
        enableNotify(device, enable, callback);
    }

    public void setNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        enableNotify(device, enable, callback);
    }

    /** Sends the command every period ms while the queue is empty. */
    @SuppressWarnings("unchecked")
    public void startTimer(long period, CommandBuilder command) {
        this.period = period;
        repeat = command.frame;
        // An existing target is kept; otherwise the command's address is looked up, and an unknown
        // address leaves the loop stopping on its first tick.
        if (target == null) target = (T) connectedDevices.get(command.address);
        // Removing and then posting restarts the loop with one tick now instead of waiting out the
        // old delay.
        handler.removeCallbacks(writer);
        handler.post(writer);
    }

    public boolean send(T device, byte[] command, BleWriteCallback<T> callback) {
        if (device == null) device = target;
        // Bypasses the queue and writes at once; a null device falls back to the target, and false
        // comes back when there is neither.
        return device != null && write(device, CommandBuilder.build(device.getAddress(), command).frame, callback);
    }

    /** Queues the command for the writer. */
    public boolean send(byte[] command) {
        // The command is framed only when the writer sends it, for whatever device is the target
        // at that moment.
        return commandQueue.add(command);
    }

    public boolean readCharacteristic(T device, UUID service, UUID characteristic, BleReadCallback<T> callback) {
        return read(device, service, characteristic, callback);
    }

    public Map<String, BleDevice> getDeviceCache() {
        return connectedDevices;
    }

    public void refresh() {
        // Only the address registry is cleared; this method does not touch library connections.
        connectedDevices.clear();
    }

    public void disconnectDevice(String address) {
        for (T device : getConnectedDevices()) if (device.getAddress().equals(address)) disconnect(device);
    }

    /** Disconnects every device and stops the writer. */
    public void disconnectAll() {
        // Pending ticks go and the target is cleared before the disconnects, so the loop cannot
        // fire during them; the queue and repeat frame are kept.
        handler.removeCallbacks(writer);
        target = null;
        for (T device : getConnectedDevices()) disconnect(device);
    }

    public void disconnect() {
        disconnectAll();
    }
}
