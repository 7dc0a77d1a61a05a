package ae.welrivel.cycling.models.Requests;

/**
 * Body of the join-challenge call. Guests send "0" as the user id.
 */
public class JoinChallengeRequest {
    private String ChallengeId;
    private String UserId;

    public void setChallengeId(String challengeId) {
        ChallengeId = challengeId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
