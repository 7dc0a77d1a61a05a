package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.UserLeaderBoard;

import java.util.List;

/**
 * Reply of the challenge ranking calls: the riders in rank order.
 */
public class ChallengeRankingResponse extends BaseResponse {
    private List<UserLeaderBoard> data;

    public List<UserLeaderBoard> getData() {
        return data;
    }
}
