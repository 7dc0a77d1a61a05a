/*
 * Callback for user search rows; onFollow returns a Boolean, unlike the other hooks, and
 * onChangeUserStatus takes two status ints, a position and the ViewFollowers row.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.ViewFollowers;

public interface SearchUserClickListener {

    void onViewProfile(String follower_id);

    Boolean onFollow(String follower_id);

    void onChangeUserStatus(int status, int requestStatus, int position, ViewFollowers viewFollowers);
}
