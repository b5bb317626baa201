/*
 * Wraps a response body so that every read through its source adds to a running total and passes
 * it to the listener. For a 1000-byte body read as 600 and then 400 bytes, the listener gets
 * (600,1000,false), then (1000,1000,false), then (1000,1000,true) when end of stream returns -1.
 */
package com.selnono.ugo.net.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressResponseBody extends ResponseBody {


    private DownloadProgressListener listener;

    private ResponseBody responseBody;

    private BufferedSource bufferedSource;


    public DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so all reads share one forwarding source and one running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {

            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);


                // The end-of-stream -1 adds nothing. A length of 0 suppresses callbacks, while an
                // unknown length of -1 is still reported.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if(listener != null && responseBody.contentLength() != 0) {
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
