package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.ClubMemberData;

/**
 * Reply of the manage-members call: the pending and approved members of a club.
 */
public class ClubMembersResponseResponse extends BaseResponse {
    private ClubMemberData data;

    public ClubMemberData getData() {
        return data;
    }
}
