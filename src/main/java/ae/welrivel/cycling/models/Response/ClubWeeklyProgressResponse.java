package ae.welrivel.cycling.models.Response;

/**
 * Reply of the club weekly progress call.
 */
public class ClubWeeklyProgressResponse extends BaseResponse {
    private ClubWeeklyProgressData data;

    public ClubWeeklyProgressData getData() {
        return data;
    }
}
