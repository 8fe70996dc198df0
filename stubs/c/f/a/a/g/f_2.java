// Stand-in for Google Maps under its obfuscated name c.f.a.a.g.f_2 (OnMapReadyCallback): a served callback that hands
// the ready map on to a(map) as the twin c_2.
package c.f.a.a.g;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public interface f_2 extends OnMapReadyCallback {

    void a(c_2 map);

    @Override
    default void onMapReady(GoogleMap map) {
        a(new c_2(map));
    }
}
