package ae.welrivel.cycling.models.Response;

/**
 * Reply of the add-activity and location upload calls: the id of the stored activity.
 */
public class AddActivityResponse extends BaseResponse {
    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
