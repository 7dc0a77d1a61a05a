package ae.welrivel.cycling.models.Response;

/**
 * Reply of the join-challenge call, of which the app reads only the result code.
 */
public class SearchUserResponse extends BaseResponse {
}
