package ae.welrivel.cycling.models;

import io.realm.FeedRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One item of a feed list: its id and type, its date and the FeedData it shows. The feed lists are
 * cached in Realm by the list they came from (fromWhere). feedId is the primary key, so saving a
 * page again replaces the stored items. The accessors go through realmGet$/realmSet$ so that a
 * managed proxy can override them.
 */
public class Feed extends RealmObject implements FeedRealmProxyInterface {

    @PrimaryKey
    private String feedId;
    private int feedType;
    private FeedData data;
    private String date;
    private int fromWhere;

    /**
     * A managed proxy gets its object context before any accessor runs.
     */
    public Feed() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFeedId() {
        return realmGet$feedId();
    }

    public int getFeedType() {
        return realmGet$feedType();
    }

    public FeedData getData() {
        return realmGet$data();
    }

    public void setData(FeedData data) {
        realmSet$data(data);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setFromWhere(int fromWhere) {
        realmSet$fromWhere(fromWhere);
    }

    @Override
    public String realmGet$feedId() {
        return this.feedId;
    }

    @Override
    public void realmSet$feedId(String value) {
        this.feedId = value;
    }

    @Override
    public int realmGet$feedType() {
        return this.feedType;
    }

    @Override
    public void realmSet$feedType(int value) {
        this.feedType = value;
    }

    @Override
    public FeedData realmGet$data() {
        return this.data;
    }

    @Override
    public void realmSet$data(FeedData value) {
        this.data = value;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public void realmSet$date(String value) {
        this.date = value;
    }

    @Override
    public int realmGet$fromWhere() {
        return this.fromWhere;
    }

    @Override
    public void realmSet$fromWhere(int value) {
        this.fromWhere = value;
    }
}
