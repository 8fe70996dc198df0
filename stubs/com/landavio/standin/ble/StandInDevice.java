// Stand-in for a Bluetooth LE fitness machine, heart-rate band or scale (none exists here): what it advertises, its GATT
// services, the frames it answers (and a firmware update's pieces); the setting
// -Dlandavio.ble.device=treadmill|bike|elliptical|rower|rope|hr|scale|all (comma-separated, default all) picks the devices
// in range. Its clock is SystemClock, and it runs on the main looper.
package com.landavio.standin.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class StandInDevice {
    public static final String FFF0 = uuid("fff0"), FFF1 = uuid("fff1"), FFF2 = uuid("fff2");
    public static final String HEART_RATE = uuid("180d"), HEART_RATE_MEASUREMENT = uuid("2a37"), DEVICE_INFO = uuid("180a");
    static final String[] INFO_KEYS = {uuid("2a24"), uuid("2a29"), uuid("2a27"), uuid("2a28"), uuid("2a26")};

    /** Receives the notifications of one characteristic, on the main looper. */
    public interface Listener {
        void onNotify(String characteristic, byte[] value);
    }

    private static List<StandInDevice> inRange;

    /** The devices in range, as the setting names them. */
    public static synchronized List<StandInDevice> inRange() {
        if (inRange == null) {
            inRange = new ArrayList<>();
            for (String name : System.getProperty("landavio.ble.device", "all").toLowerCase().split(",")) {
                boolean all = name.trim().equals("all");
                if (all || name.trim().equals("treadmill")) inRange.add(new StandInTreadmill());
                if (all || name.trim().equals("bike")) inRange.add(new StandInBike(2, "FS-BIKE", "B700"));
                if (all || name.trim().equals("elliptical")) inRange.add(new StandInBike(1, "FS-ELLIP", "E500"));
                if (all || name.trim().equals("rower")) inRange.add(new StandInBike(3, "FS-ROWER", "R300"));
                if (all || name.trim().equals("rope")) inRange.add(new StandInRope());
                if (all || name.trim().equals("hr")) inRange.add(new StandInHeartBand());
                if (all || name.trim().equals("scale")) inRange.add(new StandInScale());
            }
        }
        return inRange;
    }

    /** Lets the devices in range go: the next look finds new ones (their clocks at 0), as the setting then names them. */
    public static synchronized void renew() {
        inRange = null;
    }

    public static StandInDevice find(String mac) {
        for (StandInDevice device : inRange()) if (device.mac.equalsIgnoreCase(mac)) return device;
        return null;
    }

    /** The heart rate of whoever exercises on a running machine here, or a resting pulse. */
    static int pulse() {
        int bpm = 68 + (int) (SystemClock.elapsedRealtime() / 7000 % 5);
        for (StandInDevice device : inRange()) bpm = Math.max(bpm, device.effortPulse());
        return bpm;
    }

    static String uuid(String uuid16) {
        return "0000" + uuid16 + "-0000-1000-8000-00805f9b34fb";
    }

    protected final Handler main = new Handler(Looper.getMainLooper());
    public final String name, mac, model;
    public final int rssi;
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();
    private volatile boolean connected;

    protected StandInDevice(String name, String mac, String model, int rssi) {
        this.name = name;
        this.mac = mac;
        this.model = model;
        this.rssi = rssi;
    }

    /** The advertisement: its name, its 16-bit service list and (for machines) the maker's data. */
    public abstract byte[] scanRecord();

    /** The service the app writes to and gets notified on: fff0, or 180d for a band. */
    public abstract String service();

    /** The bytes the app wrote to the write characteristic, handled on the main looper. */
    protected abstract void onWrite(byte[] data);

    protected int effortPulse() {
        return 0;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
        listeners.clear();
    }

    /** Whether the device has this characteristic under this service. */
    public boolean has(String service, String characteristic) {
        if (service.equalsIgnoreCase(DEVICE_INFO)) return read(characteristic) != null;
        if (!service.equalsIgnoreCase(service())) return false;
        return service().equals(HEART_RATE) ? characteristic.equalsIgnoreCase(HEART_RATE_MEASUREMENT)
                : characteristic.equalsIgnoreCase(FFF1) || characteristic.equalsIgnoreCase(FFF2);
    }

    /** Device information (180a): model number, maker, hardware, software and firmware revision. */
    public String read(String characteristic) {
        String[] values = {model, "Landavio stand-in", "1.0", "1.0", "1.0"};
        for (int i = 0; i < INFO_KEYS.length; i++) if (INFO_KEYS[i].equalsIgnoreCase(characteristic)) return values[i];
        return null;
    }

    public void write(final byte[] data) {
        main.post(() -> {
            int[] p = unframe(data);
            if (connected && p != null && p.length >= 2 && p[0] == 0x60) firmwarePiece(p);
            else if (connected) onWrite(data);
        });
    }

    private final ByteArrayOutputStream firmwareIn = new ByteArrayOutputStream();
    private int nextPiece;
    private byte[] firmware;

    /** A firmware update: 60 index bytes is the next piece (each comes three times, kept once), 60 index alone its end. */
    private void firmwarePiece(int[] p) {
        if (p[1] != (nextPiece & 0xff)) return;
        nextPiece++;
        if (p.length > 2) {
            for (int i = 2; i < p.length; i++) firmwareIn.write(p[i]);
            return;
        }
        firmware = firmwareIn.toByteArray();
        firmwareIn.reset();
        nextPiece = 0;
    }

    /** The firmware the last whole update brought, or null. */
    public byte[] firmware() {
        return firmware;
    }

    /** Turns notifications of a characteristic on (listener) or off (null). */
    public void setNotify(String characteristic, Listener listener) {
        if (listener == null) listeners.remove(characteristic.toLowerCase());
        else listeners.put(characteristic.toLowerCase(), listener);
    }

    protected boolean notifying(String characteristic) {
        return connected && listeners.containsKey(characteristic);
    }

    /** Sends a value on the notify characteristic (fff1, or 2a37 for a band). */
    protected void send(byte[] value) {
        String characteristic = service().equals(HEART_RATE) ? HEART_RATE_MEASUREMENT : FFF1;
        Listener listener = listeners.get(characteristic);
        if (connected && listener != null) listener.onNotify(characteristic, value);
    }

    /** 02 | payload | XOR of the payload | 03. */
    public static byte[] frame(int... payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int xor = 0;
        out.write(0x02);
        for (int b : payload) {
            out.write(b);
            xor ^= b;
        }
        out.write(xor);
        out.write(0x03);
        return out.toByteArray();
    }

    /** The payload of a well-formed frame, or null. */
    protected static int[] unframe(byte[] data) {
        if (data == null || data.length < 3 || data[0] != 0x02 || data[data.length - 1] != 0x03) return null;
        int[] payload = new int[data.length - 3];
        int xor = 0;
        for (int i = 0; i < payload.length; i++) xor ^= payload[i] = data[i + 1] & 0xff;
        return xor == (data[data.length - 2] & 0xff) ? payload : null;
    }

    /** An advertisement: name, 16-bit service list, and the 12 bytes of maker's data the app parses (XOR 0). */
    protected byte[] advertisement(int uuid16, int deviceId, int factoryId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = name.getBytes();
        out.write(text.length + 1);
        out.write(0x09);
        out.write(text, 0, text.length);
        out.write(3);
        out.write(0x03);
        out.write(uuid16 & 0xff);
        out.write(uuid16 >> 8);
        if (deviceId != 0) {
            int[] maker = new int[12];
            for (int i = 0; i < 4; i++) {
                maker[i] = deviceId >>> (8 * i) & 0xff;
                maker[i + 4] = factoryId >>> (8 * i) & 0xff;
            }
            for (int i = 0; i < 11; i++) maker[11] ^= maker[i];
            out.write(13);
            out.write(0xff);
            for (int b : maker) out.write(b);
        }
        out.write(0);
        return out.toByteArray();
    }

    protected static int lo(double value) {
        return (int) value & 0xff;
    }

    protected static int hi(double value) {
        return (int) value >> 8 & 0xff;
    }

    protected static long now() {
        return SystemClock.elapsedRealtime();
    }
}
