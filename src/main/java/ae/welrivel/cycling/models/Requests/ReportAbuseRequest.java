/*
 * Pairs a free-text description with a numeric user ID.
 */
package ae.welrivel.cycling.models.Requests;

public class ReportAbuseRequest {
    private String Description;
    /**
     * UserID is a primitive int, so an unset request reports 0 rather than null.
     */
    private int UserID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
