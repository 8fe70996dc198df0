/*
 * Maps integer run-state codes to DeviceStatus constants. Any code without its own case, such as 8
 * or -1, returns PRENORMAL, and -2 gives DISCONNECTED.
 */
package app.ble.device;

/**
 * @Description:设备运行状态枚举
 */

public  enum DeviceStatus {
    NORMAL(0), END(1), START(2), RUNNING(3), STOPPING(4), ERROR(5), SAFETY(6), DISRUN(7), PAUSE(10), PRENORMAL(-1), DISCONNECTED(-2);

    private final int stauts;

    DeviceStatus(int stauts) {
        this.stauts = stauts;
    }

    public static DeviceStatus getDeviceStatus(int status) {
        switch (status) {
            case 0:return NORMAL;
            case 1: return END;
            case 2: return START;
            case 3: return RUNNING;
            case 4: return STOPPING;
            case 5: return ERROR;
            case 6: return SAFETY;
            case 7: return DISRUN;
            case 10: return PAUSE;
            case -2:return DISCONNECTED;
        }
        return PRENORMAL;
    }
}
