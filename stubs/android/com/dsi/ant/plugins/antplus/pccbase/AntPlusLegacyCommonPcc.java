package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.util.EnumSet;

/**
 * Stand-in for the ANT+ plugin library's AntPlusLegacyCommonPcc (no registry serves the library,
 * and it needs the ANT Radio Service and a sensor on a device): the common events of older sensor
 * profiles. No connection is ever made, so no event comes.
 */
public abstract class AntPlusLegacyCommonPcc extends AntPlusCommonPcc {

    /** Told the sensor's total operating time. */
    public interface ICumulativeOperatingTimeReceiver {

        void onNewCumulativeOperatingTime(long estTimestamp, EnumSet<EventFlag> eventFlags, long cumulativeOperatingTime);
    }

    /** Told the sensor's maker and serial number. */
    public interface IManufacturerAndSerialReceiver {

        void onNewManufacturerAndSerial(long estTimestamp, EnumSet<EventFlag> eventFlags, int manufacturerID, int serialNumber);
    }

    /** Told the sensor's versions and model. */
    public interface IVersionAndModelReceiver {

        void onNewVersionAndModel(long estTimestamp, EnumSet<EventFlag> eventFlags, int hardwareVersion, int softwareVersion, int modelNumber);
    }

    public void subscribeCumulativeOperatingTimeEvent(ICumulativeOperatingTimeReceiver receiver) {
    }

    public void subscribeManufacturerAndSerialEvent(IManufacturerAndSerialReceiver receiver) {
    }

    public void subscribeVersionAndModelEvent(IVersionAndModelReceiver receiver) {
    }
}
