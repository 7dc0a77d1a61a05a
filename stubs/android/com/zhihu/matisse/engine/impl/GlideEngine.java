package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Stand-in for Matisse's GlideEngine, which no registry serves: the Glide image loader a pick may
 * name; the system picker that the stand-in uses loads its own thumbnails.
 */
public class GlideEngine implements ImageEngine {
}
