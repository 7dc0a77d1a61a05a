/*
 * Declares a getter and setter pair for each persisted user-profile field, so code holding a
 * profile can read and write its values through one typed surface. Most fields are Strings,
 * including height, date of birth and the isPlaying and isActive values. Counts, settings and
 * medal tallies are ints, and weight and toatalDistance are floats. amIFollowing returns a
 * ProfileAmIFollowing object rather than a plain value, and status here is a String, while
 * ProfileAmIFollowing keeps its own status as a boxed Integer.
 */
package io.realm;

import ae.welrivel.cycling.models.profile.ProfileAmIFollowing;

/**
 * Accessors for every persisted user-profile field; amIFollowing is a link to another Realm object.
 */
public interface UserProfileRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$profileUrl();
    public void realmSet$profileUrl(String value);
    public String realmGet$coverUrl();
    public void realmSet$coverUrl(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * Weight is a primitive float while height is a String, so a missing weight cannot be null and
     * reads as a number, whereas a missing height can.
     */
    public float realmGet$weight();
    public void realmSet$weight(float value);
    public String realmGet$height();
    public void realmSet$height(String value);
    /**
     * The follower, following, achievement and pending-request counts are primitive ints, so their
     * getters never return null, unlike the String getters around them.
     */
    public int realmGet$followerCount();
    public void realmSet$followerCount(int value);
    public int realmGet$followingCount();
    public void realmSet$followingCount(int value);
    public int realmGet$achievementCount();
    public void realmSet$achievementCount(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$isPlaying();
    public void realmSet$isPlaying(String value);
    public int realmGet$pendingRequestCount();
    public void realmSet$pendingRequestCount(int value);
    public String realmGet$isActive();
    public void realmSet$isActive(String value);
    /**
     * This is a reference to another persisted object rather than a copied value, so a reader must
     * allow for null here.
     */
    public ProfileAmIFollowing realmGet$amIFollowing();
    public void realmSet$amIFollowing(ProfileAmIFollowing value);
    public int realmGet$joinMeSetting();
    public void realmSet$joinMeSetting(int value);
    public int realmGet$privacySetting();
    public void realmSet$privacySetting(int value);
    /**
     * The gold, silver and bronze tallies are primitive ints, like the counts above.
     */
    public int realmGet$gold();
    public void realmSet$gold(int value);
    public int realmGet$silver();
    public void realmSet$silver(int value);
    public int realmGet$bronze();
    public void realmSet$bronze(int value);
    public float realmGet$toatalDistance();
    public void realmSet$toatalDistance(float value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
}
