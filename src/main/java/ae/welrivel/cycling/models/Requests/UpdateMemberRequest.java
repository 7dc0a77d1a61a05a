package ae.welrivel.cycling.models.Requests;

import ae.welrivel.cycling.models.club.MembershipStatus;

/**
 * One entry of the club member update array: the member, whether they are an admin and, when
 * set, their new membership status.
 */
public class UpdateMemberRequest {
    private String UserId;
    private boolean IsAdmin;
    private MembershipStatus Status;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    public void setStatus(MembershipStatus status) {
        Status = status;
    }
}
