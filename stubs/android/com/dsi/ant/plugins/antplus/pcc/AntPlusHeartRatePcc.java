package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Stand-in for the ANT+ plugin library's AntPlusHeartRatePcc (no registry serves the library, and
 * it needs the ANT Radio Service and a sensor on a device): a heart-rate sensor connection. Access
 * is never granted, so no event comes.
 */
public class AntPlusHeartRatePcc extends AntPlusLegacyCommonPcc {

    /** Whether a heart-rate value is live. */
    public enum DataState {
        LIVE_DATA, ZERO_DETECTED
    }

    /** How an RR interval was measured. */
    public enum RrFlag {
        DATA_SOURCE_PAGE_4
    }

    /** Told each heart-rate reading. */
    public interface IHeartRateDataReceiver {

        void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate,
                                long heartBeatCount, BigDecimal heartBeatEventTime, DataState dataState);
    }

    /** Told the extra data of page 4. */
    public interface IPage4AddtDataReceiver {

        void onNewPage4AddtData(long estTimestamp, EnumSet<EventFlag> eventFlags, int manufacturerSpecificByte,
                                BigDecimal previousHeartBeatEventTime);
    }

    /** Told each RR interval. */
    public interface ICalculatedRrIntervalReceiver {

        void onNewCalculatedRrInterval(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal rrInterval,
                                       RrFlag flag);
    }

    public static PccReleaseHandle<AntPlusHeartRatePcc> requestAccess(Context context, int antDeviceNumber,
            int searchProximityThreshold, IPluginAccessResultReceiver<AntPlusHeartRatePcc> resultReceiver,
            IDeviceStateChangeReceiver stateReceiver) {
        return reportPluginMissing(resultReceiver);
    }

    public void subscribeHeartRateDataEvent(IHeartRateDataReceiver receiver) {
    }

    public void subscribePage4AddtDataEvent(IPage4AddtDataReceiver receiver) {
    }

    public void subscribeCalculatedRrIntervalEvent(ICalculatedRrIntervalReceiver receiver) {
    }
}
