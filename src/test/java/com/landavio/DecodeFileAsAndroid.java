package com.landavio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The host's BitmapFactory.decodeFile as Android's: a file it can't decode gives null. Robolectric's shadow throws there, so the old
 *  version's device pictures, which one thread writes while a later layout reads the same file, stop a screen under the host only. */
@Implements(BitmapFactory.class)
public class DecodeFileAsAndroid extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        try {
            return ShadowBitmapFactory.decodeFile(pathName, options);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
