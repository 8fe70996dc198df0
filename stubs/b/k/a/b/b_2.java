// Stand-in for a screen-recorder library under its obfuscated name b.k.a.b.b_2 (the recorder): h(activity) asks the
// user for screen capture (request 10086, answered through d(…)); capturing the screen into a video is a device
// function this stand-in does not carry out, so recording never starts and no video file is reported.
package b.k.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import b.k.a.a.a_2;

public class b_2 {

    public static final int REQUEST_CAPTURE = 10086;

    private static final b_2 INSTANCE = new b_2();

    private a_2 notificationProvider;
    private b.k.a.a.b_2 callback;

    public static b_2 e() {
        return INSTANCE;
    }

    public void f(a_2 provider) {
        notificationProvider = provider;
    }

    public void g(b.k.a.a.b_2 callback) {
        this.callback = callback;
    }

    /** Asks for screen capture when given an activity; true when the request went out. */
    public boolean h(Context context) {
        if (!(context instanceof Activity)) return false;
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager == null) return false;
        ((Activity) context).startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
        return true;
    }

    /** The answer to the capture request; no recording can start here. */
    public void d(int requestCode, int resultCode, Intent data, boolean recordAudio, boolean showNotification) {
    }

    public void i() {
    }

    public void j(Context context) {
        callback = null;
    }
}
