package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.profile.UserProfile;

/**
 * Reply of the profile calls and of the profile upload.
 */
public class UserProfileResponse extends BaseResponse {
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }
}
