package ae.welrivel.cycling.models.JoinMe;

import java.util.ArrayList;

/**
 * The join requests to the current user's live ride.
 */
public class JoinMeListResponse {

    private int result;
    private ArrayList<JoinMeItem> resultData;

    public int getResult() {
        return result;
    }

    public ArrayList<JoinMeItem> getResultData() {
        return resultData;
    }
}
