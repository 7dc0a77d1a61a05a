/*
 * Holds a suggested challenge as read-only fields. Unlike Challenge, its id and challenger count
 * are ints rather than strings, and it has no Parcel support.
 */
package ae.welrivel.cycling.models.Challengess;

/**
 * A challenge suggested to the user. The target distance is in km.
 */
public class SuggestedChallenge {

    private int challengeId;
    private String name;
    private String startDate;
    private String endDate;
    private int daysLeft;
    private int noOfChallengers;
    /**
     * A float, so a fractional target such as 12.5 km is kept as it is.
     */
    private float targetDistance;

    public int getChallengeId() {
        return challengeId;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public int getNoOfChallengers() {
        return noOfChallengers;
    }

    public float getTargetDistance() {
        return targetDistance;
    }
}
