package app.ble.device;

/**
 * The status a bike, elliptical or rower reports in byte 2 of its 42 frame (PacketParser): 0 idle, 1 starting,
 * 2 running, 3 paused, 0x20 sleeping, 0x21 failed; -2 disconnected.
 */
public enum DeviceStatusCodes {
    NORMAL, START, RUNNING, PAUSE, SLEEPING, FAILURE, DISCONNECTED, UNKNOWN;

    public static DeviceStatusCodes getDeviceStatus(int status) {
        switch (status) {
            case 0: return NORMAL;
            case 1: return START;
            case 2: return RUNNING;
            case 3: return PAUSE;
            case 20: return SLEEPING;
            case 21: return FAILURE;
            case -2: return DISCONNECTED;
        }
        return UNKNOWN;
    }
}
