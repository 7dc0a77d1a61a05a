package ae.welrivel.cycling.models.Like;

/**
 * A user who liked a feed item, with whether the current user follows them.
 */
public class LikedUser {

    private int userId;
    private String name;
    private String profileUrl;
    private boolean isFollowing;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }
}
