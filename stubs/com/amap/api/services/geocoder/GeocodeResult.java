// Stand-in for AMap search SDK: a forward geocode result; no search here makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
