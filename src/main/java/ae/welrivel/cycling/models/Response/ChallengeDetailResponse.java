package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.Challenge;

/**
 * Reply of the challenge detail call.
 */
public class ChallengeDetailResponse extends BaseResponse {
    private Challenge data;

    public Challenge getData() {
        return data;
    }
}
