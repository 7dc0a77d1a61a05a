package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.util.EnumSet;

/**
 * Stand-in for the ANT+ plugin library's AntPlusCommonPcc (no registry serves the library, and it
 * needs the ANT Radio Service and a sensor on a device): events every sensor connection offers. No
 * connection is ever made, so no event comes.
 */
public abstract class AntPlusCommonPcc extends AntPluginPcc {

    /** Told the signal strength. */
    public interface IRssiReceiver {

        void onRssiData(long estTimestamp, EnumSet<EventFlag> eventFlags, int rssi);
    }

    public void subscribeRssiEvent(IRssiReceiver receiver) {
    }
}
