package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.profile.WeeklyActivities;

/**
 * Reply of the weekly goal data call: the week's totals per day.
 */
public class UserGoalsWeeklyResponse extends BaseResponse {
    private WeeklyActivities weeklyActivities;

    public WeeklyActivities getWeeklyActivities() {
        return weeklyActivities;
    }
}
