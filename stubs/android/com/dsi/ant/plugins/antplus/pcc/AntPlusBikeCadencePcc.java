package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Stand-in for the ANT+ plugin library's AntPlusBikeCadencePcc (no registry serves the library, and
 * it needs the ANT Radio Service and a sensor on a device): a bike cadence sensor connection.
 * Access is never granted, so no event comes.
 */
public class AntPlusBikeCadencePcc extends AntPlusLegacyCommonPcc {

    /** Told each computed cadence. */
    public interface ICalculatedCadenceReceiver {

        void onNewCalculatedCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal calculatedCadence);
    }

    /** Told each raw cadence reading. */
    public interface IRawCadenceDataReceiver {

        void onNewRawCadenceData(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal rawCadence,
                                 long cumulativeRevolutions);
    }

    public static PccReleaseHandle<AntPlusBikeCadencePcc> requestAccess(Context context, int antDeviceNumber,
            int searchProximityThreshold, boolean isSpdCadCombinedSensor,
            IPluginAccessResultReceiver<AntPlusBikeCadencePcc> resultReceiver,
            IDeviceStateChangeReceiver stateReceiver) {
        return reportPluginMissing(resultReceiver);
    }

    public void subscribeCalculatedCadenceEvent(ICalculatedCadenceReceiver receiver) {
    }

    public void subscribeRawCadenceDataEvent(IRawCadenceDataReceiver receiver) {
    }
}
