// Stand-in for PRDownloader's request (com.downloader); see PRDownloader. start() downloads on a
// background thread and calls the listeners back on the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {

    private static int next_id = 1;

    private final String url, dirPath, fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Each call starts its own thread, with no queue and no pause, resume or cancel, and always
     * downloads from the first byte. The library can resume a partly written file and also offers
     * start, pause and cancel listeners.
     */
    public int start(final OnDownloadListener onDownloadListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dirPath, fileName);
                try {
                    download(file);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadListener.onDownloadComplete();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The Error passed holds nothing, whereas the library's tells a server
                            // failure from a connection failure.
                            onDownloadListener.onError(new Error());
                        }
                    });
                }
            }
        }).start();
        return next_id++;
    }

    private void download(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    final Progress progress = new Progress(done, total);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onProgressListener != null) {
                                onProgressListener.onProgress(progress);
                            }
                        }
                    });
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
