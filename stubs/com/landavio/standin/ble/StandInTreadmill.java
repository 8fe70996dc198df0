// Stand-in for a Bluetooth LE treadmill (fff0; frames 50 info, 51 status, 53 control): its belt speed, incline, time,
// distance, calories and steps follow the commands it gets and the time that passes (SystemClock). A program (start in
// mode 5 with its time, then its speed and incline tables in 53 04 / 53 05) steps through its tables over that time.
package com.landavio.standin.ble;

import java.util.Arrays;

public class StandInTreadmill extends StandInDevice {
    static final int IDLE = 0, END = 1, COUNTDOWN = 2, RUNNING = 3, STOPPING = 4, PAUSED = 10;
    static final int MAX_SPEED = 160, MIN_SPEED = 10, MAX_INCLINE = 15; // 0.1 km/h; %
    /** How long the console shows its stopped state (4) after a stop before it is idle again, in ms. */
    static final int STOP_MS = 12000;

    int state = IDLE, speed, incline;
    double seconds, meters, calories, steps; // calories in 0.1 kcal
    private long since, last;
    private int programSeconds, stage = -1; // the program's time (0: no program) and its stage set last
    private int[] speeds, inclines; // the program's tables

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
        if (state == STOPPING && t - since >= STOP_MS) state = IDLE;
        if (state == RUNNING && programSeconds > 0 && speeds != null) program();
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

    /** A program's stage by the time run: each stage of the tables gets an equal share of the program's time; past it, a stop. */
    private void program() {
        if (seconds >= programSeconds) {
            stop();
            return;
        }
        int now = (int) (seconds * speeds.length / programSeconds);
        if (now == stage) return;
        stage = now;
        speed = Math.max(MIN_SPEED, Math.min(speeds[stage], MAX_SPEED));
        if (inclines != null && stage < inclines.length) incline = Math.min(inclines[stage], MAX_INCLINE);
    }

    private void stop() {
        if (state == RUNNING || state == PAUSED || state == COUNTDOWN) {
            state = STOPPING;
            since = now();
            speed = 0;
        }
    }

    private void control(int[] p) {
        switch (p[1]) {
            case 0x01: // start: 53 01 00 00 00 00 mode n time16; mode 5 is a program of time seconds
                if (state == RUNNING) break;
                if (state != PAUSED) {
                    seconds = meters = calories = steps = speed = incline = 0;
                    programSeconds = p.length > 9 && p[6] == 5 ? p[8] | p[9] << 8 : 0;
                    speeds = inclines = null;
                    stage = -1;
                }
                state = COUNTDOWN;
                since = now();
                break;
            case 0x02: // speed and incline
                if (p.length > 3) setSpeed(p[2]);
                if (p.length > 3) incline = Math.min(p[3], MAX_INCLINE);
                break;
            case 0x03: // stop
                stop();
                send(frame(0x53, 0x03));
                break;
            case 0x04: // a speed, or (53 04 00 s1 s2 ...) a program's speed table
                if (p.length > 3) speeds = Arrays.copyOfRange(p, 3, p.length);
                else if (p.length > 2) setSpeed(p[2]);
                break;
            case 0x05: // an incline, or (53 05 00 i1 i2 ...) a program's incline table
                if (p.length > 3) inclines = Arrays.copyOfRange(p, 3, p.length);
                else if (p.length > 2) incline = Math.min(p[2], MAX_INCLINE);
                break;
            case 0x09: // continue after a pause
                if (state == PAUSED) {
                    state = COUNTDOWN;
                    since = now();
                }
                break;
            case 0x0a: // pause
                pressPause();
                break;
        }
    }

    /** The console's Pause key: as the pause command, a running belt stops and the console shows paused (10). */
    public synchronized void pressPause() {
        advance();
        if (state == RUNNING) state = PAUSED;
    }

    /** The console's Stop key: as the stop command, the console shows stopped (4), then idle. */
    public synchronized void pressStop() {
        advance();
        stop();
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
