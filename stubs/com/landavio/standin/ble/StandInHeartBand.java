// Stand-in for a Bluetooth LE heart-rate band (180d/2a37): once a second while notifications are on it sends
// 00 <bpm>, the pulse of whoever exercises on a running stand-in machine, else a resting pulse.
package com.landavio.standin.ble;

public class StandInHeartBand extends StandInDevice {
    private final Runnable beat = this::beat;

    public StandInHeartBand() {
        super("FS-HRM", "A0:B1:C2:D3:E4:0A", "H200", -66);
    }

    @Override
    public byte[] scanRecord() {
        return advertisement(0x180d, 0, 0);
    }

    @Override
    public String service() {
        return HEART_RATE;
    }

    @Override
    public void setNotify(String characteristic, Listener listener) {
        super.setNotify(characteristic, listener);
        main.removeCallbacks(beat);
        if (listener != null) main.postDelayed(beat, 1000);
    }

    private void beat() {
        if (!notifying(HEART_RATE_MEASUREMENT)) return;
        send(new byte[]{0x00, (byte) pulse()});
        main.postDelayed(beat, 1000);
    }

    @Override
    protected void onWrite(byte[] data) {
    }
}
