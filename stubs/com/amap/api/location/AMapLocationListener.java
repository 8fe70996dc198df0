// Stand-in for AMap location SDK: hears each location result of a client.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
