// Stand-in for MobSDK's tools: the folder where shared images are cached (ending in '/').
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

    public static String getCachePath(Context context, String category) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (category != null) dir = new File(dir, category);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
