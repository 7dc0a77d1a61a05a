/*
 * Declares a realmGet$/realmSet$ pair for each stored field of a club leaderboard entry, following
 * the accessor convention Realm uses to route reads and writes of every field through a named
 * getter and setter.
 */
package io.realm;

public interface ClubLeaderBoardRealmProxyInterface {
    public String realmGet$clubId();
    public void realmSet$clubId(String value);
    public String realmGet$clubName();
    public void realmSet$clubName(String value);
    public String realmGet$profileUrl();
    public void realmSet$profileUrl(String value);
    public String realmGet$coverUrl();
    public void realmSet$coverUrl(String value);
    public int realmGet$rank();
    public void realmSet$rank(int value);
    public int realmGet$noOfActivities();
    public void realmSet$noOfActivities(int value);
    public int realmGet$noOfMembers();
    public void realmSet$noOfMembers(int value);
    /**
     * Unlike the int counts above, the distance is a float, so a double value must be narrowed
     * before it is passed in.
     */
    public float realmGet$totalDistance();
    public void realmSet$totalDistance(float value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    public String realmGet$membershipStatus();
    public void realmSet$membershipStatus(String value);
}
