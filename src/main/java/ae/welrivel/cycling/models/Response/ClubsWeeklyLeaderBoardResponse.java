package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.ClubLeaderBoardData;

/**
 * Reply of the weekly and overall club leader boards.
 */
public class ClubsWeeklyLeaderBoardResponse extends BaseResponse {
    private ClubLeaderBoardData data;

    public ClubLeaderBoardData getData() {
        return data;
    }
}
