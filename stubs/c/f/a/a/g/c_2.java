// Stand-in for Google Maps under its obfuscated name c.f.a.a.g.c_2 (GoogleMap): the served map. Members, from their
// callers: a(source) setLocationSource, a(type) setMapType, a(enabled) setMyLocationEnabled, a(update) animateCamera;
// the my-location button listener p answers c().
package c.f.a.a.g;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;

public class c_2 {

    private final GoogleMap map;

    public c_2(GoogleMap map) {
        this.map = map;
    }

    public void a(d_2 source) {
        map.setLocationSource(source);
    }

    public void a(int mapType) {
        map.setMapType(mapType);
    }

    @SuppressWarnings("MissingPermission")
    public void a(boolean enabled) {
        map.setMyLocationEnabled(enabled);
    }

    public void a(CameraUpdate update) {
        map.animateCamera(update);
    }

    public void setOnMyLocationButtonClickListener(p listener) {
        map.setOnMyLocationButtonClickListener(listener::c);
    }

    public interface p {
        boolean c();
    }
}
