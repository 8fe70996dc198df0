// Stand-in for ImageSelector under its obfuscated name c.f.a.d.h_2 (VersionUtils): hands on to VersionUtils.
package c.f.a.d;

import com.donkingliang.imageselector.utils.VersionUtils;

public class h_2 {

    public static boolean d() {
        return VersionUtils.isAndroidQ();
    }
}
