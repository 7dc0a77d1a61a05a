package com.dsi.ant.plugins.antplus.pccbase;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ANT+ plugin library's PccReleaseHandle (no registry serves the library, and it
 * needs the ANT Radio Service and a sensor on a device): the handle of an access request; closing
 * it drops the request, so its result is no longer reported.
 */
public class PccReleaseHandle<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report;

    PccReleaseHandle(Runnable report) {
        this.report = report;
        handler.post(report);
    }

    public void close() {
        handler.removeCallbacks(report);
    }
}
