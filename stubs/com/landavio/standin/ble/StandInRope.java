// Stand-in for a Bluetooth LE skipping rope (fff0; control frames 02 04 mode ... X 03, battery 02 02 00 X 03): while a
// session runs, someone skips at 120 a minute and it pushes 04 st time16 count16 speed16 pause16 maxRun16 kcal16 each
// second (SystemClock), until the time or count target is met or it is told to stop.
package com.landavio.standin.ble;

public class StandInRope extends StandInDevice {
    static final int FREE = 1, TIME = 2, COUNT = 3, PAUSE = 4, RECOVER = 5, STOP = 6;

    boolean running, paused;
    int mode, target;
    double seconds, jumps;
    private long last;
    private final Runnable tick = this::tick;

    public StandInRope() {
        super("FS-ROPE", "A0:B1:C2:D3:E4:06", "J100", -61);
    }

    @Override
    public byte[] scanRecord() {
        return advertisement(0xfff0, 0x60000106, 0x00000457);
    }

    @Override
    public String service() {
        return FFF0;
    }

    synchronized void advance() {
        long t = now();
        if (running && !paused) {
            double dt = (t - last) / 1000.0;
            if (mode == TIME && seconds + dt >= target) dt = Math.max(0, target - seconds);
            if (mode == COUNT && jumps + dt * 2 >= target - 1) dt = Math.max(0, (target - 1 - jumps) / 2);
            seconds += dt;
            jumps += dt * 2;
            if (mode == TIME && seconds >= target || mode == COUNT && jumps >= target - 1) running = false;
        }
        last = t;
    }

    @Override
    protected synchronized void onWrite(byte[] data) {
        int[] p = unframe(data);
        if (p == null || p.length < 2) return;
        advance();
        if (p[0] == 0x02) send(frame(0x02, 0x00, 90));
        if (p[0] != 0x04) return;
        int value = p.length > 3 ? p[2] << 8 | p[3] : 0;
        if (p[1] == FREE || p[1] == TIME || p[1] == COUNT) {
            mode = p[1];
            target = value;
            seconds = jumps = 0;
            running = true;
            paused = false;
            main.removeCallbacks(tick);
            main.postDelayed(tick, 1000);
        } else if (p[1] == PAUSE || p[1] == RECOVER) {
            paused = p[1] == PAUSE;
        } else if (p[1] == STOP) {
            running = false;
        }
        report();
    }

    private void tick() {
        advance();
        report();
        if (running && isConnected()) main.postDelayed(tick, 1000);
    }

    @Override
    protected int effortPulse() {
        return running && !paused ? 150 : 0;
    }

    /** 04 st time16 count16 speed16 pause16 maxRun16 kcal16, low byte first; st 1 while skipping, 0 at the end. */
    private void report() {
        int speed = running && !paused ? 120 : 0;
        byte[] out = new byte[14];
        int[] values = {0x04, running ? 1 : 0, lo(seconds), hi(seconds), lo(jumps), hi(jumps), lo(speed), hi(speed), 0, 0,
                lo(jumps), hi(jumps), lo(jumps), hi(jumps)};
        for (int i = 0; i < out.length; i++) out[i] = (byte) values[i];
        send(out);
    }
}
