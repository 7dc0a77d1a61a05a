package com.dsi.ant.plugins.antplus.pcc.defines;

/**
 * Stand-in for the ANT+ plugin library's EventFlag (no registry serves the library, and it needs
 * the ANT Radio Service and a sensor on a device): flags that come with each sensor event.
 */
public enum EventFlag {
    UNRECOGNIZED
}
