package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.profile.ChallengeActivity;

/**
 * Reply of the overall statistics call: the totals of all a user's activities.
 */
public class OverAllStatisticsResponse extends BaseResponse {
    private ChallengeActivity overallActivityStatistics;

    public ChallengeActivity getOverallActivityStatistics() {
        return overallActivityStatistics;
    }
}
