package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's CaptureStrategy, which no registry serves: where a camera capture would
 * be stored (public or private, and the FileProvider authority). The system picker that the
 * stand-in uses offers no camera, so it is only kept.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
