// Stand-in for Google Maps under its obfuscated name c.f.a.a.g.d_2 (LocationSource): the served LocationSource, whose
// activate hands the map's listener on as the twin a_2.
package c.f.a.a.g;

import android.location.Location;

import com.google.android.gms.maps.LocationSource;

public interface d_2 extends LocationSource {

    void activate(a_2 listener);

    @Override
    default void activate(LocationSource.OnLocationChangedListener listener) {
        activate((a_2) listener::onLocationChanged);
    }

    interface a_2 {
        void onLocationChanged(Location location);
    }
}
