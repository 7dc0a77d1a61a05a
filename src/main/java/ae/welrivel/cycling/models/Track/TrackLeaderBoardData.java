package ae.welrivel.cycling.models.Track;

/**
 * A rider on a track leaderboard: rank, average time per lap in seconds and total distance in km.
 */
public class TrackLeaderBoardData {

    private int rank;
    private String name;
    private String profileUrl;
    private int averageTimePerLap;
    private float totalDistance;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getAverageTimePerLap() {
        return averageTimePerLap;
    }

    public float getTotalDistance() {
        return totalDistance;
    }
}
