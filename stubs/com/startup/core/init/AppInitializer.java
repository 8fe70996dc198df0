// Stand-in for a start-up library (com.startup.core): keeps the application context it is started with.
package com.startup.core.init;

import android.content.Context;

public class AppInitializer {

    private static Context context;

    public static void init(Context context) {
        AppInitializer.context = context.getApplicationContext();
    }
}
