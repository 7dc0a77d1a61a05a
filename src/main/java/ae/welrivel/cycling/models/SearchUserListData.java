/*
 * Holds one user from a search page: the identity fields are read-only, and only the follow state
 * has a setter, so it can be swapped while the rest stays as received.
 */
package ae.welrivel.cycling.models;

/**
 * A user found by a search, with the current user's follow state towards them.
 */
public class SearchUserListData {

    private int userId;
    private String name;
    private String location;
    private String profilePhotoUrl;
    /**
     * Its status is a text code, unlike the int status kept on ViewFollowers.
     */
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

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public SearchFollowingData getAmIFollowing() {
        return amIFollowing;
    }

    /**
     * Replaces the whole follow state object rather than editing its fields.
     */
    public void setAmIFollowing(SearchFollowingData amIFollowing) {
        this.amIFollowing = amIFollowing;
    }
}
