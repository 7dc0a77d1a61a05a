/*
 * Serves both as a goal the user sets and as one the goal calls return: userId and isWeekly have
 * setters only, while the three targets can be both read and written.
 */
package ae.welrivel.cycling.models.profile;

/**
 * A weekly or yearly goal of a user: calories, distance in km and time in seconds.
 */
public class UserGoal {

    private String userId;
    /**
     * True for a weekly goal, false for a yearly one.
     */
    private boolean isWeekly;
    private double calories;
    private double distance;
    /**
     * In seconds, so a two-hour target is stored as 7200.
     */
    private double time;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekly(boolean isWeekly) {
        this.isWeekly = isWeekly;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
