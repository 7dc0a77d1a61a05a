package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

/**
 * Stand-in for the ANT+ plugin library's AntPluginPcc (no registry serves the library, and it needs
 * the ANT Radio Service and a sensor on a device): the base of the sensor connections (PCCs). Every
 * access request ends, on the main thread, with DEPENDENCY_NOT_INSTALLED and no connection.
 */
public abstract class AntPluginPcc {

    /** Told how an access request ended, with the connection on success. */
    public interface IPluginAccessResultReceiver<T> {

        void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState);
    }

    /** Told when the connected sensor's state changes. */
    public interface IDeviceStateChangeReceiver {

        void onDeviceStateChange(DeviceState newDeviceState);
    }

    /** Reports to {@code receiver} that the plugin service is missing, unless the handle is closed first. */
    protected static <T> PccReleaseHandle<T> reportPluginMissing(IPluginAccessResultReceiver<T> receiver) {
        return new PccReleaseHandle<>(() -> receiver.onResultReceived(null,
                RequestAccessResult.DEPENDENCY_NOT_INSTALLED, DeviceState.DEAD));
    }
}
