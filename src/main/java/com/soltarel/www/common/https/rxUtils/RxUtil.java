package com.soltarel.www.common.https.rxUtils;

import com.soltarel.www.common.https.ApiException;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.Optional;
import com.soltarel.www.common.https.IBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * These transformers are applied with compose onto mall API calls.
 */
public class RxUtil {

    /**
     * The request runs on an IO thread, its result comes on the main thread, and the screen can
     * cancel it.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(final IBaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the call itself on an IO thread wherever it sits in the chain.
                // observeOn, placed last, puts every callback downstream on the main thread,
                // onError included, which the toast and the dialog need.
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                // With a null view nothing can cancel the request, so it runs to
                                // its end.
                                if (view != null) {
                                    view.addDisposable(disposable);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * errorcode 0 gives the data; any other errorcode fails the stream with an ApiException
     * carrying the server's message.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (response.getErrorcode() == 0) {
                            // RxJava 2 rejects null in just, so null data with errorcode 0 fails
                            // the stream with a NullPointerException; use handleNullresult where
                            // data may be missing.
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new ApiException(response.getErrorcode(), response.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * The data for errorcode 0, wrapped so that missing data passes too; any other errorcode fails
     * the stream with an ApiException carrying the server's message.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, Optional<T>> handleNullresult() {
        return new ObservableTransformer<BaseResponse<T>, Optional<T>>() {
            @Override
            public ObservableSource<Optional<T>> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<Optional<T>>>() {
                    @Override
                    public ObservableSource<Optional<T>> apply(BaseResponse<T> response) {
                        if (response.getErrorcode() == 0) {
                            // Wrapping the data lets null pass where just(null) would fail.
                            return Observable.just(new Optional<>(response.getData()));
                        }
                        return Observable.error(new ApiException(response.getErrorcode(), response.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * A page's list for errorcode 0; any other errorcode fails the stream with an ApiException
     * carrying the server's message.
     */
    public static <T> ObservableTransformer<BasePageResponse<T>, T> handPageResult() {
        return new ObservableTransformer<BasePageResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BasePageResponse<T>> upstream) {
                return upstream.flatMap(new Function<BasePageResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BasePageResponse<T> response) {
                        if (response.getErrorcode() == 0) {
                            // next and total_income are dropped here, so a caller needing them
                            // must keep the whole response instead.
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new ApiException(response.getErrorcode(), response.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * The whole answer, whatever its errorcode: the caller reads the code and the message.
     */
    public static <T extends BaseNoDataResponse> ObservableTransformer<T, T> handNoResponseResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Every answer passes through, so a non-zero errorcode reaches onNext, not
                // onError, and the caller must check it.
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T response) {
                        return Observable.just(response);
                    }
                });
            }
        };
    }

    /**
     * The whole answer for errorcode 0, for callers that act on success alone; any other errorcode
     * fails the stream with an ApiException carrying the server's message.
     */
    public static <T extends BaseNoDataResponse> ObservableTransformer<T, T> handNoResponseSuccess() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T response) {
                        // Unlike handNoResponseResult, a non-zero errorcode goes to onError here,
                        // so the observer shows the server's message.
                        if (response.getErrorcode() == 0) {
                            return Observable.just(response);
                        }
                        return Observable.error(new ApiException(response.getErrorcode(), response.getMsg()));
                    }
                });
            }
        };
    }
}
