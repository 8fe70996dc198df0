package app.core.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: how much they hold, and emptying them.
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    public static boolean clearCache(Context context) {
        return delete(context.getCacheDir()) & delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Deletes what the folder holds (the folder stays). */
    private static boolean delete(File dir) {
        boolean ok = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child) & child.delete();
            }
        }
        return ok;
    }
}
