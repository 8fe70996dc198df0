// Stand-in for AMap search SDK: the answer to a reverse geocode query.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
