// Stand-in for AMap location SDK: how a client locates (which providers, how often, once or continuously, with an address).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean needAddress = true, onceLocation;
    private AMapLocationPurpose locationPurpose;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    // Options for the vendor's network positioning, which a device fix has no use for.

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
        return this;
    }

    public AMapLocationPurpose getLocationPurpose() {
        return locationPurpose;
    }

    /**
     * The language is ignored; addresses come from the system Geocoder in the device's default
     * locale, not in the language asked for as in the SDK.
     */
    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean scan) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }
}
