package ae.welrivel.cycling.models;

/**
 * A device the app can connect to. The id indexes the device logo arrays; checked tells whether
 * it is connected.
 */
public class ConnectedDeviceModel {

    private int id;
    private String tag;
    private boolean isChecked;

    public ConnectedDeviceModel(int id, String tag, boolean isChecked) {
        this.id = id;
        this.tag = tag;
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
