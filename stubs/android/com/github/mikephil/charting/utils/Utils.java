package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Stand-in for MPAndroidChart 3.x's Utils, which no registry serves: the SDK level and the dp to
 * pixel conversion the charts use.
 */
public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
