/*
 * Measures and empties the app's internal and external cache folders by walking each folder tree
 * recursively.
 */
package app.support.base.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's cache folders, and emptying them.
 */
public class CacheHelper {

    // e.g. "2.50MB"
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Bytes become megabytes by dividing by 1024 twice, so 2621440 bytes give "2.50MB".
        // Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static boolean clearAllCache(Context context) {
        // The non-short-circuit & clears the external folder even if the internal one fails. The
        // result is true only if both succeed.
        return clear(context.getCacheDir()) & clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // A null folder, which getExternalCacheDir returns when external storage is unavailable,
        // counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and such a folder adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    // empties the folder and keeps it
    private static boolean clear(File dir) {
        boolean cleared = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before it is deleted, because File.delete fails on a
                // non-empty directory. The & runs both steps, and any failure makes the result
                // false.
                cleared &= clear(child) & child.delete();
            }
        }
        return cleared;
    }
}
