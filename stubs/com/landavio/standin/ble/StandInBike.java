// Stand-in for a Bluetooth LE bike, elliptical or rower (fff0; frames 41 parameters, 42 status, 43 data, 44 control):
// a rider pedals at a cadence the resistance sets; speed, watts, time, distance, calories and count follow it and the
// time that passes (SystemClock).
package com.landavio.standin.ble;

public class StandInBike extends StandInDevice {
    static final int IDLE = 0, STARTING = 1, RUNNING = 2, PAUSED = 3;
    static final int MAX_RESISTANCE = 24;

    final int type;
    int state = IDLE, resistance = 1, slope;
    double seconds, meters, calories, count; // calories in 0.1 kcal
    private long since, last;

    public StandInBike(int type, String name, String model) {
        super(name, "A0:B1:C2:D3:E4:1" + type, model, -58);
        this.type = type;
    }

    @Override
    public byte[] scanRecord() {
        return advertisement(0xfff0, type << 28 | 0x700 | type, 0x00000457);
    }

    @Override
    public String service() {
        return FFF0;
    }

    int maxSlope() {
        return type == 3 ? 0 : 12;
    }

    /** Turns (or strokes) a minute: the harder the resistance, the slower. */
    int rpm() {
        return state == RUNNING ? Math.max(30, 80 - 2 * resistance) : 0;
    }

    /** Speed in 0.01 km/h. */
    int speed() {
        return rpm() * 33;
    }

    int watts() {
        return (int) (rpm() * (resistance + 4 + slope) * 0.35);
    }

    synchronized void advance() {
        long t = now();
        if (state == STARTING && t - since >= 3000) {
            state = RUNNING;
            last = since + 3000;
        }
        if (state == RUNNING) {
            double dt = (t - last) / 1000.0;
            seconds += dt;
            meters += speed() / 360.0 * dt; // 0.01 km/h = 1/360 m/s
            calories += watts() * dt / 104.6; // 25 % efficiency, 0.1 kcal
            count += rpm() * dt / 60;
        }
        last = t;
    }

    @Override
    protected int effortPulse() {
        advance();
        return state == RUNNING ? Math.min(185, 80 + watts() / 3) : 0;
    }

    @Override
    protected synchronized void onWrite(byte[] data) {
        int[] p = unframe(data);
        if (p == null) return;
        advance();
        int sub = p.length > 1 ? p[1] : -1;
        if (p.length == 0 || p[0] == 0x42) { // a bare frame (the app's reset sequence sends one) is answered as a status query
            if (state == STARTING) send(frame(0x42, STARTING, (int) Math.max(1, 3 - (now() - since) / 1000)));
            else send(frame(0x42, state, lo(speed()), hi(speed()), resistance, lo(rpm()), hi(rpm()), effortPulse(),
                    lo(watts() * 10), hi(watts() * 10), slope, 0));
        } else if (p[0] == 0x43 && sub == 0x01) {
            int distance = meters < 32768 ? (int) meters : 32768 + (int) (meters / 10);
            send(frame(0x43, 0x01, lo(seconds), hi(seconds), lo(distance), hi(distance), lo(calories), hi(calories),
                    lo(count), hi(count)));
        } else if (p[0] == 0x43 && sub == 0x02) {
            send(frame(0x43, 0x02, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        } else if (p[0] == 0x41) {
            if (sub == 0x01) send(frame(0x41, 0x01, 0x00, 0x07, type));
            if (sub == 0x02) send(frame(0x41, 0x02, MAX_RESISTANCE, maxSlope(), 0, 0));
            if (sub == 0x03) send(frame(0x41, 0x03, lo(meters / 1000), hi(meters / 1000), 0, 0));
            if (sub == 0x04) send(frame(0x41, 0x04, 24, 1, 1));
        } else if (p[0] == 0x44) {
            control(p, sub);
        }
    }

    private void control(int[] p, int sub) {
        if (sub == 0x02 && state != RUNNING && state != STARTING) { // start, or go on after a pause
            if (state == IDLE) seconds = meters = calories = count = 0;
            state = STARTING;
            since = now();
        } else if (sub == 0x03 && state == RUNNING) {
            state = PAUSED;
        } else if (sub == 0x04) {
            state = IDLE;
            send(frame(0x44, 0x04));
        } else if (sub == 0x05 && p.length > 3) { // resistance and slope
            resistance = Math.max(1, Math.min(p[2], MAX_RESISTANCE));
            slope = Math.min(p[3], maxSlope());
        }
    }
}
