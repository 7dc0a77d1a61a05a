/*
 * Pairs the requester's email with a second user's email, both stored as strings behind plain
 * accessors.
 */
package ae.welrivel.cycling.models.Requests;

public class FollowRequest {
    private String FollowingUserMailID, MyEmailID;

    public String getMyEmailID() {
        return MyEmailID;
    }

    public void setMyEmailID(String myEmailID) {
        MyEmailID = myEmailID;
    }

    public String getFollowingUserMailID() {
        return FollowingUserMailID;
    }

    public void setFollowingUserMailID(String followingUserMailID) {
        FollowingUserMailID = followingUserMailID;
    }
}
