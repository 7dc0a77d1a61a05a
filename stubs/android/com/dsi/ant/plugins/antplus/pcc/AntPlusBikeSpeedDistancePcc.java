package com.dsi.ant.plugins.antplus.pcc;

import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;

/**
 * Stand-in for the ANT+ plugin library's AntPlusBikeSpeedDistancePcc (no registry serves the
 * library, and it needs the ANT Radio Service and a sensor on a device): a bike speed sensor
 * connection; the app only holds fields of this type.
 */
public class AntPlusBikeSpeedDistancePcc extends AntPlusLegacyCommonPcc {
}
