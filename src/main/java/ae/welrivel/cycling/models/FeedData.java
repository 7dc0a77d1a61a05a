/*
 * Holds one feed entry as a Realm-persistable, Serializable record that can describe either a club
 * post or a recorded ride, with social fields (likes, comments, report flag) kept alongside ride
 * metrics. The ClubPost constructor fills the post and social fields and converts the post's
 * nested like and image entries into this model's own types. The ActivityDetailData constructor
 * fills only identifiers, title, description and the profile URL. Everything else is set through
 * the accessors afterwards, and fields nobody sets keep Java defaults: counts and metrics read as
 * zero, flags as false and references as null.
 */
package ae.welrivel.cycling.models;

import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.models.clubpost.ClubPost;
import ae.welrivel.cycling.models.clubpost.LikeUserInfo;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject is why the public no-argument constructor must stay.
 */
public class FeedData extends RealmObject implements Serializable {

    private String postId;
    /**
     * Stored as a primitive int behind Integer accessors, so getUserId never returns null and
     * setUserId(null) throws NullPointerException when unboxing; likeCount and commentCount follow
     * the same rule.
     */
    private int userId;
    private String name;
    private String profileUrl;
    private String userPostUploadDate;
    private String userPostTitle;
    private String userPostDescription;
    private String userPostImageDescription;
    private int likeCount;
    private RealmList<LikedUserInfo> likedUserInfo;
    private int commentCount;
    private RealmList<CommentedUser> commentedUsers;
    private String feedId;
    private int feedType;
    private String activityId;
    private String description;
    private String title;
    /**
     * distance, averageSpeed, calories and elevationGain are primitive doubles behind Double
     * accessors: unset values read as 0.0, and passing null to their setters throws
     * NullPointerException.
     */
    private double distance;
    private double averageSpeed;
    private Boolean isIndoorActivity;
    private long timeTaken;
    private double calories;
    private double elevationGain;
    private String mapImage;
    private String photoId;
    private String profilePhoto;
    /**
     * Backs getUploadDate and setUploadDate, and is kept apart from userPostUploadDate and
     * feedDate; the ClubPost constructor fills only this one of the three.
     */
    private String date;
    private RealmList<Photo> photos;
    /**
     * amILiking, isActivityManual and amIReportedAbuse are primitive booleans whose setters take
     * Boolean, so a null argument throws NullPointerException on unboxing.
     */
    private boolean amILiking;
    private LikeId likeId;
    private boolean isActivityManual;
    private boolean amIReportedAbuse;
    private String connectedDeviceName;
    private boolean isFromConnectedDevice = false;
    private RealmList<ActivityImage> activityImages;
    private double cadence;
    private double maxSpeed;
    private boolean wasLive= false;
    private String feedDate;

    /**
     * Realm creates model instances through this constructor; it leaves every field at its
     * default.
     */
    public FeedData() {
    }

    /**
     * A null clubPost gives the same result as the no-argument constructor. The club post id is
     * used for both postId and feedId, and the post's title and description are each copied into
     * the generic field and the matching userPost field, so readers of either get the same text.
     */
    public FeedData(ClubPost clubPost) {
        if (clubPost != null) {
            setPostId(clubPost.getClubPostId());
            // The user id arrives as a string and is parsed as a decimal int, so "42" becomes 42,
            // while a null or non-numeric value throws NumberFormatException and no object is
            // built.
            setUserId((Integer.parseInt(clubPost.getUserId())));
            setName(clubPost.getName());
            setProfileUrl(clubPost.getProfileUrl());
            setUploadDate(clubPost.getClubPostDate());
            setTitle(clubPost.getClubPostTitle());
            setUserPostTitle(clubPost.getClubPostTitle());
            setDescription(clubPost.getClubPostDescription());
            setUserPostDescription(clubPost.getClubPostDescription());
            setUserPostImageDescription(clubPost.getClubPostDescription());
            setLikeCount(clubPost.getLikeCount());
            // The list is created even when the post has no likes, so getLikedUserInfo() is
            // non-null after this constructor. Each LikeUserInfo is wrapped in a new LikedUserInfo
            // in the same order.
            setLikedUserInfo(new RealmList<LikedUserInfo>());
            if (clubPost.getLikedList() != null) {
                for (LikeUserInfo info : clubPost.getLikedList()) {
                    getLikedUserInfo().add(new LikedUserInfo(info));
                }
            }
            setCommentCount(clubPost.getCommentCount());
            setFeedId(clubPost.getClubPostId());
            // Each of the post's ActivityImage entries becomes a Photo in the photos list; the
            // activityImages field itself is left unset.
            setPhotos(new RealmList<Photo>());
            if (clubPost.getImages() != null) {
                for (ActivityImage activityImage : clubPost.getImages()) {
                    getPhotos().add(new Photo(activityImage));
                }
            }
            // The LikeId object is assigned as is, not converted like the lists above.
            setLikeId(clubPost.getLikeId());
            setAmILiking(clubPost.getAmILiking());
            setAmIReportedAbuse(clubPost.isAmIReportedAbuse());
            // Only the comment count is carried over; the commenter list starts empty but
            // non-null.
            setCommentedUsers(new RealmList<CommentedUser>());
        }

    }

    /**
     * Copies only ids, title and description from the detail, so distance, time, photos and all
     * social fields stay at defaults. userResponse is read only when activityDetailData is
     * non-null, and in that case it must not be null.
     */
    public FeedData(ActivityDetailData activityDetailData, UserResponse userResponse) {
        if (activityDetailData != null) {
            setActivityId(activityDetailData.getActivityId());
            setFeedId(activityDetailData.getFeedId());
            setTitle(activityDetailData.getTitle());
            setDescription(activityDetailData.getDescription());
            setProfileUrl(userResponse.getProfileUrl());
        }

    }

    public boolean isFromConnectedDevice() {
        return isFromConnectedDevice;
    }

    public void setFromConnectedDevice(boolean fromConnectedDevice) {
        isFromConnectedDevice = fromConnectedDevice;
    }

    public String getConnectedDeviceName() {
        return connectedDeviceName;
    }

    public void setConnectedDeviceName(String connectedDeviceName) {
        this.connectedDeviceName = connectedDeviceName;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getUserPostUploadDate() {
        return userPostUploadDate;
    }

    public void setUserPostUploadDate(String userPostUploadDate) {
        this.userPostUploadDate = userPostUploadDate;
    }
    public String getUserPostTitle() {
        return userPostTitle;
    }

    public void setUserPostTitle(String userPostTitle) {
        this.userPostTitle = userPostTitle;
    }

    public String getUserPostDescription() {
        return userPostDescription;
    }

    public void setUserPostDescription(String userPostDescription) {
        this.userPostDescription = userPostDescription;
    }

    public String getUserPostImageDescription() {
        return userPostImageDescription;
    }

    public void setUserPostImageDescription(String userPostImageDescription) {
        this.userPostImageDescription = userPostImageDescription;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public RealmList<LikedUserInfo> getLikedUserInfo() {
        return likedUserInfo;
    }

    public void setLikedUserInfo(RealmList<LikedUserInfo> likedUserInfo) {
        this.likedUserInfo = likedUserInfo;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public RealmList<CommentedUser> getCommentedUsers() {
        return commentedUsers;
    }

    public void setCommentedUsers(RealmList<CommentedUser> commentedUsers) {
        this.commentedUsers = commentedUsers;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public Double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(Double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public Double getElevationGain() {
        return elevationGain;
    }

    public void setElevationGain(Double elevationGain) {
        this.elevationGain = elevationGain;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public RealmList<ActivityImage> getActivityImages() {
        return activityImages;
    }

    public void setActivityImages(RealmList<ActivityImage> activityImages) {
        this.activityImages = activityImages;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    /**
     * Reads the field named date; the class has no field called uploadDate.
     */
    public String getUploadDate() {
        return date;
    }

    public void setUploadDate(String uploadDate) {
        this.date = uploadDate;
    }

    public RealmList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(RealmList<Photo> photos) {
        this.photos = photos;
    }

    public boolean getAmILiking() {
        return amILiking;
    }

    public void setAmILiking(Boolean amILiking) {
        this.amILiking = amILiking;
    }

    public LikeId getLikeId() {
        return likeId;
    }

    public void setLikeId(LikeId likeId) {
        this.likeId = likeId;
    }

    /**
     * Reads isActivityManual; the getter name drops the "is" prefix.
     */
    public boolean getActivityManual() {
        return isActivityManual;
    }

    public void setActivityManual(Boolean activityManual) {
        this.isActivityManual = activityManual;
    }

    public boolean getAmIReportedAbuse() {
        return amIReportedAbuse;
    }

    public void setAmIReportedAbuse(Boolean amIReportedAbuse) {
        this.amIReportedAbuse = amIReportedAbuse;
    }

    public boolean isWasLive() {
        return wasLive;
    }

    public void setWasLive(boolean wasLive) {
        this.wasLive = wasLive;
    }

    public String getFeedDate() {
        return feedDate;
    }

    public void setFeedDate(String feedDate) {
        this.feedDate = feedDate;
    }
}
