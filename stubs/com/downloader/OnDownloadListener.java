// Stand-in for PRDownloader: hears that a download finished or failed.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Exception error);
}
