package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine: what would load the picker's thumbnails.
 */
public interface ImageEngine {
}
