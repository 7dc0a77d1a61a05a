package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics (Fabric's crash-reporting service is shut down and can't be had here):
 * the kit the app starts; it reports nothing.
 */
public class Crashlytics extends Kit {
}
