package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine, which no registry serves: the image loader that Matisse's own
 * gallery would draw thumbnails with. The system picker that this stand-in uses draws its own.
 */
public interface ImageEngine {
}
