package com.xm.landavio.common.bean;

/**
 * A Bluetooth state change posted on the event bus: type 1 the heart-rate band, 2 the sport device; state the
 * connection state, or 6 when the treadmill's safety key is off.
 */
public class BlueStateMsg {
    private int type;
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
