/*
 * Follows the same grouping as the weekly form, but for a year: stored yearly calorie, distance
 * and time totals plus a list of per-month ChallengeActivity records, with no summing or checks of
 * its own.
 */
package ae.welrivel.cycling.models.profile;

import java.util.List;

public class YearlyActivities {

    private float yearlyTotalCalorie;
    private float yearlyTotalDistance;
    private String userId;
    private float yearlyTotalTimeTaken;
    /**
     * Per-month entries kept in the order given; the yearly totals are not recomputed from them.
     */
    private List<ChallengeActivity> monthwiseTotals;

    public float getYearlyTotalCalorie() {
        return yearlyTotalCalorie;
    }

    public void setYearlyTotalCalorie(float yearlyTotalCalorie) {
        this.yearlyTotalCalorie = yearlyTotalCalorie;
    }

    public float getYearlyTotalDistance() {
        return yearlyTotalDistance;
    }

    public void setYearlyTotalDistance(float yearlyTotalDistance) {
        this.yearlyTotalDistance = yearlyTotalDistance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getYearlyTotalTimeTaken() {
        return yearlyTotalTimeTaken;
    }

    public void setYearlyTotalTimeTaken(float yearlyTotalTimeTaken) {
        this.yearlyTotalTimeTaken = yearlyTotalTimeTaken;
    }

    public List<ChallengeActivity> getMonthwiseTotals() {
        return monthwiseTotals;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are visible here.
     */
    public void setMonthwiseTotals(List<ChallengeActivity> activities) {
        this.monthwiseTotals = activities;
    }

    @Override
    public String toString() {
        // monthwiseTotals prints through each ChallengeActivity's toString, which does not include
        // dayofweek.
        return "ClassPojo [yearlyTotalCalorie = " + yearlyTotalCalorie + ", yearlyTotalDistance = " + yearlyTotalDistance + ", userId = " + userId + ", yearlyTotalTimeTaken = " + yearlyTotalTimeTaken + ", monthwiseTotals = " + monthwiseTotals + "]";
    }


}
