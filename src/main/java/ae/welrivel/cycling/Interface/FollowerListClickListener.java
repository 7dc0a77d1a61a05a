/*
 * Callback taking a follower id String to view that profile, follow or unfollow.
 */
package ae.welrivel.cycling.Interface;

public interface FollowerListClickListener {

    void onViewProfile(String follower_id);

    void onFollow(String follower_id);

    void onUnFollow(String follower_id);
}
