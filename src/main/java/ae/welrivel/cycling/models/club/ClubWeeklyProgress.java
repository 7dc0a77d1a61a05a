/*
 * Plain holder for one user's weekly progress within a club: name, user id, profile image URL,
 * total distance, total time in hours and highest elevation. It is not a Realm object, so fields
 * are read and written directly, and the numeric fields stay 0 until set.
 */
package ae.welrivel.cycling.models.club;

public class ClubWeeklyProgress {
    private float totalDistance;

    private String profileUrl;

    public String getProfileUrl () {
        return profileUrl;
    }

    public void setProfileUrl (String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public float getTotalDistance () {
        return totalDistance;
    }

    public void setTotalDistance (float totalDistance) {
        this.totalDistance = totalDistance;
    }

    private String name;

    private String userId;

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    /**
     * Stored as a float, so a fractional value such as 1.5 is kept as set.
     */
    private float totalTimeInHours;

    public String getUserId () {
        return userId;
    }

    public void setUserId (String userId) {
        this.userId = userId;
    }

    public float getTotalTimeInHours () {
        return totalTimeInHours;
    }

    public void setTotalTimeInHours (float totalTimeInHours) {
        this.totalTimeInHours = totalTimeInHours;
    }

    private float highestElevation;

    public float getHighestElevation () {
        return highestElevation;
    }

    public void setHighestElevation (float highestElevation) {
        this.highestElevation = highestElevation;
    }

    /**
     * Includes all six fields; a float prints in Java's default form, for example 12.5.
     */
    @Override
    public String toString () {
        return "ClassPojo [profileUrl = " + profileUrl + ", totalDistance = " + totalDistance + ", name = " + name + ", userId = " + userId + ", totalTimeInHours = " + totalTimeInHours + ", highestElevation = " + highestElevation + "]";
    }
}
