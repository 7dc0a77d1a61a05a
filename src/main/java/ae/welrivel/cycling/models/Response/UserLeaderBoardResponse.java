package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.UserLeaderBoard;

import java.util.List;

/**
 * Reply of the club user leader board call.
 */
public class UserLeaderBoardResponse extends BaseResponse {
    private List<UserLeaderBoard> data;

    public List<UserLeaderBoard> getData() {
        return data;
    }
}
