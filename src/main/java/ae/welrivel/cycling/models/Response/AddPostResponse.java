package ae.welrivel.cycling.models.Response;

/**
 * Reply of the add-post call.
 */
public class AddPostResponse extends BaseResponse {
}
