/*
 * Groups one user's weekly distance, time and calorie totals with a list of per-day
 * ChallengeActivity records, all as plain settable fields. The weekly totals are stored values,
 * not sums of daywiseTotals, so they match the list only if whoever sets them makes them match.
 */
package ae.welrivel.cycling.models.profile;

import java.util.List;

public class WeeklyActivities {

    private float weeklyTotalDistance;
    private float weeklyTotalTimeTaken;
    private String userId;
    private float weeklyTotalCalorie;
    /**
     * Per-day entries; their order and length are whatever the setter received, and the list may
     * be null.
     */
    private List<ChallengeActivity> daywiseTotals;

    public float getWeeklyTotalDistance() {
        return weeklyTotalDistance;
    }

    public void setWeeklyTotalDistance(float weeklyTotalDistance) {
        this.weeklyTotalDistance = weeklyTotalDistance;
    }

    public float getWeeklyTotalTimeTaken() {
        return weeklyTotalTimeTaken;
    }

    public void setWeeklyTotalTimeTaken(float weeklyTotalTimeTaken) {
        this.weeklyTotalTimeTaken = weeklyTotalTimeTaken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getWeeklyTotalCalorie() {
        return weeklyTotalCalorie;
    }

    public void setWeeklyTotalCalorie(float weeklyTotalCalorie) {
        this.weeklyTotalCalorie = weeklyTotalCalorie;
    }

    public List<ChallengeActivity> getDaywiseTotals() {
        return daywiseTotals;
    }

    public void setDaywiseTotals(List<ChallengeActivity> activities) {
        this.daywiseTotals = activities;
    }


}
