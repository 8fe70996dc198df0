// Stand-in for a screen-recorder library under its obfuscated name b.k.a.a.a_2: gives the notification shown while
// recording.
package b.k.a.a;

import android.app.Notification;

public interface a_2 {
    Notification a();
}
