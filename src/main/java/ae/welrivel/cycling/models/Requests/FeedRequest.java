/*
 * Holds the requester's email plus two paging values for a feed, all as strings.
 */
package ae.welrivel.cycling.models.Requests;

public class FeedRequest {
    /**
     * Record count and page number are strings, so any numeric parsing and range checking falls to
     * whoever reads them.
     */
    private String MyEmailID, RecordsToRetrieve, CurrentPage;


    public String getMyEmailID() {
        return MyEmailID;
    }

    public void setMyEmailID(String myEmailID) {
        MyEmailID = myEmailID;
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
