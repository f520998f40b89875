// Stand-in for PRDownloader's error (com.downloader); see PRDownloader. The app reads none of it.
package com.downloader;

/**
 * Empty, unlike the library's Error, which reports server or connection failure.
 */
public class Error {
}
