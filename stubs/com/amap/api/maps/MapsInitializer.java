// Stand-in for AMap 3D map SDK: keeps the privacy consent and the application context the map parts use.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private static Context appContext;
    private static boolean privacyShown, privacyContained, privacyAgreed;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        initialize(context);
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        initialize(context);
        privacyAgreed = isAgree;
    }

    /** The context given to the map parts so far (resources for marker images). */
    public static Context context() {
        return appContext;
    }
}
