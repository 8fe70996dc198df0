// Stand-in for an image-loader library (com.imageloader): keeps its settings; with debug on it says so in the log.
package com.imageloader;

import android.content.Context;
import android.util.Log;

public class ImageLoader {

    private static Context context;
    private static ImageConfig config;

    public static void init(Context context, ImageConfig config) {
        ImageLoader.context = context.getApplicationContext();
        ImageLoader.config = config;
        if (config.debug) Log.d("ImageLoader", "image loading set up");
    }
}
