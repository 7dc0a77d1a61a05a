package ae.welrivel.cycling.models.Response;

import java.util.List;

/**
 * Reply of the live banner calls: the riders shown in the live strip.
 */
public class LiveUserResponse extends BaseResponse {
    private List<UserResponse> response;

    public List<UserResponse> getResponse() {
        return response;
    }
}
