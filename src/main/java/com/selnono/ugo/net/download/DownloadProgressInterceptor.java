/*
 * Wraps every response body passing through the client in a DownloadProgressResponseBody, so that
 * reading the body reports progress to the listener given at construction.
 */
package com.selnono.ugo.net.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DownloadProgressInterceptor  implements Interceptor {

    private DownloadProgressListener listener;


    public DownloadProgressInterceptor(DownloadProgressListener listener)   {
        this.listener = listener;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new DownloadProgressResponseBody(response.body(), listener)).build();
    }
}
