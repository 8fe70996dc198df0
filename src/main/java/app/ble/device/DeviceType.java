/*
 * Maps between numeric device-type codes and DeviceType constants in both directions. Codes 6 to 8
 * and anything outside 0 to 10 have no type of their own.
 */
package app.ble.device;

/**
 * Description:设备类型枚举
 */

public enum DeviceType {
    Treadmill(0x00), Steppers(0x05), Boat(0x03), ExerciseBicycle(0x02), SpinningBike(0x04), EllipticalTrainer(0x01), Slimming(0x09), CircleWalk(0x0A), NoDeviceType(-1);
    private final int deviceType;

    /**
     * A shared static field that each getType call overwrites, so it holds only the most recent
     * result.
     */
    public static int typeCode;

    DeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public static DeviceType getDeviceType(long fb) {
        // The long is cast to int before matching, so 3 gives Boat, 7 gives NoDeviceType, and
        // 4294967298 (2^32 + 2) is cut to 2 and gives ExerciseBicycle.
        switch ((int) fb) {
            case 0:
                return Treadmill;
            case 1:
                return EllipticalTrainer;
            case 2:
                return ExerciseBicycle;
            case 3:
                return Boat;
            case 4:
                return SpinningBike;
            case 5:
                return Steppers;
            case 9:
                return Slimming;
            case 10:
                return CircleWalk;
            default:
                return NoDeviceType;
        }
    }

    /**
     * The inverse of getDeviceType, except that NoDeviceType also maps to 0, so converting it back
     * gives Treadmill; a null type throws in the switch.
     */
    public static int getType(DeviceType type) {
        typeCode = 0;
        switch (type) {
            case Treadmill:
                typeCode = 0;
                break;
            case Steppers:
                typeCode = 5;
                break;
            case Boat:
                typeCode = 3;
                break;
            case ExerciseBicycle:
                typeCode = 2;
                break;
            case SpinningBike:
                typeCode = 4;
                break;
            case EllipticalTrainer:
                typeCode = 1;
                break;
            case CircleWalk:
                typeCode = 10;
                break;
            case Slimming:
                typeCode = 9;
                break;
            case NoDeviceType:
                typeCode = 0;
                break;
        }
        return typeCode;
    }
}
