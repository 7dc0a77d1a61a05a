/*
 * Callback that opens a Feeds item, or likes or dislikes one by its String id.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.Feeds;

public interface FollowingFeedClickListener {

    void onViewFeed(Feeds feed);

    void onLikeFeed(String id);

    void onDislikeFeed(String id);
}
