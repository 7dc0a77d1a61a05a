package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (Fabric's reporting service is shut down and can't be had here): accepts the
 * kits to start and sends nothing.
 */
public final class Fabric {

    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
