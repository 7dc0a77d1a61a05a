package com.dsi.ant.plugins.antplus.pcc.defines;

/**
 * Stand-in for the ANT+ plugin library's RequestAccessResult (no registry serves the library, and
 * it needs the ANT Radio Service and a sensor on a device): how a request for a sensor or a search
 * ended; DEPENDENCY_NOT_INSTALLED when the ANT+ plugin service is missing, as it always is here.
 */
public enum RequestAccessResult {
    SUCCESS, DEPENDENCY_NOT_INSTALLED
}
