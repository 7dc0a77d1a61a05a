/*
 * Pairs a list of ClubWeeklyProgress entries with a single float total distance, each behind a
 * plain getter and setter.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.ClubWeeklyProgress;

import java.util.List;

public class ClubWeeklyProgressData {
    private List<ClubWeeklyProgress> clubWeekyProgress;

    /**
     * The total is set independently of the list; nothing here sums the entries, and it reads 0.0
     * until set.
     */
    private float totalClubDistance;

    public float getTotalClubDistance() {
        return totalClubDistance;
    }

    public void setTotalClubDistance(float totalClubDistance) {
        this.totalClubDistance = totalClubDistance;
    }

    public List<ClubWeeklyProgress> getClubWeekyProgress() {
        return clubWeekyProgress;
    }

    public void setClubWeekyProgress(List<ClubWeeklyProgress> clubWeekyProgress) {
        this.clubWeekyProgress = clubWeekyProgress;
    }
}
