// Stand-in for heaton BleLib (cn.com.heaton.blelibrary, not served): isGpsOpen(context) tells whether location (GPS)
// is on, which scans need from Android 6 on.
package cn.com.heaton.blelibrary.ble.utils;

import android.content.Context;
import android.location.LocationManager;

public class Utils {
    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
