package ae.welrivel.cycling.models.Response;

/**
 * A rider in the live strip: who it is and their live (activityType 0) or last finished ride.
 */
public class UserResponse {
    private int userId;
    private String name;
    private String profileUrl;
    private int activityType;
    private String activityId;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getActivityId() {
        return activityId;
    }
}
