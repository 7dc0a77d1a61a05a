/*
 * Declares the accessor contract for one stored feed entry. Each persisted field has a realmGet$
 * reader and a realmSet$ writer of the same type, so an implementing object exposes every field
 * through that pair rather than through direct field access. Scalar fields (strings, ints,
 * doubles, one long and several booleans) sit beside links to other stored model objects. Those
 * links are either a single object (LikeId) or a list (RealmList of Photo, CommentedUser,
 * ActivityImage and LikedUserInfo).
 */
package io.realm;

import ae.welrivel.cycling.models.LikeId;

public interface FeedDataRealmProxyInterface {
    /**
     * feedId is a String here, while userId further down is an int, so the two identifiers cannot
     * be compared directly.
     */
    public String realmGet$feedId();
    public void realmSet$feedId(String value);
    public int realmGet$feedType();
    public void realmSet$feedType(int value);
    public String realmGet$profilePhoto();
    public void realmSet$profilePhoto(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$profileUrl();
    public void realmSet$profileUrl(String value);
    public double realmGet$averageSpeed();
    public void realmSet$averageSpeed(double value);
    public double realmGet$cadence();
    public void realmSet$cadence(double value);
    public double realmGet$distance();
    public void realmSet$distance(double value);
    public double realmGet$maxSpeed();
    public void realmSet$maxSpeed(double value);
    public double realmGet$calories();
    public void realmSet$calories(double value);
    public double realmGet$elevationGain();
    public void realmSet$elevationGain(double value);
    /**
     * Dates are held as plain Strings here and in feedDate and userPostUploadDate, not as a date
     * type, so any parsing or ordering by time is left to callers.
     */
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$wasLive();
    public void realmSet$wasLive(boolean value);
    public String realmGet$mapImage();
    public void realmSet$mapImage(String value);
    public String realmGet$postId();
    public void realmSet$postId(String value);
    /**
     * Photos are a RealmList, a list of linked stored Photo objects, so the getter returns a
     * collection rather than one Photo.
     */
    public RealmList<ae.welrivel.cycling.models.Photo> realmGet$photos();
    public void realmSet$photos(RealmList<ae.welrivel.cycling.models.Photo> value);
    public int realmGet$likeCount();
    public void realmSet$likeCount(int value);
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    /**
     * commentedUsers is a list of linked objects kept beside the separate int commentCount;
     * nothing in this contract ties the count to the list size.
     */
    public RealmList<ae.welrivel.cycling.models.CommentedUser> realmGet$commentedUsers();
    public void realmSet$commentedUsers(RealmList<ae.welrivel.cycling.models.CommentedUser> value);
    public String realmGet$feedDate();
    public void realmSet$feedDate(String value);
    public String realmGet$photoId();
    public void realmSet$photoId(String value);
    /**
     * A single link to one LikeId object, unlike the list-valued links for photos, comments,
     * activity images and liked users.
     */
    public LikeId realmGet$likeId();
    public void realmSet$likeId(LikeId value);
    /**
     * timeTaken is the only long-typed field in this contract.
     */
    public long realmGet$timeTaken();
    public void realmSet$timeTaken(long value);
    /**
     * A boxed Boolean, unlike the primitive booleans wasLive, isFromConnectedDevice and
     * isActivityManual, so this field can also hold null as a third state beside true and false.
     */
    public Boolean realmGet$isIndoorActivity();
    public void realmSet$isIndoorActivity(Boolean value);
    public String realmGet$activityId();
    public void realmSet$activityId(String value);
    public RealmList<ae.welrivel.cycling.models.ActivityImage> realmGet$activityImages();
    public void realmSet$activityImages(RealmList<ae.welrivel.cycling.models.ActivityImage> value);
    public boolean realmGet$isFromConnectedDevice();
    public void realmSet$isFromConnectedDevice(boolean value);
    public String realmGet$connectedDeviceName();
    public void realmSet$connectedDeviceName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$userPostTitle();
    public void realmSet$userPostTitle(String value);
    public boolean realmGet$amILiking();
    public void realmSet$amILiking(boolean value);
    public boolean realmGet$amIReportedAbuse();
    public void realmSet$amIReportedAbuse(boolean value);
    public boolean realmGet$isActivityManual();
    public void realmSet$isActivityManual(boolean value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$userPostImageDescription();
    public void realmSet$userPostImageDescription(String value);
    public String realmGet$userPostUploadDate();
    public void realmSet$userPostUploadDate(String value);
    /**
     * likedUserInfo is a list of linked objects kept apart from the int likeCount and the boolean
     * amILiking.
     */
    public RealmList<ae.welrivel.cycling.models.LikedUserInfo> realmGet$likedUserInfo();
    public void realmSet$likedUserInfo(RealmList<ae.welrivel.cycling.models.LikedUserInfo> value);
    public String realmGet$userPostDescription();
    public void realmSet$userPostDescription(String value);
}
