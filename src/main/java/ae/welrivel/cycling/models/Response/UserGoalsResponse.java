package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.profile.UserGoal;

import java.util.List;

/**
 * Reply of the goal calls: the goals set for the period asked for.
 */
public class UserGoalsResponse extends BaseResponse {
    private List<UserGoal> data;

    public List<UserGoal> getData() {
        return data;
    }
}
