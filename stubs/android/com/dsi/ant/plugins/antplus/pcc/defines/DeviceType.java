package com.dsi.ant.plugins.antplus.pcc.defines;

/**
 * Stand-in for the ANT+ plugin library's DeviceType (no registry serves the library, and it needs
 * the ANT Radio Service and a sensor on a device): the kinds of ANT+ sensors.
 */
public enum DeviceType {
    HEARTRATE, BIKE_CADENCE, BIKE_POWER, BIKE_SPD, BIKE_SPDCAD, BLOOD_PRESSURE, ENVIRONMENT,
    STRIDE_SDM, FITNESS_EQUIPMENT, GEOCACHE, CONTROLLABLE_DEVICE
}
