// Stand-in for ImageSelector (donkingliang): tells whether a picked image is one the picker cropped.
package com.donkingliang.imageselector.utils;

import android.content.Context;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;

public class ImageUtil {

    public static boolean isCutImage(Context context, String path) {
        return path != null && new File(path).getAbsoluteFile().getParentFile() != null
                && new File(path).getAbsoluteFile().getParentFile().equals(ImageSelectorActivity.cropDir(context).getAbsoluteFile());
    }
}
