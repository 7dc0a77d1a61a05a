/*
 * Callback that reports a clicked connected-device item by its int position.
 */
package ae.welrivel.cycling.Interface;

public interface ConnectedDeviceClickListener {
    void onItemClicked(int position);
}
