package com.tencent.smtt.export.external.interfaces;

/** Stand-in for X5's SslErrorHandler: goes on with, or cancels, a page whose certificate failed. */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
