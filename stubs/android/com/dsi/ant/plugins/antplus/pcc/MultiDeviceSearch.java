package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

import java.util.EnumSet;

/**
 * Stand-in for the ANT+ plugin library's MultiDeviceSearch (no registry serves the library, and it
 * needs the ANT Radio Service and a sensor on a device): starts a search for sensors of the given
 * types, which finds nothing here (see the base class).
 */
public class MultiDeviceSearch extends com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch {

    public MultiDeviceSearch(Context context, EnumSet<DeviceType> deviceTypes, SearchCallbacks callbacks,
                             RssiCallback rssiCallback) {
        super(callbacks);
    }
}
