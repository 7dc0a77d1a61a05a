package com.dsi.ant.plugins.antplus.pccbase;

import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

/**
 * Stand-in for the ANT+ plugin library's MultiDeviceSearch (no registry serves the library, and it
 * needs the ANT Radio Service and a sensor on a device): a search for nearby sensors. It finds
 * nothing: right after it is made it stops, on the main thread, with DEPENDENCY_NOT_INSTALLED.
 */
public class MultiDeviceSearch {

    /** Whether the plugin can report signal strength. */
    public enum RssiSupport {
        AVAILABLE, UNAVAILABLE, UNKNOWN_OLDSERVICE
    }

    /** Told about the search and each sensor it finds. */
    public interface SearchCallbacks {

        void onSearchStarted(RssiSupport supportsRssi);

        void onDeviceFound(MultiDeviceSearchResult deviceFound);

        void onSearchStopped(RequestAccessResult reason);
    }

    /** Told the signal strength of a found sensor. */
    public interface RssiCallback {

        void onRssiUpdate(int resultID, int rssi);
    }

    /** A sensor the search found. */
    public static class MultiDeviceSearchResult {

        private final DeviceType deviceType;
        private final int deviceNumber;
        private final boolean alreadyConnected;
        private final String deviceDisplayName;

        MultiDeviceSearchResult(DeviceType deviceType, int deviceNumber, boolean alreadyConnected,
                                String deviceDisplayName) {
            this.deviceType = deviceType;
            this.deviceNumber = deviceNumber;
            this.alreadyConnected = alreadyConnected;
            this.deviceDisplayName = deviceDisplayName;
        }

        public DeviceType getAntDeviceType() {
            return deviceType;
        }

        public int getAntDeviceNumber() {
            return deviceNumber;
        }

        public boolean isAlreadyConnected() {
            return alreadyConnected;
        }

        public String getDeviceDisplayName() {
            return deviceDisplayName;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stop;

    protected MultiDeviceSearch(SearchCallbacks callbacks) {
        stop = () -> callbacks.onSearchStopped(RequestAccessResult.DEPENDENCY_NOT_INSTALLED);
        handler.post(stop);
    }

    /** Ends the search; a stop not yet reported is dropped. */
    public void close() {
        handler.removeCallbacks(stop);
    }
}
