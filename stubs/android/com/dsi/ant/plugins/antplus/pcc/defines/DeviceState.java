package com.dsi.ant.plugins.antplus.pcc.defines;

/**
 * Stand-in for the ANT+ plugin library's DeviceState (no registry serves the library, and it needs
 * the ANT Radio Service and a sensor on a device): the state of a sensor connection; DEAD once it
 * is gone.
 */
public enum DeviceState {
    DEAD, TRACKING
}
