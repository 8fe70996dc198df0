// Stand-in for Tencent street view: the panorama shown at a place.
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewPanoramaInfo {
    public String panoId;
    public double latitude;
    public double longitude;
}
