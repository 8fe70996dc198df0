package com.landavio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

/** The host's BitmapFactory.decodeFile as Android's: a file it can't decode gives null. Robolectric's shadow throws there, so the old
 *  version's device pictures, which one thread writes while a later layout reads the same file, stop a screen under the host only.
 *  Its Picker takes the shadow of the test's graphics mode: this one in LEGACY, {@link Native} in NATIVE. */
@Implements(value = BitmapFactory.class, shadowPicker = DecodeFileAsAndroid.Picker.class)
public class DecodeFileAsAndroid extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        try {
            return ShadowBitmapFactory.decodeFile(pathName, options);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** With NATIVE graphics: Android's decodeFile closes its file through a call the host refuses, so every file gave an error;
     *  this decodes the file's stream natively, as Android's does, and gives null where it can't. */
    @Implements(value = BitmapFactory.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class Native extends ShadowNativeBitmapFactory {
        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
            try (FileInputStream stream = new FileInputStream(pathName)) {
                return BitmapFactory.decodeStream(stream, null, options);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(DecodeFileAsAndroid.class, Native.class);
        }
    }
}
