package ae.welrivel.cycling.DeviceActivity.Adapter;

/**
 * Told by {@link AntDeviceRVAdapter} which listed sensor was tapped.
 */
public interface SensorConnectInterface {

    /**
     * @param position the sensor's index in the adapter's list
     */
    void onConnect(int position);
}
