package ae.welrivel.cycling.models;

/**
 * A member of a club, as listed in its approved and pending requests.
 */
public class Member {

    private String userid;
    private String name;
    private String location;
    private String profileUrl;
    private boolean isBlocked;
    private boolean isAdmin;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isAdmin() {
        return isAdmin;
    }
}
