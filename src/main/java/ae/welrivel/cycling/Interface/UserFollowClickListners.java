/*
 * Callback that opens a profile by user id or toggles following for a SearchUserListData.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.SearchUserListData;

public interface UserFollowClickListners {

    void viewUserProfile(int userId);

    void userFollowUnFollow(SearchUserListData userListData);
}
