/*
 * Pairs a device image string with a device name, both set in the constructor and replaceable
 * through setters.
 */
package landavio.xm.landavio.bean;

public class DeviceTypeBean {

    public String deviceImg;
    public String deviceName;

    public DeviceTypeBean(String deviceImg, String deviceName) {
        this.deviceImg = deviceImg;
        this.deviceName = deviceName;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
