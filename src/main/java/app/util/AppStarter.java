/*
 * Declares a static start method that takes a Context.
 */
package app.util;

import android.content.Context;

public class AppStarter {
    public AppStarter() {
    }

    public static void start(final Context context) {
    }
}
