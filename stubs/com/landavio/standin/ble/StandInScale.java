// Stand-in for a Bluetooth LE body scale (advertises service 1812; fff0, notifying on fff1): once notifications are on,
// someone steps on it, and each half second it sends 02 31 00 00 <weight in 1/20 kg, 16 bits> XOR 03, the weight rising
// to WEIGHT over two seconds and then holding.
package com.landavio.standin.ble;

public class StandInScale extends StandInDevice {
    public static final double WEIGHT = 68.4;
    private final Runnable weigh = this::weigh;
    private long steppedOn;

    public StandInScale() {
        super("Body-Scale", "A0:B1:C2:D3:E4:0B", "S100", -58);
    }

    @Override
    public byte[] scanRecord() {
        return advertisement(0x1812, 0, 0);
    }

    @Override
    public String service() {
        return FFF0;
    }

    @Override
    public void setNotify(String characteristic, Listener listener) {
        super.setNotify(characteristic, listener);
        main.removeCallbacks(weigh);
        steppedOn = now();
        if (listener != null) main.postDelayed(weigh, 500);
    }

    private void weigh() {
        if (!notifying(FFF1)) return;
        int raw = (int) Math.round(WEIGHT * Math.min(1, (now() - steppedOn) / 2000.0) * 20);
        send(frame(0x31, 0x00, 0x00, hi(raw), lo(raw)));
        main.postDelayed(weigh, 500);
    }

    @Override
    protected void onWrite(byte[] data) {
    }
}
