package ae.welrivel.cycling.models.Track;

import java.util.ArrayList;

/**
 * One page of a track leaderboard, by time or by distance.
 */
public class TrackLeaderBoardTotalDistanceResponse {

    private int result;
    private ArrayList<TrackLeaderBoardData> resultData;

    public int getResult() {
        return result;
    }

    public ArrayList<TrackLeaderBoardData> getResultData() {
        return resultData;
    }
}
