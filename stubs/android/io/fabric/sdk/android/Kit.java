package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (Fabric's reporting service is shut down and can't be had here): a
 * feature that {@link Fabric#with} starts.
 */
public abstract class Kit {
}
