package com.tencent.smtt.sdk;

/** Stand-in for X5's ValueCallback: the answer of a script the page ran. */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
