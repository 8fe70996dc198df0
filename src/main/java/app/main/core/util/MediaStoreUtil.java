/*
 * Two separate ways to register a video file with the media store: insert a row directly, or ask
 * the media scanner to index the file.
 */
package app.main.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

/**
 * Makes a recorded video visible to the gallery.
 */
public class MediaStoreUtil {

    public static void insertToMediaStore(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        // The display name is the last path segment, for example "/sdcard/Movies/run.mp4" gives
        // "run.mp4".
        values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
        // The type is always recorded as MP4, whatever the file's extension is.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void scanFile(Context context, String path) {
        // Passing null for the MIME types lets the scanner work out the type itself, and the null
        // callback means no completion is reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
