package com.soltarel.www.common.https;

import android.widget.Toast;

import com.selnono.ugo.net.NetUtils;
import com.soltarel.www.common.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the result to onSuccess; an error is shown to the user: the server's message for an API
 * error, a network message otherwise.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An ApiException already carries the server's text, and any other error is turned into a
        // network message.
        String message = e instanceof ApiException ? e.getMessage() : NetUtils.getErrorMessage(e);
        // When the message is null or empty, nothing is shown.
        if (message != null && message.length() > 0) {
            Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}
