package ae.welrivel.cycling.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One page of the club feed: the server's total count of items and the items of the page. It is
 * the cached club feed in Realm, where RealmUtils keeps only the latest page.
 */
public class ClubFeed extends RealmObject {

    private int count;
    private RealmList<FeedData> feeds;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RealmList<FeedData> getFeeds() {
        return feeds;
    }

    public void setFeeds(RealmList<FeedData> feeds) {
        this.feeds = feeds;
    }
}
