/*
 * Holds the requester's email, a second user's email and two paging values, all as strings set and
 * read through plain accessors.
 */
package ae.welrivel.cycling.models.Requests;

public class OtherProfileRequest {
    /**
     * RecordsToRetrieve and CurrentPage are text, so callers must parse them; this class accepts
     * any string, including null or non-numeric values.
     */
    private String MyEmailID, FollowingUserMailID,RecordsToRetrieve,CurrentPage;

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

    public String getRecordsToRetrieve() {
        return RecordsToRetrieve;
    }

    public void setRecordsToRetrieve(String recordsToRetrieve) {
        RecordsToRetrieve = recordsToRetrieve;
    }

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

}
