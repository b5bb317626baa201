package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's CaptureStrategy: where a captured photo would be shared from.
 */
public class CaptureStrategy {
    /**
     * Both arguments are dropped here, unlike Matisse, which keeps them.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
