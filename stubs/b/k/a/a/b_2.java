// Stand-in for a screen-recorder library under its obfuscated name b.k.a.a.b_2: hears a() when recording starts and
// b(file) with the video when it stops.
package b.k.a.a;

import java.io.File;

public class b_2 {

    public void a() {
    }

    public void b(File file) {
    }
}
