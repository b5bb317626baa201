package com.mob.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for MobTech's small Rx helper (not served by any registry): the work runs on a new thread
 * and its results and errors reach the subscriber on the main thread.
 */
public class RxMob {

    public static <T> Subscribable<T> create(QuickSubscribe<T> subscribe) {
        return new Subscribable<T>(subscribe);
    }

    public abstract static class QuickSubscribe<T> {
        protected abstract void doNext(Subscriber<T> subscriber) throws Throwable;
    }

    public static class Subscriber<T> {
        public void onNext(T data) {
        }

        public void onError(Throwable t) {
            Log.w("RxMob", t);
        }
    }

    public static final class Subscribable<T> {
        private final QuickSubscribe<T> subscribe;

        private Subscribable(QuickSubscribe<T> subscribe) {
            this.subscribe = subscribe;
        }

        public void subscribeOnNewThreadAndObserveOnUIThread(final Subscriber<T> subscriber) {
            final Handler ui = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        subscribe.doNext(new Subscriber<T>() {
                            @Override
                            public void onNext(final T data) {
                                ui.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        subscriber.onNext(data);
                                    }
                                });
                            }
                        });
                    } catch (final Throwable t) {
                        ui.post(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.onError(t);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
