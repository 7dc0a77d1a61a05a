package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.ChallengeData;

/**
 * Reply of the challenge list calls: the joined, open and upcoming challenges.
 */
public class ChallengesResponse extends BaseResponse {
    private ChallengeData data;

    public ChallengeData getData() {
        return data;
    }
}
