package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.ClubFeed;
import ae.welrivel.cycling.models.ClubPostResponse;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.clubpost.ClubPost;

import io.realm.RealmList;

/**
 * Reply of the club feed call: one page of the club's feed items and their total count. The club
 * post list is shown through the same type, built from a ClubPostResponse.
 */
public class ClubFeedResponse extends BaseResponse {
    private ClubFeed feeds;

    /**
     * Turns a page of club posts into feed items, keeping the result code and the total count.
     */
    public ClubFeedResponse(ClubPostResponse clubPostResponse) {
        result = clubPostResponse.getResult();
        RealmList<FeedData> items = new RealmList<>();
        feeds = new ClubFeed();
        if (clubPostResponse.getData() != null) {
            if (clubPostResponse.getData().getClubPosts() != null) {
                for (ClubPost clubPost : clubPostResponse.getData().getClubPosts()) {
                    items.add(new FeedData(clubPost));
                }
            }
            feeds.setCount(clubPostResponse.getData().getClubpostCount());
        }
        feeds.setFeeds(items);
    }

    public ClubFeed getFeeds() {
        return feeds;
    }
}
