/*
 * Declares a GET of an absolute URL whose body is streamed as it arrives rather than held in
 * memory.
 */
package com.selnono.ugo.net.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> fetchFile(@Url String url);
}
