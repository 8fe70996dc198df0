package app.ble.base;

/**
 * The readings a device's status frame carries (FrameParser, PacketParser): speed, incline, time, distance, calories,
 * steps and heart rate under the parsers' names.
 */
public abstract class DeviceModel {
    public int frameType;
    public byte flag;
    public int stepRate;
    public int stepCount;
    public int dispensedAmount;
    public int dispensedTime;
    public int temperature;

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setStepRate(int stepRate) {
        this.stepRate = stepRate;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setDispensedAmount(int dispensedAmount) {
        this.dispensedAmount = dispensedAmount;
    }

    public void setDispensedTime(int dispensedTime) {
        this.dispensedTime = dispensedTime;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
