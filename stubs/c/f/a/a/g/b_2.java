// Stand-in for Google Maps under its obfuscated name c.f.a.a.g.b_2 (CameraUpdateFactory): a(target, zoom)
// newLatLngZoom, on the served factory.
package c.f.a.a.g;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    public static CameraUpdate a(LatLng target, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(target, zoom);
    }
}
