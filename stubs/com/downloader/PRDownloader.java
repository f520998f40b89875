// Stand-in for PRDownloader (com.downloader), which no registry here serves: only the members the
// app calls, written from its callers. It really downloads the URL into dirPath/fileName.
package com.downloader;

public class PRDownloader {

    /**
     * The library also offers initialize, pause, resume and cancel, which this stub lacks.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
