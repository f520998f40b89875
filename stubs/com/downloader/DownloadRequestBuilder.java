// Stand-in for PRDownloader's request builder (com.downloader); see PRDownloader.
package com.downloader;

public class DownloadRequestBuilder {

    private final String url, dirPath, fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Offers only build; the library's builder also sets headers, timeouts, priority and tag.
     */
    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
