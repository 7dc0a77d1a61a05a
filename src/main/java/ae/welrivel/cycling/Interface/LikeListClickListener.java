/*
 * Callback that opens a profile by user id or sends a UserFollowRequest.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.Requests.UserFollowRequest;

public interface LikeListClickListener {
    void viewUserProfile(int userId);

    void followUser(UserFollowRequest request);
}
