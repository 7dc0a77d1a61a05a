/*
 * Non-persisted holder for one followed user as seen from an account: the account's email ID and
 * the followed user's email, name and photo URL.
 */
package ae.welrivel.cycling.models;

public class Following {

    private String myEmailID;
    private String followingUserMailID;
    private String followingUserName;
    private String followingUserPhotoURL;

    public String getMyEmailID() {
        return myEmailID;
    }

    public void setMyEmailID(String myEmailID) {
        this.myEmailID = myEmailID;
    }

    public String getFollowingUserMailID() {
        return followingUserMailID;
    }

    public void setFollowingUserMailID(String followingUserMailID) {
        this.followingUserMailID = followingUserMailID;
    }

    /**
     * The accessor names carry a "My" prefix that the field lacks; both of them read or write
     * followingUserName.
     */
    public String getMyFollowingUserName() {
        return followingUserName;
    }

    public void setMyFollowingUserName(String followingUserName) {
        this.followingUserName = followingUserName;
    }

    public String getFollowingUserPhotoURL() {
        return followingUserPhotoURL;
    }

    public void setFollowingUserPhotoURL(String followingUserPhotoURL) {
        this.followingUserPhotoURL = followingUserPhotoURL;
    }

}
