/*
 * Holds one read-only leaderboard row; unlike the track leaderboard rows, the user id here is
 * text.
 */
package ae.welrivel.cycling.models.club;

/**
 * A rider on a leaderboard: rank and distance in km.
 */
public class UserLeaderBoard {

    private String userId;
    private int rank;
    private String name;
    private String profileUrl;
    /**
     * A float, so a distance such as 12.5 km keeps its fraction.
     */
    private float distance;

    public String getUserId() {
        return userId;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public float getDistance() {
        return distance;
    }
}
