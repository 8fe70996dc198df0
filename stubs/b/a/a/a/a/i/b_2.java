// Stand-in for heaton BleLib's Utils under its obfuscated name (b.a.a.a.a.i.b_2): b(context) tells whether location
// (GPS) is on, which scans need from Android 6 on.
package b.a.a.a.a.i;

import android.content.Context;
import android.location.LocationManager;

public class b_2 {
    public static boolean b(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
