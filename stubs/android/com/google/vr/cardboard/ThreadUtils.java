package com.google.vr.cardboard;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google VR SDK's ThreadUtils (no registry serves the VR SDK, whose renderer is
 * native): runs a task on the main thread, at once when already there.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
