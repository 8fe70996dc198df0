// Stand-in for a Bluetooth LE treadmill (fff0; frames 50 info, 51 status, 53 control): its belt speed, incline, time,
// distance, calories and steps follow the commands it gets and the time that passes (SystemClock).
package com.landavio.standin.ble;

public class StandInTreadmill extends StandInDevice {
    static final int IDLE = 0, END = 1, COUNTDOWN = 2, RUNNING = 3, STOPPING = 4, PAUSED = 10;
    static final int MAX_SPEED = 160, MIN_SPEED = 10, MAX_INCLINE = 15; // 0.1 km/h; %

    int state = IDLE, speed, incline;
    double seconds, meters, calories, steps; // calories in 0.1 kcal
    private long since, last;

    public StandInTreadmill() {
        super("FS-TREAD", "A0:B1:C2:D3:E4:01", "T900", -52);
    }

    @Override
    public byte[] scanRecord() {
        return advertisement(0xfff0, 0x00000901, 0x00000457);
    }

    @Override
    public String service() {
        return FFF0;
    }

    /** Brings the workout up to now: the countdown, the belt and what it carried. */
    synchronized void advance() {
        long t = now();
        if (state == COUNTDOWN && t - since >= 3000) {
            state = RUNNING;
            speed = Math.max(speed, MIN_SPEED);
            last = since + 3000;
        }
        if (state == STOPPING && t - since >= 2000) state = IDLE;
        if (state == RUNNING) {
            double dt = (t - last) / 1000.0, run = speed / 36.0 * dt; // 0.1 km/h = 1/36 m/s
            seconds += dt;
            meters += run;
            calories += run * 0.7 * (1 + incline / 10.0);
            steps += run / (speed < 70 ? 0.7 : 1.0);
        }
        last = t;
    }

    @Override
    protected int effortPulse() {
        advance();
        return state == RUNNING ? Math.min(185, 75 + speed / 2 + incline * 2) : 0;
    }

    @Override
    protected synchronized void onWrite(byte[] data) {
        int[] p = unframe(data);
        if (p == null || p.length == 0) return;
        advance();
        if (p[0] == 0x51) {
            status();
        } else if (p[0] == 0x50 && p.length > 1) {
            if (p[1] == 0x00) send(frame(0x50, 0x00, 0x00, 0x09, 0x01));
            if (p[1] == 0x01) send(frame(0x50, 0x01, 24, 1, 1));
            if (p[1] == 0x02) send(frame(0x50, 0x02, MAX_SPEED, MIN_SPEED, 0));
            if (p[1] == 0x03) send(frame(0x50, 0x03, MAX_INCLINE, 0, 0x02));
            if (p[1] == 0x04) send(frame(0x50, 0x04, lo(meters / 1000), hi(meters / 1000), 0, 0));
        } else if (p[0] == 0x52 && p.length > 1) {
            if (p[1] == 0x00) send(frame(0x52, 0x00, lo(seconds), hi(seconds), lo(meters), hi(meters), lo(calories),
                    hi(calories), lo(steps), hi(steps)));
            if (p[1] == 0x01) send(frame(0x52, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        } else if (p[0] == 0x53 && p.length > 1) {
            control(p);
        }
    }

    private void control(int[] p) {
        switch (p[1]) {
            case 0x01: // start
                if (state == RUNNING) break;
                if (state != PAUSED) seconds = meters = calories = steps = speed = incline = 0;
                state = COUNTDOWN;
                since = now();
                break;
            case 0x02: // speed and incline
                if (p.length > 3) setSpeed(p[2]);
                if (p.length > 3) incline = Math.min(p[3], MAX_INCLINE);
                break;
            case 0x03: // stop
                if (state == RUNNING || state == PAUSED || state == COUNTDOWN) {
                    state = STOPPING;
                    since = now();
                    speed = 0;
                }
                send(frame(0x53, 0x03));
                break;
            case 0x04:
                if (p.length > 2) setSpeed(p[2]);
                break;
            case 0x05:
                if (p.length > 2) incline = Math.min(p[2], MAX_INCLINE);
                break;
            case 0x09: // continue after a pause
                if (state == PAUSED) {
                    state = COUNTDOWN;
                    since = now();
                }
                break;
            case 0x0a: // pause
                if (state == RUNNING) state = PAUSED;
                break;
        }
    }

    private void setSpeed(int value) {
        if (state == RUNNING) speed = value == 0 ? 0 : Math.max(MIN_SPEED, Math.min(value, MAX_SPEED));
    }

    /** 51 st spd incl time16 dist16 kcal16 steps16 hr 00, or 51 02 n while counting down. */
    private void status() {
        if (state == COUNTDOWN) {
            send(frame(0x51, COUNTDOWN, (int) Math.max(1, 3 - (now() - since) / 1000)));
            return;
        }
        int hr = effortPulse();
        send(frame(0x51, state, speed, incline, lo(seconds), hi(seconds), lo(meters), hi(meters), lo(calories),
                hi(calories), lo(steps), hi(steps), hr, 0));
    }
}
