package ae.welrivel.cycling.models.Response;

/**
 * Reply of the follow call: the new follow status (0 requested, 1 following, 2 none).
 */
public class FollowUnfollowResponse extends BaseResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
