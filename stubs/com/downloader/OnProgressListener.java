// Stand-in for PRDownloader's listener (com.downloader); see PRDownloader.
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
