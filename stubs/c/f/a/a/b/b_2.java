// Stand-in for Google Play services under its obfuscated name c.f.a.a.b.b_2 (GoogleApiAvailability): a() getInstance,
// b(ctx) isGooglePlayServicesAvailable, c(code) isUserResolvableError, a(activity, code, request) shows the error
// dialog; handed on to the served GoogleApiAvailability.
package c.f.a.a.b;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public int b(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public boolean c(int errorCode) {
        return GoogleApiAvailability.getInstance().isUserResolvableError(errorCode);
    }

    public boolean a(Activity activity, int errorCode, int requestCode) {
        return GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, errorCode, requestCode);
    }
}
