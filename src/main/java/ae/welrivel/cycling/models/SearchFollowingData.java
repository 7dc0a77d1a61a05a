package ae.welrivel.cycling.models;

/**
 * Whether the current user follows another one. status is the follow request state as text:
 * "0" pending, "1" accepted, "2" none.
 */
public class SearchFollowingData {

    private boolean isFollowing;
    private String status;

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
