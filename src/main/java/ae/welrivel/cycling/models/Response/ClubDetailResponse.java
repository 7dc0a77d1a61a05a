package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.Club;

/**
 * Reply of the club detail and join-club calls.
 */
public class ClubDetailResponse extends BaseResponse {
    private Club data;

    public Club getData() {
        return data;
    }
}
