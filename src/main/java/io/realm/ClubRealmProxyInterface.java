/*
 * Declares a realmGet$/realmSet$ pair for every stored field of a club. The fields mix strings,
 * ints, a float, a boolean and one nested GeoLocation object. The getter and setter in each pair
 * share the field's name and type, which Realm's accessor convention relies on.
 */
package io.realm;

import ae.welrivel.cycling.models.club.GeoLocation;

public interface ClubRealmProxyInterface {
    public String realmGet$clubId();
    public void realmSet$clubId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$privacy();
    public void realmSet$privacy(int value);
    public String realmGet$profileUrl();
    public void realmSet$profileUrl(String value);
    public String realmGet$coverUrl();
    public void realmSet$coverUrl(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * The distance here is held as a String, while totalClubDistance below is a float, so
     * comparing the two needs parsing first.
     */
    public String realmGet$distance();
    public void realmSet$distance(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public GeoLocation realmGet$geoLocation();
    public void realmSet$geoLocation(GeoLocation value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
    public int realmGet$noOfActivities();
    public void realmSet$noOfActivities(int value);
    public int realmGet$noOfMembers();
    public void realmSet$noOfMembers(int value);
    public float realmGet$totalClubDistance();
    public void realmSet$totalClubDistance(float value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    public String realmGet$membershipStatus();
    public void realmSet$membershipStatus(String value);
    /**
     * The accessor keeps the field's "is" prefix, giving realmGet$isAdmin rather than a bean-style
     * name.
     */
    public boolean realmGet$isAdmin();
    public void realmSet$isAdmin(boolean value);
}
