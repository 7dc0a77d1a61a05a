/*
 * Describes one follower with read-only identity fields and two settable parts: the numeric
 * request status and the current user's own follow state, a SearchFollowingData whose status is
 * text.
 */
package ae.welrivel.cycling.models;

/**
 * A follower of a user. status is the follow request state: 0 pending, 1 accepted.
 */
public class ViewFollowers {

    private int userId;
    private String name;
    private String location;
    private String profileUrl;
    /**
     * An int here, while amIFollowing carries its status as a text code.
     */
    private int status;
    private SearchFollowingData amIFollowing;

    public int getUserId() {
        return userId;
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

    public int getStatus() {
        return status;
    }

    /**
     * Lets a row move from pending 0 to accepted 1 without building a new object.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public SearchFollowingData getAmIFollowing() {
        return amIFollowing;
    }

    public void setAmIFollowing(SearchFollowingData amIFollowing) {
        this.amIFollowing = amIFollowing;
    }
}
