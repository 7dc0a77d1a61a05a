package ae.welrivel.cycling.models.JoinMe;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;

/**
 * A rider who asked to join the current live ride. joinMeStatus 0 is pending, 1 accepted.
 */
public class JoinMeItem {

    private int userId;
    private String userName;
    private String locationName;
    private Coordinates location;
    private int joinMeStatus;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getLocationName() {
        return locationName;
    }

    public Coordinates getLocation() {
        return location;
    }

    public int getJoinMeStatus() {
        return joinMeStatus;
    }
}
