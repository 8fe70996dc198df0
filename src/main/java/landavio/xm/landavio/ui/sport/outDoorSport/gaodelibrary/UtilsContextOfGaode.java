/*
 * Static holder for one application Context. init stores the application context of whatever it is
 * given, and getContext throws NullPointerException until init has run. The constructor throws, so
 * instances cannot be made.
 */
package landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public final class UtilsContextOfGaode {

    public static Context context;

    @Keep
    public static void init(Context context) {
        UtilsContextOfGaode.context = context.getApplicationContext();
    }

    @Keep
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }


    public UtilsContextOfGaode() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
