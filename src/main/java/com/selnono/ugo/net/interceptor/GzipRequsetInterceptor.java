/*
 * OkHttp interceptor that gzip-compresses outgoing request bodies. Requests with no body, or that
 * already carry a Content-Encoding header, pass through unchanged. Any other request gets a
 * Content-Encoding: gzip header and a wrapping body that compresses the original as it is written.
 */
package com.selnono.ugo.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 对请求体进行gzip压缩
 */
public class GzipRequsetInterceptor implements Interceptor{

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		// Skipping requests that already have Content-Encoding set keeps a body from being
		// compressed twice.
		if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
			return chain.proceed(originalRequest);
		}

		Request compressedRequest = originalRequest.newBuilder()
				.header("Content-Encoding", "gzip")
				.method(originalRequest.method(), gzipBody(originalRequest.body()))
				.build();
		return chain.proceed(compressedRequest);
	}

	private RequestBody gzipBody(RequestBody body) {//gzip压缩
		return new RequestBody() {
			@Override
			public MediaType contentType() {
				return body.contentType();
			}

			@Override
			public long contentLength() throws IOException {
				// The compressed size is not known until the body is written, so -1 is reported.
				return -1;
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
				body.writeTo(gzipSink);
				// Closing writes the gzip trailer; without it the server receives a truncated
				// stream.
				gzipSink.close();
			}
		};
	}

}
