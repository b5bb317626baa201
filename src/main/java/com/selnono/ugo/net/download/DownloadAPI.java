/*
 * Downloads a file over Retrofit and writes it to disk while reporting progress. The constructor
 * builds an OkHttp client whose interceptor wraps each response body so that reads call the
 * listener. download streams the body and converts it to an InputStream. It copies the stream to
 * the target file on the computation scheduler, so onProgress fires on that thread, and then
 * delivers the stream to the observer on the main thread. A copy failure becomes a
 * RuntimeException and reaches the observer's onError.
 */
package com.selnono.ugo.net.download;

import android.support.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadAPI {
    public Retrofit retrofit;
    /**
     * Applies only to connecting. Read and write timeouts keep OkHttp's defaults.
     */
    private static final int TIMEOUT_SECONDS = 15;

    public DownloadAPI(String baseUrl, DownloadProgressListener listener) {

        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor(listener);

        OkHttpClient okBuilder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okBuilder)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public void download(@NonNull String url, final File file, Observer observer) {

        retrofit.create(DownloadService.class)
                .fetchFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@io.reactivex.annotations.NonNull ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception {

                        try {
                            writeStreamToFile(inputStream, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrown unchecked because Consumer.accept is the callback here.
                            // RxJava turns it into onError for the observer.
                            throw new RuntimeException(e.getMessage(), e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates missing parent folders and replaces any existing file. Both streams are closed when
     * the copy ends, finished or failed.
     */
    public static void writeStreamToFile(InputStream inputStream, File file) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file != null && file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        // A 128 KiB chunk, which is 131072 bytes per read.
        final byte[] buffer = new byte[128 * 1024];
        int len;

        try {
            // read returns -1 at end of stream. Only len bytes are written because the last read
            // is usually shorter than the buffer.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }
}
