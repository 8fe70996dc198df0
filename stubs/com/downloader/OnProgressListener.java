// Stand-in for PRDownloader: hears a download's progress.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
