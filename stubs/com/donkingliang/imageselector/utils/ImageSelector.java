// Stand-in for ImageSelector (donkingliang): builds the picker request and starts the picker screen for a result.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;

public class ImageSelector {

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    /** The system picker reads the albums itself, so there is nothing to load ahead. */
    public static void preload(Context context) {
    }

    /** Deletes the cropped images. */
    public static void clearCache(Context context) {
        File[] files = ImageSelectorActivity.cropDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    public static class ImageSelectorBuilder {
        private final Intent intent = new Intent();

        public ImageSelectorBuilder setCrop(boolean crop) {
            intent.putExtra("crop", crop);
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float ratio) {
            intent.putExtra("crop_ratio", ratio);
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            intent.putExtra("single", single);
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int count) {
            intent.putExtra("max_select_count", count);
            return this;
        }

        public ImageSelectorBuilder onlyTakePhoto(boolean only) {
            intent.putExtra("only_take_photo", only);
            return this;
        }

        /** The system picker offers its own camera and preview, so these only keep the choice. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            intent.putExtra("use_camera", useCamera);
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            intent.putExtra("can_preview", canPreview);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
