/*
 * Callback that views a profile by int user id or toggles following on a ViewFollowing.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.ViewFollowing;

public interface FollowingListClickListener {

    void viewProfile(int userId);

    void followUnfollow(ViewFollowing following);
}
