package ae.welrivel.cycling.models.Requests;

/**
 * Body of the join-club call: the profile id of the joining user and the club id.
 */
public class JoinClubRequest {
    private String UserId;
    private String ClubId;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }
}
