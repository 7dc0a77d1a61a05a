/*
 * Holds a user ID and a like date, both as unparsed strings with plain accessors.
 */
package ae.welrivel.cycling.models.Requests;

public class LikeRequest {
    private String UserID, LikedDate;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getLikedDate() {
        return LikedDate;
    }

    public void setLikedDate(String likedDate) {
        LikedDate = likedDate;
    }
}
