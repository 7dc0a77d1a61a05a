package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.profile.YearlyActivities;

/**
 * Reply of the yearly goal data call: the year's totals per month.
 */
public class UserGoalsYearlyResponse extends BaseResponse {
    private YearlyActivities yearlyActivities;

    public YearlyActivities getYearlyActivities() {
        return yearlyActivities;
    }
}
