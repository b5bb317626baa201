package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Stand-in for Matisse's Glide image engine; the system picker shows its own thumbnails.
 */
public class GlideEngine implements ImageEngine {
}
