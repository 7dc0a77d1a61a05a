/*
 * Non-persisted holder pairing an account's email ID with one follower's email, name and photo
 * URL, plus an isFollowing flag.
 */
package ae.welrivel.cycling.models;

public class Followers {

    private String myEmailID;
    private String myFollowerMailID;
    private String myFollowerName;
    private String followerPhotoURL;
    /**
     * A boxed Boolean read through getFollowing, which returns null until set, so callers that
     * unbox it to boolean must handle that case.
     */
    private Boolean isFollowing;

    public String getMyEmailID() {
        return myEmailID;
    }

    public void setMyEmailID(String myEmailID) {
        this.myEmailID = myEmailID;
    }

    public String getMyFollowerMailID() {
        return myFollowerMailID;
    }

    public void setMyFollowerMailID(String myFollowerMailID) {
        this.myFollowerMailID = myFollowerMailID;
    }

    public String getMyFollowerName() {
        return myFollowerName;
    }

    public void setMyFollowerName(String myFollowerName) {
        this.myFollowerName = myFollowerName;
    }

    public String getFollowerPhotoURL() {
        return followerPhotoURL;
    }

    public void setFollowerPhotoURL(String followerPhotoURL) {
        this.followerPhotoURL = followerPhotoURL;
    }
    public Boolean getFollowing() {
        return isFollowing;
    }

    public void setFollowing(Boolean following) {
        isFollowing = following;
    }

}
