/*
 * Helpers for media files: checking that a file exists and asking the system media scanner to
 * index a file, either through MediaScannerConnection or through a scan broadcast.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 *  媒体文件工具类 - 提供文件存在检查、媒体扫描、广播通知等媒体文件操作功能
 *
 */
public class MediaUtils {

    /**
     * 文件存在
     */
    public static boolean fileExists(File targetFile) {
        // Any exception, including one from a null file, is reported as the file not existing.
        try {
            boolean exists = targetFile.exists();
            if (!exists) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 主动扫描视频文件
     */
    public static void scanVideoFile(Context context, String targetFileName) {
        // Scans one path declared as MP4 video; the completion callback does nothing, so callers
        // get no notice when indexing ends.
        String[] paths = new String[]{targetFileName};
        String[] mimeTypes = new String[]{"video/mp4"};
        MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * 发送扫描广播通知
     */
    public static void broadcastMediaScan(Context context, String targetFileName) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + targetFileName));
        context.sendBroadcast(intent);
    }
}
