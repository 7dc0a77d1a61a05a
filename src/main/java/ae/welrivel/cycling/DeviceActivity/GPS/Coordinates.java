package ae.welrivel.cycling.DeviceActivity.GPS;

/**
 * One point of a route in degrees. Recorded rides keep a list of them, and the server's live ride,
 * track and join-me answers use the same shape (Gson names latitude and longitude).
 */
public class Coordinates {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
