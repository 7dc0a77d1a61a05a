package ae.welrivel.cycling.models.Response;

/**
 * Reply of the post delete calls, whose body the app does not read.
 */
public class ClubListResponse extends BaseResponse {
}
