// Stand-in for Google Maps under its obfuscated name c.f.a.a.g.e_2 (MapsInitializer): a(ctx) initialize.
package c.f.a.a.g;

import android.content.Context;

import com.google.android.gms.maps.MapsInitializer;

public class e_2 {

    public static int a(Context context) {
        return MapsInitializer.initialize(context);
    }
}
