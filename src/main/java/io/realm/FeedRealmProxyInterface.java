/*
 * Declares getter and setter pairs for a feed entry's fields, one of which links to a single
 * FeedData record holding the entry's details.
 */
package io.realm;

public interface FeedRealmProxyInterface {
    public String realmGet$feedId();
    public void realmSet$feedId(String value);
    public int realmGet$feedType();
    public void realmSet$feedType(int value);
    /**
     * A link to one FeedData object, whose accessors are declared in FeedDataRealmProxyInterface.
     */
    public ae.welrivel.cycling.models.FeedData realmGet$data();
    public void realmSet$data(ae.welrivel.cycling.models.FeedData value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public int realmGet$fromWhere();
    public void realmSet$fromWhere(int value);
}
