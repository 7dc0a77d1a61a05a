package ae.welrivel.cycling.models;

/**
 * A user that someone follows, or a friend found through contacts or Facebook, with the current
 * user's follow state towards them.
 */
public class ViewFollowing {

    private int id;
    private String name;
    private String location;
    private String profileUrl;
    private SearchFollowingData amIFollowing;

    public int getId() {
        return id;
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

    public SearchFollowingData getAmIFollowing() {
        return amIFollowing;
    }

    public void setAmIFollowing(SearchFollowingData amIFollowing) {
        this.amIFollowing = amIFollowing;
    }
}
