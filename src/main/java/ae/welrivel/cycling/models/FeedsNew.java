/*
 * Realm-persisted group of Feed objects plus a count value.
 */
package ae.welrivel.cycling.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FeedsNew extends RealmObject {

    /**
     * Stored apart from the list, never derived from feeds.size().
     */
    private int count;
    private RealmList<Feed> feeds;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public RealmList<Feed> getFeeds() {
        return feeds;
    }

    public void setFeeds(RealmList<Feed> feeds) {
        this.feeds = feeds;
    }
}
