// Stand-in for PRDownloader's listener (com.downloader); see PRDownloader.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
