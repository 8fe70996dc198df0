// Stand-in for AMap search SDK: the searches' use of android.location.Geocoder, which does their lookups here.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Geocoding {

    private Geocoding() {
    }

    public static List<Address> fromLocation(Context context, LatLonPoint point, int max) {
        if (!Geocoder.isPresent() || point == null) return Collections.emptyList();
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(point.getLatitude(), point.getLongitude(), max);
            return found == null ? Collections.emptyList() : found;
        } catch (IOException | IllegalArgumentException e) {
            return Collections.emptyList();
        }
    }

    public static List<Address> fromName(Context context, String name, int max) {
        if (!Geocoder.isPresent() || name == null || name.isEmpty()) return Collections.emptyList();
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocationName(name, max);
            return found == null ? Collections.emptyList() : found;
        } catch (IOException | IllegalArgumentException e) {
            return Collections.emptyList();
        }
    }

    public static String line(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }
}
