/*
 * Receives running byte totals, the declared length, and a flag set once the body reaches end of
 * stream.
 */
package com.selnono.ugo.net.download;

public interface DownloadProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
