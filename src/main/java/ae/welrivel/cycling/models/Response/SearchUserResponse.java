package ae.welrivel.cycling.models.Response;

/**
 * Reply of the join-challenge call, whose body the app does not read.
 */
public class SearchUserResponse extends BaseResponse {
}
