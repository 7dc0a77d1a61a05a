package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.ViewFollowing;

import java.util.List;

/**
 * Reply of the Facebook friend and mutual contact calls: the friends who use the app.
 */
public class FaceBookFriendsResponse extends BaseResponse {
    private List<ViewFollowing> resultData;

    public List<ViewFollowing> getResultData() {
        return resultData;
    }
}
